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
     * The weight the model gives the whole set; both models read the set, not one location.
     * BaseLocationUpdater tempers the scan likelihood with it, where the reinits pass 1.
     */
    default double computeLogLikelihood(ParticleSet particles, MapGrid radioMap) {
        return weight(particles, null);
    }


}
