/*
 * Accumulates weighted sums of bias samples, so a weighted mean and variance can be read back
 * without storing the samples themselves. hasSamples tells callers whether any sample has arrived.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public class RadioBiasStatistics {

    private static final String TAG = RadioBiasStatistics.class.getSimpleName();

    private double meanBuffer = 0;
    private double precisionBuffer = 0;
    private double denominatorBuffer = 0;
    private double weightedNormBuffer = 0;
    private int samples = 0;

    public synchronized void addSample(double x, double[] measurementNoise, double perceivedDistance) {
        // Each sample adds weight·x, weight·x² and the weight itself to the running sums, plus the
        // residual's variance scaled by the weight.
        meanBuffer +=          perceivedDistance * x;

        precisionBuffer +=
                perceivedDistance * x * x;

        denominatorBuffer += perceivedDistance;

        weightedNormBuffer += MathUtils.variance(measurementNoise) * perceivedDistance;

        samples++;
    }

    public double getMean() {

        if (denominatorBuffer == 0) {
            return 0;
        }

        double mean = (meanBuffer)/(denominatorBuffer);
        return mean;
    }

    public double getVariance() {

        // With at most one sample or zero total weight, the variance is reported as 1000 rather
        // than computed.
        if (samples <= 1 || denominatorBuffer == 0) {
            return 1000.0;
        }

        double mean =       getMean();
        double averageSum = (precisionBuffer)/
                (denominatorBuffer);

        // Weighted E[x²] minus mean², scaled by n/(n-1); example: equal weights on 1 and 3 give
        // mean 2 and E[x²] 5, so (5 - 4) * 2/1 = 2.
        double variance =
            (averageSum - mean*mean) * samples/
                    (samples - 1);

        return variance;
    }

    public double getMeanWeightedNorm() {
        // Divides by the total weight, so before any weighted sample this is 0/0, which is NaN.
        return weightedNormBuffer / denominatorBuffer;
    }

    public double getStandardDeviation() {
        return Math.sqrt(getVariance());
    }

    public GaussianState toState() {
        // Packs the mean and the standard deviation into a GaussianState.
        return new GaussianState(getMean(), getStandardDeviation());
    }

    public boolean hasSamples() {
        return samples > 0;
    }
}
