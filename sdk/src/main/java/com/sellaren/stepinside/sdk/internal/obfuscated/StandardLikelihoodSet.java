/*
 * Bundles one GaussianLikelihood per band, all sharing the settings' floor and temperature scale,
 * and reports the standard channel count.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public class StandardLikelihoodSet
        implements RadioBiasLikelihoodSet {

    private final LikelihoodFunction model24Ghz;
    private final LikelihoodFunction model5Ghz;
    private final LikelihoodFunction modelBle;
    private final RadioBiasSettings settings;

    public StandardLikelihoodSet(RadioBiasSettings settings) {
        this.model24Ghz = new GaussianLikelihood(settings.getLikelihoodSigma24Ghz(), settings.getLikelihoodFloor(), settings.getTemperatureScale());
        this.model5Ghz = new GaussianLikelihood(settings.getLikelihoodSigma5Ghz(), settings.getLikelihoodFloor(), settings.getTemperatureScale());
        // The BLE model is built with the 5 GHz sigma, so it scores exactly like the 5 GHz model.
        this.modelBle = new GaussianLikelihood(settings.getLikelihoodSigma5Ghz(), settings.getLikelihoodFloor(), settings.getTemperatureScale());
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
        return settings.getChannelCount();
    }
}
