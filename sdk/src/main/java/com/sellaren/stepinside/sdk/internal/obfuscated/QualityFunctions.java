package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Supplies the scan quality function, which is the combined strength and sample-count scorer.
 */
public class QualityFunctions {
    public static SignalQualityFunction createScorer() {
        return new CombinedQualityScorer();
    }
}
