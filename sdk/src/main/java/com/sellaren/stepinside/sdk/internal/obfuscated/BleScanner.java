/*
 * Runs repeated BLE scan sessions on a ScanController and batches the raw records they yield for
 * registered ScanListeners. Device callbacks arrive through a weakly held relay and move onto a
 * single-thread executor, where each record is logged, converted to a RawBeaconScan and queued in
 * pendingScans. Three Handlers drive the timing: cycleTask flushes pendingScans at each cycle
 * delay, a session runnable ends each session after its duration, and restartHandler begins the
 * next session after the restart delay. stop cancels everything still posted.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A helper class for processing BLE scans and converting them to {@link RawBeaconScan}s.
 */
@TargetApi(18)
public class BleScanner {
    private static final EventLogger logger = DeviceRegistrar.getLogger();

    private ScanController scanDevice;
    private List<RawBeaconScan> pendingScans;
    private final ExecutorService executor;
    /**
     * The Handlers bind to the constructing thread's Looper, so every posted timing task runs on
     * that thread.
     */
    private final Handler sessionHandler;
    private final Handler restartHandler;
    private final Handler cycleHandler;
    private RawBeaconFactory beaconFactory;
    private List<ScanListener> listeners;
    private ScanTiming timing;
    private int remainingScans;
    private int cyclesLeft;
    /**
     * Counts flushes since start. It is compared with getMaxCycles to decide whether another
     * session follows.
     */
    private long cycleCount;
    private boolean active;
    private ScanController.Session wakeLock;
    private boolean scanInProgress;
    private ScanController.Listener scanCallback;
    Runnable cycleTask;

    public BleScanner(Context context, long scanDuration, Map<Integer, EncryptionKey> encryptionKeyMap) {
        this(new BleScannerImpl(context), new ScanTiming(scanDuration), encryptionKeyMap);
    }

    public BleScanner(Context context, Map<Integer, EncryptionKey> encryptionKeyMap) {
        this(context, 1300L, encryptionKeyMap);
    }

    private BleScanner(ScanController scanController, ScanTiming scanTiming, Map<Integer, EncryptionKey> encryptionKeyMap) {
        executor = Executors.newSingleThreadExecutor();
        sessionHandler = new Handler();
        restartHandler = new Handler();
        cycleHandler = new Handler();
        active = false;
        listeners = new ArrayList();
        wakeLock = null;
        scanInProgress = false;
        cyclesLeft = 0;
        cycleCount = 0L;
        scanCallback = new ScanCallbackRelay(this);
        // Runs once per cycle: it flushes the batch, then reposts itself until remainingScans
        // reaches zero. With 3 scans per session it fires after one, two and three cycle delays,
        // leaving remainingScans at 2, 1 and 0, and stops reposting after the third.
        cycleTask = new Runnable() {
            public void run() {
                BleScanner.this.flushPendingScans();
                if (BleScanner.this.cyclesLeft > 0) {
                    --BleScanner.this.cyclesLeft;
                } else {
                    BleScanner.this.cyclesLeft = BleScanner.this.timing.getCycleLength();
                }

                --BleScanner.this.remainingScans;
                if (BleScanner.this.remainingScans > 0) {
                    BleScanner.this.cycleHandler.postDelayed(BleScanner.this.cycleTask, BleScanner.this.timing.getCycleDelay());
                }

            }
        };
        scanDevice = scanController;
        timing = scanTiming;
        beaconFactory = new RawBeaconFactory(encryptionKeyMap);
        if (scanDevice.isSupported()) {
            // A session is made only on supported devices. Otherwise wakeLock stays null, and
            // start and stop skip it. start() opens it and stop() closes it.
            wakeLock = scanDevice.openSession(1, "BleScanWakeLock");
        }

    }

    public void start(int iterations) {
        if (!active) {
            synchronized(this) {
                // Resetting the count lets a new start run its full number of cycles again.
                cycleCount = 0L;
            }

            active = true;
            scanDevice.start();
            timing.setIterations(iterations);
            if (wakeLock != null) {
                if (wakeLock.isActive()) {
                    wakeLock.close();
                }

                wakeLock.open();
            }

            beginScan();
        }
    }

    public void stop() {
        if (active) {
            synchronized(this) {
                active = false;
                // A restart still queued on restartHandler is removed as well.
                restartHandler.removeCallbacksAndMessages(null);
                cycleHandler.removeCallbacksAndMessages(null);
                sessionHandler.removeCallbacksAndMessages(null);
                stopDeviceScan();
                scanDevice.stop();
                if (wakeLock != null && wakeLock.isActive()) {
                    wakeLock.close();
                }
            }
        }
    }

