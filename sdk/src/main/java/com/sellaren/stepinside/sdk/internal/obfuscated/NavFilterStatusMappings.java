/*
 * Maps MeasurementSource ordinals to branch numbers: WIFI 1, BLE 2, STEP 3, and any other source
 * keeps the array default 0.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public final class NavFilterStatusMappings {
    public static final int[] $EnumSwitchMapping$0 = new int[MeasurementSource.values().length];

    static {
        $EnumSwitchMapping$0[MeasurementSource.WIFI.ordinal()] = 1;
        $EnumSwitchMapping$0[MeasurementSource.BLE.ordinal()] = 2;
        $EnumSwitchMapping$0[MeasurementSource.STEP.ordinal()] = 3;
    }
}
