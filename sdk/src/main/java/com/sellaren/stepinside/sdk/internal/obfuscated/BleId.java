package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Identity of a BLE device that is neither an iBeacon, an Eddystone beacon nor a vendor beacon.
 * Its text form ({@link #toIdString}) reads back through {@link #fromIdString}.
 */
public abstract class BleId extends RadioId {

    /**
     * The id as a {@link RadioMeasurement}, or null when it has no such form.
     */
    @Nullable
    public RadioMeasurement toRadioMeasurement() {
        return null;
    }

    @NonNull
    public String toIdString() {
        return getIdString();
    }

    @NonNull
    public static BleId fromIdString(@NonNull String idString) {
        return new BeaconName(idString);
    }
}
