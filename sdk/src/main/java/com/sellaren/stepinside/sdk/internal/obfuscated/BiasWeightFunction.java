/*
 * Contract for turning a vector of RSSI readings into one scalar weight.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public interface BiasWeightFunction {
    double computeWeight(double[] rssi);
}
