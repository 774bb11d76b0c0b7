/*
 * Single-method contract that turns a heading estimate into a map position estimate.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public interface Estimator {
	MapPosEst estimate(HeadingEstimate estimate);
}
