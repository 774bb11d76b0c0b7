/*
 * Turns summed error scores into a log-likelihood score and compares scores with configured
 * limits. evaluate scores a radio scan by estimating a value from its RSSI readings with a
 * bandwidth selector, scoring it, and recording the result in shared statistics. isImprovedScan
 * and isAcceptableScan both run evaluate on the scan they are given.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public class LikelihoodEstimator implements LikelihoodModel {
    private final PositioningConfig parameters;

    public LikelihoodEstimator(PositioningConfig config) {
        this.parameters = config;
    }

    @Override
    public double logScore(double[] scores, int numParticles, int numAps) {
        // An empty score array or zero particles gives NaN, and every comparison with NaN is
        // false. Example: a mean error of 0.5 with 4 particles gives -ln(0.5) × 2 / 4 ≈ 0.347.
        return scores.length != 0 && numParticles != 0 ? -Math.log(this.meanError(scores, numAps)) * 2.0D / (double)numParticles : Double.NaN;
    }

    private double meanError(double[] scores, int numAps) {
        // The sum is divided either by the access-point count or by the number of scores,
        // depending on the setting.
        return this.parameters.isNormalizedByApCount() ? MathUtils.sum(scores) / (double)numAps : MathUtils.sum(scores) / (double)scores.length;
    }

    @Override
    public boolean isBelowPrimaryLimit(double score) {
        return score < this.parameters.getPrimaryScoreLimit();
    }

    @Override
    public boolean isBelowSecondaryLimit(double score) {
        return score < this.parameters.getPrimaryScoreLimit();
    }

    @Override
    public boolean isBelowTertiaryLimit(double score) {
        return score < this.parameters.getTertiaryScoreLimit();
    }

    @Override
    public boolean isBelowQuaternaryLimit(double score) {
        return score < this.parameters.getQuaternaryScoreLimit();
    }

    @Override
    public boolean isImprovedScan(double lastScore, RadioScan finalScan) {
        double scoreIncrease = this.evaluate(finalScan);
        // The absolute threshold is checked first. Failing that, the scan counts as improved if
        // its score beats the last score times the relative factor.
        if (scoreIncrease > this.parameters.getAbsoluteScanScoreThreshold()) {
            return true;
        } else {
            return scoreIncrease > lastScore * this.parameters.getRelativeScanScoreFactor();
        }
    }

    @Override
    public boolean isAcceptableScan(RadioScan finalScan) {
        return this.evaluate(finalScan) > this.parameters.getAcceptedScanScoreThreshold();
    }

    public static double toDecibels(double scoreValue, double bandwidth) {
        // Combines the score with half the base-10 log of 2π times the bandwidth, then negates and
        // scales by 2·ln 10.
        return -(scoreValue + 0.5D * Math.log10(6.283185307179586D * bandwidth)) * 2.0D * Math.log(10.0D);
    }

    public double evaluate(RadioScan finalScan) {
        ScanScoreEstimator estimator = new DefaultScanScoreEstimator();
        BandwidthSelector bandwidthSelector = new BandwidthSelector(this.parameters.getBandwidthFactor(), this.parameters.getBandwidthLowerBound(), this.parameters.getBandwidthUpperBound());
        double[] rssi = RadioScan.toRssiValues(finalScan.getMeasurements());
        // The RSSI count also serves as the particle count in logScore, so an empty scan scores
        // NaN and is never accepted or improved.
        double BW = estimator.estimate(null, bandwidthSelector, MathUtils.scaleBy(MathUtils.lengthFactor(rssi.length), this.parameters.getBinScale()), rssi, this.parameters.getScanNoiseLevel(), 1.0D, false);
        double scoreValue = this.logScore(new double[]{BW}, rssi.length, 1);
        // Every evaluation is recorded in the shared statistics, including those made inside
        // isImprovedScan and isAcceptableScan.
        ScoreStatistics.getInstance().addScanScore(scoreValue);
        return scoreValue;
    }
}
