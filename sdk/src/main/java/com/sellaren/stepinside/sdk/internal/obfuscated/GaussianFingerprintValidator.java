/*
 * Scores residuals with a log score and accepts or rejects fingerprints by comparing their score
 * with limits from the settings. computeFingerprintScore builds a flat reference vector at the
 * configured RSSI level. It passes that vector and the fingerprint's measurements through a
 * RadioBiasModelHelper with a GaussianLikelihood built from the settings. The likelihood it gets
 * back is turned into a log score by computeLogScore. Both accept methods go through that score,
 * and the limit checks compare a caller's value with the settings.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public class GaussianFingerprintValidator implements FingerprintValidator {

    private final RadioBiasSettings settings;

    public GaussianFingerprintValidator(RadioBiasSettings settings) {
        this.settings = settings;
    }

    @Override
    public double computeLogScore(double[] residual, int validChannels, int totalChannels) {


        // NaN makes every < and > comparison false, so the limit checks and accept methods below
        // all return false for it.
        if (residual.length == 0 || validChannels == 0) {


            return Double.NaN;
        }


        double meanSquare = computeMeanSquare(residual, totalChannels);


        // Example: a mean square of e^-2 and 4 valid channels give -2 * (-2) / 4 = 1.
        return -2 * Math.log(meanSquare) / validChannels;
    }


    private double computeMeanSquare(double[] residual, int totalChannels) {

        // Divides by the caller's total channel count when the settings ask for it, otherwise by
        // the residual array length.
        if (settings.useTotalChannelCount()) {

            return MathUtils.sum(residual) / totalChannels;
        } else {

            return MathUtils.sum(residual) / residual.length;
        }
    }

    @Override
    public boolean isAboveFirstLimit(double value) {

        return value < settings.getFirstScoreLimit();
    }

    @Override
    public boolean isAboveSecondLimit(double value) {


        return value < settings.getFirstScoreLimit();
    }

    @Override
    public boolean isAboveThirdLimit(double value) {


        return value < settings.getThirdScoreLimit();
    }

    @Override
    public boolean isAboveFourthLimit(double value) {

        return value < settings.getFourthScoreLimit();
    }

    @Override
    public boolean acceptsFingerprintWithValue(double threshold, Fingerprint fingerprint) {

        double score = computeFingerprintScore(fingerprint);


        // A score above the absolute limit is accepted whatever the threshold is; otherwise the
        // score must exceed the threshold scaled by the relative factor.
        if (score > settings.getAbsoluteFingerprintScoreLimit()) {

            return true;
        }


        return score > threshold * settings.getRelativeFingerprintScoreFactor();
    }

    @Override
    public boolean acceptsFingerprint(Fingerprint fingerprint) {
        return computeFingerprintScore(fingerprint) > settings.getFingerprintScoreLimit();
    }


    public static double computeGaussianLogDensity(double energy, double variance) {

        // Computes -2 ln 10 times (energy + half the base-10 log of 2·pi·variance), which converts
        // the base-10 expression into natural-log units.
        return -2 * (energy + 0.5 * Math.log10(2*Math.PI*variance)) * Math.log(10);
    }

    /** Scores the fingerprint against a flat reference signal at the configured RSSI level. */
    public double computeFingerprintScore(Fingerprint fingerprint) {


        RadioBiasModel defaultModel = new RadioBiasModelHelper();
        GaussianLikelihood likelihood = new GaussianLikelihood(settings.getLikelihoodSigma5Ghz(), settings.getLikelihoodFloor(),
                settings.getTemperatureScale());
        double[] energy = Fingerprint.toValueArray(fingerprint.getMeasurements());
        // The reference has every entry equal to the reference RSSI and the same length as the
        // measurements; RadioBiasModelHelper never reads the particle, so null is passed, with
        // temperature 1 and training off.
        double res = defaultModel.computeBias(null, likelihood,
                MathUtils.scale(MathUtils.ones(energy.length), settings.getReferenceRssi()), energy, settings.getRssiThreshold(), 1, false);


        // Both mean-square branches divide a single value by 1, so the score is -2 ln(likelihood)
        // divided by the number of measurements.
        double logValue = computeLogScore(new double[]{res}, energy.length, 1);

        SDebugLogger.getInstance().logFingerprintScore(logValue);

        return logValue;
    }
}
