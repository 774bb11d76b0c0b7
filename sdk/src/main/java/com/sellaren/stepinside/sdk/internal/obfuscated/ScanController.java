/*
 * Declares the contract for a radio scanner: start and stop, listener registration, readiness and
 * support checks, and sessions opened per radio id. Listeners receive each raw measurement with
 * its time, address, signal strength, frequency and advertising bytes.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public interface ScanController {

    void start();

    void stop();

    void addListener(ScanController.Listener listener);

    void removeListener(ScanController.Listener listener);

    boolean isReadyToScan();

    boolean hasWakeLockPermission();

    boolean isSupported();

    ScanController.Session openSession(int radioId, String scanTypeDetail);

    public interface Listener {
        void onMeasurement(LogRecordTime logRecordTime,
                           String address,
                           int rssi,
                           int frequency,
                           byte[] advertisingData);
    }

    public interface Session {
        void open();

        void close();

        boolean isActive();
    }
}
