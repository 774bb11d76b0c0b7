package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * The radio a scan was taken with.
 */
public enum RadioType {
    WIFI,
    BLE
}
