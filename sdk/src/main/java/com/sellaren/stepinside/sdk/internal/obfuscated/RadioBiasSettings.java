/*
 * Exposes the radio model settings under their configuration names and adds default methods that
 * give them the names used by the likelihood, bias and reinit code. Each default method forwards
 * to one configuration getter, except isRadioLikelihoodEnabled, which combines two flags of the
 * sensor model, and getMaximumSignal, which is fixed at 0.0. Only some settings have setters.
 * Several aliases share one source, so changing a configuration value moves every alias that
 * forwards to it.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Radio likelihood, radio bias and reinit settings, as {@link ConfigType} reads them. The
 * likelihood and bias classes call them by other names; those forward to the settings below.
 */
public interface RadioBiasSettings extends RadioBiasParams {
    RadioBiasModelType getRadioResidualMethodAndroid();

    void setRadioResidualMethodAndroid(RadioBiasModelType value);

    /**
     * The bias model type is the residual method setting itself, so setRadioResidualMethodAndroid
     * changes both.
     */
    default RadioBiasModelType getBiasModelType() {
        return getRadioResidualMethodAndroid();
    }

    double getProcessNoiseStdDevForBiasUpdateAndroid();

    double getMeasurementNoiseStdDevForBiasUpdateAndroid();

    double getProcessNoiseStdDevForLineBiasSlopeAndroid();

    double getProcessNoiseStdDevForLineBiasOffsetAndroid();

    double getMeasurementNoiseStdDevForLineBiasAndroid();

    double getMinRadioLevelForBiasUpdateAndroid();

    double getRadioReinitThreshAndroid();

    void setRadioReinitThreshAndroid(double value);

    double getRadioReinitFloorThreshAndroid();

    void setRadioReinitFloorThreshAndroid(double value);

    double getRadioReinitGlobalThreshAndroid();

    void setRadioReinitGlobalThreshAndroid(double value);

    /**
     * The first, third and fourth score limits are the plain, floor and global reinit thresholds,
     * which can each be changed through their setters.
     */
    default double getFirstScoreLimit() {
        return getRadioReinitThreshAndroid();
    }

    default double getThirdScoreLimit() {
        return getRadioReinitFloorThreshAndroid();
    }

    default double getFourthScoreLimit() {
        return getRadioReinitGlobalThreshAndroid();
    }

    double getMinWifiLikelihood2();

    double getMinWifiExpectedLevel2();

    double getWifiMeasurementVariance2();

    double getBluetoothMeasurementVariance2();

    /**
     * The 2.4 GHz sigma reads the Wi-Fi variance setting; the 5 GHz sigma below reads the
     * Bluetooth variance setting.
     */
    default double getLikelihoodSigma24Ghz() {
        return getWifiMeasurementVariance2();
    }

    default double getLikelihoodSigma5Ghz() {
        return getBluetoothMeasurementVariance2();
    }

    default double getLikelihoodFloor() {
        return getMinWifiLikelihood2();
    }

    int getMinNrWifi2();

    ResidualType getRadioLikelihoodModelsType2();

    void setRadioLikelihoodModelsType(ResidualType value);

    default ResidualType getLikelihoodModelType() {
        return getRadioLikelihoodModelsType2();
    }

    boolean isUseDetectedRadios2();

    ReinitPolicy getNonDetectedRadiosUsage2();

    void setNonDetectedRadiosUsage(ReinitPolicy value);

    double getRecentlySeenBeaconTimeInSeconds2();

    default double getLastSeenTimeoutSec() {
        return getRecentlySeenBeaconTimeInSeconds2();
    }

    int getNumNeverSeenBeaconsIgnoredForNegInfo2();

    void setNumNeverSeenBeaconsIgnoredForNegInfo(int value);

    double getImpactFactorForNegativeInfo2();

    void setImpactFactorForNegativeInfo(double value);

    /**
     * The "useInformativeScanCheck" setting.
     */
    boolean isFallback();

    /**
     * Writes the useInformativeScanCheck setting that isFallback reads.
     */
    void setUseInformativeScanCheck(boolean value);

    double getRadioScanBufferTimeThresholdInSecondsAndroid();

    default double getBufferTimeoutSec() {
        return getRadioScanBufferTimeThresholdInSecondsAndroid();
    }

    double getRecursiveRelativeProcessNoiseStdDevAndroid();

    double getRecursiveRelativeMeasurementNoiseStdDevAndroid();

    double getRecursiveRelativeInitialStdDevAndroid();

    /**
     * The process, measurement and initial standard deviations of the recursive relative settings
     * serve as the bias noise terms.
     */
    default double getBiasProcessNoise() {
        return getRecursiveRelativeProcessNoiseStdDevAndroid();
    }

    default double getBiasMeasurementNoise() {
        return getRecursiveRelativeMeasurementNoiseStdDevAndroid();
    }

    default double getInitialBiasStd() {
        return getRecursiveRelativeInitialStdDevAndroid();
    }

    double getRecursiveRelativeUpdateStdDevThreshAndroid();

    int getRecursiveRelativeUpdateMinRadioThreshAndroid();

    double getRecursiveRelativeUseEstimateStdDevThreshAndroid();

    /**
     * The minimum observation count and the two standard deviation limits come from the recursive
     * relative update and use thresholds.
     */
    default int getMinObservationsForBias() {
        return getRecursiveRelativeUpdateMinRadioThreshAndroid();
    }

