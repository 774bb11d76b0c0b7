package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.support.annotation.NonNull;

/**
 * Receives the Wi-Fi scans of the engine host ({@link EngineHost#addWifiScanListener}).
 */
public interface WifiScanListener {

    void onWifiScan(@NonNull WifiScan wifiScan);

    /**
     * Called when the host could not start a requested scan. Does nothing unless overridden.
     */
    default void onWifiScanFailed() {
    }
}
