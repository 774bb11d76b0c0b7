/*
 * Supplies the enable flag, the walk and run frequency thresholds, the smoothing and decay
 * factors, and the step length used for walking classification.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public interface WalkingStateConfig {
    boolean isEnabled();

    double getWalkThresholdLow();

    double getWalkThresholdHigh();

    double getRunThresholdLow();

    double getRunThresholdHigh();

    double getSmoothingAlpha();

    double getDecayFactor();

    double getStepLength();
}
