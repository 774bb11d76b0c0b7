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

    /**
     * The log of the weight the model gives the whole set; both models read the set, not one
     * location.
     */
    default double computeLogLikelihood(ParticleSet particles, MapGrid radioMap) {
        return Math.log(weight(particles, null));
    }


}
