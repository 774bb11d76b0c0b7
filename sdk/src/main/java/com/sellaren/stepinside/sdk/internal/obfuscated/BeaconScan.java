package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.support.annotation.NonNull;

/**
 * A grouped BLE scan.
 */
public interface BeaconScan extends RadioScan {

    @NonNull
    BeaconScan copy();
}
