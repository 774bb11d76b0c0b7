/*
 * Bias model with no bias correction. The residual is the fingerprint minus the measured RSSI,
 * with each reading first raised to the channel threshold, and the likelihood scores this residual
 * directly. evaluateLinear and evaluateRange pass the same residual to the likelihood's indexed
 * form, which also receives the iteration counters. The model holds no state, so its lifecycle
 * methods do nothing, and the particle and training flag are not read.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public class RadioBiasModelStandard
        implements RadioBiasModel {

    @Override
    public void prepare(int fingerprintLength) {
    }

    @Override
    public void finish() {
    }

    @Override
    public void reset() {
    }

    @Override
    public double computeBias(Particle2 particle,
                              LikelihoodFunction likelihoodFunction,
                              double[] rssi,
                              double[] fingerprint,
                              double channelThreshold,
                              double temperature,
                              boolean trainingPhase) {

        double[] residual = computeDifference(fingerprint, rssi, channelThreshold);

        return likelihoodFunction.computeLikelihood(
                residual, temperature);
    }


    /**
     * Instance wrapper that hands its arguments unchanged to the static evaluateRange.
     */
    public double evaluateLinear(LikelihoodFunction likelihoodFunction, double[] rssi, double[] fingerprint, double channelThreshold, double temperature, int iteration, int maxIteration) {
        return evaluateRange(
                likelihoodFunction,
                rssi,
                fingerprint,
                channelThreshold,
                temperature,
                iteration,
                maxIteration
        );
    }


    public static double evaluateRange(LikelihoodFunction likelihoodFunction, double[] rssi, double[] fingerprint, double channelThreshold, double temperature, int iteration, int maxIterations) {
        return likelihoodFunction.computeLikelihoodIndexed(
                computeDifference(fingerprint, rssi, channelThreshold), temperature, iteration, maxIterations);
    }


    private static double[] computeDifference(double[] fingerprint,
                                              double[] rssi,
                                              double channelThreshold) {

        // The length follows the fingerprint; rssi must be at least that long, or the loop throws
        // ArrayIndexOutOfBoundsException.
        double[] residual = new double[fingerprint.length];


        for (int i = 0; i < fingerprint.length; i++) {

            // Example: threshold -95, reading -100 and fingerprint -90 give x = -95 and a residual
            // of 5.
            double x = Math.max(rssi[i], channelThreshold);


            residual[i] = fingerprint[i] - x;
        }


        return residual;
    }
}