    private synchronized void beginScan() {
        if (active) {
            startDeviceScan();
            remainingScans = timing.getScansPerSession();
            cyclesLeft = timing.getCycleLength();
            synchronized(this) {
                // Records added since the last flush are discarded here, so a session only reports
                // records gathered after it began.
                pendingScans = new ArrayList();
            }

            if (remainingScans > 0) {
                cycleHandler.postDelayed(cycleTask, timing.getCycleDelay());
            }

            // After the session duration, the last partial batch is flushed and the device
            // listener is removed. The session then restarts if getMaxCycles is 0 or cycleCount is
            // still below it; otherwise the scanner stops. For example, with a maximum of 5 and
            // cycleCount at 5, hasCycles is false and stop runs.
            sessionHandler.postDelayed(new Runnable() {
                public void run() {
                    BleScanner.this.flushPendingScans();
                    BleScanner.this.stopDeviceScan();
                    boolean isInfinite = BleScanner.this.timing.getMaxCycles() == 0;
                    boolean hasCycles = BleScanner.this.timing.getMaxCycles() - BleScanner.this.cycleCount > 0L;
                    boolean shouldRestart = isInfinite || hasCycles;
                    if (shouldRestart) {
                        BleScanner.this.scheduleRestart();
                    } else {
                        BleScanner.this.stop();
                    }

                }
            }, timing.getSessionDuration());
        }
    }

    private void scheduleRestart() {
        if (active) {
            restartHandler.postDelayed(new Runnable() {
                public void run() {
                    BleScanner.this.beginScan();
                }
            }, timing.getRestartDelay());
        }
    }

    private void startDeviceScan() {
        scanInProgress = true;
        // The callback is registered only when the device reports it can scan, but scanInProgress
        // is set either way.
        if (scanDevice.isReadyToScan()) {
            scanDevice.addListener(scanCallback);
        }

    }

    private void stopDeviceScan() {
        if (scanDevice.isReadyToScan()) {
            // A NullPointerException from removeListener is logged and swallowed, so
            // scanInProgress is still cleared.
            try {
                scanDevice.removeListener(scanCallback);
            } catch (NullPointerException e) {
                logger.log(SdkEvent.ANDROID_BLE_MANAGER_CORE__NULLPOINTER_STOP_SCAN, e);
            }
        }

        scanInProgress = false;
    }

    private synchronized void flushPendingScans() {
        synchronized(this) {
            ++cycleCount;
        }

        // The list is swapped before notifying, so records queued afterwards go into the fresh
        // list while listeners receive the old one.
        List<RawBeaconScan> toRegister = pendingScans;
        pendingScans = new ArrayList();
        notifyListeners(toRegister);
    }

    private synchronized void onRawScan(final LogRecordTime logRecordTime, final String id, final int rssi, final int channel, final byte[] scanRecord) {
        // Each raw record is logged, converted by beaconFactory and queued for the next flush. The
        // lock keeps this from interleaving with a flush.
        DataLoggerRegistry.getInstance().logRawBleRecord(new RawBleRecord(logRecordTime, "", id, channel, rssi, scanRecord));
        pendingScans.add(beaconFactory.create(logRecordTime, id, channel, rssi, scanRecord));
    }

    public boolean isDeviceAvailable() {
        return scanDevice != null && scanDevice.isReadyToScan();
    }

    public boolean hasWakeLockPermission() {
        return scanDevice.hasWakeLockPermission();
    }

    public void setTiming(long scanDuration, int scanDelay) {
        timing.setTiming(scanDuration, scanDelay);
        // While no session is scanning, posted restarts and cycle ticks are cleared and a restart
        // is scheduled with the new timing. During a session, the new values apply when the tasks
        // next read them.
        if (!scanInProgress) {
            restartHandler.removeCallbacksAndMessages(null);
            cycleHandler.removeCallbacksAndMessages(null);
            scheduleRestart();
        }
    }

    public synchronized void addListener(ScanListener listener) {
        listeners.add(listener);
    }

    public synchronized void removeListener(ScanListener listener) {
        listeners.remove(listener);
    }

    /**
     * Listeners are called synchronously on the flushing thread while this scanner's lock is held.
     */
    private synchronized void notifyListeners(List<RawBeaconScan> scanResults) {
        for (ScanListener listener : listeners) {
            listener.onScanResults(scanResults);
        }

    }

    /**
     * Holds the scanner through a WeakReference so the device listener does not keep it alive;
     * once it is collected, measurements are dropped. Each measurement is moved onto the scanner's
     * single-thread executor, so onRawScan calls run one at a time in arrival order.
     */
    private static class ScanCallbackRelay implements ScanController.Listener {
        private final WeakReference<BleScanner> ownerRef;

        public ScanCallbackRelay(BleScanner owner) {
            ownerRef = new WeakReference<>(owner);
        }

        public void onMeasurement(final LogRecordTime logRecordTime, final String id, final int rssi, final int channel, final byte[] scanRecord) {
            final BleScanner owner = ownerRef.get();
            if (owner != null) {
                owner.executor.submit(new Runnable() {
                    public void run() {
                        owner.onRawScan(logRecordTime, id, rssi, channel, scanRecord);
                    }
                });
            }
        }
    }
}
