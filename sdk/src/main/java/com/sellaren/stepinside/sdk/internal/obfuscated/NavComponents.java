/*
 * Holds the navigation parts built by NavComponentsFactory.create(): the particle set and its
 * builder, the map and settings, the estimators, the smoother, the location and radio updaters,
 * and three sensor-driven parts. Most parts are final and exposed by getters. The step counter,
 * heading computer and speed tracker are reached only through register methods, which attach a
 * listener and then return the part so the caller can drive it. The factory gives the same
 * particle set instance to the estimators and updaters stored here.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public class NavComponents {
    private final ParticleSet particleSet;
    private final RadioUpdater radioUpdater;
    private final NetworkMap networkMap;
    private final NavFilterSettings navFilterSettings;
    /**
     * These three fields are not final and have no getters; a register method is the only way to
     * obtain each of them.
     */
    private StepCounter stepDetector;
    private HeadingComputer headingComputer;
    private SpeedTracker pressureFilter;
    private final SmoothingFilter positionSmoother;
    private final LocationUpdater locationUpdater;
    private final Estimator pointEstimator;
    private final Tag hypothesesEstimator;
    private final ParticleSetBuilder particleSetBuilder;

    public final ParticleSet getParticleSet() {
        return particleSet;
    }

    public final RadioUpdater getRadioUpdater() {
        return radioUpdater;
    }

    public final NetworkMap getNetworkMap() {
        return networkMap;
    }

    public final NavFilterSettings getNavFilterSettings() {
        return navFilterSettings;
    }

    /**
     * Sets stepListener on the step counter and returns that same counter, so the caller can
     * attach the listener and get the counter in one expression.
     */
    public final StepCounter registerStepListener(StepListener stepListener) {
        Intrinsics.checkParameterIsNotNull(stepListener, "stepListener");
        stepDetector.setListener(stepListener);
        return stepDetector;
    }

    /**
     * Sets both the listener and the mean-link heading source before returning the computer.
     * Depending on the map and device, the factory supplies a Simple, Jump or Null heading
     * computer.
     */
    public final HeadingComputer registerHeadingListeners(
            HeadingComputerListener headingComputerListener,
            MeanLinkHeadingProvider meanLinkHeadingProvider
    ) {
        Intrinsics.checkParameterIsNotNull(headingComputerListener, "headingComputerListener");
        Intrinsics.checkParameterIsNotNull(meanLinkHeadingProvider, "meanLinkHeadingProvider");
        headingComputer.setHeadingListener(headingComputerListener);
        headingComputer.setHeadingSource(meanLinkHeadingProvider);
        return headingComputer;
    }

    /**
     * Sets the listener on the tracker that the factory's createPressureFilter produced, which is
     * a KalmanSpeedTracker in the default factory, and returns that tracker.
     */
    public final SpeedTracker registerPressureListener(SpeedListener pressureFilterListener) {
        Intrinsics.checkParameterIsNotNull(pressureFilterListener, "pressureFilterListener");
        pressureFilter.setListener(pressureFilterListener);
        return pressureFilter;
    }

    public final SmoothingFilter getPositionSmoother() {
        return positionSmoother;
    }

    public final LocationUpdater getLocationUpdater() {
        return locationUpdater;
    }

    public final Estimator getPointEstimator() {
        return pointEstimator;
    }

    public final Tag getHypothesesEstimator() {
        return hypothesesEstimator;
    }

    /**
     * particleSet is the only argument not checked for null. A null in any other argument throws
     * through Intrinsics before any field is assigned.
     */
    public NavComponents(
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
        Intrinsics.checkParameterIsNotNull(radioUpdater, "radioUpdater");
        Intrinsics.checkParameterIsNotNull(networkMap, "networkMap");
        Intrinsics.checkParameterIsNotNull(navFilterSettings, "navFilterSettings");
        Intrinsics.checkParameterIsNotNull(stepDetect, "stepDetect");
        Intrinsics.checkParameterIsNotNull(headingComputer, "headingComputer");
        Intrinsics.checkParameterIsNotNull(pressureFilter, "pressureFilter");
        Intrinsics.checkParameterIsNotNull(positionSmoother, "positionSmoother");
        Intrinsics.checkParameterIsNotNull(locationUpdater, "locationUpdater");
        Intrinsics.checkParameterIsNotNull(pointEstimator, "pointEstimator");
        Intrinsics.checkParameterIsNotNull(hypothesesEstimator, "hypothesesEstimator");
        Intrinsics.checkParameterIsNotNull(particleSetBuilder, "particleSetBuilder");
        this.particleSet = particleSet;
        this.radioUpdater = radioUpdater;
        this.networkMap = networkMap;
        this.navFilterSettings = navFilterSettings;
        // The parameter is named stepDetect but is stored in the stepDetector field.
        this.stepDetector = stepDetect;
        this.headingComputer = headingComputer;
        this.pressureFilter = pressureFilter;
        this.positionSmoother = positionSmoother;
        this.locationUpdater = locationUpdater;
        this.pointEstimator = pointEstimator;
        this.hypothesesEstimator = hypothesesEstimator;
        this.particleSetBuilder = particleSetBuilder;
    }
}
