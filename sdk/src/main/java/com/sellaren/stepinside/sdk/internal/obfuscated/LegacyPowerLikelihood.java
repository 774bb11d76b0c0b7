/*
 * Older likelihood that evaluates a normal density at the residuals' root-mean-square value. It
 * raises that density's ratio to the density at zero to an exponent, scales the result back by the
 * density at zero, and clamps it from below.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

@Deprecated
public class LegacyPowerLikelihood implements LikelihoodFunction {
    private double referenceValue;
    private double floorValue;

    public LegacyPowerLikelihood(double referenceValue, double minimum) {
        this.referenceValue = referenceValue;
        this.floorValue = minimum;
    }

    @Override
    public double computeLikelihood(double[] values, double exponent) {

        if (values.length == 0) {


            // An empty residual is scored as an RMS of 0, which yields the peak density at zero,
            // or the floor if that is larger.
            return computePowerLikelihood(0.0, exponent);
        }


        double rms = Math.sqrt(MathUtils.sum(MathUtils.square(values))/values.length);


        return computePowerLikelihood(rms, exponent);
    }

    @Override
    public double computeLikelihoodIndexed(double[] values, double temperature, int iteration, int maxIterations) {
        // The iteration arguments are ignored.
        return computeLikelihood(values, temperature);
    }


    private double computePowerLikelihood(double value, double exponent) {


        double sigmaTildeSquared = MathUtils.normalPdf(value,
                0, referenceValue);
        double zero = MathUtils.normalPdf(0,
                0, referenceValue);

        // Example: a ratio of 0.5 with exponent 2 gives 0.25 times the peak density, unless the
        // floor is higher.
        return Math.max(Math.pow(sigmaTildeSquared/zero, exponent)*
                zero, floorValue);
    }
}
