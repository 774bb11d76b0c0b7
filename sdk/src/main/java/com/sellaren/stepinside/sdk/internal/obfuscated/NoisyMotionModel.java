/*
 * Perturbs a particle by changing only its offset on the current link. The random values come from
 * RandomHelper and are scaled by the settings: Gaussian draws use the magnetometer weight or the
 * motion noise as their spread, and angles are 2π times nextDouble2. The apply methods shift the
 * offset and return a value that the movers hand to the movement strategy; the add methods only
 * shift.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public class NoisyMotionModel implements ParticleNoiseModel {
	private NavFilterSettings config;

	public NoisyMotionModel(NavFilterSettings settings) {
		super();
		this.config = settings;
	}

	@Override
	public void addPositionNoise(Particle2 particle, double distance) {
		shiftValue(particle, randomDistanceNoise(distance));
	}

	@Override
	public void addHeadingNoise(Particle2 particle, double heading) {
		// Heading noise goes through the same offset shift as position noise.
		addPositionNoise(particle, heading);
	}

	@Override
	public double applyDiffusionNoise(Particle2 particle, double distance, LinkType linkType, RadioTimeDiff timeDiff) {
		double base = config.getBaseDrift();
		// Diffusion grows with the square root of three times the elapsed seconds, so 3 s scales
		// the Gaussian draw by 3.
		double diffusion = Math.sqrt(3.0 * timeDiff.getSeconds()) * randomHeadingNoise();
		double total = base + diffusion;
		double angle = randomAngle();
		moveWithNoise(particle, distance, total, angle);
		// The value returned is the random angle, not the size of the shift.
		return angle;
	}

	@Override
	public void applyWeightedLinkNoise(
			Particle2 particle,
			double distance,
			double heading,
			LinkCandidate link
	) {
		double absSlope = Math.abs(link.getLength());
		double directionalShift = 0.0;
		// When the link's length magnitude is 1e-9 or less there is no shift, which keeps the
		// division away from zero.
		if (absSlope > 1e-09) {
			double tangent = link.getHeightChange();
			// Height change over length, scaled by distance and link direction: height 3, length
			// 10, distance 2 and direction 1 give 0.6.
			directionalShift = tangent / absSlope * distance * link.getDirection();
		}
		// The shift is applied only if it is smaller than twice the base drift, so with a base
		// drift of 0.5, a shift of 0.6 passes and 1.2 is dropped.
		if (Math.abs(directionalShift) < 2.0 * config.getBaseDrift()) {
			shiftValue(particle, directionalShift);
		}
	}

	@Override
	public void applyLinkNoise(
			Particle2 particle,
			double distance,
			double heading,
			LinkCandidate link
	) {
		applyWeightedLinkNoise(particle, distance, heading, link);
		addHeadingNoise(particle, heading);
	}

	@Override
	public double applyMotionNoise(
			Particle2 particle,
			MapPoint params,
			double distance,
			double heading
	) {
		// The offset moves by the projected length plus noise, and the method returns the
		// projected heading plus motion noise.
		double speedNoise = params.length + randomHeadingNoise();
		double angleNoise = params.heading + randomSpeedNoise();
		moveWithNoise(particle, distance, speedNoise, angleNoise);
		return angleNoise;
	}

	@Override
	public double applyStaticNoise(
			Particle2 particle,
			MapPoint params,
			double distance
	) {
		// The shift is twice the projected length plus noise, so a length of 0.4 and a draw of 0.1
		// move the offset by 1.0.
		double benchNoise = 2.0 * (params.length + randomHeadingNoise());
		double angleNoise = randomAngle();
		moveWithNoise(particle, distance, benchNoise, angleNoise);
		return angleNoise;
	}

	private double randomSpeedNoise() {
		return RandomHelper.gaussian(0.0, config.getMotionNoise());
	}

	private double randomDistanceNoise(double distanceFactor) {
		return RandomHelper.gaussian(0.0, config.getMagnetometerWeight());
	}

	private double randomAngle() {
		return 2.0 * Math.PI * RandomHelper.nextDouble2();
	}

	private double randomHeadingNoise() {
		return RandomHelper.gaussian(0.0, config.getMagnetometerWeight());
	}

	private void moveWithNoise(Particle2 particle, double distance, double noise, double angle) {
		// The size of the move only; the StepSimulation that driftAlongLink reaches applies the
		// angle along the links.
		shiftValue(particle, noise);
	}

	/**
	 * Every noise path ends here, and the particle's position object is changed in place.
	 */
	private void shiftValue(Particle2 particle, Double valueAdjustment) {
		NetPosition pos = particle.getPosition();
		pos.setOffset(pos.getOffset() + valueAdjustment);
	}
}
