/*
 * Assembles a complete navigation pipeline from one map, one settings object and one device
 * description. create() works as a template. It first asks subclass hooks for the position
 * estimator, heading weighter and map constraint. It then picks a heading computer and particle
 * set builder from the map and device, builds the particle set from the map's initial grid, and
 * creates the estimators, updaters and filters around that set before handing everything to
 * createNavComponents. The hooks run in that fixed order, so createRadioUpdater can rely on the
 * particle set already existing. createSimulation and createHeadingUpdater are final helpers that
 * map setting modes to concrete classes.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public abstract class NavComponentsFactory<T extends NavComponents> {
  private final NetworkMap networkMap;
  private final NavFilterSettings navFilterSettings;
  private final DeviceConfiguration deviceConfiguration;

  public NavComponentsFactory(NetworkMap networkMap,
      NavFilterSettings navFilterSettings,
      DeviceConfiguration deviceConfiguration) {
    Intrinsics.checkParameterIsNotNull(networkMap, "networkMap");
    Intrinsics.checkParameterIsNotNull(navFilterSettings, "navFilterSettings");
    Intrinsics.checkParameterIsNotNull(deviceConfiguration, "deviceConfiguration");
    this.networkMap = networkMap;
    this.navFilterSettings = navFilterSettings;
    this.deviceConfiguration = deviceConfiguration;
  }

  /**
   * Each call builds a fresh set of parts, including a new particle set; nothing is cached on the
   * factory.
   */
  public final T create() {
    PositionEstimator positionEstimator = createPositionEstimator(this.networkMap,
        this.navFilterSettings);
    Weighter headingUpdater = createHeadingUpdater(this.navFilterSettings);
    ParticleSensor mapConstraint = createMapConstraint(this.networkMap);
    ParticleSetBuilder particleSetBuilder;
    HeadingComputer headingComputer;
    // Single-level maps always get the simple computer and basic builder, whatever the gyro. Only
    // multi-level maps with adaptive settings on a device with a gyro get the jump variants, and
    // all other cases get a NullHeadingComputer.
    if (this.networkMap.isSingleLevel()) {
      headingComputer = new SimpleHeadingComputer(this.navFilterSettings);
      particleSetBuilder = (ParticleSetBuilder) new BasicParticleSetBuilder(this.navFilterSettings,
          positionEstimator, headingUpdater, mapConstraint);
    } else if (this.navFilterSettings.isAdaptive() && this.deviceConfiguration.getHasGyro()) {
      headingComputer = new JumpHeadingComputer(this.navFilterSettings);
      particleSetBuilder = (ParticleSetBuilder) new JumpParticleSetBuilder(this.navFilterSettings,
          positionEstimator, headingUpdater, mapConstraint, this.networkMap);
    } else {
      headingComputer = new NullHeadingComputer();
      particleSetBuilder = (ParticleSetBuilder) new BasicParticleSetBuilder(this.navFilterSettings,
          positionEstimator, headingUpdater, mapConstraint);
    }

    // The raw List from initGrid is passed to the builder together with getParticleCount(); a null
    // list throws here before the particle set is built.
    List sampleSet = networkMap.initGrid();
    Intrinsics.checkExpressionValueIsNotNull(sampleSet, "networkMap.initGrid");
    ParticleSet particleSet = particleSetBuilder.build(sampleSet,
        navFilterSettings.getParticleCount());

    // Both estimators, the radio updater and the location updater receive this same particle set
    // instance.
    MapAwareEstimator pointEstimator = new MapAwareEstimator(particleSet, networkMap);
    MapBoundSource hypothesesEstimator = new MapBoundSource(particleSet,
        networkMap);
    // The radio updater hook is called only after build(), because it needs both the particle set
    // and its builder.
    RadioUpdater radioUpdater = createRadioUpdater(this.networkMap, particleSet, particleSetBuilder,
        this.navFilterSettings, deviceConfiguration.getDeviceOs());
    StepCounter stepDetect = new StepCounter(this.navFilterSettings);
    SmoothingFilter positionSmoother = new SmoothingFilter(this.navFilterSettings);
    LocationUpdater locationUpdater = new LocationUpdater(particleSet, this.networkMap,
        particleSetBuilder, this.navFilterSettings);
    SpeedTracker pressureFilter = createPressureFilter(navFilterSettings);
    return createNavComponents(particleSet, radioUpdater, networkMap, navFilterSettings,
        stepDetect, headingComputer, pressureFilter, positionSmoother, locationUpdater,
        pointEstimator, hypothesesEstimator, particleSetBuilder);
  }


  protected abstract RadioUpdater createRadioUpdater(
      NetworkMap networkMap,
      ParticleSet particleSet,
      ParticleSetBuilder particleSetBuilder,
      NavFilterSettings navFilterSettings,
      DeviceOs deviceOs);

  protected abstract T createNavComponents(
      ParticleSet particleSet,
      RadioUpdater radioUpdater,
      NetworkMap networkMap,
      NavFilterSettings navFilterSettings,
      StepCounter stepDetector,
      HeadingComputer headingComputer,
      SpeedTracker pressureFilter,
      SmoothingFilter positionSmoother,
      LocationUpdater locationUpdater,
      Estimator pointEstimator,
      Tag hypothesesEstimator,
      ParticleSetBuilder particleSetBuilder
  );

  protected abstract PositionEstimator createPositionEstimator(NetworkMap networkMap,
      NavFilterSettings navFilterSettings);

  protected abstract SpeedTracker createPressureFilter(NavFilterSettings navFilterSettings);

  protected abstract ParticleSensor createMapConstraint(NetworkMap networkMap);

  /**
   * Chooses the step simulation from getFloorModel(). Any mode not listed falls back to
   * HeadingDependentSim, the same result as HEADING_DEPENDENT_SIM, and a null mode makes the enum
   * switch throw NullPointerException. The map comes from the factory's field, not from a
   * parameter.
   */
  protected final StepSimulation createSimulation(NavFilterSettings para) {
    Intrinsics.checkParameterIsNotNull(para, "para");
    SimulationMode simType = para.getFloorModel();
    StepSimulation res;
    switch (simType) {
      case HEADING_DEPENDENT_SIM:
        res = new HeadingDependentSim(this.networkMap, para);
        break;
      case HEADING_AND_JUMP_DEPENDENT_SIM:
        res = new HeadingAndJumpDependentSim(this.networkMap, para);
        break;
      case HEADING_AND_JUMP_DEPENDENT_SIM_STICK_TO_DEAD_ENDS:
        res = new StickToDeadEndsSim(this.networkMap, para);
        break;
      default:
        res = new HeadingDependentSim(this.networkMap, para);
        break;
    }
    return res;
  }

  /**
   * Maps getStepModel() to a Weighter. Any mode not listed falls back to
   * HeadingAndDistanceDependentUpdate, the same result as its own case. As in createSimulation,
   * para is null-checked but the map comes from the field.
   */
  protected final Weighter createHeadingUpdater(NavFilterSettings para) {
    Intrinsics.checkParameterIsNotNull(para, "para");
    Weighter weighter;
    switch (para.getStepModel()) {
      case IGNORE_HEADING_UPDATE:
        weighter = new SimpleWeighter(this.networkMap, para);
        break;
      case HEADING_AND_DISTANCE_DEPENDENT_UPDATE:
        weighter = new HeadingAndDistanceDependentUpdate(this.networkMap, para);
        break;
      case HEADING_DEPENDENT_UPDATE:
        weighter = new HeadingDifferenceWeighter(this.networkMap, para);
        break;
      case HEADING_DEPENDENT_UPDATE_SOFT_DEAD_END:
        weighter = new ScaledHeadingWeighter(this.networkMap, para);
        break;
      case HEADING_DEPENDENT_UPDATE_SOFT_DEAD_END_LINK_TYPE:
        weighter = new ElevatorHeadingWeighter(this.networkMap, para);
        break;
      default:
        weighter = new HeadingAndDistanceDependentUpdate(this.networkMap, para);
        break;
    }
    return weighter;
  }

}
