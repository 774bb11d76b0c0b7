/*
 * Bias model that applies a fixed slope instead of estimating one, and scores the residual left
 * after that correction with the given likelihood; its lifecycle methods do nothing.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public class RadioBiasModelConstantRelativeResidual
        implements RadioBiasModel {
    /**
     * Static and not final, so a change to it affects every instance.
     */
    private static double kFactor = -0.38;

    @Override
    public String toString() {
        return "RadioBiasModelConstantRelativeResidual {k = " + kFactor + "}";
    }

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
    public double computeBias(Particle2 particle, LikelihoodFunction likelihoodFunction, double[] rssi, double[] fingerprint, double channelThreshold, double temperature, boolean trainingPhase) {
        // The particle and training flag are not read.
        return likelihoodFunction.computeLikelihood(RadioBiasModelHelper.computeExpectedRssi(kFactor, rssi, fingerprint, channelThreshold), temperature);
    }
}
