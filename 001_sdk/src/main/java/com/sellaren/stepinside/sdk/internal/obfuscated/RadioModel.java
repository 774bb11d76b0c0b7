package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Interface for classes that weigh particles using radio data.
 */
public interface RadioModel {

    /**
     * Calculate weight for the given location on the given floor.
     * @param flot floor
     * @param p location
     * @return weight
     */
    double weight(ParticleSet flot, MapLocation p);


}
