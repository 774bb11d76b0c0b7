/*
 * Adds two things to PositionEstimator. It gives the superclass a factory that builds a
 * StepAwareMover from the map, settings, noise model and strategy the superclass passes in. It
 * also answers step length and heading-only mode from the NavConfigSimple it holds.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * The estimator of the cached (pressure) components: a StepAwareMover with the AdvancedSim.
 */
public class AdvancedPositionEstimator extends PositionEstimator {
    private final NavConfigSimple navConfig;

    public AdvancedPositionEstimator(NetworkMap map, NavFilterSettings settings, NavConfigSimple navConfig,
            StepSimulation simulation) {
        super(map, settings, simulation, new MoverFactory() {
            @Override
            public MovementUpdater create(NetworkMap m, NavFilterSettings s, ParticleNoiseModel noise,
                    ParticleMovementStrategy strategy) {
                return new StepAwareMover(m, s, noise, strategy);
            }
        });
        // navConfig is set only after the super constructor returns, so the two overrides below
        // read null if the superclass calls them while it is being built.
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
