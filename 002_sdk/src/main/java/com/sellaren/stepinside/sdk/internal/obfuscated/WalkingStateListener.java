/*
 * Receives a new walking state and a stride value whenever the classifier's state changes.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public interface WalkingStateListener {
    void onWalkingStateChanged(WalkingStateClassifier.WalkingState state, double strideLength);
}
