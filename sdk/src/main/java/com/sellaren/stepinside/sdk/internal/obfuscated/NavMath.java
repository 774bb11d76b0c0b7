package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * The type Nav math.
 */
public class NavMath {

	public static double computeWeight(double overlap, ScanWeightSettings settings) {
		double factor = settings.getNonInformativeScansThreshold();
		double gridFactor = settings.getScanMeasureGridFactor();
		double wildcardThreshold = settings.getScanMeasureRelativeGridWildcardThreshold();
		return gaussianWeight(overlap, factor, gridFactor, wildcardThreshold);
	}

	public static double gaussianWeight(double overlap, double factor, double gridFactor, double wildcardThreshold) {
		// A Gaussian in overlap, scaled by factor, raised by wildcardThreshold and clamped to [0,
		// 1]. Example: factor 0.5, gridFactor 1, overlap 1, threshold 0.2 gives 0.5 * e^-1 + 0.2 ≈
		// 0.38.
		double weight = factor * Math.exp(-1 * gridFactor * overlap * overlap) + wildcardThreshold;
		return Math.max(0, Math.min(1, weight));
	}

	/**
	 * Project position based on heading and current particle.
	 *
	 * @param step     the step
	 * @param nfd the distanceModel
	 * @param sample   the sample
	 * @return the map point
	 */
	public static MapPoint projectPoint(Step step, NetworkMap nfd, Particle2 sample) {
		// Stays null and is returned when step is null.
		MapPoint position = null;
		if (step != null) {
			double newx = nfd.adjustHeading(step.heading + sample.getHeading(), nfd.toMapLocation(sample.getPosition()).getFloor());
			position = new MapPoint(step.length, newx);
		}
		return position;
	}
}
