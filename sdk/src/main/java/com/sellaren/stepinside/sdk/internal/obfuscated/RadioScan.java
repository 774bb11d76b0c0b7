package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.support.annotation.NonNull;

import java.util.List;

/**
 * One Wi-Fi or BLE scan: its time and the radios it saw.
 */
public interface RadioScan {

    boolean isWifi();

    boolean isBle();

    LogRecordType getType();

    default boolean isBleScan() {
        return isBle();
    }

    default boolean isPrimary() {
        return isWifi();
    }

    default boolean isSecondary() {
        return isBle();
    }

    default boolean is24GhzScan() {
        return hasRadio(Address.WIFI_24GHZ);
    }

    default boolean is5GhzScan() {
        return hasRadio(Address.WIFI_5GHZ);
    }

    default boolean hasRadio(Address type) {
        for (Measurement2 m : getMeasurements()) {
            if (m.getId().getType() == type) {
                return true;
            }
        }
        return false;
    }

    @NonNull
    LogRecordTime getLogRecordTime();

    @NonNull
    default LogRecordTime getScanTime() {
        return getLogRecordTime();
    }

    boolean isEmpty();

    /**
     * A new list of the radios seen, on each call.
     */
    @NonNull
    List<Measurement2> getMeasurements();
}
