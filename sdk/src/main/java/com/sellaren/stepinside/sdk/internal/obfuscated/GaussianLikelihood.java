/*
 * Likelihood of a residual vector, taken from a zero-mean Gaussian kernel on its Euclidean norm,
 * raised to a temperature and never below a floor.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public class GaussianLikelihood implements LikelihoodFunction {

    private final double referenceValue;
    private final double floorValue;
    private final double scaleFactor;

    public GaussianLikelihood(double referenceValue, double minimum, double scaleFactor) {
        this.referenceValue = referenceValue;
        this.floorValue = minimum;
        this.scaleFactor = scaleFactor;
    }

    @Override
    public double computeLikelihood(double[] values, double temperature) {

        if (values.length == 0) {


            // An empty residual counts as a perfect match with likelihood 1, and the floor is
            // skipped.
            return 1.0;
        }


        // This is the root of the plain sum of squares, not divided by the count, so the norm
        // grows with the number of channels.
        double rms = Math.sqrt(MathUtils.sum(MathUtils.square(values)));

        return computePowerLikelihood(rms, temperature);
    }

    @Override
    public double computeLikelihoodIndexed(double[] values, double temperature, int iteration, int maxIterations) {
        // Scales the temperature by the configured factor, then divides by one plus the residual
        // count; the iteration arguments are not used.
        double lh = computeLikelihood(values, temperature * scaleFactor);
        double divide = 1.0 + values.length;
        double divided = lh /divide;
        return divided;
    }


    private double computePowerLikelihood(double value, double temperature) {

        double unscaledGaussian = MathUtils.gaussianKernel(value, 0, referenceValue);


        double powered = Math.pow(unscaledGaussian, temperature);


        return Math.max(powered, floorValue);
    }
}
