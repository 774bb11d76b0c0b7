/*
 * Receives the timestamp of each detected step and each change of walking state along with a
 * stride value.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public interface StepListener {
    void onStep(long timeNanos);

    void onWalkingStateChanged(WalkingStateClassifier.WalkingState state, double strideLength);
}
