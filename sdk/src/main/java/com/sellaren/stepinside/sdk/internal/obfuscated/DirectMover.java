/*
 * Moves one particle on the network map using noise from the motion model, then hands the value
 * the model returns to the movement strategy's driftAlongLink. move ignores the link type and the
 * heading, and works only through moveByStep. moveAlongHeading applies link noise and then passes
 * the changed position to the map.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public class DirectMover implements MovementUpdater {
	protected final NetworkMap map;
	protected final NavFilterSettings settings;
	protected final ParticleNoiseModel motionModel;
	private final ParticleMovementStrategy filter;

	public DirectMover(NetworkMap map, NavFilterSettings settings, ParticleNoiseModel motionModel, ParticleMovementStrategy filter) {
		this.map = map;
		this.settings = settings;
		this.motionModel = motionModel;
		this.filter = filter;
	}

	@Override
	public void move(Particle2 particle, double distance, double heading, Step step, boolean headingOnly) {
		// With a null step, move leaves the particle untouched.
		if (step != null) {
			moveByStep(particle, step, distance, headingOnly);
		}
	}

	@Override
	public void moveAlongHeading(Particle2 particle, double distance, double heading) {
		ChannelKey linkKey = particle.getPosition().getLinkKey();
		LinkCandidate link = map.getLink(linkKey);
		motionModel.applyLinkNoise(particle, distance, heading, link);
		// The noise model changed the offset directly, so the map is given the position
		// afterwards.
		map.updatePosition(particle.getPosition(), true);
	}

	@Override
	public void moveByStep(Particle2 particle, Step step, double averageStepLength, boolean headingOnly) {
		ChannelKey linkKey = particle.getPosition().getLinkKey();
		double distance = map.getLinkLength(linkKey);
		MapPoint noiseParams = NavMath.projectPoint(step, map, particle);
		double moveDist;
		// Static noise is used whenever headingOnly or isStairLike holds, so motion noise applies
		// only on a level-changing link of a constrained map with headingOnly false.
		if (headingOnly || !isStairLike(particle)) {
			moveDist = motionModel.applyStaticNoise(particle, noiseParams, distance);
		} else {
			moveDist = motionModel.applyMotionNoise(particle, noiseParams, distance, averageStepLength);
		}
		updateFilter(particle.getPosition(), moveDist);
	}

	private boolean isStairLike(Particle2 particle) {
		// On an unconstrained map this returns true without looking up the link; otherwise it is
		// true unless the current link's type is level changing.
		return map.isUnconstrained() || !map.getLink(particle.getPosition().getLinkKey()).getType().isLevelChanging();
	}

	@Override
	public void drift(Particle2 particle, RadioTimeDiff timeDiff) {
		// The clamped time span is tripled before diffusion, so 0.2 s after clamping becomes 0.6
		// s.
		RadioTimeDiff diff = new RadioTimeDiff(3L * timeDiff.getClampedNanos());
		double linkDistance = map.getLinkLengthAt(particle.getPosition());
		LinkType motionType = map.getLink(particle.getPosition().getLinkKey()).getType();
		double driftFraction = motionModel.applyDiffusionNoise(particle, linkDistance, motionType, diff);
		updateFilter(particle.getPosition(), driftFraction);
	}

	/**
	 * Shared exit for moveByStep and drift: the strategy moves the position here, and
	 * map.updatePosition is not called.
	 */
	protected void updateFilter(NetPosition pos, double moveDist) {
		filter.driftAlongLink(pos, moveDist);
	}
}
