package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Scores the number of readings up to 20. Example: 5 readings give 0.25, and 20 or more give 1.
 */
public class SampleCountScorer implements SignalQualityFunction {
    @Override
    public double score(double[] rssi) {
        return Math.min((double)rssi.length, 20.0D) / 20.0D;
    }
}
