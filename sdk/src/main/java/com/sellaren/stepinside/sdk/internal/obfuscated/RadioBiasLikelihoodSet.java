/*
 * Contract that supplies one likelihood function per radio band, plus a channel count.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public interface RadioBiasLikelihoodSet {

    LikelihoodFunction getModel24Ghz();


    LikelihoodFunction getModel5Ghz();


    LikelihoodFunction getModelBle();


    int getChannelCount();
}
