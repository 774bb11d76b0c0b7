package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Builds HeadingParticles for the adaptive (magnetometer-free) heading: the heading offsets of a
 * new grid are drawn uniformly over the full circle, and every step moves each offset by a normal
 * amount of settings.getHeadingBiasProcessNoiseStdDevAndroid(), so the offsets that make the
 * steps follow the links survive resampling. The network map argument is not read.
 */
public class JumpParticleSetBuilder extends ParticleSetBuilder {
    public JumpParticleSetBuilder(NavFilterSettings settings, PositionEstimator positionEstimator,
            Weighter headingUpdater, ParticleSensor mapConstraint, NetworkMap networkMap) {
        super(settings, positionEstimator, headingUpdater, mapConstraint);
    }

    @Override
    public ParticleSet build(java.util.List<NetPosition> grid, int count) {
        ParticleSet set = super.build(grid, count);
        for (int i = 0; i < set.size(); i++) {
            set.get(i).setHeading(MathUtils.wrapAngle(2.0 * Math.PI * RandomHelper.nextDouble2()));
        }
        return set;
    }

    @Override
    protected Particle2 createParticle(NetPosition position, double heading, double weight) {
        return new HeadingParticle(position, heading, weight);
    }

    @Override
    protected void onStep(Particle2 particle) {
        ((HeadingParticle) particle).perturbHeading(settings.getHeadingBiasProcessNoiseStdDevAndroid());
    }
}
