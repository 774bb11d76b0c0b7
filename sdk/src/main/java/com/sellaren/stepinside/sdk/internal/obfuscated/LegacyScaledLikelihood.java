/*
 * Older likelihood that applies a Gaussian kernel to the residuals' RMS value, raises it to a
 * temperature and floors it. Its indexed form first drops the largest residuals, then raises the
 * likelihood of the rest to a power set by the iteration.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

@Deprecated
public class LegacyScaledLikelihood implements LikelihoodFunction {

    private double scaleParam;
    private double floorValue;

    private static int minIterations = 2;
    private static double roundingFactor = 0.1;

    public LegacyScaledLikelihood(double scaleFactor, double minimum) {
        this.scaleParam = scaleFactor;

        this.floorValue = minimum;
    }

    @Override
    public double computeLikelihood(double[] values, double temperature) {

        if (values.length == 0) {

            // An empty residual counts as likelihood 1, bypassing the floor.
            return 1;
        }


        double rms = Math.sqrt(MathUtils.sum(MathUtils.square(values))/values.length);


        return computePowerLikelihood(rms, temperature);
    }

    @Override
    public double computeLikelihoodIndexed(double[] values, double temperature, int iteration, int maxIterations) {

        // Drops at least two entries, or a tenth of maxIterations if that is more, but never more
        // than iteration. Example: maxIterations 50 and iteration 8 give min(max(2, 5), 8) = 5.
        int iterationsToExclude =
                Math.min(Math.max(minIterations,
                        (int) Math.round(roundingFactor*maxIterations)),
                        iteration);


        double[] removed = values;

        for (int i = 0; i < iterationsToExclude; i++) {

            removed = MathUtils.withoutMax(removed);
        }


        // The exponent is iteration minus the excluded count, 3 in the example above; when
        // iteration equals that count the result is 1.
        return Math.pow(computeLikelihood(removed, temperature),
                (iteration - iterationsToExclude));
    }


    private double computePowerLikelihood(double value, double temperature) {


        double unscaledGaussian = MathUtils.gaussianKernel(value, 0, scaleParam);


        return Math.max(Math.pow(unscaledGaussian, temperature),

                floorValue);
    }
}
