/*
 * Bias model that estimates a slope for every fingerprint it is asked to score, collects weighted
 * statistics of those slopes, and folds their weighted mean into a running Kalman average. Callers
 * are expected to call prepare before a batch of computeBias calls and finish after it. prepare
 * starts fresh statistics, and finish updates the average from them. Once the average's variance
 * falls below the configured maximum, each fingerprint outside training is scored with the
 * averaged slope instead of its own.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public class RadioBiasModelRecursiveRelative
        implements RadioBiasModel {

    private final RadioBiasSettings settings;
    private static final String className = RadioBiasModelRecursiveRelative.class.getName();
    /**
     * Replaced on every prepare, so samples from one batch never mix with the next.
     */
    protected RadioBiasStatistics statistics;
    /**
     * Null until the first finish with a valid state, and again after reset; while it is null,
     * each fingerprint is scored with its own slope.
     */
    private GaussianState averageState = null;

    public RadioBiasModelRecursiveRelative(RadioBiasSettings settings) {
        this.statistics = new RadioBiasStatistics();
        this.settings = settings;
    }

    @Override
    public void prepare(int fingerprintLength) {
        statistics = new RadioBiasStatistics();
    }

    @Override
    public void finish() {
        if (statistics.hasSamples()) {
            updateState(statistics.toState());
            SDebugLogger.getInstance()
                    .logMeanWeightedNorm(statistics.getMeanWeightedNorm());
        }
    }

    @Override
    public void reset() {
        averageState = null;
    }

    @Override
    public double computeBias(Particle2 particle,
                              LikelihoodFunction likelihoodFunction,
                              double[] rssi,
                              double[] fingerprint,
                              double channelThreshold,
                              double temperature,
                              boolean trainingPhase) {

        double bias = RadioBiasModelHelper.computeBias(rssi, fingerprint, channelThreshold);

        double[] residual = RadioBiasModelHelper.computeExpectedRssi(bias,
                rssi, fingerprint, channelThreshold);


        // The likelihood under the fingerprint's own slope becomes the sample weight, so
        // fingerprints that fit better pull the mean harder.
        double weight = likelihoodFunction.computeLikelihood(residual, temperature);

        int numberOfObservations = fingerprint.length;
        // Samples are collected only outside training, and only for fingerprints with more entries
        // than the configured minimum.
        boolean canCollectSamples =
                !trainingPhase && numberOfObservations > settings.getMinObservationsForBias();

        if (canCollectSamples) {
            statistics.addSample(bias, residual, weight);
        }

        // The averaged slope is used only when its variance is below the squared maximum standard
        // deviation; during training the weight from the fingerprint's own slope is always
        // returned.
        if (averageState != null &&
                averageState.variance < square(settings.getMaxAverageBiasStd()) &&
                !trainingPhase) {

            weight = likelihoodFunction.computeLikelihood(RadioBiasModelHelper.computeExpectedRssi(averageState.mean,
                    rssi, fingerprint, channelThreshold), temperature);
        }

        return weight;
    }

    private void updateState(GaussianState state) {

        final SDebugLogger logger = SDebugLogger.getInstance();

        logger.setMeasurement(state);

        // A state whose variance exceeds the squared maximum std is skipped, but the current
        // average is still logged.
        boolean isStateValid = !(state.variance > square(settings.getMaxBiasStateStd()));


        if (isStateValid) {

            if (averageState == null) {

                // The first valid state seeds the average with its mean and the configured initial
                // variance, not the state's own variance.
                averageState = new GaussianState(state.mean, square(settings.getInitialBiasStd()));

            } else {

                averageState.variance += square(settings.getBiasProcessNoise());

                double predictionError = state.mean - averageState.mean;
                double innovation = averageState.variance + square(settings.getBiasMeasurementNoise());
                // Example: a variance of 1 after process noise and a squared measurement noise of
                // 1 give gain 0.5, so the mean moves halfway to the new mean and the variance
                // halves.
                double kalmanGain = averageState.variance / innovation;


                averageState.mean += kalmanGain * predictionError;
                averageState.variance = (1 - kalmanGain) * averageState.variance;


                logger.logInnovation(predictionError, innovation);
            }
        }

        if (averageState != null) {
            logger.logAverageState(averageState);
        }
    }

    private double square(double value) {
        return value * value;
    }

}
