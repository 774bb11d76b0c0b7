/*
 * Supplies the PositionEstimator with a SegmentMover and takes the step length and the
 * heading-only choice from a NavConfigAdapter. The base constructor builds the noise model and
 * calls the factory before navConfig is assigned, so the factory must work only from its
 * arguments.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * The default estimator: a SegmentMover, with steps in background mode taken as of unknown
 * direction.
 */
public class PositionEstimatorImpl extends PositionEstimator {
    private final NavConfigAdapter navConfig;

    public PositionEstimatorImpl(NetworkMap map, NavFilterSettings settings, NavConfigAdapter navConfig,
            StepSimulation simulation) {
        super(map, settings, simulation, new MoverFactory() {
            @Override
            public MovementUpdater create(NetworkMap m, NavFilterSettings s, ParticleNoiseModel noise,
                    ParticleMovementStrategy strategy) {
                return new SegmentMover(m, s, noise, strategy);
            }
        });
        this.navConfig = navConfig;
    }

    @Override
    protected double getAverageStepLength() {
        // Read from the adapter on each move rather than stored, so the mover always gets the
        // adapter's current value.
        return navConfig.getAverageStepLength();
    }

    @Override
    protected boolean isHeadingOnly(boolean background) {
        return navConfig.isHeadingOnly(background);
    }
}
