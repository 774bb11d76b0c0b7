package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * A Kalman filter innovation: the measured minus the predicted value and its variance
 * (CusumDetector).
 */
public class Innovation {
    public final double value;
    public final double variance;

    public Innovation(double value, double variance) {
        this.value = value;
        this.variance = variance;
    }

    @Override
    public String toString() {
        return "Innovation{value=" + value + ", variance=" + variance + "}";
    }
}
