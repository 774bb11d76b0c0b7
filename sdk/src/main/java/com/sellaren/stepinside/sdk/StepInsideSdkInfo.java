package com.sellaren.stepinside.sdk;

import com.sellaren.stepinside.sdk.internal.SdkVersion;

/**
 * Contains information about the StepInside SDK.
 */
public final class StepInsideSdkInfo {

    /**
     * Resolved once, when this class is initialised, from SdkVersion.INSTANCE.
     */
    public static final String VERSION = SdkVersion.INSTANCE.getVersion();

}
