package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.support.annotation.NonNull;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Hands each grouped BLE scan from {@link BeaconScanController} to the listeners added here (the
 * engine host), on the thread that grouped it.
 */
public final class ScanResultHandler {
    private static final Set<BleScanListener> listeners = new CopyOnWriteArraySet<>();

    private ScanResultHandler() {
    }

    public static void handle(@NonNull AndroidBleScan bleScan) {
        for (BleScanListener listener : listeners) {
            listener.onBleScan(bleScan);
        }
    }

    public static void addListener(@NonNull BleScanListener listener) {
        listeners.add(listener);
    }

    public static void removeListener(@NonNull BleScanListener listener) {
        listeners.remove(listener);
    }
}
