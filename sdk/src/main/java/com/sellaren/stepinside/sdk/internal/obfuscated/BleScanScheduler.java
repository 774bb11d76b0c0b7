/*
 * Runs BLE scanning in timed windows. startScan resets the flush count, takes the wake lock and
 * opens a window. Each window registers the scan callback, flushes buffered readings every cycle
 * duration, and flushes a final time when the scan duration ends. It then unregisters the callback
 * and either schedules the next window after the restart interval or stops once the total time is
 * used up. Scan records arrive through a weakly held callback, are recorded, and are buffered
 * while scanning. Each flush swaps out the buffer and passes the old list to the listeners. All
 * timed steps run through Handlers on the constructing thread's Looper.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.PowerManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class BleScanScheduler {
    private final GrayLogger log = LoggerFactory.createGrayLogger();

    private BleScannerApi scanner;
    private boolean scanning = false;
    private ScanTiming timing;

    /**
     * A no-argument Handler binds to the Looper of the thread running the constructor. The
     * scheduler must therefore be built on a thread with a Looper, and every timed callback runs
     * on that thread.
     */
    private final Handler scanStopHandler = new Handler();
    private final Handler scanRestartHandler = new Handler();
    private final Handler scanCycleHandler = new Handler();

    /**
     * Set only between registerScanCallback and unregisterScanCallback. updateScanPeriod uses it
     * to tell whether a scan window is open.
     */
    private boolean scannerRegistered = false;

    // flush cycles left in the current scan
    private int cyclesLeft;

    // pause cycles left, reloaded from the timing when used up
    private int pauseCyclesLeft = 0;

    // number of flushes since scanning was started
    private long elapsedTime = 0;

    /**
     * Replaced rather than cleared on each flush, so a list already handed to listeners is not
     * changed afterwards by this class.
     */
    private List<BeaconData> pendingResults;
    private ScanResultFactory resultFactory;

    private List<BeaconScanListener> listeners = new ArrayList<BeaconScanListener>();
    private BleScannerApi.WakeLockHandle wakeLock = null;

    /**
     * Creates a new scheduler
     * @param context the context to scan within
     * @param scanPeriod passed to the scan timing
     */
    public BleScanScheduler(Context context, final long scanPeriod, final Map<Integer, SensorAdapter> sensorAdapters) {
        this(new AndroidBleScanner(context), new ScanTiming(scanPeriod), sensorAdapters);
    }

    /**
     * Creates a new scheduler
     * @param context the context to scan within
     */
    public BleScanScheduler(Context context, final Map<Integer, SensorAdapter> sensorAdapters) {
        // Uses a scan period of 1300 for the ScanTiming.
        this(context, 1300, sensorAdapters);	}

    private BleScanScheduler(BleScannerApi scanner, ScanTiming timing, final Map<Integer, SensorAdapter> sensorAdapters) {
        this.scanner = scanner;
        this.timing = timing;
        resultFactory = new ScanResultFactory(sensorAdapters);

        // A partial wake lock keeps the CPU running with the screen off. It is taken by
        // startScan and held until stopScan.
        if (scanner.supportsWakeLock())	{
            wakeLock = scanner.createWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "BleScanWakeLock");
        }
    }

    /**
     * Starts the repeated scan cycles after the given initial delay.
     */
    public void startScan(int startDelay) {
        // Calls made while already scanning are ignored, so the flush count and wake lock are not
        // reset mid-scan.
        if (scanning) {
            return;
        }
        synchronized (this) {
            elapsedTime = 0;
        }
        this.scanning = true;

        scanner.prepare();
        timing.setInitialDelay(startDelay);

        if (wakeLock != null) {
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
            wakeLock.acquire();
        }

        beginScanCycle();
    }

    /**
     * Stops scanning
     */
    public void stopScan() {
        // Calls made while not scanning are ignored. This keeps the final flush's call to stopScan
        // from cleaning up twice.
        if (!scanning) {
            return;
        }

        synchronized(this) {
            scanning = false;
            // Drops pending cycle, stop and restart callbacks so no flush or restart fires after
            // stopping.
            scanCycleHandler.removeCallbacksAndMessages(null);
            scanRestartHandler.removeCallbacksAndMessages(null);
            scanStopHandler.removeCallbacksAndMessages(null);
            unregisterScanCallback();
            scanner.cleanup();
            // Readings buffered since the last flush are discarded rather than delivered.
            pendingResults = new ArrayList<BeaconData>();

            if(wakeLock != null && wakeLock.isHeld()) {
                wakeLock.release();
            }
        }
    }

    /**
     * Flushes once per cycle duration and reposts itself until cyclesLeft reaches 0. For example,
     * a cycle count of 3 gives flushes at 1, 2 and 3 cycle durations. The stop runnable adds one
     * more flush when the scan duration ends. pauseCyclesLeft counts down on each run and reloads
     * from the timing once it reaches 0.
     */
    Runnable scanCycleRunnable = new Runnable() {
        @Override
        public void run() {
            flushScanResults();

            if (pauseCyclesLeft > 0) {
                pauseCyclesLeft--;
            } else {
                pauseCyclesLeft = timing.getPauseCycles();
            }

            cyclesLeft--;
            if (cyclesLeft > 0) {
                scanCycleHandler.postDelayed(scanCycleRunnable, timing.getCycleDuration());
            }
        }
    };

    /**
     * The scanner holds this callback, and the callback holds the scheduler only weakly. A
     * registration alone therefore does not keep the scheduler reachable.
     */
    private BleScannerApi.ScanListener scanCallback = new WeakScanCallback(this);

    /**
     * Also called from the restart runnable, and returns at once if scanning has been stopped in
     * the meantime.
     */
    private synchronized void beginScanCycle() {
        if (!scanning) {
            return;
        }

        registerScanCallback();

        cyclesLeft = timing.getCycleCount();
        pauseCyclesLeft = timing.getPauseCycles();
        synchronized(this) {
            pendingResults = new ArrayList<BeaconData>();
        }

        // With a cycle count of 0 or less, no intermediate flushes are posted and only the stop
        // runnable flushes.
        if (cyclesLeft > 0) {
            scanCycleHandler.postDelayed(scanCycleRunnable, timing.getCycleDuration());
        }

		/*
		 * after a scan duration, stop scan
		 */
        scanStopHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                flushScanResults();

                unregisterScanCallback();

                // a period of 0 means run forever
                boolean runForever = timing.getTotalTime() == 0;
                // elapsedTime counts flushes since startScan. For example, with getTotalTime() of
                // 5, the count reaching 5 gives timeLeft 0 and scanning stops, while a count of 4
                // schedules another window.
                long timeLeft = timing.getTotalTime() - elapsedTime;
                boolean enoughTime = runForever || timeLeft > 0;

                // if we have the time left to scan again
                if (enoughTime) {
                    scheduleRestart();
                } else {
                    stopScan();
                }

            }
        }, timing.getScanDuration());
    }

    /**
     * Posts nothing when not scanning. This covers both a stop made during the final flush and
     * period updates made before startScan.
     */
    private void scheduleRestart() {
		/*
		 * schedule the next scan cycle after the restart interval
		 */
        if (scanning) {
            scanRestartHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    beginScanCycle();
                }
            }, timing.getRestartInterval());
        }
    }

    private void registerScanCallback() {
        // The flag is set even when the scanner is unavailable and no callback is actually
        // registered.
        scannerRegistered = true;
        // if scanner is available
        if (scanner.isAvailable()) {
            scanner.registerCallback(scanCallback);
        }
    }

    private void unregisterScanCallback() {
        if (scanner.isAvailable()) {
            // stop the scanner -- check for NPE
            try {
                // Catching the exception lets stopScan go on to cleanup and release the wake lock.
                scanner.unregisterCallback(scanCallback);
            } catch (NullPointerException e) {
                log.error(LogCode.ANDROID_BLE_MANAGER_CORE__NULLPOINTER_STOP_SCAN, e);
            }
        }

        scannerRegistered = false;
    }

    /**
     * Listeners are called synchronously while this object's lock is held. A slow listener
     * therefore delays onScanRecord and the other synchronized methods.
     */
    private synchronized void flushScanResults() {
        synchronized(this) {
            elapsedTime++ ;
        }
        List<BeaconData> copy = pendingResults;
        pendingResults = new ArrayList<BeaconData>();
        notifyListeners(copy);
    }

    /**
     * Drops records silently once the scheduler has been garbage-collected.
     */
    private static class WeakScanCallback implements BleScannerApi.ScanListener {

        private final WeakReference<BleScanScheduler> target;

        public WeakScanCallback(BleScanScheduler scheduler) {
            target = new WeakReference<BleScanScheduler>(scheduler);
        }

        @Override
        public void onScanRecord(LogRecordTime logRecordTime, String serviceUuid, int rssi, int txPower, byte[] record) {
            final BleScanScheduler bleScanScheduler = target.get();
            if (bleScanScheduler != null) {
                bleScanScheduler.onScanRecord(logRecordTime, serviceUuid, rssi, txPower, record);
            }
        }
    }

    private synchronized void onScanRecord(LogRecordTime logRecordTime, String serviceUuid, int rssi, int txPower, byte[] record) {
        // Every record is saved to the SensorRecorder even when not scanning. Only the buffered
        // result depends on scanning.
        final ScanRecord scanRecord = new ScanRecord(logRecordTime, "", serviceUuid, txPower, rssi, record);
        SensorRecorder.getInstance().recordScan(scanRecord);

        if (scanning) {
            pendingResults.add(resultFactory.create(logRecordTime, serviceUuid, txPower, rssi, record));
        }
    }

    public boolean isBleAvailable() {
        return scanner != null && scanner.isAvailable();
    }

    public boolean isBleEnabled() {
        return scanner.isEnabled();
    }

    /**
     * Updates the scan timing. When no scan callback is registered, the pending
     * restart is rescheduled right away.
     */
    public void updateScanPeriod(final long period, final int multiplier) {
        // Before startScan, or after stopScan, scanning is false and scheduleRestart posts
        // nothing. In that case only the timing changes. This is the case for the call BleScanner
        // makes in its constructor.
        timing.update(period, multiplier);
        if (!scannerRegistered) {
            scanRestartHandler.removeCallbacksAndMessages(null);
            scanCycleHandler.removeCallbacksAndMessages(null);
            scheduleRestart();
        }
    }

    public synchronized void addListener(BeaconScanListener listener) {
        this.listeners.add(listener);
    }

    public synchronized void removeListener(BeaconScanListener listener) {
        this.listeners.remove(listener);
    }

    /**
     * The listener list is iterated directly, so a listener must not add or remove listeners from
     * inside onResults.
     */
    private synchronized void notifyListeners(List<BeaconData> results) {
        for (BeaconScanListener listener : listeners) {
            listener.onResults(results);
        }
    }


}
