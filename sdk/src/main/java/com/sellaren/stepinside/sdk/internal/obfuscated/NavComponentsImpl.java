/*
 * Gives the concrete NavComponents type that the standard and cached factories construct in
 * createNavComponentsImpl. It is final, so a different wrapper needs its own NavComponents
 * subclass.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Adds no behaviour to NavComponents. It is the concrete type that the standard and cached
 * factories return.
 */
public final class NavComponentsImpl extends NavComponents {
    public NavComponentsImpl(
            ParticleSet particleSet,
            RadioUpdater radioUpdater,
            NetworkMap networkMap,
            NavFilterSettings navFilterSettings,
            StepCounter stepDetect,
            HeadingComputer headingComputer,
            SpeedTracker pressureFilter,
            SmoothingFilter positionSmoother,
            LocationUpdater locationUpdater,
            Estimator pointEstimator,
            Tag hypothesesEstimator,
            ParticleSetBuilder particleSetBuilder
    ) {
        // Passes all twelve arguments unchanged and in the same order; the null checks and the
        // storing of fields happen in NavComponents.
        super(particleSet, radioUpdater, networkMap, navFilterSettings, stepDetect, headingComputer, pressureFilter, positionSmoother, locationUpdater, pointEstimator, hypothesesEstimator, particleSetBuilder);
    }
}
