/*
 * Receives callbacks from the BLE, Wi-Fi and sensor controllers on their own threads and fans them
 * out to listener sets that may change concurrently. BLE scans are posted to the main-thread
 * handler and dropped there if the host was stopped meanwhile; Wi-Fi results and sensor samples
 * are passed on at once on the thread that delivered them. The power mode, the background level
 * timer and the Wi-Fi round counters are shared state: every mode change resets the round and
 * retunes the BLE pause. startSensors must run before requestScan does anything, and onSdkIdle
 * undoes all registrations.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.content.Context;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.annotation.NonNull;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The engine host: owns the device inputs (BLE through {@link BeaconScanController}, Wi-Fi through
 * {@link WifiControllerImpl}, motion and pressure sensors through {@link SensorMonitorImpl}) and
 * hands what they deliver to the registered listeners on the main thread.
 * <p>
 * {@code onSdkStarted} (and {@code startSensors}) start all inputs, {@code onSdkIdle} stops them.
 * In foreground mode BLE scans run back to back, each {@code bluetoothScanInterval} ms long, and a
 * Wi-Fi scan runs whenever one is requested. In background mode the host starts at the High level
 * of {@link BackgroundScanSettings}, moves to Low after {@code highMaxBackgroundLimitInSec} and to
 * Sleep after a further {@code lowMaxBackgroundLimitInSec} (checked every
 * {@code timeBetweenBackgroundChecksInSec}); at each level the BLE scanner pauses the level's BT
 * interval between scans, and requested Wi-Fi scans run in rounds of the level's Wi-Fi repetitions
 * with the level's Wi-Fi interval between rounds. The BT repetitions and the network limits are not
 * used: the BLE scanner's timing takes only a scan duration and a pause.
 */
public class EngineManager implements EngineHost {
    /**
     * Every sensor is registered with this one Android delay constant.
     */
    private static final int SAMPLING_PERIOD = SensorManager.SENSOR_DELAY_GAME;

    private final ScanConfig scanConfig;
    /**
     * Background checks, delayed Wi-Fi scans and BLE dispatch all run on the main thread through
     * this handler.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final BeaconScanController beaconScanController;
    /**
     * Used only to ask whether BLE is supported; scanning itself goes through
     * beaconScanController.
     */
    private final ScanController bleDevice;
    private final WifiController wifiController;
    private final SensorController sensorController;

    /**
     * Copy-on-write sets let a relay iterate on a controller thread while listeners are added or
     * removed; a listener added twice is kept once.
     */
    private final Set<WifiScanListener> wifiScanListeners = new CopyOnWriteArraySet<>();
    private final Set<BleScanListener> bleScanListeners = new CopyOnWriteArraySet<>();
    private final Set<SensorListener> sensorListeners = new CopyOnWriteArraySet<>();
    private final Set<PowerModeListener> powerModeListeners = new CopyOnWriteArraySet<>();

    /**
     * Volatile so getNavigationState on another thread sees the latest mode.
     */
    private volatile Pressure powerMode = Pressure.FOREGROUND;
    private boolean running;
    private long backgroundSince;
    /**
     * Wi-Fi scans started in the current background round; zeroed by every setPowerMode call and
     * by delayedWifiScan.
     */
    private int wifiScansInRound;
    /**
     * True while delayedWifiScan is queued; it blocks requestScan so that at most one delayed scan
     * waits.
     */
    private boolean wifiScanPending;

