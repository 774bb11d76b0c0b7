/*
 * Moves particles according to link type. On stairs, escalator and elevator links it applies the
 * motion model's link noise followed by a map update. Other links go through moveByStep, or
 * through drift when moving along a heading. Elevator particles in drift and moveByStep receive
 * noise plus a map update; the remaining paths give the motion model's returned value to the
 * strategy through the overridable driftAlongLink.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public class StepAwareMover implements MovementUpdater {
	protected final NetworkMap map;
	protected final NavFilterSettings settings;
	protected final ParticleNoiseModel motionModel;
	private final ParticleMovementStrategy filter;

	public StepAwareMover(NetworkMap map, NavFilterSettings settings, ParticleNoiseModel motionModel, ParticleMovementStrategy filter) {
		this.map = map;
		this.settings = settings;
		this.motionModel = motionModel;
		this.filter = filter;
	}

	@Override
	public void move(Particle2 particle, double distance, double heading, Step step, boolean headingOnly) {
		switch(stepType(particle)) {
			case STAIRS:
			case ESCALATOR:
			case ELEVATOR:
				moveOnLink(particle, distance, heading);
				break;
			default:
				// The distance argument is passed on as averageStepLength.
				moveByStep(particle, step, distance, headingOnly);
				break;
		}
	}

	@Override
	public void moveAlongHeading(Particle2 particle, double distance, double heading) {
		switch(stepType(particle)) {
			case STAIRS:
			case ESCALATOR:
			case ELEVATOR:
				moveOnLink(particle, distance, heading);
				break;
			default:
				// On plain links the distance becomes a time span in nanoseconds, so 1.5 turns
				// into 1,500,000,000 ns, which is 1.5 s of drift; the cast drops any fraction of a
				// nanosecond.
				drift(particle, new RadioTimeDiff((long) (distance * 1e9)));
				break;
		}
	}

	@Override
	public void drift(Particle2 particle, RadioTimeDiff timeDiff) {
		if (isElevator(particle)) {
			// On an elevator link the elapsed seconds go in as the heading argument of the heading
			// noise.
			addHeading(particle, timeDiff.getSeconds());
		} else {
			double linkDist = map.getLinkLength(particle.getPosition().getLinkKey());
			LinkType type = map.getLink(particle.getPosition().getLinkKey()).getType();
			double driftFraction = motionModel.applyDiffusionNoise(particle, linkDist, type, timeDiff);
			driftAlongLink(particle, driftFraction);
		}
	}

	@Override
	public void moveByStep(Particle2 particle, Step step, double averageStepLength, boolean headingOnly) {
		if (isElevator(particle)) {
			// Elevator particles ignore the step and receive position noise with a fixed distance
			// of 1.0.
			addPosition(particle, 1.0);
		} else {
			double linkDist = map.getLinkLength(particle.getPosition().getLinkKey());
			MapPoint noiseParams = NavMath.projectPoint(step, map, particle);
			double moveDist;
			if (headingOnly) {
				moveDist = motionModel.applyStaticNoise(particle, noiseParams, linkDist);
			} else {
				moveDist = motionModel.applyMotionNoise(particle, noiseParams, linkDist, averageStepLength);
			}
			driftAlongLink(particle, moveDist);
		}
	}

	private void addPosition(Particle2 particle, double distance) {
		motionModel.addPositionNoise(particle, distance);
		map.updatePosition(particle.getPosition(), true);
	}

	private void addHeading(Particle2 particle, double heading) {
		motionModel.addHeadingNoise(particle, heading);
		map.updatePosition(particle.getPosition(), true);
	}

	/**
	 * The strategy is not involved on level-changing links: the motion model shifts the offset and
	 * the map receives the new position.
	 */
	protected void moveOnLink(Particle2 particle, double distance, double heading) {
		LinkCandidate link = map.getLink(particle.getPosition().getLinkKey());
		motionModel.applyLinkNoise(particle, distance, heading, link);
		map.updatePosition(particle.getPosition(), true);
	}

	protected boolean isElevator(Particle2 particle) {
		ChannelKey currentLinkName = particle.getPosition().getLinkKey();
		LinkCandidate link = map.getLink(currentLinkName);
		return link.getType().equals(LinkType.ELEVATOR);
	}

	protected LinkType stepType(Particle2 particle) {
		return map.getLinkType(particle.getPosition());
	}

	/**
	 * Protected, so a subclass can change how every drifted or stepped move reaches the strategy.
	 */
	protected void driftAlongLink(Particle2 particle, double driftFraction) {
		filter.driftAlongLink(particle.getPosition(), driftFraction);
	}
}
