/*
 * Maps a velocity to a score; MotionMixture picks one kernel per link type.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public interface TransitionKernel {
    double evaluate(double v);
}
