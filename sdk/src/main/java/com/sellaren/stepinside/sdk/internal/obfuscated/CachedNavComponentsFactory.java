/*
 * Supplies the parts of the navigation build that are specific to this factory, while the base
 * create() fixes the build order and calls back into it. One transition model is made when the
 * factory is constructed and kept in transitionModel. createPositionEstimator hands it to the
 * AdvancedSim and createMapConstraint hands it to the NetworkMapConstraint, so both read the same
 * object on every create() call. The radio model depends on the elevator flag, the pressure filter
 * is tuned through PressureFilterSettings2, and the final wrapper is a NavComponentsImpl.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Builds one transition model per factory instance. The advanced simulation and the map constraint
 * share it, so both see the same model.
 */
public final class CachedNavComponentsFactory extends NavComponentsFactory<NavComponents> {

    /**
     * Only passes the arguments up. transitionModel is already set when this body runs, because
     * the instance initializer runs right after super returns, and the base constructor calls none
     * of the create hooks.
     */
    public CachedNavComponentsFactory(NetworkMap networkMap, NavFilterSettings navFilterSettings, DeviceConfiguration deviceConfiguration) {
        super(networkMap, navFilterSettings, deviceConfiguration);
    }


    /**
     * Created through the marker constructor with null. The marker is ignored and the private
     * constructor does the work.
     */
    public static final Defaults DEFAULTS = new Defaults(null);

    /**
     * Holds the stateless recipe for the transition model, with DEFAULTS as its shared instance,
     * and keeps no field between calls.
     */
    public static final class Defaults {

        /**
         * Each call returns a new model. The same three points are reused in all four mixtures
         * with different weights. The trailing 2.0 differs from the 1.0 used by the standard
         * factory.
         */
        public final LinkChooser create()
        {
            // Each point is built from two numbers, and the same objects are passed to all four
            // builders.
            ProbabilityPoint below = new ProbabilityPoint(0.0, 0.1);
            ProbabilityPoint same = new ProbabilityPoint(0.25, 0.15);
            ProbabilityPoint above = new ProbabilityPoint(1.5, 1.0);

            // Read down a column to see one point's weight across the builders: below gets 1.0,
            // 0.95, 0.75 and 0.8; same gets 0.75, 1.0, 1.0 and 1.0; above gets 0.1, 0.5, 0.5 and
            // 1.0.
            MixtureBuilder antenna0 = new MixtureBuilder().put(below, 1.0).add(same, 0.75).add(above, 0.1);
            MixtureBuilder antenna1 = new MixtureBuilder().put(below, 0.95).add(same, 1.0).add(above, 0.5);
            MixtureBuilder antenna2 = new MixtureBuilder().put(below, 0.75).put(same, 1.0).put(above, 0.5);
            MixtureBuilder antenna3 = new MixtureBuilder().put(below, 0.8).add(same, 1.0).add(above, 1.0);

            // The builders go in by position, antenna0 first, and the result is returned typed as
            // LinkChooser.
            return new MotionMixture(
                antenna0,
                antenna1,
                antenna2,
                antenna3,
                2.0
            );
        }

        private Defaults() {}

