/*
 * Supplies the parts that the base create() asks for: a LegacyPositionEstimator around the
 * simulation chosen by floor model, and a KalmanSpeedTracker with every tuning field set. It also
 * builds a new NetworkMapConstraint on each call and a radio updater chosen by map type.
 * createNavComponents wraps everything in NavComponentsImpl through createNavComponentsImpl.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

/**
 * Uses the legacy position estimator, a tuned pressure filter and a network map constraint, and
 * returns NavComponentsImpl.
 */
public final class StandardNavComponentsFactory extends NavComponentsFactory<NavComponents> {

  /**
   * Only forwards to the base constructor, which rejects a null map, settings or device
   * configuration.
   */
  public StandardNavComponentsFactory(NetworkMap networkMap,
      NavFilterSettings navFilterSettings,
      DeviceConfiguration deviceConfiguration) {
    super(networkMap, navFilterSettings, deviceConfiguration);
  }

  /**
   * Public override that delegates to the overridable createNavComponentsImpl.
   */
  @Override
  public NavComponents createNavComponents(ParticleSet particleSet, RadioUpdater radioUpdater,
      NetworkMap networkMap, NavFilterSettings navFilterSettings, StepCounter stepDetect,
      HeadingComputer headingComputer, SpeedTracker pressureFilter,
      SmoothingFilter positionSmoother, LocationUpdater locationUpdater,
      Estimator pointEstimator, Tag hypothesesEstimator,
      ParticleSetBuilder particleSetBuilder) {
    // Returns the NavComponentsImpl under the NavComponents type that the generic parameter fixes.
    return createNavComponentsImpl(particleSet, radioUpdater, networkMap, navFilterSettings,
        stepDetect, headingComputer, pressureFilter, positionSmoother, locationUpdater,
        pointEstimator, hypothesesEstimator, particleSetBuilder);
  }

  /**
   * Every argument except particleSet is checked for null in parameter order, so the first null
   * argument is the one reported.
   */
  protected NavComponentsImpl createNavComponentsImpl(ParticleSet particleSet, RadioUpdater radioUpdater,
      NetworkMap networkMap, NavFilterSettings navFilterSettings, StepCounter stepDetect,
      HeadingComputer headingComputer, SpeedTracker pressureFilter,
      SmoothingFilter positionSmoother, LocationUpdater locationUpdater,
      Estimator pointEstimator, Tag hypothesesEstimator,
      ParticleSetBuilder particleSetBuilder) {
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
    return new NavComponentsImpl(particleSet, radioUpdater, networkMap, navFilterSettings,
        stepDetect, headingComputer, pressureFilter, positionSmoother, locationUpdater,
        pointEstimator, hypothesesEstimator, particleSetBuilder);
  }

  /**
   * The settings are used three times: directly, wrapped in LegacyNavConfig, and inside
   * createSimulation to choose the simulation.
   */
  @Override
  protected PositionEstimator createPositionEstimator(NetworkMap networkMap,
      NavFilterSettings navFilterSettings) {
    Intrinsics.checkParameterIsNotNull(networkMap, "networkMap");
    Intrinsics.checkParameterIsNotNull(navFilterSettings, "navFilterSettings");
    // The simulation is still chosen by floor model through createSimulation.
    return new LegacyPositionEstimator(
        networkMap,
        navFilterSettings,
        new LegacyNavConfig(navFilterSettings),
        createSimulation(navFilterSettings)
    );
  }

  /**
   * The boost Q of 1e-5 is 1000 times the initial Q of 1e-8. The change threshold of 0.03 sits
   * above the stable threshold of 0.02.
   */
  @Override
  protected SpeedTracker createPressureFilter(NavFilterSettings navFilterSettings) {
    Intrinsics.checkParameterIsNotNull(navFilterSettings, "navFilterSettings");
    KalmanSettings params = new KalmanSettings();
    // The initial P22 of 0.05 is a twentieth of P11, and the measurement noise of 0.001 is 100000
    // times the initial Q.
    params.initialP11 = 1.0;
    params.initialP22 = 0.05;
    params.measurementNoise = 0.001;
    params.initialQ = 1.0E-8;
    params.boostQ = 1.0E-5;
    params.noiseGrowth = 1.0;
    // The transient noise limit equals the stable threshold; both are 0.02.
    params.transientNoiseLimit = 0.02;
    params.changeThreshold = 0.03;
    params.stableThreshold = 0.02;
    return new KalmanSpeedTracker(params);
  }

  /**
   * Kernels are given in the order below, same, above, elevator. Only the "above" kernel passes
   * false as its last flag. Each call builds a new mixture.
   */
  @Override
  protected ParticleSensor createMapConstraint(NetworkMap networkMap) {
    Intrinsics.checkParameterIsNotNull(networkMap, "networkMap");
    // Each kernel takes three numbers and a flag. Apart from the above kernel's 0.75, the elevator
    // kernel's 0.9 is the only first number below 1.0.
    MotionKernel below = new MotionKernel(1.0, 0.75, 0.2, true);
    MotionKernel same = new MotionKernel(1.0, 1.0, 0.75, true);
    MotionKernel above = new MotionKernel(0.75, 1.0, 0.75, false);
    MotionKernel elevator = new MotionKernel(0.9, 1.0, 1.0, true);
    // The fifth argument is 1.0 here. The position estimator in this factory uses
    // createSimulation, so it never shares this mixture with the constraint.
    MotionMixture motionModel = new MotionMixture(below, same, above, elevator, 1.0);
    return new NetworkMapConstraint(networkMap, motionModel);
  }

  /**
   * Identical in behaviour to the default factory: ScanRadioUpdater with RadioModelBasic for
   * indoor maps, otherwise NoRadioUpdater.
   */
  @Override
  protected RadioUpdater createRadioUpdater(NetworkMap networkMap, ParticleSet particleSet,
      ParticleSetBuilder particleSetBuilder, NavFilterSettings navFilterSettings,
      DeviceOs deviceOs) {
    Intrinsics.checkParameterIsNotNull(networkMap, "networkMap");
    Intrinsics.checkParameterIsNotNull(particleSetBuilder, "particleSetBuilder");
    Intrinsics.checkParameterIsNotNull(navFilterSettings, "navFilterSettings");
    Intrinsics.checkParameterIsNotNull(deviceOs, "deviceOs");
    RadioUpdater res;
    // The radio model is always basic here, whatever the elevator setting. Two create calls on the
    // same settings give the two motion models.
    if (networkMap instanceof IndoorNetworkMap) {
      MotionModel nav = NavSettingsFactory.create(navFilterSettings);
      MotionModel advanced = NavSettingsFactory.create(navFilterSettings);
      MapGrid navGrid = MapGridFactory.create((IndoorNetworkMap) networkMap, deviceOs,
          navFilterSettings.getGridSettings());
      RadioModel radioModel = new RadioModelBasic();
      res = new BaseLocationUpdater(particleSet, particleSetBuilder, navGrid, radioModel, nav,
          advanced, navFilterSettings);
    } else {
      // Any other map gets the no-op updater and no grid is built, so deviceOs is only
      // null-checked.
      res = new NoOpLocationUpdater();
    }
    return res;
  }

}
