/*
 * Relative bias model that fits a slope between signal level and the fingerprint-minus-RSSI gap,
 * removes that linear correction, and scores what remains with the likelihood. Other bias models
 * reuse its static helpers: computeBias estimates the slope, computeExpectedRssi builds the
 * corrected residual, and linearRssi gives the correction for one level. It keeps no state, so
 * prepare, finish and reset do nothing, and the particle is never read.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.ArrayList;

public class RadioBiasModelHelper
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

        double bias = computeBias(rssi, fingerprint, channelThreshold);


        return likelihoodFunction.computeLikelihood(
                computeExpectedRssi(bias,
                        rssi, fingerprint, channelThreshold), temperature);
    }


    public static double computeBias(double[] rssi, double[] fingerprint, double channelThreshold) {

        int numChannels = rssi.length;


        ArrayList<Double> y = new ArrayList<>();
        ArrayList<Double> x = new ArrayList<>();

        for (int i = 0; i < numChannels; i++) {
            // Only channels whose measured RSSI exceeds the threshold enter the fit; y holds the
            // fingerprint-minus-measured gap and x the measured level.
            if (rssi[i] > channelThreshold) {


                y.add(fingerprint[i] - rssi[i]);


                x.add(rssi[i]);
            }
        }


        double bias = 0;

        // A slope needs at least two points; with fewer, the bias stays 0 and no correction is
        // applied.
        if (y.size() >= 2) {


            bias = MathUtils.regressionSlope(x, y, -100, 0);
        }


        return bias;
    }


    protected static double[] computeExpectedRssi(double bias,
                                                  double[] rssi,
                                                  double[] fingerprint,
                                                  double channelThreshold) {
        return computeExpectedRssiWithOffset(bias, 0, rssi, fingerprint, channelThreshold);
    }


    protected static double[] computeExpectedRssiWithOffset(double bias,
                                                            double offset,
                                                            double[] rssi,
                                                            double[] fingerprint,
                                                            double channelThreshold) {

        int numChannels = rssi.length;


        double[] expectedRssi = new double[numChannels];


        for (int i = 0; i < numChannels; i++) {

            double x = rssi[i];


            // Readings below the threshold are raised to it first, so weak channels all share one
            // floor value.
            x = Math.max(x, channelThreshold);


            double correction = linearRssi(bias, offset, x);


            // Example: bias 0.1, offset 0, rssi -80 and fingerprint -75 give a correction of 0.1 *
            // 20 = 2 and a residual of -75 - 2 + 80 = 3.
            expectedRssi[i] = fingerprint[i] - correction - x;
        }


        return expectedRssi;
    }


    public static double linearRssi(double bias, double offset, double rssi) {

        // Measures the level from -100, so a reading of -100 gets only the offset.
        return bias * (rssi - -100.0) + offset;
    }


    public static double[] normalizeRssi(double[] rssi) {
        // Shifts every entry by +100, which gives it the same origin as linearRssi.
        return MathUtils.addScalar(rssi, 100);
    }
}
