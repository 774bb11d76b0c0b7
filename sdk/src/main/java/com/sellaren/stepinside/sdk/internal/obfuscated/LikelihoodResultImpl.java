/*
 * Holds per-particle weights together with a score computed once from them by a
 * FingerprintValidator. The update-path questions are answered by comparing that score with the
 * validator's four limits. Combining two results multiplies their weights element by element into
 * a new result.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public class LikelihoodResultImpl implements LikelihoodResult {

    private final double likelihood;
    private final double[] weights;
    private final FingerprintValidator likelihoodModel;

    private final int sampleCount;
    private final int windowSize;

    public LikelihoodResultImpl(
            double[] weights,
            int sampleCount,
            int windowSize,
            FingerprintValidator likelihoodModel
    ) {
        this.weights = weights;
        this.sampleCount = sampleCount;
        this.windowSize = windowSize;
        this.likelihoodModel = likelihoodModel;
        // The score is fixed at construction from the weights, sample count and window size.
        likelihood = likelihoodModel.computeLogScore(weights, sampleCount, windowSize);
    }

    public LikelihoodResultImpl(
            int length,
            int sampleCount,
            int windowSize,
            FingerprintValidator likelihoodModel
    ) {
        // All weights start at 1, the neutral value for the element-wise products in combineWith.
        this(MathUtils.ones(length), sampleCount, windowSize, likelihoodModel);
    }

    @Override
    public double getLikelihood() {
        return likelihood;
    }

    @Override
    public boolean isConsistentWith(Fingerprint scan) {
        // Consistency uses the stored score, while plausibility below looks only at the scan.
        return likelihoodModel.acceptsFingerprintWithValue(this.likelihood, scan);
    }

    @Override
    public boolean isPlausibleFor(Fingerprint scan) {
        return likelihoodModel.acceptsFingerprint(scan);
    }

    @Override
    public boolean isStandardUpdate() {
        return likelihoodModel.isAboveFirstLimit(likelihood);
    }

    @Override
    public boolean isLocalReinit() {
        return likelihoodModel.isAboveSecondLimit(likelihood);
    }


    @Override
    public boolean isFloorReinit() {
        return likelihoodModel.isAboveThirdLimit(likelihood);
    }

    @Override
    public boolean isGlobalReinit() {
        return likelihoodModel.isAboveFourthLimit(likelihood);
    }

    @Override
    public double[] getWeights() {
        return weights;
    }

    @Override
    public int getSampleCount() {
        return sampleCount;
    }

    @Override
    public LikelihoodResult combineWith(LikelihoodResult other) {
        // Both results must cover the same particles, e.g. 100 weights combined with 50 throw.
        if (other.getWeights().length != weights.length) {
            throw new IllegalArgumentException("Incompatible lengths");
        }
        double[] combined = new double[weights.length];
        for (int i = 0; i < weights.length; i++) {
            // Example: weights 0.5 and 0.4 combine to 0.2.
            combined[i] = weights[i] * other.getWeights()[i];
        }

        // The window size and validator of this result are kept and those of the other result are
        // dropped, while the sample counts are added.
        return new LikelihoodResultImpl(combined, sampleCount + other.getSampleCount(), windowSize, likelihoodModel);
    }

    @Override
    public String toString() {
        return "LikelihoodResultImpl{" +
                "w=" + MathUtils.toList(weights) +
                '}';
    }
}
