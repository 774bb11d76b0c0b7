package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * The operating system of the device the SDK runs on.
 */
public enum DeviceOs {
    ANDROID
}
