package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.support.annotation.NonNull;

/**
 * Told when the engine host switches the sensor power mode (foreground or a background level).
 */
public interface PowerModeListener {

    void onPowerModeChanged(@NonNull Pressure sensorPowerMode);
}
