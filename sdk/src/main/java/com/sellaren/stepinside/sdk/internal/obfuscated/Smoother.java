package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Applies exponential smoothing to the position estimate.
 *
 *  - after a floor switch, skips smoothing
 *  - we check the distance between the current and previous position. if that distance is larger
 *    than the configured spread, we skip smoothing.
 */
public class Smoother {
	private MapPosEst previous = null;
	private NavFilterSettings settings;
	/**
	 * Number of upcoming calls that pass the input through unsmoothed after a floor change or a
	 * jump.
	 */
	private int holdCounter = 0;

	public Smoother(NavFilterSettings settings) {
		this.settings = settings;
		reset();
	}

	public MapPosEst smooth(
			MapPosEst currentPosition,
			MotionType motionType
	) {
		if (previous == null) {
			previous = currentPosition;
		} else if (holdCounter > 0) {
			holdCounter--;
			previous = currentPosition;
		} else if (!previous.getFloor().equals(currentPosition.getFloor())) {
			previous = currentPosition;
			holdCounter = settings.getMaxIterations();
		} else if (previous.distanceTo(currentPosition) > settings.getInitialSpread()) {
			previous = currentPosition;
			holdCounter = settings.getMaxIterations();
		} else {
			switch(motionType) {
			case STANDING:
				// decay is the weight of the new sample. At 0.2 the output is 80% previous and 20%
				// current, so x goes 10 → 20 gives 12.
				previous = interpolate(currentPosition, settings.getSmoothing());
				break;
			case WALKING:
				previous = interpolate(currentPosition, settings.getDecayRate());
				break;
			case STAIR:
				previous = interpolate(currentPosition, settings.getDecayRate());
				break;
			case ESCALATOR:
				previous = interpolate(currentPosition, settings.getDecayRate());
				break;
			default:
				// Other motion types do not get any smoothing
				previous = interpolate(currentPosition, 1.0);
			}
		}
		return previous;
	}

	private MapPosEst interpolate(MapPosEst currentPosition, double decay) {
		double x = (previous.getX() * (1 - decay)) + (currentPosition.getX() * decay);
		double y = (previous.getY() * (1 - decay)) + (currentPosition.getY() * decay);
		double z = (previous.getZ() * (1 - decay)) + (currentPosition.getZ() * decay);
		double xyStdDev =
				(previous.getPosStdDev() * (1 - decay)) + (currentPosition.getPosStdDev() * decay);
		// Floor, heading and floor probability come straight from the current sample. Only x, y, z
		// and the standard deviation are blended.
		return new MapPosEst(
				x,
				y,
				z,
				currentPosition.getFloor(),
				currentPosition.getHeading(),
				xyStdDev,
				currentPosition.getFloorNrProbability()
		);
	}

	public void reset() {
		previous = null;
		holdCounter = 0;
	}
}
