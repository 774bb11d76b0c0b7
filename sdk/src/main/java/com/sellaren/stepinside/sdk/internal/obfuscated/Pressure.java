package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * The sensor power mode (also called SensorPowerMode in the code). FOREGROUND scans and samples
 * at full rate; the three background levels follow the High, Low and Sleep levels of
 * {@link BackgroundScanSettings}.
 */
public enum Pressure {
    FOREGROUND,
    BACKGROUND_HIGH,
    BACKGROUND_LOW,
    BACKGROUND_SLEEP
}
