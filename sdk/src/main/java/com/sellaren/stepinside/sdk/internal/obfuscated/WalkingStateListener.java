/*
 * Receives walking-state changes; the second argument carries frequency × step length.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public interface WalkingStateListener {
    void onWalkingStateChanged(WalkingStateDetector.WalkingState state, double stepFrequency);
}
