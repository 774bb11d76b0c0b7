package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * The settings LegacyPositionEstimator reads: the average step length, and whether a step's heading
 * is used (not in background mode).
 */
public class LegacyNavConfig {
    private final NavFilterSettings settings;

    public LegacyNavConfig(NavFilterSettings settings) {
        this.settings = settings;
    }

    public double getAverageStepLength() {
        return settings.getStepLength();
    }

    public boolean isHeadingOnly(boolean background) {
        return background;
    }
}
