package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Assigns a weight to a particle given the latest step.
 */
public interface ParticleWeighter {
    void weigh(Particle p, Step s);
}
