/*
 * Runs a position through one shared Smoother when the type is LAMBDA_FILTER. For NONE or any
 * other type it resets the Smoother and returns the position as given, so a later LAMBDA_FILTER
 * call starts from that new position instead of an old one.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public class SmoothingFilter {
	private Smoother smoother;

	public SmoothingFilter(NavFilterSettings settings) {
		this.smoother = new Smoother(settings);
	}

	public MapPosEst filter(
			MapPosEst position,
			MotionType motionType,
			FilterType filterType
	) {
		switch (filterType) {
			case LAMBDA_FILTER:
				return smoother.smooth(position, motionType);

			case NONE:
				reset();
				// No smoothing applied -> reset filter
				return position;
			default:
				reset();
				return position;
		}
	}

	public void reset() {
		smoother.reset();
	}
}
