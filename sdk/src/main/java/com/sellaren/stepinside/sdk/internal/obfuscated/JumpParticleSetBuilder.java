package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Builds HeadingParticles for the adaptive (magnetometer-free) heading: the heading offsets of a
 * new grid or of new positions (a fix or reinit) are drawn uniformly over the full circle, and
 * every step redraws the share settings.getHeadingBiasProcessNoiseUniformRatioAndroid() of the
 * offsets uniformly and moves the others by a normal amount of
 * settings.getHeadingBiasProcessNoiseStdDevAndroid(), so the offsets that make the steps follow
 * the links survive resampling. The network map argument is not read.
 */
public class JumpParticleSetBuilder extends ParticleSetBuilder {
    public JumpParticleSetBuilder(NavFilterSettings settings, PositionEstimator positionEstimator,
            Weighter headingUpdater, ParticleSensor mapConstraint, NetworkMap networkMap) {
        super(settings, positionEstimator, headingUpdater, mapConstraint);
    }

    @Override
    public ParticleSet build(java.util.List<NetPosition> grid, int count) {
        return drawHeadings(super.build(grid, count));
    }

    @Override
    public ParticleSet fromPositions(java.util.List<NetPosition> positions) {
        return drawHeadings(super.fromPositions(positions));
    }

    private static ParticleSet drawHeadings(ParticleSet set) {
        for (int i = 0; i < set.size(); i++) {
            set.get(i).setHeading(uniformHeading());
        }
        return set;
    }

    private static double uniformHeading() {
        return MathUtils.wrapAngle(2.0 * Math.PI * RandomHelper.nextDouble2());
    }

    @Override
    protected Particle2 createParticle(NetPosition position, double heading, double weight) {
        return new HeadingParticle(position, heading, weight);
    }

    @Override
    protected void onStep(Particle2 particle) {
        if (RandomHelper.nextDouble2() < settings.getHeadingBiasProcessNoiseUniformRatioAndroid()) {
            particle.setHeading(uniformHeading());
            return;
        }
        ((HeadingParticle) particle).perturbHeading(settings.getHeadingBiasProcessNoiseStdDevAndroid());
    }
}
