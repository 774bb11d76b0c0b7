/*
 * Wraps a BleScanner: it is created only on API 18 and later, its timing comes from ScanConfig,
 * and a listener is subscribed while running. Each batch the scanner delivers goes to
 * ScanExecutors, is grouped by type into one AndroidBleScan, logged through DataLoggerRegistry and
 * then passed to ScanResultHandler. On older API levels the scanner stays null, so start, stop and
 * setDelay do nothing and the readiness checks return false.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.content.Context;
import android.os.Build;

import java.util.List;
import java.util.Map;

/**
 * Controller for taking scans of Bluetooth beacons.
 */
public class BeaconScanController {
    private final DataLoggerRegistry dispatcher;
    private BleScanner scanner;
    private ScanListener scanListener;

    public BeaconScanController(Context context, ScanConfig scanConfig, Map<Integer, EncryptionKey> encryptionKeyMap) {
        dispatcher = DataLoggerRegistry.getInstance();
        scanner = null;
        // The listener re-posts each batch to the ScanExecutors executor, so grouping, logging and
        // handling run off the thread that delivered it.
        scanListener = new ScanListener() {
            @Override
            public void onScanResults(final List<RawBeaconScan> scanResults) {
                ScanExecutors.getExecutor().execute(new Runnable() {
                    public void run() {
                        BeaconScanController.this.onScanResults(scanResults);
                    }
                });
            }
        };

        if (Build.VERSION.SDK_INT < 18) {
            // requires at least API level 18
            return;
        }

        attachScanner(new BleScanner(context, encryptionKeyMap), scanConfig);
    }

    private void attachScanner(BleScanner scanner, ScanConfig scanConfig) {
        this.scanner = scanner;
        this.scanner.setTiming(scanConfig.getBleScanInterval(), 0);
    }

    public void start() {
        if (scanner != null) {
            scanner.start(0);
            scanner.addListener(scanListener);
        }
    }

    public void stop() {
        if (scanner != null) {
            scanner.stop();
            scanner.removeListener(scanListener);
        }
    }

    public boolean isReadyToScan() {
        // On API 18 and later the constructor always attaches a scanner, so the version check also
        // guards against a null scanner.
        if (Build.VERSION.SDK_INT >= 18) {
            return scanner.isDeviceAvailable();
        }
        else {
            return false;
        }
    }

    public boolean hasWakeLockPermission() {
        if (Build.VERSION.SDK_INT >= 18) {
            return scanner.hasWakeLockPermission();
        }
        else {
            return false;
        }
    }

    public void setDelay(long delay, int duration) {
        if (scanner != null) {
            scanner.setTiming(delay, duration);
        }
    }

    private void onScanResults(List<RawBeaconScan> scanResultes) {
        AndroidBleScan bleScan = BeaconScanGrouper.groupScans(scanResultes, new LogRecordTime());

        dispatcher.logBleScan(bleScan);
        ScanResultHandler.handle(bleScan);
    }
}
