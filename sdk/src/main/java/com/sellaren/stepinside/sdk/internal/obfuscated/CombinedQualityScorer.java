/*
 * Combines a strength score and a sample-count score into one scan quality, squares the product,
 * and caps it at 0.49.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public class CombinedQualityScorer implements SignalQualityFunction {
    private static final RssiQualityScorer rssiScorer = new RssiQualityScorer();
    private static final SampleCountScorer sampleScorer = new SampleCountScorer();

    @Override
    public double score(double[] rssi) {
        double rssiScore = rssiScorer.score(rssi);
        double sampleScore = sampleScorer.score(rssi);
        double baseScore = rssiScore * sampleScore;
        double scaledScore = baseScore * baseScore;
        // Example: a strongest RSSI of -70 with 20 samples gives 0.75 × 1 = 0.75, which squares to
        // 0.5625 and is capped to 0.49.
        return MathUtils.clamp(scaledScore, 0.0D, 0.7D * 0.7D);
    }
}
