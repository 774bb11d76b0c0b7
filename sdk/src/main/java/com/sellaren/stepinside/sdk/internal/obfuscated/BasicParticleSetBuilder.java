package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Builds particles whose heading offset stays as built. The radio bias model of the settings picks
 * the kind: a scalar bias (BoundedParticle) for the Rao-Blackwellized and individual recursive
 * relative models, a bias line (BiasLineParticle) for the line model, else a plain Particle2.
 */
public class BasicParticleSetBuilder extends ParticleSetBuilder {

    public BasicParticleSetBuilder(NavFilterSettings settings, PositionEstimator positionEstimator,
            Weighter headingUpdater, ParticleSensor mapConstraint) {
        super(settings, positionEstimator, headingUpdater, mapConstraint);
    }

    @Override
    protected Particle2 createParticle(NetPosition position, double heading, double weight) {
        RadioBiasModelType biasModel = settings.getBiasModelType();
        if (biasModel == RadioBiasModelType.RAO_BLACKWELLIZED_RELATIVE
                || biasModel == RadioBiasModelType.INDIVIDUAL_RECURSIVE_RELATIVE) {
            double std = settings.getInitialBiasStd();
            return new BoundedParticle(position, heading, weight, 0.0, std * std);
        }
        if (biasModel == RadioBiasModelType.RAO_BLACKWELLIZED_LINE) {
            double std = settings.getInitialBiasStd();
            return new BiasLineParticle(position, heading, weight, Matrix2.Factory.zeros(2, 1),
                    Matrix2.Factory.diagonal(new double[] {std * std, std * std}));
        }
        return new Particle2(position, heading, weight);
    }
}
