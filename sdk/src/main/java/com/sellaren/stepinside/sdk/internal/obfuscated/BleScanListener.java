package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.support.annotation.NonNull;

/**
 * Receives the grouped BLE scans of the engine host ({@link EngineHost#addBleScanListener}).
 */
public interface BleScanListener {

    void onBleScan(@NonNull BeaconScan bleScan);
}
