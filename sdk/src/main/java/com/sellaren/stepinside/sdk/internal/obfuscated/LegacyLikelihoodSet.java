/*
 * Bundles the older likelihood functions by radio band: power likelihoods for 2.4 GHz and 5 GHz
 * and a scaled likelihood for BLE, all sharing the settings' floor.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

@Deprecated
public class LegacyLikelihoodSet
        implements RadioBiasLikelihoodSet {

    private final LikelihoodFunction model24Ghz;
    private final LikelihoodFunction model5Ghz;
    private final LikelihoodFunction modelBle;
    private final RadioBiasSettings settings;

    public LegacyLikelihoodSet(RadioBiasSettings settings) {
        // The 2.4 GHz model takes the same sigma as StandardLikelihoodSet, while 5 GHz and BLE
        // take the legacy sigmas.
        this.model24Ghz = new LegacyPowerLikelihood(settings.getLikelihoodSigma24Ghz(), settings.getLikelihoodFloor());
        this.model5Ghz = new LegacyPowerLikelihood(settings.getLegacySigma5Ghz(), settings.getLikelihoodFloor());
        this.modelBle = new LegacyScaledLikelihood(settings.getLegacySigmaBle(), settings.getLikelihoodFloor());
        this.settings = settings;
    }

    @Override
    public LikelihoodFunction getModel24Ghz() {
        return model24Ghz;
    }

    @Override
    public LikelihoodFunction getModel5Ghz() {
        return model5Ghz;
    }

    @Override
    public LikelihoodFunction getModelBle() {
        return modelBle;
    }

    @Override
    public int getChannelCount() {
        // Reports the legacy channel count rather than the one StandardLikelihoodSet uses.
        return settings.getLegacyChannelCount();
    }
}
