/*
 * Multiplies SampleCountWeight by DefaultBiasWeightFunction, squares the product and passes it to
 * MathUtils.clampRatio with bounds 0.0 and the fixed upper constant. Example: 10 samples give a
 * count weight of 0.5; with spread weight 1.0 the squared product is 0.25.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public class MotionConfidenceWeight implements BiasWeightFunction {

    private static final DefaultBiasWeightFunction spreadWeight = new DefaultBiasWeightFunction();
    private static final SampleCountWeight countWeight = new SampleCountWeight();

    @Override
    public double computeWeight(double[] samples) {
        double confidence = countWeight.computeWeight(samples) * spreadWeight.computeWeight(samples);
        return MathUtils.clampRatio(confidence * confidence, 0.0, 0.48999999999999994);
    }
}