    private final BleScanListener bleRelay = new BleScanListener() {
        @Override
        public void onBleScan(@NonNull final BeaconScan bleScan) {
            // Posting moves dispatch to the main thread, where running is read; a scan that
            // arrives after onSdkIdle is dropped there.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (running) {
                        dispatchBleScan(bleScan);
                    }
                }
            });
        }
    };

    private final WifiController.WifiScanListener wifiRelay = new WifiController.WifiScanListener() {
        @Override
        public void onScanResult(WifiScan scan) {
            for (WifiScanListener listener : wifiScanListeners) {
                listener.onWifiScan(scan);
            }
        }
    };

    /**
     * Each sample gets a new LogRecordTime plus the sensor's own timestamp; values 0 to 2 are the
     * three axes.
     */
    private final SensorController.SensorListener accelerometerRelay = new SampleRelay() {
        @Override
        public void onSample(SensorController.SampleData sample) {
            float[] v = sample.getValues();
            AccelerometerMeasurement acc = new AccelerometerMeasurement(new LogRecordTime(), sample.getTimestamp(), v[0], v[1], v[2]);
            for (SensorListener listener : allSensorListeners()) {
                listener.onAccelerometer(acc);
            }
        }
    };

    private final SensorController.SensorListener gyroscopeRelay = new SampleRelay() {
        @Override
        public void onSample(SensorController.SampleData sample) {
            float[] v = sample.getValues();
            GyroMeasurement gyro = new GyroMeasurement(new LogRecordTime(), sample.getTimestamp(), v[0], v[1], v[2]);
            for (SensorListener listener : allSensorListeners()) {
                listener.onGyroscope(gyro);
            }
        }
    };

    private final SensorController.SensorListener magnetometerRelay = new SampleRelay() {
        @Override
        public void onSample(SensorController.SampleData sample) {
            float[] v = sample.getValues();
            MagnetometerMeasurement mag = new MagnetometerMeasurement(new LogRecordTime(), sample.getTimestamp(), v[0], v[1], v[2]);
            for (SensorListener listener : allSensorListeners()) {
                listener.onMagnetometer(mag);
            }
        }
    };

    private final SensorController.SensorListener barometerRelay = new SampleRelay() {
        @Override
        public void onSample(SensorController.SampleData sample) {
            // Pressure uses only the first sensor value.
            PressureMeasurement pressure = new PressureMeasurement(new LogRecordTime(), sample.getTimestamp(), sample.getValues()[0]);
            for (SensorListener listener : allSensorListeners()) {
                listener.onPressure(pressure);
            }
        }
    };

    private final Runnable backgroundCheck = new Runnable() {
        @Override
        public void run() {
            // Returning without reposting ends the check loop once the foreground is back.
            if (powerMode == Pressure.FOREGROUND) {
                return;
            }
            // Example with High limit 60 s and Low limit 300 s: at 30 s the level is High, at 100
            // s Low, and from 360 s Sleep.
            double elapsedSec = (SystemClock.elapsedRealtime() - backgroundSince) / 1000.0;
            Pressure level = Pressure.BACKGROUND_HIGH;
            if (elapsedSec >= scanConfig.getHighMaxBackgroundLimitInSec2() + scanConfig.getLowMaxBackgroundLimitInSec2()) {
                level = Pressure.BACKGROUND_SLEEP;
            } else if (elapsedSec >= scanConfig.getHighMaxBackgroundLimitInSec2()) {
                level = Pressure.BACKGROUND_LOW;
            }
            // The mode is set only when the level changes, so the Wi-Fi round is not reset at
            // every check.
            if (level != powerMode) {
                setPowerMode(level);
            }
            // The check reposts itself each time, so levels advance while the app stays in the
            // background.
            mainHandler.postDelayed(this, toMillis(scanConfig.getTimeBetweenBackgroundChecksInSec2()));
        }
    };

    private final Runnable delayedWifiScan = new Runnable() {
        @Override
        public void run() {
            // Clearing the flag and the count first lets requestScan pass its guard and open a new
            // round.
            wifiScanPending = false;
            wifiScansInRound = 0;
            requestScan();
        }
    };

    /**
     * Builds the controllers but starts nothing; inputs begin only with startSensors.
     */
    public EngineManager(@NonNull Context context, @NonNull ScanConfig scanConfig, @NonNull Map<Integer, EncryptionKey> encryptionKeys) {
        this.scanConfig = scanConfig;
        this.beaconScanController = new BeaconScanController(context, scanConfig, encryptionKeys);
        this.bleDevice = new BleScannerImpl(context);
        this.wifiController = new WifiControllerImpl(context);
        this.sensorController = new SensorMonitorImpl(context);
    }

    /**
     * The SDK was started: all inputs start, in the current power mode.
     */
    public void onSdkStarted() {
        startSensors();
    }

    /**
     * The SDK was stopped: all inputs stop until the next start.
     */
    public void onSdkIdle() {
        // A second call while stopped does nothing.
        if (!running) {
            return;
        }
        running = false;
        // backgroundCheck stays scheduled, so the power level keeps advancing with time while the
        // inputs are stopped.
        mainHandler.removeCallbacks(delayedWifiScan);
        wifiScanPending = false;
        // BLE results already posted to the handler are dropped by their running check.
        ScanResultHandler.removeListener(bleRelay);
        beaconScanController.stop();
        wifiController.removeListener(wifiRelay);
        sensorController.unregisterAccelerometer(accelerometerRelay);
        sensorController.unregisterGyroscope(gyroscopeRelay);
        sensorController.unregisterMagnetometer(magnetometerRelay);
        sensorController.unregisterBarometer(barometerRelay);
    }

    public void enterForegroundMode() {
        mainHandler.removeCallbacks(backgroundCheck);
        mainHandler.removeCallbacks(delayedWifiScan);
        // The flag must be cleared before requestScan, which returns at once while it is set; a
        // scan that was waiting for its round interval then runs straight away.
        boolean scanWasPending = wifiScanPending;
        wifiScanPending = false;
        setPowerMode(Pressure.FOREGROUND);
        if (scanWasPending) {
            requestScan();
        }
    }

    public void enterBackgroundMode() {
        // A repeated call while already in the background keeps backgroundSince, so the levels do
        // not restart.
        if (powerMode != Pressure.FOREGROUND) {
            return;
        }
        backgroundSince = SystemClock.elapsedRealtime();
        setPowerMode(Pressure.BACKGROUND_HIGH);
        mainHandler.removeCallbacks(backgroundCheck);
        // The first check comes one check interval after entering; until then the level is High.
        mainHandler.postDelayed(backgroundCheck, toMillis(scanConfig.getTimeBetweenBackgroundChecksInSec2()));
    }

    @Override
    public void startSensors() {
        // When already running, a start only asks for a Wi-Fi scan.
        if (running) {
            requestScan();
            return;
        }
        running = true;
        // Only a failed accelerometer registration is reported to listeners; the other three
        // results are not checked.
        if (!sensorController.registerAccelerometer(accelerometerRelay, SAMPLING_PERIOD)) {
            for (SensorListener listener : allSensorListeners()) {
                listener.onSensorsUnavailable();
            }
        }
        sensorController.registerGyroscope(gyroscopeRelay, SAMPLING_PERIOD);
        sensorController.registerMagnetometer(magnetometerRelay, SAMPLING_PERIOD);
        sensorController.registerBarometer(barometerRelay, SAMPLING_PERIOD);
        wifiController.addListener(wifiRelay);
        // BLE timing is applied before the scanner starts, so its first scans already use the
        // current mode's pause.
        if (scanConfig.getEnableBluetooth2()) {
            ScanResultHandler.addListener(bleRelay);
            applyBleTiming();
            beaconScanController.start();
        }
        requestScan();
    }

    @Override
    public void requestScan() {
        if (!running || wifiScanPending) {
            return;
        }
        // Example with 3 repetitions and a 60 s interval: the first three requests scan at once,
        // the fourth queues delayedWifiScan for 60 s, and that runs scan one of the next round. In
        // the foreground there is no limit.
        if (powerMode != Pressure.FOREGROUND) {
            if (wifiScansInRound >= wifiRepetitions()) {
                wifiScanPending = true;
                mainHandler.postDelayed(delayedWifiScan, toMillis(wifiInterval()));
                return;
            }
            wifiScansInRound++;
        }
        // The round count was already raised, so a failed start still uses up one repetition.
        if (!wifiController.startScan()) {
            for (WifiScanListener listener : wifiScanListeners) {
                listener.onWifiScanFailed();
            }
        }
    }

    /**
     * The host reads its settings object on each use, so changed settings (the same object)
     * apply from here on.
     */
    @Override
    public void applyScanConfig(@NonNull ScanConfig settings) {
        applyBleTiming();
    }

    @NonNull
    @Override
    public Pressure getNavigationState() {
        return powerMode;
    }

    @NonNull
    @Override
    public DeviceConfiguration getSensorSettings() {
        // Built anew on each call from what the sensor controller reports; the OS is always
        // Android.
        return new DeviceConfiguration(DeviceOs.ANDROID,
                sensorController.isAccelerometerAvailable(),
                sensorController.isGyroscopeAvailable(),
                sensorController.isMagnetometerAvailable(),
                sensorController.isBarometerAvailable());
    }

    @Override
    public boolean isBleAvailable() {
        return bleDevice.isSupported();
    }

    @Override
    public boolean isBleEnabled() {
        // Readiness comes from the scan controller, not from the bleDevice used for support.
        return beaconScanController.isReadyToScan();
    }

    @Override
    public boolean isWifiEnabled() {
        return wifiController.isWifiEnabled();
    }

    @Override
    public void addWifiScanListener(@NonNull WifiScanListener listener) {
        wifiScanListeners.add(listener);
    }

    @Override
    public void removeWifiScanListener(@NonNull WifiScanListener listener) {
        wifiScanListeners.remove(listener);
    }

    @Override
    public void addBleScanListener(@NonNull BleScanListener listener) {
        bleScanListeners.add(listener);
    }

    @Override
    public void removeBleScanListener(@NonNull BleScanListener listener) {
        bleScanListeners.remove(listener);
    }

    @Override
    public void addSensorListener(@NonNull SensorListener listener) {
        sensorListeners.add(listener);
    }

    @Override
    public void removeSensorListener(@NonNull SensorListener listener) {
        sensorListeners.remove(listener);
    }

    @Override
    public void addPowerModeListener(@NonNull PowerModeListener listener) {
        powerModeListeners.add(listener);
    }

    @Override
    public void removePowerModeListener(@NonNull PowerModeListener listener) {
        powerModeListeners.remove(listener);
    }

    private void dispatchBleScan(BeaconScan bleScan) {
        for (BleScanListener listener : bleScanListeners) {
            listener.onBleScan(bleScan);
        }
    }

    private Iterable<SensorListener> allSensorListeners() {
        // Own listeners come first, then the registry's global ones; the set drops a listener
        // present in both so it gets each sample once.
        Set<SensorListener> all = new java.util.LinkedHashSet<>(sensorListeners);
        all.addAll(SensorRegistry.getListeners());
        return all;
    }

    private void setPowerMode(Pressure mode) {
        boolean changed = mode != powerMode;
        powerMode = mode;
        // The round and the BLE timing are reset even when the mode is unchanged; listeners hear
        // only of real changes.
        wifiScansInRound = 0;
        applyBleTiming();
        if (changed) {
            for (PowerModeListener listener : powerModeListeners) {
                listener.onPowerModeChanged(mode);
            }
        }
    }

    /**
     * BLE scans last the configured scan interval; in a background mode the level's BT interval
     * is the pause between them.
     */
    private void applyBleTiming() {
        long pauseMs;
        switch (powerMode) {
            case BACKGROUND_HIGH:
                pauseMs = toMillis(scanConfig.getScanIntervalInBackgroundHighForBTInSec2());
                break;
            case BACKGROUND_LOW:
                pauseMs = toMillis(scanConfig.getScanIntervalInBackgroundLowForBTInSec2());
                break;
            case BACKGROUND_SLEEP:
                pauseMs = toMillis(scanConfig.getScanIntervalInBackgroundSleepForBTInSec2());
                break;
            default:
                // In the foreground the pause is 0, so BLE scans run back to back.
                pauseMs = 0L;
                break;
        }
        beaconScanController.setDelay(scanConfig.getBleScanInterval(), (int) pauseMs);
    }

    private int wifiRepetitions() {
        switch (powerMode) {
            case BACKGROUND_HIGH:
                return scanConfig.getRepetitionsInBackgroundHighForWifi2();
            case BACKGROUND_LOW:
                return scanConfig.getRepetitionsInBackgroundLowForWifi2();
            default:
                // Sleep takes this branch; the foreground also would, but requestScan calls this
                // only in a background mode.
                return scanConfig.getRepetitionsInBackgroundSleepForWifi2();
        }
    }

    private double wifiInterval() {
        switch (powerMode) {
            case BACKGROUND_HIGH:
                return scanConfig.getScanIntervalInBackgroundHighForWifiInSec2();
            case BACKGROUND_LOW:
                return scanConfig.getScanIntervalInBackgroundLowForWifiInSec2();
            default:
                return scanConfig.getScanIntervalInBackgroundSleepForWifiInSec2();
        }
    }

    private static long toMillis(double seconds) {
        // Truncates toward zero: 1.5 s gives 1500 ms, 0.0004 s gives 0.
        return (long) (seconds * 1000.0);
    }

    /**
     * A sensor relay; accuracy changes are not passed on.
     */
    private abstract static class SampleRelay implements SensorController.SensorListener {
        /**
         * Accuracy changes are dropped for all four sensors.
         */
        @Override
        public void onAccuracyChanged(int sensorType, int accuracy) {
        }
    }
}
