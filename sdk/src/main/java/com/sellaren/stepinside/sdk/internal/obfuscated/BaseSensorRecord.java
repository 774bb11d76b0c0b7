package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Marker interface extending {@link Record}.
 */
public interface BaseSensorRecord extends Record {

}
