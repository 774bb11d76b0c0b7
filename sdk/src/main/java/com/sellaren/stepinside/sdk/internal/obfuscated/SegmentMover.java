/*
 * Moves particles according to link type. On stairs, escalator and elevator links, move and
 * moveAlongHeading shift the particle by link geometry, snap it through the strategy and add
 * heading noise. On other links move goes through moveByStep, while moveAlongHeading only adds
 * position noise. Elevator particles in drift and moveByStep receive noise plus a map update; the
 * remaining paths give the noise model's returned value to the strategy's driftAlongLink.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public class SegmentMover implements MovementUpdater {

	protected final NetworkMap map;
	protected final NavFilterSettings settings;
	protected final ParticleNoiseModel noiseModel;
	private final ParticleMovementStrategy filter;

	public SegmentMover(NetworkMap map, NavFilterSettings settings, ParticleNoiseModel noiseModel, ParticleMovementStrategy filter) {
		this.map = map;
		this.settings = settings;
		this.noiseModel = noiseModel;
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
				addPosition(particle, distance);
				break;
		}
	}

	@Override
	public void drift(Particle2 particle, RadioTimeDiff timeDiff) {
		// On an elevator link the elapsed seconds go in as the heading argument of the heading
		// noise.
		if (isElevator(particle)) {
			addHeading(particle, timeDiff.getSeconds());
		} else {
			ChannelKey linkKey = particle.getPosition().getLinkKey();
			double linkDist = map.getLinkLength(linkKey);
			LinkType type = map.getLink(linkKey).getType();
			double driftFraction = noiseModel.applyDiffusionNoise(particle, linkDist, type, timeDiff);
			filter.driftAlongLink(particle.getPosition(), driftFraction);
		}
	}

	@Override
	public void moveByStep(Particle2 particle, Step step, double averageStepLength, boolean headingOnly) {
		if (isElevator(particle)) {
			// Elevator particles ignore the step and receive position noise with a fixed distance
			// of 1.0.
			addPosition(particle, 1.0);
		} else {
			// The link length is taken at the exact position here, whereas drift looks it up by
			// link key.
			double linkDist = map.getLinkLengthAt(particle.getPosition());
			MapPoint noiseParams = NavMath.projectPoint(step, map, particle);
			double moveDist;
			if (headingOnly) {
				moveDist = noiseModel.applyStaticNoise(particle, noiseParams, linkDist);
			} else {
				moveDist = noiseModel.applyMotionNoise(particle, noiseParams, linkDist, averageStepLength);
			}
			filter.driftAlongLink(particle.getPosition(), moveDist);
		}
	}

	private void addPosition(Particle2 particle, double distance) {
		noiseModel.addPositionNoise(particle, distance);
		map.updatePosition(particle.getPosition(), true);
	}

	private void addHeading(Particle2 particle, double heading) {
		noiseModel.addHeadingNoise(particle, heading);
		map.updatePosition(particle.getPosition(), true);
	}

	protected void moveOnLink(Particle2 particle, double distance, double heading) {
		LinkCandidate link = map.getLink(particle.getPosition().getLinkKey());
		// The order is fixed: link-weighted shift first, then the snap, then heading noise, and
		// the map receives the position only after all three.
		noiseModel.applyWeightedLinkNoise(particle, distance, heading, link);
		// Ratio handed to snapToLink, so a distance of 0.7 and a heading of 1.4 give 0.5.
		double cosRatio = distance / heading;
		filter.snapToLink(particle.getPosition(), cosRatio);
		noiseModel.addHeadingNoise(particle, heading);
		map.updatePosition(particle.getPosition(), true);
	}

	protected LinkType stepType(Particle2 particle) {
		// The type comes from the full position, while isElevator goes through the link key.
		return map.getLinkType(particle.getPosition());
	}

	protected boolean isElevator(Particle2 particle) {
		ChannelKey currentLinkName = particle.getPosition().getLinkKey();
		LinkCandidate link = map.getLink(currentLinkName);
		return link.getType().equals(LinkType.ELEVATOR);
	}

}
