package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.support.annotation.NonNull;

/**
 * The device inputs of the positioning engine: Wi-Fi and BLE scans, motion and pressure samples
 * and the sensor power mode, each delivered to the listeners registered here. Implemented by
 * {@link EngineManager}.
 */
public interface EngineHost {

    void addWifiScanListener(@NonNull WifiScanListener listener);

    void removeWifiScanListener(@NonNull WifiScanListener listener);

    void addBleScanListener(@NonNull BleScanListener listener);

    void removeBleScanListener(@NonNull BleScanListener listener);

    void addSensorListener(@NonNull SensorListener listener);

    void removeSensorListener(@NonNull SensorListener listener);

    void addPowerModeListener(@NonNull PowerModeListener listener);

    void removePowerModeListener(@NonNull PowerModeListener listener);

    /**
     * Which motion and pressure sensors the device has.
     */
    @NonNull
    DeviceConfiguration getSensorSettings();

    /**
     * Whether the device supports Bluetooth LE.
     */
    boolean isBleAvailable();

    /**
     * Whether Bluetooth is switched on and BLE scans can run.
     */
    boolean isBleEnabled();

    /**
     * Whether Wi-Fi is switched on.
     */
    boolean isWifiEnabled();

    /**
     * Starts the sensors and the scanners (if not running yet).
     */
    void startSensors();

    /**
     * Asks for the next Wi-Fi scan; in a background mode it runs when that mode's interval allows.
     */
    void requestScan();

    /**
     * Applies changed scan settings (the BLE scan interval).
     */
    void applyScanConfig(@NonNull ScanConfig scanConfig);

    /**
     * The current sensor power mode.
     */
    @NonNull
    Pressure getNavigationState();
}
