package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Severity of an {@link SdkEvent}.
 */
public enum EventLevel {
    DEBUG,
    INFO,
    ERROR
}
