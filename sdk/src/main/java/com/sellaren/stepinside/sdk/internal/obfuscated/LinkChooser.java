/*
 * Scores a map link for a given vertical speed; MotionMixture implements it.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public interface LinkChooser {
    double weight(LinkCandidate link, double velocity);
}
