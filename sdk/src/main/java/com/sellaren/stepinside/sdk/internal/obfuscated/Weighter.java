package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Implementations write the particle's fitness to the step through setWeight.
 */
public interface Weighter {
    void applyWeight(Particle2 particle, Step step);
}
