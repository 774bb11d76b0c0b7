package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * The settings PositionEstimatorImpl reads: the average step length, and whether a step's heading
 * is used (not in background mode).
 */
public class NavConfigAdapter {
    private final NavFilterSettings settings;

    public NavConfigAdapter(NavFilterSettings settings) {
        this.settings = settings;
    }

    public double getAverageStepLength() {
        return settings.getStepLength();
    }

    public boolean isHeadingOnly(boolean background) {
        return background;
    }
}
