package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Scan timing: the BLE scan interval and the background scan schedule for Wi-Fi and Bluetooth.
 * {@link ConfigType} implements it.
 */
public interface ScanConfig {
    boolean getEnableBluetooth2();

    int getBluetoothScanInterval2();

    /**
     * The BLE scan interval in milliseconds, the "bluetoothScanInterval" setting.
     */
    default int getBleScanInterval() {
        return getBluetoothScanInterval2();
    }

    double getTimeBetweenBackgroundChecksInSec2();

    double getScanIntervalInBackgroundHighForWifiInSec2();

    int getRepetitionsInBackgroundHighForWifi2();

    double getScanIntervalInBackgroundHighForBTInSec2();

    int getRepetitionsInBackgroundHighForBT2();

    double getScanIntervalInBackgroundLowForWifiInSec2();

    int getRepetitionsInBackgroundLowForWifi2();

    double getScanIntervalInBackgroundLowForBTInSec2();

    int getRepetitionsInBackgroundLowForBT2();

    double getScanIntervalInBackgroundSleepForWifiInSec2();

    int getRepetitionsInBackgroundSleepForWifi2();

    double getScanIntervalInBackgroundSleepForBTInSec2();

    int getRepetitionsInBackgroundSleepForBT2();

    double getHighMaxNetworkLimitInSec2();

    double getHighMaxBackgroundLimitInSec2();

    double getLowMaxNetworkLimitInSec2();

    double getLowMaxBackgroundLimitInSec2();
}
