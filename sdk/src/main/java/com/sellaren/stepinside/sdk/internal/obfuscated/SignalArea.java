package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * The scanning conditions a position was made under: the name of the sensor power mode the engine
 * reported (FOREGROUND, BACKGROUND_HIGH, ...), or null when it did not report one.
 */
public final class SignalArea {
    private final String sensorPowerMode;

    public SignalArea(String sensorPowerMode) {
        this.sensorPowerMode = sensorPowerMode;
    }

    public String getSensorPowerMode() {
        return sensorPowerMode;
    }
}
