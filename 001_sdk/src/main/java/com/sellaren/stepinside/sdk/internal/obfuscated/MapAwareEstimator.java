package com.sellaren.stepinside.sdk.internal.obfuscated;

public class MapAwareEstimator implements Estimator {
	private Floor source;
	private MapStateHolder map;

	public MapAwareEstimator(Floor source, MapStateHolder map) {
		this.source = source;
		this.map = map;
	}

	@Override
	public MapPosEst estimate(NavFilterHeadingEstimate estimate) {
		return map.estimatePosition(source, estimate.getHeadingNedInRad());
	}
}
