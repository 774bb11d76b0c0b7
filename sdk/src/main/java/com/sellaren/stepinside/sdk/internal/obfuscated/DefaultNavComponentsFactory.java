/*
 * Concrete factory that fills in the hooks NavComponentsFactory.create() leaves open. It wraps the
 * assembled parts in a plain NavComponents, builds the position estimator around the simulation
 * chosen from the settings, picks a radio updater by map type, and makes a Kalman-based speed
 * tracker. The base class calls these hooks in a fixed order during create(), so each hook
 * receives objects built earlier in that same call, such as the particle set and builder passed to
 * createRadioUpdater. VariantNavComponentsFactory overrides only the radio updater hook and
 * inherits the rest.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public class DefaultNavComponentsFactory extends NavComponentsFactory<NavComponents> {
    public DefaultNavComponentsFactory(
        NetworkMap networkMap,
        NavFilterSettings navFilterSettings,
        DeviceConfiguration deviceConfiguration
        ) {
        super(networkMap, navFilterSettings, deviceConfiguration);
    }

    @Override
    protected NavComponents createNavComponents(ParticleSet particleSet, RadioUpdater radioUpdater, NetworkMap networkMap, NavFilterSettings navFilterSettings, StepCounter stepDetector, HeadingComputer headingComputer, SpeedTracker pressureFilter, SmoothingFilter positionSmoother, LocationUpdater locationUpdater, Estimator pointEstimator, Tag hypothesesEstimator, ParticleSetBuilder particleSetBuilder) {
        // Every argument except particleSet is checked, and particleSet is passed through as
        // given; a null among the others throws here before any NavComponents is built.
        Intrinsics.checkParameterIsNotNull(radioUpdater, "radioUpdater");
        Intrinsics.checkParameterIsNotNull(networkMap, "networkMap");
        Intrinsics.checkParameterIsNotNull(navFilterSettings, "navFilterSettings");
        Intrinsics.checkParameterIsNotNull(stepDetector, "stepDetect");
        Intrinsics.checkParameterIsNotNull(headingComputer, "headingComputer");
        Intrinsics.checkParameterIsNotNull(pressureFilter, "pressureFilter");
        Intrinsics.checkParameterIsNotNull(positionSmoother, "positionSmoother");
        Intrinsics.checkParameterIsNotNull(locationUpdater, "locationUpdater");
        Intrinsics.checkParameterIsNotNull(pointEstimator, "pointEstimator");
        Intrinsics.checkParameterIsNotNull(hypothesesEstimator, "hypothesesEstimator");
        Intrinsics.checkParameterIsNotNull(particleSetBuilder, "particleSetBuilder");
        // The base factory's generic T is NavComponents here, so callers of create() get this
        // object directly.
        return new NavComponents(particleSet, radioUpdater, networkMap, navFilterSettings, stepDetector, headingComputer, pressureFilter, positionSmoother, locationUpdater, pointEstimator, hypothesesEstimator, particleSetBuilder);
    }

    @Override
    protected PositionEstimator createPositionEstimator(NetworkMap networkMap, NavFilterSettings navFilterSettings) {
        Intrinsics.checkParameterIsNotNull(networkMap, "networkMap");
        Intrinsics.checkParameterIsNotNull(navFilterSettings, "navFilterSettings");
        // The same settings object is passed both directly and wrapped in a NavConfigAdapter.
        // createSimulation reads getFloorModel() from it to choose the step simulation, and it
        // uses the factory's own networkMap field rather than this argument.
        return new PositionEstimatorImpl(
            networkMap,
            navFilterSettings,
            new NavConfigAdapter(navFilterSettings),
            createSimulation(navFilterSettings)
        );
    }

    @Override
    protected RadioUpdater createRadioUpdater(NetworkMap networkMap, ParticleSet particleSet, ParticleSetBuilder particleSetBuilder, NavFilterSettings navFilterSettings, DeviceOs deviceOs)
    {
        Intrinsics.checkParameterIsNotNull(networkMap, "networkMap");
        Intrinsics.checkParameterIsNotNull(particleSetBuilder, "particleSetBuilder");
        Intrinsics.checkParameterIsNotNull(navFilterSettings, "navFilterSettings");
        Intrinsics.checkParameterIsNotNull(deviceOs, "deviceOs");
        RadioUpdater res;
        // Only indoor maps get a grid-based updater. The map is cast to IndoorNetworkMap so
        // MapGridFactory can build a grid for the device OS from the settings' grid parameters,
        // and both motion models are made from the same settings.
        if (networkMap instanceof IndoorNetworkMap) {
            MotionModel nav = NavSettingsFactory.create(navFilterSettings);
            MotionModel advanced = NavSettingsFactory.create(navFilterSettings);
            MapGrid navGrid = MapGridFactory.create((IndoorNetworkMap) networkMap, deviceOs, navFilterSettings.getGridSettings());
            RadioModelBasic radioModelBasic = new RadioModelBasic();
            res = new BaseLocationUpdater(particleSet, particleSetBuilder, navGrid, radioModelBasic, nav, advanced, navFilterSettings);
        } else {
            // For every other map type no grid or radio model is built, and a NoOpLocationUpdater
            // is returned instead.
            res = new NoOpLocationUpdater();
        }
        return res;
    }

    /**
     * Returns the concrete KalmanSpeedTracker type so subclasses can use it directly. The Kalman
     * parameters come from a default KalmanSettings, and navFilterSettings is only null-checked.
     */
    protected KalmanSpeedTracker createPressureFilterImpl(NavFilterSettings navFilterSettings) {
        Intrinsics.checkParameterIsNotNull(navFilterSettings, "navFilterSettings");
        KalmanSettings params = new KalmanSettings();
        return new KalmanSpeedTracker(params);
    }

    @Override
    public SpeedTracker createPressureFilter(NavFilterSettings navFilterSettings) {
        // Widens the Kalman tracker to SpeedTracker for the base class, which calls this once per
        // create().
        return createPressureFilterImpl(navFilterSettings);
    }

    @Override
    protected ParticleSensor createMapConstraint(NetworkMap networkMap) {
        Intrinsics.checkParameterIsNotNull(networkMap, "networkMap");
        // No map constraint is supplied: create() passes this null straight into whichever
        // particle set builder it picks.
        return null;
    }
}
