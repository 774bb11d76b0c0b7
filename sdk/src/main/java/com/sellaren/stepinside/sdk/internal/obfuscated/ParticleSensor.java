/*
 * Contract for adjusting one particle's weight from the current pressure filter state.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public interface ParticleSensor {

    void weigh(Particle2 p, Measurement state);

}
