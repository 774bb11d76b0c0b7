package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Timing of the BLE scanner ({@link BleScanner}): a session lasts one scan duration and delivers
 * its results once at its end; the next session starts after the scan delay (0: at once). The
 * iterations given at start limit the number of deliveries (0: no limit).
 */
public class ScanTiming {
    private long scanDuration;
    private int scanDelay;
    private int iterations;

    public ScanTiming(long scanDuration) {
        this.scanDuration = scanDuration;
    }

    public void setIterations(int iterations) {
        this.iterations = iterations;
    }

    public void setTiming(long scanDuration, int scanDelay) {
        this.scanDuration = scanDuration;
        this.scanDelay = scanDelay;
    }

    /**
     * Deliveries inside a session before its end; the session's end delivers the rest.
     */
    public int getScansPerSession() {
        return 0;
    }

    public int getCycleLength() {
        return 0;
    }

    public long getCycleDelay() {
        return scanDuration;
    }

    public long getSessionDuration() {
        return scanDuration;
    }

    public int getMaxCycles() {
        return iterations;
    }

    public long getRestartDelay() {
        return scanDelay;
    }
}
