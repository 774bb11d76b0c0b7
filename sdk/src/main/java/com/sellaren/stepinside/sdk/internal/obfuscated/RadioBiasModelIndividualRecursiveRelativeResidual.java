/*
 * Bias model that keeps a bias estimate on each particle. On each call it measures the current
 * slope with RadioBiasModelHelper, pulls the particle's stored bias toward it with a scalar Kalman
 * step, and scores the residual under the updated bias. The particle must be a BoundedParticle,
 * which carries the bias and its variance; any other type raises IllegalArgumentException. Scoring
 * therefore changes the particle as a side effect.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public class RadioBiasModelIndividualRecursiveRelativeResidual
        implements RadioBiasModel {

    private static double varianceFloor = 0.01;
    private static double measurementNoise = 0.1;

    @Override
    public void prepare(int fingerprintLength) {
    }

    @Override
    public void finish() {
    }

    @Override
    public void reset() {
    }


    private void validateParticle(Particle2 particle) {
        if (!(particle instanceof BoundedParticle)) {

            throw new IllegalArgumentException("In RadioBiasModelIndividualRecursiveRelativeResidual: " +
                    "ParticleWithPositionAndBias is expected.");
        }
    }

    @Override
    public double computeBias(Particle2 particle, LikelihoodFunction likelihoodFunction, double[] rssi, double[] fingerprint, double channelThreshold, double temperature, boolean trainingPhase) {

        validateParticle(particle);
        BoundedParticle boundedParticle = (BoundedParticle) particle;


        updateParticle(boundedParticle, rssi, fingerprint, channelThreshold);


        return likelihoodFunction.computeLikelihood(
                RadioBiasModelHelper.computeExpectedRssi(boundedParticle.getBias(),
                        rssi, fingerprint, channelThreshold), temperature);


    }

    /** Scalar Kalman update of the particle's bias towards the currently observed bias. */
    public static void updateParticle(BoundedParticle boundedParticle, double[] rssi, double[] fingerprint, double channelThreshold) {
        double currentBias = RadioBiasModelHelper.computeBias(rssi, fingerprint, channelThreshold);

        double x = boundedParticle.getBias();

        // The floor is added before the gain is computed, so the gain stays above zero even when
        // the stored variance is 0.
        double var = boundedParticle.getBiasVariance() + varianceFloor;

        // Example: stored variance 0 gives var 0.01 and gain 0.01 / 0.11 ≈ 0.09, so the bias moves
        // about 9% toward the current estimate and the new variance is about 0.0091.
        double kalmanGain =
                var / (var + measurementNoise);

        double delta = currentBias - x;

        double newX = x + kalmanGain * delta;

        double newVar = (1 - kalmanGain) * var;

        boundedParticle.setBias(newX);
        boundedParticle.setBiasVariance(newVar);

    }
}
