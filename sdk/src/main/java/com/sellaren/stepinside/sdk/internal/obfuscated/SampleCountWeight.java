package com.sellaren.stepinside.sdk.internal.obfuscated;

public class SampleCountWeight implements BiasWeightFunction {
    /**
     * Weight that grows linearly with the number of samples and saturates at 20 samples.
     */
    @Override
    public double computeWeight(double[] samples) {
        // Example: 5 samples give 0.25; 20 or more give 1.0; an empty array gives 0.
        return Math.min(samples.length, 20.0) / 20.0;
    }
}
