/*
 * Receives step event times and walking-state changes from StepCounter.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public interface StepListener {
    void onStepDetected(long timeInNanos);
    void onStateChanged(WalkingStateDetector.WalkingState state, double stepLength);
}
