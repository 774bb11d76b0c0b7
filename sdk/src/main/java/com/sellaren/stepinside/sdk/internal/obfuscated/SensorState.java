package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Exposes a sensor frame and a confidence value.
 */
public interface SensorState {
    SensorFrame getFrame();

    double getConfidence();
}
