package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * The settings AdvancedPositionEstimator reads: the average step length; a step's heading is always
 * used, background or not.
 */
public class NavConfigSimple {
    private final NavFilterSettings settings;

    public NavConfigSimple(NavFilterSettings settings) {
        this.settings = settings;
    }

    public double getAverageStepLength() {
        return settings.getStepLength();
    }

    public boolean isHeadingOnly(boolean background) {
        return false;
    }
}
