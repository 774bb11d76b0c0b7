package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Combined settings for use with the {@link NavFilter}.
 */
public interface NavFilterSettings
	extends FilterConfig,
	StepDetectorSettings,
	ScanWeightSettings,
	RadioBiasSettings,
	LocationUpdaterSettings,
	MotionSettings,
	NavSettingsView {

	/**
	 * The time in seconds after which RelativeNavFilter restarts its window: the
	 * "pressureUpdateIntervalTimeInSec" setting.
	 */
	default double collectOwnSettings() {
		return getPressureUpdateIntervalTimeInSec();
	}

	double getPositionSpread();

	/**
	 * The settings the radio map grid is built with; the grid reads none of them yet.
	 */
	default Object getGridSettings() {
		return this;
	}

	default Object getGridFilterSetting() {
		return getGridSettings();
	}

	default Object getRadioNetMapSettings() {
		return getGridSettings();
	}

	double getMagnetometerWeight();

	@Override
	boolean isWalkingStateEnabled();

	boolean isAdaptive();

	/**
	 * Mutable. NavFilterVariants.createMagFree sets this to true on the shared settings object
	 * before it builds components.
	 */
	void setAdaptive(boolean adaptive);

	boolean isStationary();

	double getMotionNoise();

	RadioEnableState getSensorModel();

	/**
	 * Whether to use relative navigation mode
	 */
	boolean isRelativeMode();

	int getMaxIterations();

	double getSmoothing();

	double getDecayRate();

	double getInitialSpread();

	FilterType getMapModel();

	double getOffsetNoise();

	boolean isLocked();

	double getLimit();

	double getBiasNoise();

	boolean isPressureEnabled();

	boolean isRbEnabled();

	boolean isRaoEnabled();

	boolean isIndividualEnabled();

	boolean isGaussEnabled();

	SimulationMode getFloorModel();

	/**
	 * The shortest distance HeadingAndDistanceDependentUpdate interpolates over: the
	 * "minNodeDistThreshold" setting.
	 */
	default double getGyroNoise() {
		return getMinNodeDistThreshold();
	}

	HeadingUpdateMode getStepModel();

	int getFloorCount();

	int getRestartCount();

	boolean isDeadReckoning();

	boolean isWalking();

	boolean isElevatorEnabled();

	boolean isEscalatorEnabled();

	/**
	 * Boxed and may be null. RelativeNavFilter.getValidity returns it unchanged.
	 */
	Boolean getOverride();

	/**
	 * The NegInfo variants call setNavMode and setUpdatePolicy before the components factory runs,
	 * so both values must be in place before create().
	 */
	default void setNavMode(ResidualType navigationMode) {
		setRadioLikelihoodModelsType(navigationMode);
	}

	default void setUpdatePolicy(ReinitPolicy updatePolicy) {
		setNonDetectedRadiosUsage(updatePolicy);
	}

	@Override
	boolean isFallback();

	default void setUseMagnetometer(boolean useMagnetometer) {
		setUseInformativeScanCheck(useMagnetometer);
	}

	default void setStepLength(double stepLength) {
		setRadioReinitThreshAndroid(stepLength);
	}

	default void setPositionSpread(double positionSpread) {
		setRadioReinitFloorThreshAndroid(positionSpread);
	}

	default void setSpeedSpread(double speedSpread) {
		setRadioReinitGlobalThreshAndroid(speedSpread);
	}

	default void setTurnRate(double turnRate) {
		setImpactFactorForNegativeInfo(turnRate);
	}

	/**
	 * createNegInfoGauss uses setStepLength through setParticleCount to overwrite tuning values on
	 * the shared settings.
	 */
	default void setParticleCount(int particleCount) {
		setNumNeverSeenBeaconsIgnoredForNegInfo(particleCount);
	}

	default int getParticleCount() {
		return getNavFilterSize2();
	}

	default void setRadioBiasModel(RadioBiasModelType radioBiasModel) {
		setRadioResidualMethodAndroid(radioBiasModel);
	}

	/**
	 * Whether a local radio reinit may run: the "localReinitEnabled" setting, which ConfigType
	 * reads as isRbEnabled (the floor and global reinits read the next two settings).
	 */
	default boolean isReinitAllowed() {
		return isRbEnabled();
	}

	/**
	 * Whether every scan reinitialises globally: the "alwaysDoGlobalReinit" setting, which
	 * ConfigType reads as isPressureEnabled.
	 */
	default boolean isReinitAlways() {
		return isPressureEnabled();
	}

	default double getStepLength() {
		return getStepLength2();
	}

	/**
	 * The particle filter's random seed (setting "seed"); RandomHelper is seeded with it.
	 */
	int getSeed();

	/**
	 * The base drift of a particle in a time update, in metres (setting
	 * horizontalTimeUpdateStdDev).
	 */
	default double getBaseDrift() {
		return getHorizontalTimeUpdateStdDev();
	}

	/**
	 * No setting holds it: particles may be on dead-end links.
	 */
	default boolean isAllowDeadEnds() {
		return true;
	}

	/**
	 * No setting holds it: stair-like links keep their heading weight.
	 */
	default boolean isStrictLinks() {
		return true;
	}
}
