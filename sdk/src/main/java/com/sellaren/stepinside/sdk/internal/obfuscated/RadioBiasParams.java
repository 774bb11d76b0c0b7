package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Contract for the noise levels, channel threshold, signal range and smoothing factor that bias
 * models read.
 */
public interface RadioBiasParams {

    double getRelativeNoise();

    double getBiasNoise();

    double getChannelThreshold();

    double getMinimumSignal();

    double getMaximumSignal();

    double getSmoothingFactor();

}
