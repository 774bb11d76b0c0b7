package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * The settings a location session hands to its loggers and uploaders. {@link ConfigType}
 * implements it.
 */
public interface SensorDataSource {
    /**
     * The "forceDBUploads" setting.
     */
    boolean isForceDbUploads();
}
