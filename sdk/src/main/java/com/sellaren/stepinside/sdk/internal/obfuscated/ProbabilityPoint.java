/*
 * Peak-normalised Gaussian term used by MixtureBuilder, with a lazily cached copy mirrored about
 * zero.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public class ProbabilityPoint implements TransitionKernel {

    private double center;
    private double sigma;

    // Cached mirrored instance

    private ProbabilityPoint mirrored = null;

    public ProbabilityPoint(double center, double sigma) {
        this.center = center;
        this.sigma = sigma;
    }

    @Override
    public double evaluate(double v) {
        // Normalize the gaussian PDF by forcing the peak value to be 1
        double refValue = MathUtils.normalPdf(0,0, sigma * sigma);
        // Dividing by the density at the mean makes the value at v equal to center exactly 1, so
        // the weights in MixtureBuilder set the peak heights.
        return MathUtils.normalPdf(v, center, sigma * sigma) / refValue;
    }

    public ProbabilityPoint mirror() {
        if (mirrored == null) {
            mirrored = new ProbabilityPoint(-center, sigma);
        }
        return mirrored;
    }
}