        public Defaults(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Set once per factory and never reassigned. If create() is called twice on the same factory,
     * both resulting component sets share this one model.
     */
    private final LinkChooser transitionModel;

    {
        transitionModel = DEFAULTS.create();
    }

    /**
     * Does no checks of its own; createNavComponentsImpl checks every argument except particleSet.
     */
    @Override
    public NavComponents createNavComponents(ParticleSet particleSet, RadioUpdater radioUpdater, NetworkMap networkMap, NavFilterSettings navFilterSettings, StepCounter stepDetect, HeadingComputer headingComputer, SpeedTracker pressureFilter, SmoothingFilter positionSmoother, LocationUpdater locationUpdater, Estimator pointEstimator, Tag hypothesesEstimator, ParticleSetBuilder particleSetBuilder) {
        return createNavComponentsImpl(particleSet, radioUpdater, networkMap, navFilterSettings, stepDetect, headingComputer, pressureFilter, positionSmoother, locationUpdater, pointEstimator, hypothesesEstimator, particleSetBuilder);
    }

    /**
     * A null argument other than particleSet fails here, before NavComponentsImpl is built.
     */
    protected NavComponentsImpl createNavComponentsImpl(ParticleSet particleSet, RadioUpdater radioUpdater, NetworkMap networkMap, NavFilterSettings navFilterSettings, StepCounter stepDetect, HeadingComputer headingComputer, SpeedTracker pressureFilter, SmoothingFilter positionSmoother, LocationUpdater locationUpdater, Estimator pointEstimator, Tag hypothesesEstimator, ParticleSetBuilder particleSetBuilder) {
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
        return new NavComponentsImpl(particleSet, radioUpdater, networkMap, navFilterSettings, stepDetect, headingComputer, pressureFilter, positionSmoother, locationUpdater, pointEstimator, hypothesesEstimator, particleSetBuilder);
    }

    @Override
    protected PositionEstimator createPositionEstimator(NetworkMap networkMap, NavFilterSettings navFilterSettings) {
        Intrinsics.checkParameterIsNotNull(networkMap, "networkMap");
        Intrinsics.checkParameterIsNotNull(navFilterSettings, "navFilterSettings");
        // Shares transitionModel with the constraint from createMapConstraint.
        AdvancedSim simulation = new AdvancedSim(networkMap, navFilterSettings, transitionModel);
        // The settings reach the estimator twice: directly and wrapped in NavConfigSimple.
        NavConfigSimple navConfig = new NavConfigSimple(navFilterSettings);
        // The simulation is always AdvancedSim here, so the floor model setting, which
        // createSimulation reads in other factories, has no effect in this factory.
        return new AdvancedPositionEstimator(
            networkMap,
            navFilterSettings,
            navConfig,
            simulation
        );
    }

    @Override
    protected RadioUpdater createRadioUpdater(
        NetworkMap networkMap,
        ParticleSet particleSet,
        ParticleSetBuilder particleSetBuilder,
        NavFilterSettings navFilterSettings,
        DeviceOs deviceOs
    ) {
        Intrinsics.checkParameterIsNotNull(networkMap, "networkMap");
        Intrinsics.checkParameterIsNotNull(particleSetBuilder, "particleSetBuilder");
        Intrinsics.checkParameterIsNotNull(navFilterSettings, "navFilterSettings");
        Intrinsics.checkParameterIsNotNull(deviceOs, "deviceOs");
        // The advanced radio model is used only when elevators are enabled. It is chosen before
        // the map check, so for non-indoor maps it is built and never used.
        RadioModel radioModel;
        if (navFilterSettings.isElevatorEnabled()) {
            radioModel = new RadioModelAdvanced();
        } else {
            radioModel = new RadioModelBasic();
        }
        RadioUpdater res;
        if (networkMap instanceof IndoorNetworkMap) {
            // Two separate create calls on the same settings give two motion model objects, one
            // for each updater slot.
            MotionModel nav = NavSettingsFactory.create(navFilterSettings);
            MotionModel advanced = NavSettingsFactory.create(navFilterSettings);
            MapGrid navGrid = MapGridFactory.create((IndoorNetworkMap) networkMap, deviceOs, navFilterSettings.getGridSettings());
            res = new BaseLocationUpdater(particleSet, particleSetBuilder, navGrid, radioModel, nav, advanced, navFilterSettings);
        } else {
            // Other maps get the no-op updater with no grid, so the device OS is only
            // null-checked.
            res = new NoOpLocationUpdater();
        }
        return res;
    }

    @Override
    protected SpeedTracker createPressureFilter(NavFilterSettings navFilterSettings) {
        Intrinsics.checkParameterIsNotNull(navFilterSettings, "navFilterSettings");
        // P11 and P22 both start at 1.0, and Q starts at 0.001, a hundredth of the 0.1 measurement
        // noise. Fields not set here keep their defaults.
        PressureFilterSettings2 builder = new PressureFilterSettings2();
        builder.initialP11 = 1.0;
        builder.initialP22 = 1.0;
        builder.measurementNoise = 0.1;
        builder.initialQ = 0.001;
        // The walking flag is read once, when the filter is built. Later changes to the settings
        // do not switch Q boosting.
        builder.useQboosting = navFilterSettings.isWalking();
        return new AdvancedPressureFilter(builder);
    }

    @Override
    protected ParticleSensor createMapConstraint(NetworkMap networkMap) {
        Intrinsics.checkParameterIsNotNull(networkMap, "networkMap");
        // Uses the same transition model instance as the simulation in createPositionEstimator.
        return new NetworkMapConstraint(networkMap, transitionModel);
    }
}
