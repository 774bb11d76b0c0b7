/*
 * Estimates a position by passing the particle set's positions and weights, plus the heading in
 * radians, to the map's estimatePosition.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public class MapAwareEstimator implements Estimator {
	private ParticleSet source;
	private NetworkMap map;

	public MapAwareEstimator(ParticleSet source, NetworkMap map) {
		this.source = source;
		this.map = map;
	}

	@Override
	public MapPosEst estimate(HeadingEstimate estimate) {
		// A null estimate throws here before estimatePosition runs.
		return map.estimatePosition(source.getPositions(), source.getWeights(), estimate.getHeadingNedInRad());
	}
}
