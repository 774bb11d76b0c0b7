package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * A one-dimensional Gaussian estimate: its mean and variance. The radio bias models update both
 * fields in place.
 */
public final class GaussianState {

    public double mean;
    public double variance;

    public GaussianState(double mean, double variance) {
        this.mean = mean;
        this.variance = variance;
    }

    @Override
    public String toString() {
        return "GaussianState{mean=" + mean + ", variance=" + variance + '}';
    }
}
