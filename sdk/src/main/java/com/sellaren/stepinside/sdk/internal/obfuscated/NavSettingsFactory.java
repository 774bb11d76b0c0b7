package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.support.annotation.NonNull;

/**
 * Builds the measurement filter of the radio update from the nav filter settings.
 */
public final class NavSettingsFactory {

    /** Weakest level kept; levels below are treated as not detected. */
    static final double MIN_RSSI = -100.0;

    private NavSettingsFactory() {
    }

    @NonNull
    public static MotionModel create(@NonNull NavFilterSettings settings) {
        return new MotionModel(MIN_RSSI);
    }
}
