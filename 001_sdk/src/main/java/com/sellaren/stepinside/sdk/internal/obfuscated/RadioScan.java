package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.support.annotation.NonNull;

import java.util.List;

/**
 * One Wi-Fi or BLE scan: its time and the radios it saw.
 */
public interface RadioScan {

    boolean isWifi();

    boolean isBle();

    @NonNull
    LogRecordTime getLogRecordTime();

    boolean isEmpty();

    /**
     * A new list of the radios seen, on each call.
     */
    @NonNull
    List<Measurement2> getMeasurements();
}
