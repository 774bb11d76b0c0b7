/*
 * Maps the strongest RSSI reading onto 0 to 1 after clamping it to between -100 and -60; an empty
 * array gives 0.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public class DefaultBiasWeightFunction implements BiasWeightFunction {

    public DefaultBiasWeightFunction() {
    }

    @Override
    public double computeWeight(double[] rssi) {
        if (rssi.length == 0) {
            return 0;
        }

        double maxRssi = MathUtils.max(rssi);


        double limited = Math.max(maxRssi, -100);
        limited = Math.min(limited, -60);

        // Example: a maximum of -80 gives (-80 + 100) / 40 = 0.5, and -50 is clamped to -60 and
        // gives 1.
        double lambda = (limited - (-100)) / 40;

        return lambda;
    }
}
