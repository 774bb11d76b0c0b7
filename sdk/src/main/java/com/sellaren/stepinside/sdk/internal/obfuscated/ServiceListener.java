package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.support.annotation.NonNull;

/**
 * Both scan callbacks of the engine host in one listener. Each does nothing unless overridden, so
 * an implementation handles only the scans it needs.
 */
public interface ServiceListener extends WifiScanListener, BleScanListener {

    @Override
    default void onWifiScan(@NonNull WifiScan wifiScan) {
    }

    @Override
    default void onBleScan(@NonNull BeaconScan bleScan) {
    }
}
