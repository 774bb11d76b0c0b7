package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * The estimator of the standard (pressure) components: a DirectMover, which moves on
 * level-changing links in a random direction and leaves the choice to the map constraint.
 */
public class LegacyPositionEstimator extends PositionEstimator {
    private final LegacyNavConfig navConfig;

    public LegacyPositionEstimator(NetworkMap map, NavFilterSettings settings, LegacyNavConfig navConfig,
            StepSimulation simulation) {
        super(map, settings, simulation, new MoverFactory() {
            @Override
            public MovementUpdater create(NetworkMap m, NavFilterSettings s, ParticleNoiseModel noise,
                    ParticleMovementStrategy strategy) {
                return new DirectMover(m, s, noise, strategy);
            }
        });
        this.navConfig = navConfig;
    }

    @Override
    protected double getAverageStepLength() {
        return navConfig.getAverageStepLength();
    }

    @Override
    protected boolean isHeadingOnly(boolean background) {
        return navConfig.isHeadingOnly(background);
    }
}