    default double getMaxBiasStateStd() {
        return getRecursiveRelativeUpdateStdDevThreshAndroid();
    }

    default double getMaxAverageBiasStd() {
        return getRecursiveRelativeUseEstimateStdDevThreshAndroid();
    }

    double getRadioLikelihoodModelsNegativeInfoBleMeasVariance();

    double getRadioLikelihoodModelsNegativeInfoRadioReinitThresh();

    double getRadioLikelihoodModelsNegativeInfoRadioReinitFloorThresh();

    double getRadioLikelihoodModelsNegativeInfoRadioReinitGlobalThresh();

    int getRadioLikelihoodModelsNegativeInfoMinNrRadio();

    double getRadioLikelihoodModelsNegativeInfoRadioMissingVariance();

    boolean isReinitMeasureMinMseNormalizeWithNumParticles();

    double getMinRadioMissingLevel2();

    boolean isUseRadioConversion2();

    RadioEnableState getSensorModel();

    boolean isInterpolateWithLevelFloor2();

    double getScanMeasureGridFactor2();

    double getScanMeasureRelativeGridWildcardThreshold2();

    double getScanMeasureInformativeThreshold2();

    double getScanMeasureInformativeLevel2();

    /**
     * True when the sensor model uses Wi-Fi, beacons or both; a null sensor model throws
     * NullPointerException here.
     */
    default boolean isRadioLikelihoodEnabled() {
        return getSensorModel().usesWifi() || getSensorModel().usesBeacons();
    }

    int getNavFilterSize2();

    int getFloorCount();

    default int getWindowSize() {
        return getNavFilterSize2();
    }

    default int getChannelCount() {
        return getFloorCount();
    }

    /**
     * The legacy channel count is the negative-info minimum radio count, not the floor count that
     * getChannelCount returns.
     */
    default int getLegacyChannelCount() {
        return getRadioLikelihoodModelsNegativeInfoMinNrRadio();
    }

    /**
     * Returns the interpolation flag boxed as a Boolean, typed as Object.
     */
    default Object getLookupMode() {
        return isInterpolateWithLevelFloor2();
    }

    default double getVariancePrior() {
        return getMinWifiExpectedLevel2();
    }

    default double getRssiThreshold() {
        return getMinRadioMissingLevel2();
    }

    /**
     * The preferred pool size is the number of never-seen beacons ignored for negative
     * information, so setNumNeverSeenBeaconsIgnoredForNegInfo changes it.
     */
    default int getPreferredRadioPoolSize() {
        return getNumNeverSeenBeaconsIgnoredForNegInfo2();
    }

    /**
     * The temperature scale is the negative-information impact factor, settable through
     * setImpactFactorForNegativeInfo.
     */
    default double getTemperatureScale() {
        return getImpactFactorForNegativeInfo2();
    }

    default boolean useTotalChannelCount() {
        return isReinitMeasureMinMseNormalizeWithNumParticles();
    }

    /**
     * The fingerprint score limit, the absolute limit, the relative factor and the reference RSSI
     * come from the scan measure informative threshold, relative grid wildcard threshold, grid
     * factor and informative level.
     */
    default double getFingerprintScoreLimit() {
        return getScanMeasureInformativeThreshold2();
    }

    default double getAbsoluteFingerprintScoreLimit() {
        return getScanMeasureRelativeGridWildcardThreshold2();
    }

    default double getRelativeFingerprintScoreFactor() {
        return getScanMeasureGridFactor2();
    }

    default double getReferenceRssi() {
        return getScanMeasureInformativeLevel2();
    }

    /**
     * Goes through getLikelihoodSigma5Ghz, so it follows the Bluetooth variance setting as well.
     */
    default double getLegacySigma5Ghz() {
        return getLikelihoodSigma5Ghz();
    }

    default double getLegacySigmaBle() {
        return getRadioLikelihoodModelsNegativeInfoBleMeasVariance();
    }

    /**
     * The legacy limits read the negative-info reinit thresholds, which have no setters here,
     * unlike the thresholds behind the first, third and fourth limits.
     */
    default double getLegacyFirstLimit() {
        return getRadioLikelihoodModelsNegativeInfoRadioReinitThresh();
    }

    default double getLegacyThirdLimit() {
        return getRadioLikelihoodModelsNegativeInfoRadioReinitFloorThresh();
    }

    default double getLegacyFourthLimit() {
        return getRadioLikelihoodModelsNegativeInfoRadioReinitGlobalThresh();
    }

    @Override
    default double getRelativeNoise() {
        // The relative noise of RadioBiasParams is the measurement noise standard deviation for
        // the bias update.
        return getMeasurementNoiseStdDevForBiasUpdateAndroid();
    }

    @Override
    default double getChannelThreshold() {
        // Both the channel threshold and the minimum signal read the minimum radio level for the
        // bias update, so they always hold the same value.
        return getMinRadioLevelForBiasUpdateAndroid();
    }

    @Override
    default double getMinimumSignal() {
        return getMinRadioLevelForBiasUpdateAndroid();
    }

    @Override
    default double getMaximumSignal() {
        // The upper signal bound is a constant, not a setting.
        return 0.0;
    }

    @Override
    default double getSmoothingFactor() {
        // The smoothing factor is the process noise standard deviation for the line bias slope.
        return getProcessNoiseStdDevForLineBiasSlopeAndroid();
    }
}
