/*
 * Contract for turning a residual vector into a likelihood at a given temperature, plus a form
 * that also receives the iteration and its maximum.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public interface LikelihoodFunction {

    double computeLikelihood(double[] residual, double temperature);

    double computeLikelihoodIndexed(double[] residual, double temperature, int iteration, int maxIterations);
}
