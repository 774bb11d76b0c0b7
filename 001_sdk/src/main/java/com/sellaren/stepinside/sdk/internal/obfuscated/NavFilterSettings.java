package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Combined settings for use with the {@link NavFilter}.
 */
public interface NavFilterSettings
	extends FilterConfig,
	StepDetectionSettings,
	ScanWeightSettings,
	RadioBiasSettings,
	LocationUpdaterSettings,
	MotionSettings,
	NavSettingsView {

	double collectOwnSettings();

	int collectSubGroups();

	double getPositionSpread();

	double getSpeedSpread();

	double getHeadingRate();

	double getTurnRate();

	double getMagnetometerWeight();

	@Override
	boolean isWalkingStateEnabled();

	double getStepScale();

	double getDeviationScale();

	double getGaussScale();

	double getPressureNoise();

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

	SimType getFloorModel();

	double getGyroNoise();

	UpdateType getStepModel();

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
	void setNavMode(ResidualType navigationMode);

	void setUpdatePolicy(ReinitPolicy updatePolicy);

	@Override
	boolean isFallback();

	void setUseMagnetometer(boolean useMagnetometer);

	void setStepLength(double stepLength);

	void setPositionSpread(double positionSpread);

	void setSpeedSpread(double speedSpread);

	void setTurnRate(double turnRate);

	/**
	 * createNegInfoGauss uses setStepLength through setParticleCount to overwrite tuning values on
	 * the shared settings.
	 */
	void setParticleCount(int particleCount);
}
