package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * LikelihoodResult
 * <p/>
 * <p/>
 * Responsibility:
 * Particle likelihoods with additional boolean properties for evaluating how the filter should consider the current state
 */
public interface LikelihoodResult {

    /**
     * The likelihood score of the observation
     */
    double getLikelihood();

    /**
     * Should the standard update be applied, or should other reinit paths be considered?
     */
    boolean isStandardUpdate();

    /**
     * Should the local reinit be allowed?
     */
    boolean isLocalReinit();

    /**
     * Should the floor update be allowed?
     */
    boolean isFloorReinit();

    /**
     * Should the global update be allowed?
     */
    boolean isGlobalReinit();


    /**
     * Is the likelihood consistent with the scan?
     */
    boolean isConsistentWith(Fingerprint scan);

    /**
     * Is the state plausible given a scan?
     */
    boolean isPlausibleFor(Fingerprint scan);

    /**
     * Get the weights for the likelihood.
     */
    double[] getWeights();


    /**
     * Combines two results over the same particle list. Their weight arrays must have equal
     * length.
     */
    LikelihoodResult combineWith(LikelihoodResult other);

    /**
     * Number of measurements behind the result. Combining adds the counts.
     */
    int getSampleCount();
}
