package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Per scan the call order is prepare once, computeBias once per particle, then finish. reset is
 * reached through the collection's resetAll.
 */
public interface RadioBiasModel {

    /**
     * Indicate to the model the size of the current scan.
     * @param scanSize The number of radios in the current scan
     */
    void prepare(int scanSize);

    /**
     * Called when the last radio in the current scan has been iterated
     */
    void finish();

    /**
     * Resets the data to the base state
     */
    void reset();

    /**
     * Compute the bias log likelihood for this scan and particle location
     */
    double computeBias(
            Particle2 xt,
            LikelihoodFunction likelihoodModel,
            double[] lhMap,
            double[] z,
            double variancePrior,
            double extraLhLogDiff,
            boolean recompute
    );
    
}
