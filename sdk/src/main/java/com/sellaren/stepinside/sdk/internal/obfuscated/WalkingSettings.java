/*
 * Frequency thresholds for entering and leaving walking and running, plus the smoothing, decay and
 * step-length factors WalkingStateDetector uses.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public interface WalkingSettings {
    double getWalkingEnterThreshold();
    double getWalkingExitThreshold();
    double getRunningEnterThreshold();
    double getRunningExitThreshold();
    double getFilterWeight();
    double getDecayFactor();
    double getStepLength2();
    boolean isWalkingStateEnabled();
}
