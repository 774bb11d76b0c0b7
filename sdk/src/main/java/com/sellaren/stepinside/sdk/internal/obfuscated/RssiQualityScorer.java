package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Scores the strongest RSSI linearly between -100 and -60, giving a value from 0 to 1. An empty
 * array scores 0.
 */
public class RssiQualityScorer implements SignalQualityFunction {
    @Override
    public double score(double[] rssi) {
        if (rssi.length == 0) {
            return 0.0D;
        } else {
            double maxRssi = MathUtils.max(rssi);
            // Example: -80 becomes 0.5. Readings above -60 give 1 and readings below -100 give 0.
            double clampedRssi = Math.min(Math.max(maxRssi, -100.0D), -60.0D);
            return (clampedRssi - -100.0D) / 40.0D;
        }
    }
}
