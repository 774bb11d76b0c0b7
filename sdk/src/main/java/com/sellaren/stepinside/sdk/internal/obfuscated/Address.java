package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * The kind of radio a {@link RadioId} or {@link Measurement2} belongs to.
 */
public enum Address {
    WIFI_24GHZ,
    WIFI_5GHZ,
    BLE_GENERIC,
    BLE_IBEACON,
    BLE_EDDYSTONE_UID,
    BLE_SENIONBEACON;

    public boolean isWifi() {
        return this == WIFI_24GHZ || this == WIFI_5GHZ;
    }

    public boolean isBle() {
        return !isWifi();
    }
}
