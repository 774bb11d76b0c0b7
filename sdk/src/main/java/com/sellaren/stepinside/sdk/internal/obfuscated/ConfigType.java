/*
 * Gathers 222 delegated settings, owned by seven settings groups, behind typed accessors. Each
 * accessor reads or writes one Setting through a SettingDelegate, together with the properties
 * entry at that delegate's field position. copy, update, restoreFrom, resetToDefaults,
 * hasChangedSettings, equals and hashCode walk getAllSettings, while mergeFrom matches settings by
 * name through getAllSettingsMap. Serializer writes a config as indented JSON text led by an id
 * and version header, and rebuilds one from a parsed string map, falling back to version-gated
 * legacy keys. Groups must be declared before delegates, and delegates must keep the properties
 * order.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * Flat view of the seven settings groups, exposed through several interfaces. An accessor's method
 * name need not match the setting it reads; the delegate field and the properties index are what
 * decide it. For example, isStationary reads useHeadingAndroid at index 7, and getFloorCount reads
 * minNrRadioForReinit at index 49. When changing an accessor, check the delegate and index, not
 * the method name.
 */
public final class ConfigType extends SettingsGroup
        implements ScanConfig, SdkComponent, SensorDataSource,
        NavEnvironment, NavFilterSettings {
    /**
     * Written as the "objectId" header by toJsonString. It is fixed for the class: reading a file
     * never replaces it and stores the id that was read in loadedId instead.
     */
    private final String objectId = "8a9377f9-ce8d-4ae1-b617-3cd0878ac7a1";
    /**
     * Written as the "objectVersion" header. When a file written here is read back, a legacy
     * handler whose version is not newer than this one is skipped.
     */
    private final Version objectVersion = new Version("3.4.2");
    /**
     * The groups must stay declared above the delegates because field initialisers run top to
     * bottom. A delegate moved above its group would call a getter on a still-null field, and the
     * constructor would throw NullPointerException.
     */
    private final PositioningSettings positioningSettings = new PositioningSettings();
    /**
     * Owns the settings behind the largest delegate block, indices 22 to 123, from navFilterSize
     * through the Android heading-switcher thresholds. It also owns clampToMap, which isClampToMap
     * reads straight from the group, with no delegate or properties entry in between. Moving a
     * setting between this group and another changes which group's defaults and legacy handling
     * apply, but the accessor index stays tied to the delegate's field position, not to the group.
     */
    private final NavFilterParameters navFilterParameters = new NavFilterParameters();
    /**
     * Supplies the five delegates at indices 124 to 128, all declared as doubles in their
     * properties descriptors. They are read by getStepLength2, getStepThreshold2,
     * getMaxTimeDiffSec, getMaxHeadingDiff and getBufferLengthInSec, in that order.
     */
    private final StepDetectionSettings stepDetectionSettings = new StepDetectionSettings();
    /**
     * Holds a PressureSensorSettings and supplies one delegate, isPressureEnabledMap at index 21,
     * taken from its getGetSubGroups2 member. getOverride is the accessor that reads it.
     */
    private final PressureSensorSettings miscSettings = new PressureSensorSettings();
    /**
     * Supplies the five delegates at indices 129 to 133, built in order from getGetSubGroups2,
     * getCollectOwnSettings, getCollectSubGroups, getGetUseGyroBiasIos and getGetGyroBias.
     * isAccelerationEnabled, isMagnetometerEnabled, isAxisTransformEnabled and getAxisTransform
     * read from this block.
     */
    private final HeadingSensorSettings headingSensorSettings = new HeadingSensorSettings();
    private final BackgroundScanSettings backgroundScanSettings = new BackgroundScanSettings();
    /**
     * Supplies the last block of delegates, indices 151 to 221, from monitoredRegions through
     * stepUpdaterMethodIos. getSeed reads seed at index 210 from this block. The field is an
     * IosNavFilterSettings object and is distinct from the NavFilterSettings interface the class
     * implements.
     */
    private final IosNavFilterSettings navFilterSettings = new IosNavFilterSettings();
    /**
     * Each delegate wraps a Setting that belongs to one of the seven groups above, so the groups
     * own the settings and the delegates only reach into them. The field's position in this list,
     * starting at 0 here, is the index its accessors pass from properties.
     */
    private final SettingDelegate enableWifi = new SettingDelegate<>(positioningSettings.getEnableWifi());
    /**
     * Indices 0 to 20 wrap positioningSettings. Each accessor writes its properties index by hand
     * next to the delegate it names, so reordering fields alone changes no accessor. What keeps
     * each delegate and its property reference describing one setting is that field order and
     * properties order stay aligned.
     */
    private final SettingDelegate enableBluetooth = new SettingDelegate<>(positioningSettings.getEnableBluetooth());
    private final SettingDelegate stepUpdaterMethodAndroid = new SettingDelegate<>(positioningSettings.getStepUpdaterMethod());
    private final SettingDelegate stepSimulatorMethod = new SettingDelegate<>(positioningSettings.getStepSimulatorMethod());
    private final SettingDelegate radioEnableState = new SettingDelegate<>(positioningSettings.getRadioEnableState());
    private final SettingDelegate bluetoothScanInterval = new SettingDelegate<>(positioningSettings.getBluetoothScanInterval());
    private final SettingDelegate useHeading = new SettingDelegate<>(positioningSettings.getUseHeading());
    private final SettingDelegate useHeadingAndroid = new SettingDelegate<>(positioningSettings.getUseHeadingAndroid());
    private final SettingDelegate isEstimateHeadingBiasAndroid = new SettingDelegate<>(positioningSettings.getEstimateHeadingBiasAndroid());
    private final SettingDelegate useStepDetect = new SettingDelegate<>(positioningSettings.getUseStepDetect());
    private final SettingDelegate radioResidualMethodIos = new SettingDelegate<>(positioningSettings.getRadioResidualMethodIos());
    private final SettingDelegate radioResidualMethodAndroid = new SettingDelegate<>(positioningSettings.getRadioResidualMethodAndroid());
    private final SettingDelegate processNoiseStdDevForBiasUpdateAndroid = new SettingDelegate<>(positioningSettings.getProcessNoiseStdDevForBiasUpdateAndroid());
    private final SettingDelegate measurementNoiseStdDevForBiasUpdateAndroid = new SettingDelegate<>(positioningSettings.getMeasurementNoiseStdDevForBiasUpdateAndroid());
    private final SettingDelegate processNoiseStdDevForLineBiasSlopeAndroid = new SettingDelegate<>(positioningSettings.getProcessNoiseStdDevForLineBiasSlopeAndroid());
    private final SettingDelegate processNoiseStdDevForLineBiasOffsetAndroid = new SettingDelegate<>(positioningSettings.getProcessNoiseStdDevForLineBiasOffsetAndroid());
    private final SettingDelegate measurementNoiseStdDevForLineBiasAndroid = new SettingDelegate<>(positioningSettings.getMeasurementNoiseStdDevForLineBiasAndroid());
    private final SettingDelegate minRadioLevelForBiasUpdateAndroid = new SettingDelegate<>(positioningSettings.getMinRadioLevelForBiasUpdateAndroid());
    private final SettingDelegate logToDB = new SettingDelegate<>(positioningSettings.getDefaultEnabledFlag());
    private final SettingDelegate isForceDBUploads = new SettingDelegate<>(positioningSettings.getForceDbUploads());
    private final SettingDelegate useWifiModeScanOnly = new SettingDelegate<>(positioningSettings.getUseWifiModeScanOnly());
    private final SettingDelegate isPressureEnabledMap = new SettingDelegate<>(miscSettings.getGetSubGroups2());
    /**
     * First navFilterParameters delegate, index 22. The block runs without gaps to index 123, so
     * each index can be found by counting lines from here. Example: isUsePressure sits nineteen
     * lines below, and 22 + 19 gives index 41, the index isRelativeMode passes.
     */
    private final SettingDelegate navFilterSize = new SettingDelegate<>(navFilterParameters.getNavFilterSize());
    private final SettingDelegate headingDiffFactor = new SettingDelegate<>(navFilterParameters.getHeadingDiffFactor());
    private final SettingDelegate headingDiffTerm = new SettingDelegate<>(navFilterParameters.getHeadingDiffTerm());
    private final SettingDelegate headingDiffExpFactor = new SettingDelegate<>(navFilterParameters.getHeadingDiffExpFactor());
    private final SettingDelegate resampleInterval = new SettingDelegate<>(navFilterParameters.getResampleInterval());
    private final SettingDelegate stepLengthStdDevAndroid = new SettingDelegate<>(navFilterParameters.getStepLengthStdDevAndroid());
    private final SettingDelegate headingStdDevAndroid = new SettingDelegate<>(navFilterParameters.getHeadingStdDevAndroid());
    private final SettingDelegate initPositionStdDevForSubpath = new SettingDelegate<>(navFilterParameters.getInitPositionStdDevForSubpath());
    private final SettingDelegate minInitPositionStdDev = new SettingDelegate<>(navFilterParameters.getMinInitPositionStdDev());
    private final SettingDelegate minEffectiveNumberOfParticles = new SettingDelegate<>(navFilterParameters.getMinEffectiveNumber());
    private final SettingDelegate stdToUncertaintyRadiusFactor = new SettingDelegate<>(navFilterParameters.getStdToUncertaintyRadiusFactor());
    private final SettingDelegate radioReinitThreshAndroid = new SettingDelegate<>(navFilterParameters.getRadioReinitThreshAndroid());
    private final SettingDelegate radioReinitFloorThreshAndroid = new SettingDelegate<>(navFilterParameters.getRadioReinitFloorThreshAndroid());
    private final SettingDelegate radioReinitGlobalThreshAndroid = new SettingDelegate<>(navFilterParameters.getRadioReinitGlobalThreshAndroid());
    private final SettingDelegate minWifiLikelihood = new SettingDelegate<>(navFilterParameters.getMinWifiLikelihood());
    private final SettingDelegate minWifiExpectedLevel = new SettingDelegate<>(navFilterParameters.getMinWifiExpectedLevel());
    private final SettingDelegate wifiMeasurementVariance = new SettingDelegate<>(navFilterParameters.getWifiMeasurementVariance());
    private final SettingDelegate bluetoothMeasurementVariance = new SettingDelegate<>(navFilterParameters.getBluetoothMeasurementVariance());
    private final SettingDelegate minNrWifi = new SettingDelegate<>(navFilterParameters.getMinNrWifi());
    private final SettingDelegate isUsePressure = new SettingDelegate<>(navFilterParameters.getUsePressure());
    private final SettingDelegate allowNetworkMapBasedFloorTransitions = new SettingDelegate<>(navFilterParameters.getAllowNetworkMapBasedFloorTransitions());
    private final SettingDelegate isUsePartialWifi = new SettingDelegate<>(navFilterParameters.getUsePartialWifi());
    private final SettingDelegate stdDevMin = new SettingDelegate<>(navFilterParameters.getStdDevMin());
    private final SettingDelegate stdDevMax = new SettingDelegate<>(navFilterParameters.getStdDevMax());
    private final SettingDelegate stepsToUnconfirmedAndroid = new SettingDelegate<>(navFilterParameters.getStepsToUnconfirmedAndroid());
    private final SettingDelegate stepsToUnconfirmedIos = new SettingDelegate<>(navFilterParameters.getStepsToUnconfirmedIos());
    private final SettingDelegate stepsToNoLocationAvailable = new SettingDelegate<>(navFilterParameters.getStepsToNoLocationAvailable());
    private final SettingDelegate minNrRadioForReinit = new SettingDelegate<>(navFilterParameters.getMinNrRadioForReinit());
    private final SettingDelegate wifiReinitCounterThreshold = new SettingDelegate<>(navFilterParameters.getWifiReinitCounterThreshold());
    private final SettingDelegate isAlwaysDoGlobalReinit = new SettingDelegate<>(navFilterParameters.getAlwaysDoGlobalReinit());
    private final SettingDelegate isLocalReinitEnabled = new SettingDelegate<>(navFilterParameters.getLocalReinitEnabled());
    private final SettingDelegate isFloorReinitEnabled = new SettingDelegate<>(navFilterParameters.getFloorReinitEnabled());
    private final SettingDelegate isGlobalReinitEnabled = new SettingDelegate<>(navFilterParameters.getGlobalReinitEnabled());
    private final SettingDelegate isPreventReinitInWeakRegions = new SettingDelegate<>(navFilterParameters.getPreventReinitInWeakRegions());
    private final SettingDelegate radioLikelihoodModelsType = new SettingDelegate<>(navFilterParameters.getRadioLikelihoodModelsType());
    private final SettingDelegate isUseDetectedRadios = new SettingDelegate<>(navFilterParameters.getUseDetectedRadios());
    private final SettingDelegate nonDetectedRadiosUsage = new SettingDelegate<>(navFilterParameters.getNonDetectedRadiosUsage());
    /**
     * Index 59, built from the group's getNumberOfRecentlyFoundRadios.
     * getRecentlySeenBeaconTimeInSeconds2 reads it with doubleValue, so a stored Integer 4 comes
     * back as 4.0.
     */
    private final SettingDelegate recentlySeenBeaconTimeInSeconds = new SettingDelegate<>(navFilterParameters.getNumberOfRecentlyFoundRadios());
    private final SettingDelegate numNeverSeenBeaconsIgnoredForNegInfo = new SettingDelegate<>(navFilterParameters.getNumNeverSeenBeaconsIgnoredForNegInfo());
    private final SettingDelegate impactFactorForNegativeInfo = new SettingDelegate<>(navFilterParameters.getImpactFactorForNegativeInfo());
    private final SettingDelegate isUseInformativeScanCheck = new SettingDelegate<>(navFilterParameters.getUseInformativeScanCheck());
    private final SettingDelegate nonInformativeScansThreshold = new SettingDelegate<>(navFilterParameters.getNonInformativeScansThreshold());
    private final SettingDelegate scanMeasureGridFactor = new SettingDelegate<>(navFilterParameters.getScanMeasureGridFactor());
    private final SettingDelegate scanMeasureRelativeGridWildcardThreshold = new SettingDelegate<>(navFilterParameters.getScanMeasureRelativeGridWildcardThreshold());
    private final SettingDelegate scanMeasureInformativeThreshold = new SettingDelegate<>(navFilterParameters.getScanMeasureInformativeThreshold());
    private final SettingDelegate scanMeasureInformativeLevel = new SettingDelegate<>(navFilterParameters.getScanMeasureInformativeLevel());
    private final SettingDelegate radioScanBufferTimeThresholdInSecondsAndroid = new SettingDelegate<>(navFilterParameters.getRadioScanBufferTimeThresholdInNanosAndroid());
    private final SettingDelegate recursiveRelativeProcessNoiseStdDevAndroid = new SettingDelegate<>(navFilterParameters.getRecursiveRelativeProcessNoiseStdDevAndroid());
    private final SettingDelegate recursiveRelativeMeasurementNoiseStdDevAndroid = new SettingDelegate<>(navFilterParameters.getRecursiveRelativeMeasurementNoiseStdDevAndroid());
    private final SettingDelegate recursiveRelativeInitialStdDevAndroid = new SettingDelegate<>(navFilterParameters.getRecursiveRelativeInitialStdDevAndroid());
    private final SettingDelegate recursiveRelativeUpdateStdDevThreshAndroid = new SettingDelegate<>(navFilterParameters.getRecursiveRelativeUpdateStdDevThreshAndroid());
    private final SettingDelegate recursiveRelativeUpdateMinRadioThreshAndroid = new SettingDelegate<>(navFilterParameters.getRecursiveRelativeUpdateMinRadioThreshAndroid());
    private final SettingDelegate recursiveRelativeUseEstimateStdDevThreshAndroid = new SettingDelegate<>(navFilterParameters.getRecursiveRelativeUseEstimateStdDevThreshAndroid());
    private final SettingDelegate radioLikelihoodModelsNegativeInfoBleMeasVariance = new SettingDelegate<>(navFilterParameters.getRadioLikelihoodModelsNegativeInfoBleMeasVariance());
    private final SettingDelegate radioLikelihoodModelsNegativeInfoRadioReinitThresh = new SettingDelegate<>(navFilterParameters.getRadioLikelihoodModelsNegativeInfoRadioReinitThresh());
    private final SettingDelegate radioLikelihoodModelsNegativeInfoRadioReinitFloorThresh = new SettingDelegate<>(navFilterParameters.getRadioLikelihoodModelsNegativeInfoRadioReinitFloorThresh());
    private final SettingDelegate radioLikelihoodModelsNegativeInfoRadioReinitGlobalThresh = new SettingDelegate<>(navFilterParameters.getRadioLikelihoodModelsNegativeInfoRadioReinitGlobalThresh());
    private final SettingDelegate radioLikelihoodModelsNegativeInfoMinNrRadio = new SettingDelegate<>(navFilterParameters.getRadioLikelihoodModelsNegativeInfoMinNrRadio());
    private final SettingDelegate radioLikelihoodModelsNegativeInfoRadioMissingVariance = new SettingDelegate<>(navFilterParameters.getRadioLikelihoodModelsNegativeInfoRadioMissingVariance());
    private final SettingDelegate isReinitMeasureMinMseNormalizeWithNumParticles = new SettingDelegate<>(navFilterParameters.getReinitMeasureMinMseNormalizeWithNumParticles());
    private final SettingDelegate minRadioMissingLevel = new SettingDelegate<>(navFilterParameters.getMinRadioMissingLevel());
    private final SettingDelegate isUseRadioConversion = new SettingDelegate<>(navFilterParameters.getUseRadioConversion());
    private final SettingDelegate floorNrProbabilityThreshold = new SettingDelegate<>(navFilterParameters.getFloorNrProbabilityThreshold());
    private final SettingDelegate posStdDevThreshold = new SettingDelegate<>(navFilterParameters.getPosStdDevThreshold());
    private final SettingDelegate nbrOfLocationNotAvailableThreshold = new SettingDelegate<>(navFilterParameters.getNbrOfLocationNotAvailableThreshold());
    private final SettingDelegate navFilterModule = new SettingDelegate<>(navFilterParameters.getNavFilterModule());
    private final SettingDelegate alwaysNotifySdkDelegatesWithLocation = new SettingDelegate<>(navFilterParameters.getAlwaysNotifySdkDelegatesWithLocation());
    private final SettingDelegate outlierRejectionMaxThreshold = new SettingDelegate<>(navFilterParameters.getOutlierRejectionMaxThreshold());
    private final SettingDelegate outlierRejectionMaxPosDiffThreshold = new SettingDelegate<>(navFilterParameters.getOutlierRejectionMaxPosDiffThreshold());
    private final SettingDelegate outlierRejectionMaxNegDiffThreshold = new SettingDelegate<>(navFilterParameters.getOutlierRejectionMaxNegDiffThreshold());
    private final SettingDelegate posSmootherMaxUnfilterUpdates = new SettingDelegate<>(navFilterParameters.getPosSmootherMaxUnfilterUpdates());
    private final SettingDelegate posSmootherLambdaStanding = new SettingDelegate<>(navFilterParameters.getPosSmootherLambdaStanding());
    private final SettingDelegate posSmootherLambdaWalking = new SettingDelegate<>(navFilterParameters.getPosSmootherLambdaWalking());
    private final SettingDelegate posSmootherDistanceThreshold = new SettingDelegate<>(navFilterParameters.getPosSmootherDistanceThreshold());
    private final SettingDelegate posSmootherMethod = new SettingDelegate<>(navFilterParameters.getPosSmootherMethod());
    private final SettingDelegate simulatorTestJumpFactor = new SettingDelegate<>(navFilterParameters.getSimulatorTestJumpFactor());
    private final SettingDelegate isSimulatorTestJumpHeadingDependant = new SettingDelegate<>(navFilterParameters.getSimulatorTestJumpHeadingDependant());
    private final SettingDelegate deadEndDistanceThreshold = new SettingDelegate<>(navFilterParameters.getDeadEndDistanceThreshold());
    private final SettingDelegate softDeadEndFactor = new SettingDelegate<>(navFilterParameters.getSoftDeadEndFactor());
    private final SettingDelegate standingToWalkingStepFreqThreshold = new SettingDelegate<>(navFilterParameters.getStandingToWalkingStepFreqThreshold());
    private final SettingDelegate walkingToStandingStepFreqThreshold = new SettingDelegate<>(navFilterParameters.getWalkingToStandingStepFreqThreshold());
    private final SettingDelegate walkingToRunningStepFreqThreshold = new SettingDelegate<>(navFilterParameters.getWalkingToRunningStepFreqThreshold());
    private final SettingDelegate runningToWalkingStepFreqThreshold = new SettingDelegate<>(navFilterParameters.getRunningToWalkingStepFreqThreshold());
    private final SettingDelegate lambdaStepDetected = new SettingDelegate<>(navFilterParameters.getLambdaStepDetected());
    private final SettingDelegate lambdaNoStep = new SettingDelegate<>(navFilterParameters.getLambdaNoStep());
    private final SettingDelegate isInterpolateWithLevelFloor = new SettingDelegate<>(navFilterParameters.getInterpolateWithLevelFloor());
    private final SettingDelegate isUseAdaptiveStepLength = new SettingDelegate<>(navFilterParameters.getUseAdaptiveStepLength());
    private final SettingDelegate pressureUpdateIntervalTimeInSec = new SettingDelegate<>(navFilterParameters.getPressureUpdateIntervalTimeInSec());
    private final SettingDelegate horizontalTimeUpdateStdDev = new SettingDelegate<>(navFilterParameters.getHorizontalTimeUpdateStdDev());
    private final SettingDelegate verticalTimeUpdateStdDev = new SettingDelegate<>(navFilterParameters.getVerticalTimeUpdateStdDev());
    private final SettingDelegate escalatorSpeed = new SettingDelegate<>(navFilterParameters.getEscalatorSpeed());
    private final SettingDelegate isUseQboostingForPressureFilter = new SettingDelegate<>(navFilterParameters.getUseQboostingForPressureFilter());
    private final SettingDelegate isLowerRadioWeightsAtElevator = new SettingDelegate<>(navFilterParameters.getLowerRadioWeightsAtElevator());
    private final SettingDelegate isAllowLoopBackOnCurrentLink = new SettingDelegate<>(navFilterParameters.getAllowLoopBackOnCurrentLink());
    private final SettingDelegate minNodeDistThreshold = new SettingDelegate<>(navFilterParameters.getMinNodeDistThreshold());
    private final SettingDelegate headingBiasProcessNoiseUniformRatioAndroid = new SettingDelegate<>(navFilterParameters.getHeadingBiasProcessNoiseUniformRatioAndroid());
    private final SettingDelegate headingBiasProcessNoiseStdDevAndroid = new SettingDelegate<>(navFilterParameters.getHeadingBiasProcessNoiseStdDevAndroid());
    private final SettingDelegate headingBiasRadioProcessNoiseUniformRatioAndroid = new SettingDelegate<>(navFilterParameters.getHeadingBiasRadioProcessNoiseUniformRatioAndroid());
    private final SettingDelegate headingBiasRadioProcessNoiseStdDevAndroid = new SettingDelegate<>(navFilterParameters.getHeadingBiasRadioProcessNoiseStdDevAndroid());
    private final SettingDelegate headingSwitcherTransitionStepsAndroid = new SettingDelegate<>(navFilterParameters.getHeadingSwitcherTransitionStepsAndroid());
    private final SettingDelegate headingSwitcherThresholdToNavFilterInRadAndroid = new SettingDelegate<>(navFilterParameters.getHeadingSwitcherThresholdToNavFilterInRadAndroid());
    private final SettingDelegate headingSwitcherThresholdToMotionSensorInRadAndroid = new SettingDelegate<>(navFilterParameters.getHeadingSwitcherThresholdToMotionSensorInRadAndroid());
    /**
     * Start of the stepDetectionSettings block at index 124. It follows directly after the last
     * navFilterParameters delegate at 123, with no gap in the numbering.
     */
    private final SettingDelegate stepLength = new SettingDelegate<>(stepDetectionSettings.getStepLength());
    private final SettingDelegate stepThreshold = new SettingDelegate<>(stepDetectionSettings.getStepThreshold());
    private final SettingDelegate minTimeDiffForHeadingReport = new SettingDelegate<>(stepDetectionSettings.getMinTimeDiffForHeadingReport());
    private final SettingDelegate minHeadingDiffForHeadingReport = new SettingDelegate<>(stepDetectionSettings.getMinHeadingDiffForHeadingReport());
    private final SettingDelegate minStepIntervalInSec = new SettingDelegate<>(stepDetectionSettings.getMinStepIntervalInSec());
    /**
     * Start of the headingSensorSettings block at index 129. The first four entries are Z flags.
     * gyroBias at 133 has a class type in its descriptor, so getAxisTransform returns it through a
     * reference cast rather than by unboxing.
     */
    private final SettingDelegate useGyro = new SettingDelegate<>(headingSensorSettings.getGetSubGroups2());
    private final SettingDelegate useSLHeading = new SettingDelegate<>(headingSensorSettings.getCollectOwnSettings());
    private final SettingDelegate isUseGyroBiasAndroid = new SettingDelegate<>(headingSensorSettings.getCollectSubGroups());
    private final SettingDelegate isUseGyroBiasIos = new SettingDelegate<>(headingSensorSettings.getGetUseGyroBiasIos());
    private final SettingDelegate gyroBias = new SettingDelegate<>(headingSensorSettings.getGetGyroBias());
    /**
     * Start of the backgroundScanSettings block at index 134. timeBetweenBackgroundChecksInSec
     * stands alone before the interval and repetition pairs, which begin at 135.
     */
    private final SettingDelegate timeBetweenBackgroundChecksInSec = new SettingDelegate<>(backgroundScanSettings.getTimeBetweenBackgroundChecksInSec());
    private final SettingDelegate scanIntervalInBackgroundHighForWifiInSec = new SettingDelegate<>(backgroundScanSettings.getScanIntervalInBackgroundHighForWifiInSec());
    private final SettingDelegate repetitionsInBackgroundHighForWifi = new SettingDelegate<>(backgroundScanSettings.getRepetitionsInBackgroundHighForWifi());
    private final SettingDelegate scanIntervalInBackgroundHighForBTInSec = new SettingDelegate<>(backgroundScanSettings.getScanIntervalInBackgroundHighForBTInSec());
    private final SettingDelegate repetitionsInBackgroundHighForBT = new SettingDelegate<>(backgroundScanSettings.getRepetitionsInBackgroundHighForBT());
    private final SettingDelegate scanIntervalInBackgroundLowForWifiInSec = new SettingDelegate<>(backgroundScanSettings.getScanIntervalInBackgroundLowForWifiInSec());
    private final SettingDelegate repetitionsInBackgroundLowForWifi = new SettingDelegate<>(backgroundScanSettings.getRepetitionsInBackgroundLowForWifi());
    private final SettingDelegate scanIntervalInBackgroundLowForBTInSec = new SettingDelegate<>(backgroundScanSettings.getScanIntervalInBackgroundLowForBTInSec());
    private final SettingDelegate repetitionsInBackgroundLowForBT = new SettingDelegate<>(backgroundScanSettings.getRepetitionsInBackgroundLowForBT());
    private final SettingDelegate scanIntervalInBackgroundSleepForWifiInSec = new SettingDelegate<>(backgroundScanSettings.getScanIntervalInBackgroundSleepForWifiInSec());
    private final SettingDelegate repetitionsInBackgroundSleepForWifi = new SettingDelegate<>(backgroundScanSettings.getRepetitionsInBackgroundSleepForWifi());
    private final SettingDelegate scanIntervalInBackgroundSleepForBTInSec = new SettingDelegate<>(backgroundScanSettings.getScanIntervalInBackgroundSleepForBTInSec());
    private final SettingDelegate repetitionsInBackgroundSleepForBT = new SettingDelegate<>(backgroundScanSettings.getRepetitionsInBackgroundSleepForBT());
    private final SettingDelegate highMaxNetworkLimitInSec = new SettingDelegate<>(backgroundScanSettings.getHighMaxNetworkLimitInSec());
    private final SettingDelegate highMaxBackgroundLimitInSec = new SettingDelegate<>(backgroundScanSettings.getHighMaxBackgroundLimitInSec());
    private final SettingDelegate lowMaxNetworkLimitInSec = new SettingDelegate<>(backgroundScanSettings.getLowMaxNetworkLimitInSec());
    private final SettingDelegate lowMaxBackgroundLimitInSec = new SettingDelegate<>(backgroundScanSettings.getLowMaxBackgroundLimitInSec());
    private final SettingDelegate monitoredRegions = new SettingDelegate<>(navFilterSettings.getMonitoredRegions());
    private final SettingDelegate rangedRegions = new SettingDelegate<>(navFilterSettings.getRangedRegions());
    /**
     * Index 153, built from the group's getP2 member. Its properties descriptor declares an int.
     */
    private final SettingDelegate numParticles = new SettingDelegate<>(navFilterSettings.getP2());
    private final SettingDelegate minInitPositionStd = new SettingDelegate<>(navFilterSettings.getMinInitPositionStd());
    /**
     * Index 155, built from the group's getP6Threshold member. Its properties descriptor declares
     * a double.
     */
    private final SettingDelegate minEffectiveNumberOfParticlesIos = new SettingDelegate<>(navFilterSettings.getP6Threshold());
    private final SettingDelegate stepLengthStdDevBTSim = new SettingDelegate<>(navFilterSettings.getStepLengthStdDevBtSim());
    private final SettingDelegate minNrRadioIos = new SettingDelegate<>(navFilterSettings.getMinNrRadioIos());
    private final SettingDelegate radioReinitThreshIos = new SettingDelegate<>(navFilterSettings.getRadioReinitThreshIos());
    private final SettingDelegate radioReinitGlobalThreshIos = new SettingDelegate<>(navFilterSettings.getRadioReinitGlobalThreshIos());
    private final SettingDelegate reinitThreshold = new SettingDelegate<>(navFilterSettings.getReinitThreshold());
    private final SettingDelegate nrRadioForReinit = new SettingDelegate<>(navFilterSettings.getNrRadioForReinit());
    private final SettingDelegate maxPosStdDevForReinit = new SettingDelegate<>(navFilterSettings.getMaxPosStdDevForReinit());
    private final SettingDelegate maxRssiThreshold = new SettingDelegate<>(navFilterSettings.getMaxRssiThreshold());
    private final SettingDelegate maxDiffRssiThreshold = new SettingDelegate<>(navFilterSettings.getMaxDiffRssiThreshold());
    private final SettingDelegate rssiFilterMaxMissedDetectionIos = new SettingDelegate<>(navFilterSettings.getRssiFilterMaxMissedDetectionIos());
    private final SettingDelegate rssiFilterRssiFloorIos = new SettingDelegate<>(navFilterSettings.getRssiFilterRssiFloorIos());
    private final SettingDelegate rssiFilterLambdaDetectionIos = new SettingDelegate<>(navFilterSettings.getRssiFilterLambdaDetectionIos());
    private final SettingDelegate rssiFilterLambdaNonDetectionIos = new SettingDelegate<>(navFilterSettings.getRssiFilterLambdaNonDetectionIos());
    private final SettingDelegate useLambdaFilter = new SettingDelegate<>(navFilterSettings.getUseLambdaFilter());
    private final SettingDelegate turnHeadingEstimateTowardsLink = new SettingDelegate<>(navFilterSettings.getTurnHeadingEstimateTowardsLink());
    private final SettingDelegate btMeasToUnconfirmed = new SettingDelegate<>(navFilterSettings.getBtMeasToUnconfirmed());
    private final SettingDelegate stdDevMaxUnconfirmed = new SettingDelegate<>(navFilterSettings.getStdDevMaxUnconfirmed());
    private final SettingDelegate disturbanceIndicatorThreshold = new SettingDelegate<>(navFilterSettings.getDisturbanceIndicatorThreshold());
    private final SettingDelegate floorNrPropabilityThresholdForPosObtained = new SettingDelegate<>(navFilterSettings.getFloorNrPropabilityThresholdForPosObtained());
    private final SettingDelegate floorNrPropabilityThresholdForConfirmed = new SettingDelegate<>(navFilterSettings.getFloorNrPropabilityThresholdForConfirmed());
    private final SettingDelegate floorNrPropabilityThresholdForUpdateDelegate = new SettingDelegate<>(navFilterSettings.getFloorNrPropabilityThresholdForUpdateDelegate());
    private final SettingDelegate nbrOfLocationNotAvailableThresholdIos = new SettingDelegate<>(navFilterSettings.getNbrOfLocationNotAvailableThresholdIos());
    private final SettingDelegate useFiltRssiInPFUpdate = new SettingDelegate<>(navFilterSettings.getUseFiltRssiInPfUpdate());
    private final SettingDelegate useFiltRssiForReinit = new SettingDelegate<>(navFilterSettings.getUseFiltRssiForReinit());
    private final SettingDelegate nMaxMissedDisturbanceIndicatorCalc = new SettingDelegate<>(navFilterSettings.getNMaxMissedDisturbanceIndicatorCalc());
    private final SettingDelegate useHeadingInTimeUpdate = new SettingDelegate<>(navFilterSettings.getUseHeadingInTimeUpdate());
    private final SettingDelegate useHeadingInMeasUpdate = new SettingDelegate<>(navFilterSettings.getUseHeadingInMeasUpdate());
    private final SettingDelegate useHeadingIos = new SettingDelegate<>(navFilterSettings.getUseHeadingIos());
    private final SettingDelegate maxLocationUncertaintyRadius = new SettingDelegate<>(navFilterSettings.getMaxLocationUncertaintyRadius());
    private final SettingDelegate minLocationUncertaintyRadius = new SettingDelegate<>(navFilterSettings.getMinLocationUncertaintyRadius());
    private final SettingDelegate initPosStdDevForSubpath = new SettingDelegate<>(navFilterSettings.getInitPosStdDevForSubpath());
    private final SettingDelegate radioMeasurementVariance = new SettingDelegate<>(navFilterSettings.getRadioMeasurementVariance());
    private final SettingDelegate minRadioExpectedLevel = new SettingDelegate<>(navFilterSettings.getMinRadioExpectedLevel());
    private final SettingDelegate minRadioLikelihood = new SettingDelegate<>(navFilterSettings.getMinRadioLikelihood());
    private final SettingDelegate defaultLevelFloor = new SettingDelegate<>(navFilterSettings.getDefaultLevelFloor());
    private final SettingDelegate btUpdateInterval = new SettingDelegate<>(navFilterSettings.getBtUpdateInterval());
    private final SettingDelegate minNbrOfUsedRadioForConfirmed = new SettingDelegate<>(navFilterSettings.getMinNbrOfUsedRadioForConfirmed());
    private final SettingDelegate useGenericBleChannel = new SettingDelegate<>(navFilterSettings.getUseGenericBleChannel());
    private final SettingDelegate useIbeaconsChannel = new SettingDelegate<>(navFilterSettings.getUseIbeaconsChannel());
    private final SettingDelegate usePosSmoother = new SettingDelegate<>(navFilterSettings.getUsePosSmoother());
    private final SettingDelegate stickToNodeIfSameLink = new SettingDelegate<>(navFilterSettings.getStickToNodeIfSameLink());
    private final SettingDelegate useDetectedRadiosIos = new SettingDelegate<>(navFilterSettings.getUseDetectedRadiosIos());
    private final SettingDelegate useNonDetectedRadiosIos = new SettingDelegate<>(navFilterSettings.getUseNonDetectedRadiosIos());
    private final SettingDelegate ignoreNeverSeenRadiosIos = new SettingDelegate<>(navFilterSettings.getIgnoreNeverSeenRadiosIos());
    private final SettingDelegate recentlySeenBeaconTimeInSecondsIos = new SettingDelegate<>(navFilterSettings.getRecentlySeenBeaconTimeInSecondsIos());
    private final SettingDelegate radioLikelihoodModelsNegativeInfoBleMeasVarianceIos = new SettingDelegate<>(navFilterSettings.getRadioLikelihoodModelsNegativeInfoBleMeasVarianceIos());
    private final SettingDelegate radioLikelihoodModelsNegativeInfoRadioReinitThreshIos = new SettingDelegate<>(navFilterSettings.getRadioLikelihoodModelsNegativeInfoRadioReinitThreshIos());
    private final SettingDelegate radioLikelihoodModelsNegativeInfoMinNrRadioIos = new SettingDelegate<>(navFilterSettings.getRadioLikelihoodModelsNegativeInfoMinNrRadioIos());
    private final SettingDelegate radioLikelihoodModelsNegativeInfoRadioMissingVarianceIos = new SettingDelegate<>(navFilterSettings.getRadioLikelihoodModelsNegativeInfoRadioMissingVarianceIos());
    private final SettingDelegate minRadioMissingLevelIos = new SettingDelegate<>(navFilterSettings.getMinRadioMissingLevelIos());
    private final SettingDelegate alwaysNotifySdkDelegatesWithLocationIos = new SettingDelegate<>(navFilterSettings.getAlwaysNotifySdkDelegatesWithLocationIos());
    private final SettingDelegate useRadioConversionIos = new SettingDelegate<>(navFilterSettings.getUseRadioConversionIos());
    private final SettingDelegate logCoreNavFilterState = new SettingDelegate<>(navFilterSettings.getLogCoreNavFilterState());
    private final SettingDelegate radioLikelihoodModelsTypeIos = new SettingDelegate<>(navFilterSettings.getRadioLikelihoodModelsTypeIos());
    /**
     * Index 210, the 211th delegate field. getSeed reads it with intValue, so a stored Double such
     * as 42.7 would come back as 42.
     */
    private final SettingDelegate seed = new SettingDelegate<>(navFilterSettings.getSeed());
    private final SettingDelegate estimateHeadingBiasIos = new SettingDelegate<>(navFilterSettings.getEstimateHeadingBiasIos());
    private final SettingDelegate headingBiasProcessNoiseUniformRatioIos = new SettingDelegate<>(navFilterSettings.getHeadingBiasProcessNoiseUniformRatioIos());
    private final SettingDelegate headingBiasProcessNoiseStdDevIos = new SettingDelegate<>(navFilterSettings.getHeadingBiasProcessNoiseStdDevIos());
    private final SettingDelegate headingBiasRadioProcessNoiseUniformRatioIos = new SettingDelegate<>(navFilterSettings.getHeadingBiasRadioProcessNoiseUniformRatioIos());
    private final SettingDelegate headingBiasRadioProcessNoiseStdDevIos = new SettingDelegate<>(navFilterSettings.getHeadingBiasRadioProcessNoiseStdDevIos());
    private final SettingDelegate headingSwitcherTransitionStepsIos = new SettingDelegate<>(navFilterSettings.getHeadingSwitcherTransitionStepsIos());
    private final SettingDelegate headingSwitcherThresholdToNavFilterInRadIos = new SettingDelegate<>(navFilterSettings.getHeadingSwitcherThresholdToNavFilterInRadIos());
    private final SettingDelegate headingSwitcherThresholdToMotionSensorInRadIos = new SettingDelegate<>(navFilterSettings.getHeadingSwitcherThresholdToMotionSensorInRadIos());
    private final SettingDelegate stepLengthStdDevIos = new SettingDelegate<>(navFilterSettings.getStepLengthStdDevIos());
    private final SettingDelegate headingStdDevIos = new SettingDelegate<>(navFilterSettings.getHeadingStdDevIos());
    private final SettingDelegate stepUpdaterMethodIos = new SettingDelegate<>(navFilterSettings.getStepUpdaterMethodIos());

    // Property references passed to the setting delegates; indices follow the field order above.
    static final KProperty[] properties;
    /**
     * Created with a null marker. The marker parameter only makes the private constructor
     * reachable from here.
     */
    public static final Companion Companion = new Companion(null);

    static {
        properties = new KProperty[]{
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "enableWifi", "getEnableWifi()Z")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "enableBluetooth", "getEnableBluetooth()Z")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "stepUpdaterMethod_android",
                        "getStepUpdaterMethod_android()Lcom/senionlab/slutilities/navfilter/components/stepupdater/StepUpdaterMethod;")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "stepSimulatorMethod",
                        "getStepSimulatorMethod()Lcom/senionlab/slutilities/navfilter/components/particlesimulator/StepSimulatorMethod;")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "radioEnableState",
                        "getRadioEnableState()Lcom/senionlab/slutilities/radiomap/RadioEnableState;")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "bluetoothScanInterval", "getBluetoothScanInterval()I")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "useHeading", "getUseHeading()Z")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "useHeading_android", "getUseHeading_android()Z")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "isEstimateHeadingBias_android", "isEstimateHeadingBias_android()Z")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "useStepDetect", "getUseStepDetect()Z")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "radioResidualMethod_ios",
                        "getRadioResidualMethod_ios()Lcom/senionlab/slutilities/navfilter/components/radioupdater/radiolikelihood/bias/RadioResidualMethod;")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "radioResidualMethod_android",
                        "getRadioResidualMethod_android()Lcom/senionlab/slutilities/navfilter/components/radioupdater/radiolikelihood/bias/RadioResidualMethod;")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "processNoiseStdDevForBiasUpdate_android",
                        "getProcessNoiseStdDevForBiasUpdate_android()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "measurementNoiseStdDevForBiasUpdate_android",
                        "getMeasurementNoiseStdDevForBiasUpdate_android()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "processNoiseStdDevForLineBiasSlope_android",
                        "getProcessNoiseStdDevForLineBiasSlope_android()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "processNoiseStdDevForLineBiasOffset_android",
                        "getProcessNoiseStdDevForLineBiasOffset_android()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "measurementNoiseStdDevForLineBias_android",
                        "getMeasurementNoiseStdDevForLineBias_android()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "minRadioLevelForBiasUpdate_android",
                        "getMinRadioLevelForBiasUpdate_android()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "logToDB", "getLogToDB()Z")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "isForceDBUploads", "isForceDBUploads()Z")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "useWifiModeScanOnly", "getUseWifiModeScanOnly()Z")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "isPressureEnabledMap", "isPressureEnabledMap()Ljava/lang/Boolean;")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "navFilterSize", "getNavFilterSize()I")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "headingDiffFactor", "getHeadingDiffFactor()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "headingDiffTerm", "getHeadingDiffTerm()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "headingDiffExpFactor", "getHeadingDiffExpFactor()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "resampleInterval", "getResampleInterval()I")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "stepLengthStdDev_android", "getStepLengthStdDev_android()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "headingStdDev_android", "getHeadingStdDev_android()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "initPositionStdDevForSubpath", "getInitPositionStdDevForSubpath()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "minInitPositionStdDev", "getMinInitPositionStdDev()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "minEffectiveNumberOfParticles",
                        "getMinEffectiveNumberOfParticles()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "stdToUncertaintyRadiusFactor", "getStdToUncertaintyRadiusFactor()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "radioReinitThresh_android", "getRadioReinitThresh_android()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "radioReinitFloorThresh_android",
                        "getRadioReinitFloorThresh_android()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "radioReinitGlobalThresh_android",
                        "getRadioReinitGlobalThresh_android()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "minWifiLikelihood", "getMinWifiLikelihood()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "minWifiExpectedLevel", "getMinWifiExpectedLevel()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "wifiMeasurementVariance", "getWifiMeasurementVariance()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "bluetoothMeasurementVariance", "getBluetoothMeasurementVariance()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "minNrWifi", "getMinNrWifi()I")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "isUsePressure", "isUsePressure()Z")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "allowNetworkMapBasedFloorTransitions",
                        "getAllowNetworkMapBasedFloorTransitions()Z")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "isUsePartialWifi", "isUsePartialWifi()Z")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "stdDevMin", "getStdDevMin()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "stdDevMax", "getStdDevMax()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "stepsToUnconfirmed_android", "getStepsToUnconfirmed_android()I")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "stepsToUnconfirmed_ios", "getStepsToUnconfirmed_ios()I")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "stepsToNoLocationAvailable", "getStepsToNoLocationAvailable()I")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "minNrRadioForReinit", "getMinNrRadioForReinit()I")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "wifiReinitCounterThreshold", "getWifiReinitCounterThreshold()I")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "isAlwaysDoGlobalReinit", "isAlwaysDoGlobalReinit()Z")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "isLocalReinitEnabled", "isLocalReinitEnabled()Z")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "isFloorReinitEnabled", "isFloorReinitEnabled()Z")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "isGlobalReinitEnabled", "isGlobalReinitEnabled()Z")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "isPreventReinitInWeakRegions", "isPreventReinitInWeakRegions()Z")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "radioLikelihoodModelsType",
                        "getRadioLikelihoodModelsType()Lcom/senionlab/slutilities/navfilter/components/radioupdater/radiolikelihood/radiolikelihoodmodels/RadioLikelihoodModelsType;")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "isUseDetectedRadios", "isUseDetectedRadios()Z")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "nonDetectedRadiosUsage",
                        "getNonDetectedRadiosUsage()Lcom/senionlab/slutilities/navfilter/components/radioupdater/radiolikelihood/NonDetectedRadiosUsage;")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "recentlySeenBeaconTimeInSeconds",
                        "getRecentlySeenBeaconTimeInSeconds()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "numNeverSeenBeaconsIgnoredForNegInfo",
                        "getNumNeverSeenBeaconsIgnoredForNegInfo()I")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "impactFactorForNegativeInfo", "getImpactFactorForNegativeInfo()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "isUseInformativeScanCheck", "isUseInformativeScanCheck()Z")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "nonInformativeScansThreshold", "getNonInformativeScansThreshold()I")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "scanMeasureGridFactor", "getScanMeasureGridFactor()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "scanMeasureRelativeGridWildcardThreshold",
                        "getScanMeasureRelativeGridWildcardThreshold()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "scanMeasureInformativeThreshold",
                        "getScanMeasureInformativeThreshold()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "scanMeasureInformativeLevel", "getScanMeasureInformativeLevel()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "radioScanBufferTimeThresholdInSeconds_android",
                        "getRadioScanBufferTimeThresholdInSeconds_android()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "recursiveRelativeProcessNoiseStdDev_android",
                        "getRecursiveRelativeProcessNoiseStdDev_android()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "recursiveRelativeMeasurementNoiseStdDev_android",
                        "getRecursiveRelativeMeasurementNoiseStdDev_android()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "recursiveRelativeInitialStdDev_android",
                        "getRecursiveRelativeInitialStdDev_android()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "recursiveRelativeUpdateStdDevThresh_android",
                        "getRecursiveRelativeUpdateStdDevThresh_android()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "recursiveRelativeUpdateMinRadioThresh_android",
                        "getRecursiveRelativeUpdateMinRadioThresh_android()I")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "recursiveRelativeUseEstimateStdDevThresh_android",
                        "getRecursiveRelativeUseEstimateStdDevThresh_android()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "radioLikelihoodModelsNegativeInfo_bleMeasVariance",
                        "getRadioLikelihoodModelsNegativeInfo_bleMeasVariance()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "radioLikelihoodModelsNegativeInfo_radioReinitThresh",
                        "getRadioLikelihoodModelsNegativeInfo_radioReinitThresh()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "radioLikelihoodModelsNegativeInfo_radioReinitFloorThresh",
                        "getRadioLikelihoodModelsNegativeInfo_radioReinitFloorThresh()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "radioLikelihoodModelsNegativeInfo_radioReinitGlobalThresh",
                        "getRadioLikelihoodModelsNegativeInfo_radioReinitGlobalThresh()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "radioLikelihoodModelsNegativeInfo_minNrRadio",
                        "getRadioLikelihoodModelsNegativeInfo_minNrRadio()I")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "radioLikelihoodModelsNegativeInfo_radioMissingVariance",
                        "getRadioLikelihoodModelsNegativeInfo_radioMissingVariance()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "isReinitMeasureMinMse_normalizeWithNumParticles",
                        "isReinitMeasureMinMse_normalizeWithNumParticles()Z")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "minRadioMissingLevel", "getMinRadioMissingLevel()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "isUseRadioConversion", "isUseRadioConversion()Z")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "floorNrProbabilityThreshold", "getFloorNrProbabilityThreshold()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "posStdDevThreshold", "getPosStdDevThreshold()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "nbrOfLocationNotAvailableThreshold",
                        "getNbrOfLocationNotAvailableThreshold()I")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "navFilterModule",
                        "getNavFilterModule()Lcom/senionlab/slutilities/navfilter/NavFilterModule;")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "alwaysNotifySdkDelegatesWithLocation",
                        "getAlwaysNotifySdkDelegatesWithLocation()Z")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "outlierRejectionMaxThreshold", "getOutlierRejectionMaxThreshold()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "outlierRejectionMaxPosDiffThreshold",
                        "getOutlierRejectionMaxPosDiffThreshold()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "outlierRejectionMaxNegDiffThreshold",
                        "getOutlierRejectionMaxNegDiffThreshold()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "posSmootherMaxUnfilterUpdates",
                        "getPosSmootherMaxUnfilterUpdates()I")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "posSmootherLambdaStanding", "getPosSmootherLambdaStanding()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "posSmootherLambdaWalking", "getPosSmootherLambdaWalking()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "posSmootherDistanceThreshold", "getPosSmootherDistanceThreshold()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "posSmootherMethod",
                        "getPosSmootherMethod()Lcom/senionlab/slutilities/navfilter/components/positionsmoother/PositionSmootherMethod;")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "simulatorTestJumpFactor", "getSimulatorTestJumpFactor()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "isSimulatorTestJumpHeadingDependant",
                        "isSimulatorTestJumpHeadingDependant()Z")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "deadEndDistanceThreshold", "getDeadEndDistanceThreshold()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "softDeadEndFactor", "getSoftDeadEndFactor()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "standingToWalkingStepFreqThreshold",
                        "getStandingToWalkingStepFreqThreshold()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "walkingToStandingStepFreqThreshold",
                        "getWalkingToStandingStepFreqThreshold()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "walkingToRunningStepFreqThreshold",
                        "getWalkingToRunningStepFreqThreshold()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "runningToWalkingStepFreqThreshold",
                        "getRunningToWalkingStepFreqThreshold()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "lambdaStepDetected", "getLambdaStepDetected()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "lambdaNoStep", "getLambdaNoStep()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "isInterpolateWithLevelFloor", "isInterpolateWithLevelFloor()Z")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "isUseAdaptiveStepLength", "isUseAdaptiveStepLength()Z")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "pressureUpdateIntervalTimeInSec",
                        "getPressureUpdateIntervalTimeInSec()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "horizontalTimeUpdateStdDev", "getHorizontalTimeUpdateStdDev()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "verticalTimeUpdateStdDev", "getVerticalTimeUpdateStdDev()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "escalatorSpeed", "getEscalatorSpeed()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "isUseQboostingForPressureFilter",
                        "isUseQboostingForPressureFilter()Z")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "isLowerRadioWeightsAtElevator", "isLowerRadioWeightsAtElevator()Z")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "isAllowLoopBackOnCurrentLink", "isAllowLoopBackOnCurrentLink()Z")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "minNodeDistThreshold", "getMinNodeDistThreshold()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "headingBiasProcessNoiseUniformRatio_android",
                        "getHeadingBiasProcessNoiseUniformRatio_android()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "headingBiasProcessNoiseStdDev_android",
                        "getHeadingBiasProcessNoiseStdDev_android()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "headingBiasRadioProcessNoiseUniformRatio_android",
                        "getHeadingBiasRadioProcessNoiseUniformRatio_android()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "headingBiasRadioProcessNoiseStdDev_android",
                        "getHeadingBiasRadioProcessNoiseStdDev_android()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "headingSwitcherTransitionSteps_android",
                        "getHeadingSwitcherTransitionSteps_android()I")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "headingSwitcherThresholdToNavFilterInRad_android",
                        "getHeadingSwitcherThresholdToNavFilterInRad_android()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "headingSwitcherThresholdToMotionSensorInRad_android",
                        "getHeadingSwitcherThresholdToMotionSensorInRad_android()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "stepLength", "getStepLength()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "stepThreshold", "getStepThreshold()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "minTimeDiffForHeadingReport", "getMinTimeDiffForHeadingReport()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "minHeadingDiffForHeadingReport",
                        "getMinHeadingDiffForHeadingReport()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "minStepIntervalInSec", "getMinStepIntervalInSec()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "useGyro", "getUseGyro()Z")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "useSLHeading", "getUseSLHeading()Z")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "isUseGyroBias_android", "isUseGyroBias_android()Z")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "isUseGyroBias_ios", "isUseGyroBias_ios()Z")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "gyroBias",
                        "getGyroBias()Lcom/senionlab/slutilities/sensors/type/GyroBiasEstimate;")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "timeBetweenBackgroundChecksInSec",
                        "getTimeBetweenBackgroundChecksInSec()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "scanIntervalInBackgroundHighForWifiInSec",
                        "getScanIntervalInBackgroundHighForWifiInSec()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "repetitionsInBackgroundHighForWifi",
                        "getRepetitionsInBackgroundHighForWifi()I")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "scanIntervalInBackgroundHighForBTInSec",
                        "getScanIntervalInBackgroundHighForBTInSec()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "repetitionsInBackgroundHighForBT",
                        "getRepetitionsInBackgroundHighForBT()I")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "scanIntervalInBackgroundLowForWifiInSec",
                        "getScanIntervalInBackgroundLowForWifiInSec()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "repetitionsInBackgroundLowForWifi",
                        "getRepetitionsInBackgroundLowForWifi()I")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "scanIntervalInBackgroundLowForBTInSec",
                        "getScanIntervalInBackgroundLowForBTInSec()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "repetitionsInBackgroundLowForBT",
                        "getRepetitionsInBackgroundLowForBT()I")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "scanIntervalInBackgroundSleepForWifiInSec",
                        "getScanIntervalInBackgroundSleepForWifiInSec()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "repetitionsInBackgroundSleepForWifi",
                        "getRepetitionsInBackgroundSleepForWifi()I")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "scanIntervalInBackgroundSleepForBTInSec",
                        "getScanIntervalInBackgroundSleepForBTInSec()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "repetitionsInBackgroundSleepForBT",
                        "getRepetitionsInBackgroundSleepForBT()I")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "highMaxNetworkLimitInSec", "getHighMaxNetworkLimitInSec()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "highMaxBackgroundLimitInSec", "getHighMaxBackgroundLimitInSec()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "lowMaxNetworkLimitInSec", "getLowMaxNetworkLimitInSec()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "lowMaxBackgroundLimitInSec", "getLowMaxBackgroundLimitInSec()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "monitoredRegions",
                        "getMonitoredRegions()Lcom/senionlab/slutilities/util/MonitoredRegions;")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "rangedRegions",
                        "getRangedRegions()Lcom/senionlab/slutilities/util/RangedRegions;")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "numParticles", "getNumParticles()I")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "minInitPositionStd", "getMinInitPositionStd()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "minEffectiveNumberOfParticlesIos",
                        "getMinEffectiveNumberOfParticlesIos()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "stepLengthStdDevBTSim", "getStepLengthStdDevBTSim()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "minNrRadio_ios", "getMinNrRadio_ios()I")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "radioReinitThresh_ios", "getRadioReinitThresh_ios()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "radioReinitGlobalThresh_ios", "getRadioReinitGlobalThresh_ios()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "reinitThreshold", "getReinitThreshold()I")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "nrRadioForReinit", "getNrRadioForReinit()I")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "maxPosStdDevForReinit", "getMaxPosStdDevForReinit()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "maxRssiThreshold", "getMaxRssiThreshold()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "maxDiffRssiThreshold", "getMaxDiffRssiThreshold()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "rssiFilterMaxMissedDetection_ios",
                        "getRssiFilterMaxMissedDetection_ios()I")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "rssiFilterRssiFloor_ios", "getRssiFilterRssiFloor_ios()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "rssiFilterLambdaDetection_ios",
                        "getRssiFilterLambdaDetection_ios()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "rssiFilterLambdaNonDetection_ios",
                        "getRssiFilterLambdaNonDetection_ios()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "useLambdaFilter", "getUseLambdaFilter()Z")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "turnHeadingEstimateTowardsLink",
                        "getTurnHeadingEstimateTowardsLink()Z")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "btMeasToUnconfirmed", "getBtMeasToUnconfirmed()I")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "stdDevMaxUnconfirmed", "getStdDevMaxUnconfirmed()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "disturbanceIndicatorThreshold",
                        "getDisturbanceIndicatorThreshold()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "floorNrPropabilityThresholdForPosObtained",
                        "getFloorNrPropabilityThresholdForPosObtained()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "floorNrPropabilityThresholdForConfirmed",
                        "getFloorNrPropabilityThresholdForConfirmed()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "floorNrPropabilityThresholdForUpdateDelegate",
                        "getFloorNrPropabilityThresholdForUpdateDelegate()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "nbrOfLocationNotAvailableThreshold_ios",
                        "getNbrOfLocationNotAvailableThreshold_ios()I")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "useFiltRssiInPFUpdate", "getUseFiltRssiInPFUpdate()Z")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "useFiltRssiForReinit", "getUseFiltRssiForReinit()Z")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "nMaxMissedDisturbanceIndicatorCalc",
                        "getNMaxMissedDisturbanceIndicatorCalc()I")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "useHeadingInTimeUpdate", "getUseHeadingInTimeUpdate()Z")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "useHeadingInMeasUpdate", "getUseHeadingInMeasUpdate()Z")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "useHeading_ios", "getUseHeading_ios()Z")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "maxLocationUncertaintyRadius", "getMaxLocationUncertaintyRadius()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "minLocationUncertaintyRadius", "getMinLocationUncertaintyRadius()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "initPosStdDevForSubpath", "getInitPosStdDevForSubpath()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "radioMeasurementVariance", "getRadioMeasurementVariance()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "minRadioExpectedLevel", "getMinRadioExpectedLevel()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "minRadioLikelihood", "getMinRadioLikelihood()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "defaultLevelFloor", "getDefaultLevelFloor()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "btUpdateInterval", "getBtUpdateInterval()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "minNbrOfUsedRadioForConfirmed",
                        "getMinNbrOfUsedRadioForConfirmed()I")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "useGenericBleChannel", "getUseGenericBleChannel()Z")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "useIbeaconsChannel", "getUseIbeaconsChannel()Z")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "usePosSmoother", "getUsePosSmoother()Z")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "stickToNodeIfSameLink", "getStickToNodeIfSameLink()Z")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "useDetectedRadios_ios", "getUseDetectedRadios_ios()Z")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "useNonDetectedRadios_ios", "getUseNonDetectedRadios_ios()Z")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "ignoreNeverSeenRadios_ios", "getIgnoreNeverSeenRadios_ios()Z")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "recentlySeenBeaconTimeInSeconds_ios",
                        "getRecentlySeenBeaconTimeInSeconds_ios()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "radioLikelihoodModelsNegativeInfo_bleMeasVariance_ios",
                        "getRadioLikelihoodModelsNegativeInfo_bleMeasVariance_ios()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "radioLikelihoodModelsNegativeInfo_radioReinitThresh_ios",
                        "getRadioLikelihoodModelsNegativeInfo_radioReinitThresh_ios()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "radioLikelihoodModelsNegativeInfo_minNrRadio_ios",
                        "getRadioLikelihoodModelsNegativeInfo_minNrRadio_ios()I")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "radioLikelihoodModelsNegativeInfo_radioMissingVariance_ios",
                        "getRadioLikelihoodModelsNegativeInfo_radioMissingVariance_ios()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "minRadioMissingLevel_ios", "getMinRadioMissingLevel_ios()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "alwaysNotifySdkDelegatesWithLocationIos",
                        "getAlwaysNotifySdkDelegatesWithLocationIos()Z")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "useRadioConversionIos", "getUseRadioConversionIos()Z")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "logCoreNavFilterState", "getLogCoreNavFilterState()Z")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "radioLikelihoodModelsType_ios",
                        "getRadioLikelihoodModelsType_ios()Lcom/senionlab/slutilities/util/ios/RadioLikelihoodModelsTypeIos;")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "seed", "getSeed()I")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "estimateHeadingBias_ios", "getEstimateHeadingBias_ios()Z")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "headingBiasProcessNoiseUniformRatio_ios",
                        "getHeadingBiasProcessNoiseUniformRatio_ios()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "headingBiasProcessNoiseStdDev_ios",
                        "getHeadingBiasProcessNoiseStdDev_ios()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "headingBiasRadioProcessNoiseUniformRatio_ios",
                        "getHeadingBiasRadioProcessNoiseUniformRatio_ios()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "headingBiasRadioProcessNoiseStdDev_ios",
                        "getHeadingBiasRadioProcessNoiseStdDev_ios()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "headingSwitcherTransitionSteps_ios",
                        "getHeadingSwitcherTransitionSteps_ios()I")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "headingSwitcherThresholdToNavFilterInRad_ios",
                        "getHeadingSwitcherThresholdToNavFilterInRad_ios()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "headingSwitcherThresholdToMotionSensorInRad_ios",
                        "getHeadingSwitcherThresholdToMotionSensorInRad_ios()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "stepLengthStdDev_ios", "getStepLengthStdDev_ios()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "headingStdDev_ios", "getHeadingStdDev_ios()D")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigType.class), "stepUpdaterMethod_ios",
                        "getStepUpdaterMethod_ios()Lcom/senionlab/slutilities/navfilter/components/stepupdater/StepUpdaterMethodIos;"))};
    }


    /**
     * Returns the same per-class constant for every instance, whatever fromKeyValueMap stored into
     * loadedId. toJsonString writes this value into the "objectId" header.
     */
    public final String getObjectId()
    {
        return objectId;
    }

    /**
     * Returns the 3.4.2 Version built once per instance at construction. fromKeyValueMap compares
     * legacy handler versions with the file's objectVersion, not with this value.
     */
    public final Version getObjectVersion()
    {
        return objectVersion;
    }

    /**
     * The id read by fromKeyValueMap. It is null for a new instance and when the map had no
     * "objectId". update, restoreFrom and copy carry it over from their source.
     */
    private String loadedId;

    /**
     * No check is made here, so null is accepted and stored.
     */
    public final void setLoadedId(String loadedId)
    {
        // fromKeyValueMap calls this once, after all settings are filled, passing the id it read
        // or null. mergeFrom assigns the field directly instead of going through this setter.
        this.loadedId = loadedId;
    }

    /**
     * The version read by fromKeyValueMap. It is null for a new instance and when the map had no
     * "objectVersion". update, restoreFrom and copy carry it over from their source.
     */
    private Version loadedVersion;

    /**
     * fromKeyValueMap passes the parsed objectVersion, or null when the map had no such key. No
     * copy of the Version is made here, so the stored reference is the one passed in.
     */
    public final void setLoadedVersion(Version loadedVersion)
    {
        this.loadedVersion = loadedVersion;
    }

    /**
     * Reads enableBluetooth at index 1 from positioningSettings. The 2 suffix is part of the
     * overridden method's name and does not point to a second setting.
     */
    @Override
    public boolean getEnableBluetooth2()
    {
        // Flag getters cast the delegate's value to Boolean and unbox it. A null value throws
        // NullPointerException here, and a value that is not a Boolean throws ClassCastException.
        return (Boolean)enableBluetooth.get(this, properties[1]);
    }

    /**
     * getStepModel, getFloorModel and getSensorModel read indices 2, 3 and 4:
     * stepUpdaterMethodAndroid, stepSimulatorMethod and radioEnableState.
     */
    @Override
    public HeadingUpdateMode getStepModel()
    {
        // Unlike the Boolean and Number getters, a plain reference cast lets null through. This
        // getter and the other class-typed getters therefore return null, rather than throwing,
        // when the delegate holds null. A value of another class still throws ClassCastException.
        return (HeadingUpdateMode)stepUpdaterMethodAndroid.get(this, properties[2]);
    }

    @Override
    public SimulationMode getFloorModel()
    {
        return (SimulationMode)stepSimulatorMethod.get(this, properties[3]);
    }

    @Override
    public RadioEnableState getSensorModel()
    {
        return (RadioEnableState)radioEnableState.get(this, properties[4]);
    }

    @Override
    public int getBluetoothScanInterval2()
    {
        // Numeric getters go through Number, so any Number subclass from the delegate is accepted.
        // intValue truncates toward zero, so a stored 2.9 reads as 2. doubleValue widens an
        // Integer without loss.
        return ((Number)bluetoothScanInterval.get(this, properties[5])).intValue();
    }

    /**
     * Overrides a supertype flag. The answer comes from positioningSettings.getUseHeadingAndroid()
     * through its delegate, so changing that setting changes what isStationary reports.
     */
    @Override
    public boolean isStationary()
    {
        // Reads useHeadingAndroid at index 7, not useHeading at index 6.
        return (Boolean)useHeadingAndroid.get(this, properties[7]);
    }

    @Override
    public boolean isAdaptive()
    {
        // Reads isEstimateHeadingBiasAndroid at index 8, the same delegate and index that
        // setAdaptive writes, so the two stay on one setting.
        return (Boolean)isEstimateHeadingBiasAndroid.get(this, properties[8]);
    }

    @Override
    public void setAdaptive(boolean value)
    {
        // The value is boxed before it reaches the delegate. Index 8 must match isAdaptive's
        // index.
        this.isEstimateHeadingBiasAndroid.set(this, properties[8], Boolean.valueOf(value));
    }

    /**
     * Reads useStepDetect at index 9, built from positioningSettings.getUseStepDetect().
     */
    @Override
    public boolean isWalkingStateEnabled()
    {
        return (Boolean)this.useStepDetect.get(this, properties[9]);
    }

    /**
     * Reads index 11 through a reference cast to RadioBiasModelType, and only this cast is checked
     * at run time here. A stored value of another class throws ClassCastException, and null passes
     * through. setRadioResidualMethodAndroid writes the same delegate and index.
     */
    @Override
    public RadioBiasModelType getRadioResidualMethodAndroid()
    {
        return (RadioBiasModelType)this.radioResidualMethodAndroid.get(this, properties[11]);
    }

    @Override
    public void setRadioResidualMethodAndroid(RadioBiasModelType value)
    {
        // Unlike setNonDetectedRadiosUsage, no null check is made here, so null is passed on to
        // the delegate.
        this.radioResidualMethodAndroid.set(this, properties[11], value);
    }

    /**
     * This getter and the next five read indices 12 to 17 in field order, all from
     * positioningSettings. Each widens through doubleValue, so a stored Integer 3 reads as 3.0.
     */
    @Override
    public double getProcessNoiseStdDevForBiasUpdateAndroid()
    {
        return ((Number)this.processNoiseStdDevForBiasUpdateAndroid.get(this, properties[12])).doubleValue();
    }

    @Override
    public double getMeasurementNoiseStdDevForBiasUpdateAndroid()
    {
        return ((Number)this.measurementNoiseStdDevForBiasUpdateAndroid.get(this, properties[13])).doubleValue();
    }

    @Override
    public double getProcessNoiseStdDevForLineBiasSlopeAndroid()
    {
        return ((Number)this.processNoiseStdDevForLineBiasSlopeAndroid.get(this, properties[14])).doubleValue();
    }


    @Override
    public double getProcessNoiseStdDevForLineBiasOffsetAndroid()
    {
        return ((Number)this.processNoiseStdDevForLineBiasOffsetAndroid.get(this, properties[15])).doubleValue();
    }

    @Override
    public double getMeasurementNoiseStdDevForLineBiasAndroid()
    {
        return ((Number)this.measurementNoiseStdDevForLineBiasAndroid.get(this, properties[16])).doubleValue();
    }

    @Override
    public double getMinRadioLevelForBiasUpdateAndroid()
    {
        return ((Number)this.minRadioLevelForBiasUpdateAndroid.get(this, properties[17])).doubleValue();
    }

    /**
     * Not an interface method. It reads logToDB, which wraps
     * positioningSettings.getDefaultEnabledFlag().
     */
    public final boolean getLogToDB2()
    {
        return (Boolean)this.logToDB.get(this, properties[18]);
    }

    @Override
    public boolean isForceDbUploads()
    {
        // Reads the isForceDBUploads delegate at index 19, built from
        // positioningSettings.getForceDbUploads().
        return (Boolean)this.isForceDBUploads.get(this, properties[19]);
    }

    /**
     * Its property type is the boxed Boolean rather than Z, and the value is returned without
     * unboxing. A null can therefore reach the caller, who must check it before unboxing.
     */
    @Override
    public Boolean getOverride()
    {
        return (Boolean)this.isPressureEnabledMap.get(this, properties[21]);
    }

    @Override
    public int getNavFilterSize2()
    {
        // First navFilterParameters accessor, index 22. intValue narrows a stored Long by keeping
        // its low 32 bits, so a value beyond the int range would wrap around instead of being
        // clamped.
        return ((Number)this.navFilterSize.get(this, properties[22])).intValue();
    }

    @Override
    public double getHeadingDiffFactor2()
    {
        // This getter and the next two read headingDiffFactor, headingDiffTerm and
        // headingDiffExpFactor at indices 23, 24 and 25, each as a double. Nothing here combines
        // them or checks their ranges.
        return ((Number)headingDiffFactor.get(this, properties[23])).doubleValue();
    }

    @Override
    public double getHeadingDiffTerm2()
    {
        return ((Number)headingDiffTerm.get(this, properties[24])).doubleValue();
    }

    @Override
    public double getHeadingDiffExpFactor2()
    {
        return ((Number)headingDiffExpFactor.get(this, properties[25])).doubleValue();
    }

    @Override
    public int getResampleInterval()
    {
        // Reads resampleInterval at index 26. Its properties descriptor declares an int, which
        // matches the intValue conversion.
        return ((Number)resampleInterval.get(this, properties[26])).intValue();
    }

    @Override
    public double getMagnetometerWeight()
    {
        // Reads stepLengthStdDevAndroid at index 27.
        return ((Number)stepLengthStdDevAndroid.get(this, properties[27])).doubleValue();
    }

    @Override
    public double getMotionNoise()
    {
        // Reads headingStdDevAndroid at index 28.
        return ((Number)headingStdDevAndroid.get(this, properties[28])).doubleValue();
    }

    @Override
    public double getPositionSpread()
    {
        // Reads minEffectiveNumberOfParticles at index 31.
        return ((Number)minEffectiveNumberOfParticles.get(this, properties[31])).doubleValue();
    }

    /**
     * Not an interface method, unlike most accessors here.
     */
    public final double getStdToUncertaintyRadiusFactor2()
    {
        return ((Number)stdToUncertaintyRadiusFactor.get(this, properties[32])).doubleValue();
    }

    /**
     * Round trip with the setter: setRadioReinitThreshAndroid(0.25) boxes 0.25 as a Double, and
     * this getter reads it back through doubleValue as 0.25.
     */
    @Override
    public double getRadioReinitThreshAndroid()
    {
        return ((Number)radioReinitThreshAndroid.get(this, properties[33])).doubleValue();
    }

    @Override
    public void setRadioReinitThreshAndroid(double value)
    {
        // Writes through the same delegate and index 33 that getRadioReinitThreshAndroid reads.
        // The floor and global setters below follow the same pairing at 34 and 35.
        radioReinitThreshAndroid.set(this, properties[33], Double.valueOf(value));
    }

    @Override
    public double getRadioReinitFloorThreshAndroid()
    {
        return ((Number)radioReinitFloorThreshAndroid.get(this, properties[34])).doubleValue();
    }

    @Override
    public void setRadioReinitFloorThreshAndroid(double value)
    {
        radioReinitFloorThreshAndroid.set(this, properties[34], Double.valueOf(value));
    }

    @Override
    public double getRadioReinitGlobalThreshAndroid()
    {
        return ((Number)radioReinitGlobalThreshAndroid.get(this, properties[35])).doubleValue();
    }

    @Override
    public void setRadioReinitGlobalThreshAndroid(double value)
    {
        radioReinitGlobalThreshAndroid.set(this, properties[35], Double.valueOf(value));
    }

    /**
     * This getter and the next four read indices 36 to 40 in order: four doubles (Wi-Fi
     * likelihood, Wi-Fi expected level, Wi-Fi variance and Bluetooth variance), then minNrWifi as
     * an int.
     */
    @Override
    public double getMinWifiLikelihood2()
    {
        return ((Number)minWifiLikelihood.get(this, properties[36])).doubleValue();
    }

    @Override
    public double getMinWifiExpectedLevel2()
    {
        return ((Number)minWifiExpectedLevel.get(this, properties[37])).doubleValue();
    }

    @Override
    public double getWifiMeasurementVariance2()
    {
        return ((Number)wifiMeasurementVariance.get(this, properties[38])).doubleValue();
    }

    @Override
    public double getBluetoothMeasurementVariance2()
    {
        return ((Number)bluetoothMeasurementVariance.get(this, properties[39])).doubleValue();
    }

    @Override
    public int getMinNrWifi2()
    {
        return ((Number)minNrWifi.get(this, properties[40])).intValue();
    }

    @Override
    public boolean isRelativeMode()
    {
        // Reads isUsePressure at index 41.
        return (Boolean)isUsePressure.get(this, properties[41]);
    }

    /**
     * Reads allowNetworkMapBasedFloorTransitions at index 42 from navFilterParameters.
     */
    @Override
    public boolean isAllowNetworkMapBasedFloorTransitions()
    {
        return (Boolean)allowNetworkMapBasedFloorTransitions.get(this, properties[42]);
    }

    /**
     * getStdDevMin2 and getStdDevMax2 are not interface methods. They read indices 44 and 45
     * independently, and nothing here relates the two values.
     */
    public final double getStdDevMin2()
    {
        return ((Number)stdDevMin.get(this, properties[44])).doubleValue();
    }

    public final double getStdDevMax2()
    {
        return ((Number)stdDevMax.get(this, properties[45])).doubleValue();
    }

    /**
     * Reads stepsToUnconfirmedAndroid at index 46. getStepsToNoLocationAvailable2 below reads
     * index 48, so the two step counts are not adjacent indices.
     */
    @Override
    public int getStepsToUnconfirmedAndroid()
    {
        return ((Number)stepsToUnconfirmedAndroid.get(this, properties[46])).intValue();
    }

    @Override
    public int getStepsToNoLocationAvailable2()
    {
        return ((Number)stepsToNoLocationAvailable.get(this, properties[48])).intValue();
    }

    @Override
    public int getFloorCount()
    {
        // Reads minNrRadioForReinit at index 49.
        return ((Number)minNrRadioForReinit.get(this, properties[49])).intValue();
    }

    @Override
    public int getRestartCount()
    {
        // Reads wifiReinitCounterThreshold at index 50.
        return ((Number)wifiReinitCounterThreshold.get(this, properties[50])).intValue();
    }

    /**
     * This method and the next four read indices 51 to 55 in order. The settings are
     * isAlwaysDoGlobalReinit, isLocalReinitEnabled, isFloorReinitEnabled, isGlobalReinitEnabled
     * and isPreventReinitInWeakRegions.
     */
    @Override
    public boolean isPressureEnabled()
    {
        return (Boolean)isAlwaysDoGlobalReinit.get(this, properties[51]);
    }

    @Override
    public boolean isRbEnabled()
    {
        return (Boolean)isLocalReinitEnabled.get(this, properties[52]);
    }

    @Override
    public boolean isRaoEnabled()
    {
        return (Boolean)isFloorReinitEnabled.get(this, properties[53]);
    }

    @Override
    public boolean isIndividualEnabled()
    {
        return (Boolean)isGlobalReinitEnabled.get(this, properties[54]);
    }

    @Override
    public boolean isGaussEnabled()
    {
        return (Boolean)isPreventReinitInWeakRegions.get(this, properties[55]);
    }

    /**
     * Reads index 56 through a reference cast to ResidualType, so null passes through.
     * setRadioLikelihoodModelsType writes the same delegate and index.
     */
    @Override
    public ResidualType getRadioLikelihoodModelsType2()
    {
        return (ResidualType)radioLikelihoodModelsType.get(this, properties[56]);
    }

    @Override
    public void setRadioLikelihoodModelsType(ResidualType value)
    {
        // No null check is made, unlike setNonDetectedRadiosUsage, so null is passed on to the
        // delegate.
        radioLikelihoodModelsType.set(this, properties[56], value);
    }

    /**
     * Reads isUseDetectedRadios at index 57.
     */
    @Override
    public boolean isUseDetectedRadios2()
    {
        return (Boolean)isUseDetectedRadios.get(this, properties[57]);
    }

    /**
     * Reads nonDetectedRadiosUsage at index 58 through a reference cast to ReinitPolicy.
     * setNonDetectedRadiosUsage below writes the same index and rejects null before writing.
     */
    @Override
    public ReinitPolicy getNonDetectedRadiosUsage2()
    {
        return (ReinitPolicy)nonDetectedRadiosUsage.get(this, properties[58]);
    }

    @Override
    public void setNonDetectedRadiosUsage(ReinitPolicy value)
    {
        // A null value fails here, before the delegate is written.
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        nonDetectedRadiosUsage.set(this, properties[58], value);
    }

    @Override
    public double getRecentlySeenBeaconTimeInSeconds2()
    {
        return ((Number)recentlySeenBeaconTimeInSeconds.get(this, properties[59])).doubleValue();
    }

    @Override
    public int getNumNeverSeenBeaconsIgnoredForNegInfo2()
    {
        return ((Number)numNeverSeenBeaconsIgnoredForNegInfo.get(this, properties[60])).intValue();
    }

    @Override
    public void setNumNeverSeenBeaconsIgnoredForNegInfo(int value)
    {
        // The int is boxed to Integer. The getter reads it back with intValue at the same index
        // 60.
        numNeverSeenBeaconsIgnoredForNegInfo.set(this, properties[60], Integer.valueOf(value));
    }

    @Override
    public double getImpactFactorForNegativeInfo2()
    {
        // Reads index 61. setImpactFactorForNegativeInfo stores a boxed Double at the same index,
        // so a value set to 0.5 reads back as 0.5.
        return ((Number)impactFactorForNegativeInfo.get(this, properties[61])).doubleValue();
    }

    @Override
    public void setImpactFactorForNegativeInfo(double value)
    {
        impactFactorForNegativeInfo.set(this, properties[61], Double.valueOf(value));
    }

    @Override
    public boolean isFallback()
    {
        // Reads isUseInformativeScanCheck at index 62, which setUseInformativeScanCheck writes.
        return (Boolean)isUseInformativeScanCheck.get(this, properties[62]);
    }

    @Override
    public void setUseInformativeScanCheck(boolean value)
    {
        this.isUseInformativeScanCheck.set(this, properties[62], Boolean.valueOf(value));
    }

    @Override
    public int getNonInformativeScansThreshold2()
    {
        // Reads nonInformativeScansThreshold at index 63 as an int. It follows
        // isUseInformativeScanCheck at 62, which isFallback reads.
        return ((Number)nonInformativeScansThreshold.get(this, properties[63])).intValue();
    }

    @Override
    public double getScanMeasureGridFactor2()
    {
        // This getter and the next three read the scanMeasure settings at indices 64 to 67 in
        // order, each as a double.
        return ((Number)scanMeasureGridFactor.get(this, properties[64])).doubleValue();
    }

    @Override
    public double getScanMeasureRelativeGridWildcardThreshold2()
    {
        return ((Number)scanMeasureRelativeGridWildcardThreshold.get(this, properties[65])).doubleValue();
    }

    @Override
    public double getScanMeasureInformativeThreshold2()
    {
        return ((Number)scanMeasureInformativeThreshold.get(this, properties[66])).doubleValue();
    }

    @Override
    public double getScanMeasureInformativeLevel2()
    {
        return ((Number)scanMeasureInformativeLevel.get(this, properties[67])).doubleValue();
    }

    @Override
    public double getRadioScanBufferTimeThresholdInSecondsAndroid()
    {
        // Reads the delegate built from getRadioScanBufferTimeThresholdInNanosAndroid, at index
        // 68.
        return ((Number)radioScanBufferTimeThresholdInSecondsAndroid.get(this, properties[68])).doubleValue();
    }

    @Override
    public double getRecursiveRelativeProcessNoiseStdDevAndroid()
    {
        // This getter and the next five read the recursive-relative settings at indices 69 to 74.
        // All are doubles except index 73, which getRecursiveRelativeUpdateMinRadioThreshAndroid
        // converts with intValue.
        return ((Number)recursiveRelativeProcessNoiseStdDevAndroid.get(this, properties[69])).doubleValue();
    }

    @Override
    public double getRecursiveRelativeMeasurementNoiseStdDevAndroid()
    {
        return ((Number)recursiveRelativeMeasurementNoiseStdDevAndroid.get(this, properties[70])).doubleValue();
    }

    @Override
    public double getRecursiveRelativeInitialStdDevAndroid()
    {
        return ((Number)recursiveRelativeInitialStdDevAndroid.get(this, properties[71])).doubleValue();
    }

    @Override
    public double getRecursiveRelativeUpdateStdDevThreshAndroid()
    {
        return ((Number)recursiveRelativeUpdateStdDevThreshAndroid.get(this, properties[72])).doubleValue();
    }

    @Override
    public int getRecursiveRelativeUpdateMinRadioThreshAndroid()
    {
        return ((Number)recursiveRelativeUpdateMinRadioThreshAndroid.get(this, properties[73])).intValue();
    }

    @Override
    public double getRecursiveRelativeUseEstimateStdDevThreshAndroid()
    {
        return ((Number)recursiveRelativeUseEstimateStdDevThreshAndroid.get(this, properties[74])).doubleValue();
    }

    @Override
    public double getRadioLikelihoodModelsNegativeInfoBleMeasVariance()
    {
        // This getter and the next five read the negative-info settings at indices 75 to 80. Index
        // 79, the minimum radio count, is read with intValue, and the others with doubleValue.
        return ((Number)radioLikelihoodModelsNegativeInfoBleMeasVariance.get(this, properties[75])).doubleValue();
    }

    @Override
    public double getRadioLikelihoodModelsNegativeInfoRadioReinitThresh()
    {
        return ((Number)radioLikelihoodModelsNegativeInfoRadioReinitThresh.get(this, properties[76])).doubleValue();
    }

    @Override
    public double getRadioLikelihoodModelsNegativeInfoRadioReinitFloorThresh()
    {
        return ((Number)radioLikelihoodModelsNegativeInfoRadioReinitFloorThresh.get(this, properties[77])).doubleValue();
    }

    @Override
    public double getRadioLikelihoodModelsNegativeInfoRadioReinitGlobalThresh()
    {
        return ((Number)radioLikelihoodModelsNegativeInfoRadioReinitGlobalThresh.get(this, properties[78])).doubleValue();
    }

    @Override
    public int getRadioLikelihoodModelsNegativeInfoMinNrRadio()
    {
        return ((Number)radioLikelihoodModelsNegativeInfoMinNrRadio.get(this, properties[79])).intValue();
    }

    @Override
    public double getRadioLikelihoodModelsNegativeInfoRadioMissingVariance()
    {
        return ((Number)radioLikelihoodModelsNegativeInfoRadioMissingVariance.get(this, properties[80])).doubleValue();
    }

    @Override
    public boolean isReinitMeasureMinMseNormalizeWithNumParticles()
    {
        // Reads index 81. The getters from here to getNbrOfLocationNotAvailableThreshold2 step
        // through 81 to 86 one index apart.
        return (Boolean)isReinitMeasureMinMseNormalizeWithNumParticles.get(this, properties[81]);
    }

    @Override
    public double getMinRadioMissingLevel2()
    {
        return ((Number)minRadioMissingLevel.get(this, properties[82])).doubleValue();
    }

    @Override
    public boolean isUseRadioConversion2()
    {
        return (Boolean)isUseRadioConversion.get(this, properties[83]);
    }

    @Override
    public double getFloorNrProbabilityThreshold2()
    {
        return ((Number)floorNrProbabilityThreshold.get(this, properties[84])).doubleValue();
    }

    @Override
    public double getPosStdDevThreshold2()
    {
        return ((Number)posStdDevThreshold.get(this, properties[85])).doubleValue();
    }

    @Override
    public int getNbrOfLocationNotAvailableThreshold2()
    {
        // Reads index 86 with intValue. The next index, 87, is navFilterModule, which
        // getNavFilterModule2 reads.
        return ((Number)nbrOfLocationNotAvailableThreshold.get(this, properties[86])).intValue();
    }

    public final NavFilterModule getNavFilterModule2()
    {
        // The value is cast to NavFilterModule. A value of any other type fails here with
        // ClassCastException.
        return (NavFilterModule)navFilterModule.get(this, properties[87]);
    }

    @Override
    public double getOutlierRejectionMaxThreshold2()
    {
        // This getter and the next two read the outlier-rejection thresholds at 89, 90 and 91,
        // each as a double. Nothing here orders them relative to one another.
        return ((Number)outlierRejectionMaxThreshold.get(this, properties[89])).doubleValue();
    }

    @Override
    public double getOutlierRejectionMaxPosDiffThreshold2()
    {
        return ((Number)outlierRejectionMaxPosDiffThreshold.get(this, properties[90])).doubleValue();
    }

    @Override
    public double getOutlierRejectionMaxNegDiffThreshold2()
    {
        return ((Number)outlierRejectionMaxNegDiffThreshold.get(this, properties[91])).doubleValue();
    }

    /**
     * This method and the next four read indices 92 to 96 in order. The settings are
     * posSmootherMaxUnfilterUpdates, posSmootherLambdaStanding, posSmootherLambdaWalking,
     * posSmootherDistanceThreshold and posSmootherMethod.
     */
    @Override
    public int getMaxIterations()
    {
        return ((Number)posSmootherMaxUnfilterUpdates.get(this, properties[92])).intValue();
    }

    @Override
    public double getSmoothing()
    {
        return ((Number)posSmootherLambdaStanding.get(this, properties[93])).doubleValue();
    }

    @Override
    public double getDecayRate()
    {
        return ((Number)posSmootherLambdaWalking.get(this, properties[94])).doubleValue();
    }

    @Override
    public double getInitialSpread()
    {
        return ((Number)posSmootherDistanceThreshold.get(this, properties[95])).doubleValue();
    }

    /**
     * Reads posSmootherMethod at index 96 through a reference cast to FilterType, so null passes
     * through.
     */
    @Override
    public FilterType getMapModel()
    {
        return (FilterType)posSmootherMethod.get(this, properties[96]);
    }

    /**
     * This method and the next three read indices 97 to 100 in order. The settings are
     * simulatorTestJumpFactor, isSimulatorTestJumpHeadingDependant, deadEndDistanceThreshold and
     * softDeadEndFactor.
     */
    @Override
    public double getOffsetNoise()
    {
        return ((Number)simulatorTestJumpFactor.get(this, properties[97])).doubleValue();
    }

    @Override
    public boolean isLocked()
    {
        return (Boolean)isSimulatorTestJumpHeadingDependant.get(this, properties[98]);
    }

    @Override
    public double getLimit()
    {
        return ((Number)deadEndDistanceThreshold.get(this, properties[99])).doubleValue();
    }

    @Override
    public double getBiasNoise()
    {
        return ((Number)softDeadEndFactor.get(this, properties[100])).doubleValue();
    }

    /**
     * The four step-frequency thresholds at indices 101 to 104 come from four separate settings.
     * Each getter reads its own value, and nothing here keeps an exit threshold below its enter
     * threshold.
     */
    @Override
    public double getWalkingEnterThreshold()
    {
        return ((Number)standingToWalkingStepFreqThreshold.get(this, properties[101])).doubleValue();
    }

    @Override
    public double getWalkingExitThreshold()
    {
        return ((Number)walkingToStandingStepFreqThreshold.get(this, properties[102])).doubleValue();
    }

    @Override
    public double getRunningEnterThreshold()
    {
        return ((Number)walkingToRunningStepFreqThreshold.get(this, properties[103])).doubleValue();
    }

    @Override
    public double getRunningExitThreshold()
    {
        return ((Number)runningToWalkingStepFreqThreshold.get(this, properties[104])).doubleValue();
    }

    /**
     * getFilterWeight reads lambdaStepDetected at 105, and getDecayFactor reads lambdaNoStep at
     * 106.
     */
    @Override
    public double getFilterWeight()
    {
        return ((Number)lambdaStepDetected.get(this, properties[105])).doubleValue();
    }

    @Override
    public double getDecayFactor()
    {
        return ((Number)lambdaNoStep.get(this, properties[106])).doubleValue();
    }

    @Override
    public boolean isInterpolateWithLevelFloor2()
    {
        // Reads isInterpolateWithLevelFloor at index 107.
        return (Boolean)isInterpolateWithLevelFloor.get(this, properties[107]);
    }

    @Override
    public boolean isDeadReckoning()
    {
        // Reads isUseAdaptiveStepLength at index 108.
        return (Boolean)isUseAdaptiveStepLength.get(this, properties[108]);
    }

    @Override
    public double getPressureUpdateIntervalTimeInSec()
    {
        // This getter and the next three read indices 109 to 112 in order, all as doubles: the
        // pressure update interval, the horizontal and vertical time-update standard deviations,
        // and escalatorSpeed.
        return ((Number)pressureUpdateIntervalTimeInSec.get(this, properties[109])).doubleValue();
    }

    @Override
    public double getHorizontalTimeUpdateStdDev()
    {
        return ((Number)horizontalTimeUpdateStdDev.get(this, properties[110])).doubleValue();
    }

    @Override
    public double getVerticalTimeUpdateStdDev()
    {
        return ((Number)verticalTimeUpdateStdDev.get(this, properties[111])).doubleValue();
    }

    @Override
    public double getEscalatorSpeed()
    {
        return ((Number)escalatorSpeed.get(this, properties[112])).doubleValue();
    }

    /**
     * This method and the next two read indices 113 to 115. The settings are
     * isUseQboostingForPressureFilter, isLowerRadioWeightsAtElevator and
     * isAllowLoopBackOnCurrentLink.
     */
    @Override
    public boolean isWalking()
    {
        return (Boolean)isUseQboostingForPressureFilter.get(this, properties[113]);
    }

    @Override
    public boolean isElevatorEnabled()
    {
        return (Boolean)isLowerRadioWeightsAtElevator.get(this, properties[114]);
    }

    @Override
    public boolean isEscalatorEnabled()
    {
        return (Boolean)isAllowLoopBackOnCurrentLink.get(this, properties[115]);
    }

    @Override
    public double getMinNodeDistThreshold()
    {
        // Reads minNodeDistThreshold at index 116, the last navFilterParameters value before the
        // Android heading-bias settings.
        return ((Number)minNodeDistThreshold.get(this, properties[116])).doubleValue();
    }

    @Override
    public double getHeadingBiasProcessNoiseUniformRatioAndroid()
    {
        // This getter and the next three read the Android heading-bias noise settings at indices
        // 117 to 120 from navFilterParameters, each as a double.
        return ((Number)headingBiasProcessNoiseUniformRatioAndroid.get(this, properties[117])).doubleValue();
    }

    @Override
    public double getHeadingBiasProcessNoiseStdDevAndroid()
    {
        return ((Number)headingBiasProcessNoiseStdDevAndroid.get(this, properties[118])).doubleValue();
    }

    @Override
    public double getHeadingBiasRadioProcessNoiseUniformRatioAndroid()
    {
        return ((Number)headingBiasRadioProcessNoiseUniformRatioAndroid.get(this, properties[119])).doubleValue();
    }

    @Override
    public double getHeadingBiasRadioProcessNoiseStdDevAndroid()
    {
        return ((Number)headingBiasRadioProcessNoiseStdDevAndroid.get(this, properties[120])).doubleValue();
    }

    /**
     * Reads index 210 from the navFilterSettings block, far from the neighbouring getters at 117
     * to 121. seed is the 211th delegate field, so its position is 210.
     */
    @Override
    public int getSeed()
    {
        return ((Number)seed.get(this, properties[210])).intValue();
    }

    @Override
    public int getHeadingSwitcherTransitionStepsAndroid()
    {
        // Reads headingSwitcherTransitionStepsAndroid at index 121 with intValue. The two
        // threshold getters below continue at 122 and 123.
        return ((Number)headingSwitcherTransitionStepsAndroid.get(this, properties[121])).intValue();
    }

    /**
     * getStepFrequencyLimit and getStepLengthLimit read the two heading-switcher thresholds at 122
     * and 123, whose property names mark them as radians.
     */
    @Override
    public double getStepFrequencyLimit()
    {
        return ((Number)headingSwitcherThresholdToNavFilterInRadAndroid.get(this, properties[122])).doubleValue();
    }

    @Override
    public double getStepLengthLimit()
    {
        return ((Number)headingSwitcherThresholdToMotionSensorInRadAndroid.get(this, properties[123])).doubleValue();
    }

    @Override
    public double getStepLength2()
    {
        // Reads stepLength at index 124, the first stepDetectionSettings value.
        return ((Number)stepLength.get(this, properties[124])).doubleValue();
    }

    @Override
    public double getStepThreshold2()
    {
        // Reads stepThreshold at index 125.
        return ((Number)stepThreshold.get(this, properties[125])).doubleValue();
    }

    /**
     * This method and the next two read indices 126 to 128. The settings are
     * minTimeDiffForHeadingReport, minHeadingDiffForHeadingReport and minStepIntervalInSec.
     */
    @Override
    public double getMaxTimeDiffSec()
    {
        return ((Number)minTimeDiffForHeadingReport.get(this, properties[126])).doubleValue();
    }

    @Override
    public double getMaxHeadingDiff()
    {
        return ((Number)minHeadingDiffForHeadingReport.get(this, properties[127])).doubleValue();
    }

    @Override
    public double getBufferLengthInSec()
    {
        return ((Number)minStepIntervalInSec.get(this, properties[128])).doubleValue();
    }

    /**
     * This method and the next three read indices 129, 130, 131 and 133. The settings are useGyro,
     * useSLHeading, isUseGyroBiasAndroid and gyroBias.
     */
    @Override
    public boolean isAccelerationEnabled()
    {
        return (Boolean)useGyro.get(this, properties[129]);
    }

    @Override
    public boolean isMagnetometerEnabled()
    {
        return (Boolean)useSLHeading.get(this, properties[130]);
    }

    @Override
    public boolean isAxisTransformEnabled()
    {
        return (Boolean)this.isUseGyroBiasAndroid.get(this, properties[131]);
    }

    @Override
    public AxisTransform getAxisTransform()
    {
        // Reads gyroBias at index 133 through a reference cast to AxisTransform, so null passes
        // through. Index 132, isUseGyroBiasIos, falls between this getter's index and the previous
        // one's.
        return (AxisTransform)this.gyroBias.get(this, properties[133]);
    }

    /**
     * Background scan accessors cover indices 134 to 150. Each interval, a double in seconds, is
     * followed by its repetition count, an int. The order is High, Low, then Sleep, each for Wi-Fi
     * and then BT, followed by the four network and background limits.
     */
    @Override
    public double getTimeBetweenBackgroundChecksInSec2()
    {
        // Reads index 134. The interval and repetition getters that follow cover 135 to 150, one
        // getter per index with no gaps.
        return ((Number)this.timeBetweenBackgroundChecksInSec.get(this, properties[134])).doubleValue();
    }

    @Override
    public double getScanIntervalInBackgroundHighForWifiInSec2()
    {
        return ((Number)this.scanIntervalInBackgroundHighForWifiInSec.get(this, properties[135])).doubleValue();
    }

    @Override
    public int getRepetitionsInBackgroundHighForWifi2()
    {
        return ((Number)this.repetitionsInBackgroundHighForWifi.get(this, properties[136])).intValue();
    }

    @Override
    public double getScanIntervalInBackgroundHighForBTInSec2()
    {
        return ((Number)this.scanIntervalInBackgroundHighForBTInSec.get(this, properties[137])).doubleValue();
    }

    @Override
    public int getRepetitionsInBackgroundHighForBT2()
    {
        return ((Number)this.repetitionsInBackgroundHighForBT.get(this, properties[138])).intValue();
    }

    @Override
    public double getScanIntervalInBackgroundLowForWifiInSec2()
    {
        return ((Number)this.scanIntervalInBackgroundLowForWifiInSec.get(this, properties[139])).doubleValue();
    }

    @Override
    public int getRepetitionsInBackgroundLowForWifi2()
    {
        return ((Number)this.repetitionsInBackgroundLowForWifi.get(this, properties[140])).intValue();
    }

    @Override
    public double getScanIntervalInBackgroundLowForBTInSec2()
    {
        return ((Number)this.scanIntervalInBackgroundLowForBTInSec.get(this, properties[141])).doubleValue();
    }

    @Override
    public int getRepetitionsInBackgroundLowForBT2()
    {
        return ((Number)this.repetitionsInBackgroundLowForBT.get(this, properties[142])).intValue();
    }

    @Override
    public double getScanIntervalInBackgroundSleepForWifiInSec2()
    {
        return ((Number)this.scanIntervalInBackgroundSleepForWifiInSec.get(this, properties[143])).doubleValue();
    }

    @Override
    public int getRepetitionsInBackgroundSleepForWifi2()
    {
        return ((Number)this.repetitionsInBackgroundSleepForWifi.get(this, properties[144])).intValue();
    }

    @Override
    public double getScanIntervalInBackgroundSleepForBTInSec2()
    {
        return ((Number)this.scanIntervalInBackgroundSleepForBTInSec.get(this, properties[145])).doubleValue();
    }

    @Override
    public int getRepetitionsInBackgroundSleepForBT2()
    {
        return ((Number)this.repetitionsInBackgroundSleepForBT.get(this, properties[146])).intValue();
    }

    @Override
    public double getHighMaxNetworkLimitInSec2()
    {
        return ((Number)this.highMaxNetworkLimitInSec.get(this, properties[147])).doubleValue();
    }

    @Override
    public double getHighMaxBackgroundLimitInSec2()
    {
        return ((Number)this.highMaxBackgroundLimitInSec.get(this, properties[148])).doubleValue();
    }

    @Override
    public double getLowMaxNetworkLimitInSec2()
    {
        return ((Number)this.lowMaxNetworkLimitInSec.get(this, properties[149])).doubleValue();
    }

    @Override
    public double getLowMaxBackgroundLimitInSec2()
    {
        return ((Number)this.lowMaxBackgroundLimitInSec.get(this, properties[150])).doubleValue();
    }

    /**
     * Reads the clampToMap setting of navFilterParameters, which has no delegate or property
     * index of its own.
     */
    @Override
    public boolean isClampToMap()
    {
        return navFilterParameters.getClampToMap().getValue();
    }

    /**
     * Returns true as soon as one setting reports isChanged(), without reading the rest. Returns
     * false when no setting is changed, including when getAllSettings is empty.
     */
    public final boolean hasChangedSettings()
    {
        // Worked example: with changed flags false, true, false, the loop stops after the second
        // setting, and the third is never asked.
        Iterator iterator = getAllSettings().iterator();
        boolean z = false;
        do {
            if (!iterator.hasNext())
            {
                return z;
            }
            Setting setting = (Setting)iterator.next();
            // The loop condition tests z again, so the first true value ends the loop and the
            // method returns true.
            z = setting.isChanged();
        }while(!z);
        return true;
    }

    /**
     * Resets every setting in getAllSettings. loadedId and loadedVersion are left untouched.
     */
    public final void resetToDefaults()
    {
        Iterator iterator = getAllSettings().iterator();
        while (iterator.hasNext())
        {
            Setting setting = (Setting)iterator.next();
            // Each setting gets the same false argument. What that argument controls, and whether
            // changed flags are cleared, is decided inside Setting.resetToDefault, so what
            // hasChangedSettings reports afterwards depends on it.
            setting.resetToDefault(false);
        }
    }

    /**
     * Returns a separate ConfigType holding this one's values, loadedId and loadedVersion. The
     * order is required: values are copied first, and changed flags are adjusted afterwards,
     * because the copy step runs through setValue.
     */
    public final ConfigType copy()
    {
        // A new instance runs every field initialiser, so the copy gets its own groups and
        // delegates. Only values pass from this config, through setValue in mergeFrom.
        ConfigType result = new ConfigType();
        // Mask 2 makes onlyChanged fall back to false, so every setting is copied, not just the
        // changed ones. loadedId and loadedVersion come across as well.
        mergeFrom$default(result, this, false, 2, null);
        // zip pairs settings by position, not by name. This works only while getAllSettings
        // returns the same order for every ConfigType instance. zip stops at the shorter list, so
        // any extra trailing settings would get no flag handling.
        for (Iterator iterator = CollectionsKt.zip((Iterable)getAllSettings(),(Iterable)result.getAllSettings()).iterator(); iterator.hasNext(); )
        {
            Pair pair = (Pair)iterator.next();
            Setting source = (Setting)pair.component1();
            Setting target = (Setting)pair.component2();
            // Read from the source, not the target, because the target's flag at this point
            // reflects the setValue call made by mergeFrom.
            boolean changed = source.isChanged();
            // The target's flag is cleared only where the source is unchanged. As a result,
            // hasChangedSettings and toJsonString(…, true) on the copy skip the settings the
            // source had not changed, whatever setValue did to the flag. A changed source leaves
            // the target's flag as setValue left it.
            if (!changed)
            {
                target.clearChanged();
            }
        }
        return result;
    }

    /**
     * Copies only the settings changed in other and leaves all other settings here as they are.
     * Example: if only stepLength is changed in other, only stepLength here takes other's value.
     * loadedId and loadedVersion are still replaced with other's.
     */
    public final void update(ConfigType other)
    {
        // A null other throws here, before any setting is touched. mergeFrom then skips every
        // setting that other reports as unchanged.
        Intrinsics.checkParameterIsNotNull(other, "other");
        mergeFrom(other, true);
    }

    /**
     * Unlike update(other), this copies every setting of other, changed or not, because mask 2
     * makes onlyChanged false. loadedId and loadedVersion are replaced as well.
     */
    public final void restoreFrom(ConfigType other)
    {
        // A null other throws here, before any value is written.
        Intrinsics.checkParameterIsNotNull(other, "other");
        mergeFrom$default(this, other, false, 2, null);
    }

    /**
     * This runs in two steps and in this order: first choose the source settings, then write them.
     * Settings are matched by name through getAllSettingsMap, and a source name with no entry
     * here is skipped without error. loadedId and loadedVersion are replaced even when no setting
     * was copied, and a null in other overwrites a non-null value here.
     */
    public final void mergeFrom(ConfigType other, boolean onlyChanged)
    {
        Intrinsics.checkParameterIsNotNull(other, "other");
        Iterable iterable = (Iterable)other.getAllSettings();
        // The chosen settings are gathered into a list first. Writing starts only after the filter
        // has visited every setting of other.
        Collection collection = (Collection)new ArrayList();
        for (Object element : iterable)
        {
            Setting setting = (Setting)element;
            // With onlyChanged false, every setting of other is kept. With true, only those whose
            // isChanged() is true are kept.
            boolean skipped = onlyChanged && !setting.isChanged() ? true : false;
            if (!skipped)
            {
                collection.add(element);
            }
        }
        Iterator iterator = ((Iterable)((List)collection)).iterator();
        while (iterator.hasNext())
        {
            Setting source = (Setting)iterator.next();
            // getAllSettingsMap is called once for each source setting. If other listed two
            // settings with the same name, both would be written to the same target, and the later
            // one in getAllSettings order would win.
            Setting target = (Setting)getAllSettingsMap().get(source.getName());
            // A null target means this config has no setting with that name; that value is
            // dropped.
            if (target != null)
            {
                // setValue receives exactly what getValue returned. Whether the target's changed
                // flag rises is decided inside Setting, which is why copy adjusts the flags
                // afterwards.
                target.setValue(source.getValue());
            }
        }
        // Done after the values and unconditionally, so the loaded id and version always describe
        // other, not this config.
        loadedId = other.loadedId;
        loadedVersion = other.loadedVersion;
    }

    /**
     * Bit 2 of mask means onlyChanged was not supplied, so false is used instead of the passed
     * value. No other mask bit and no marker value is read. Examples: mask 2 gives false whatever
     * is passed; mask 0 uses the passed flag.
     */
    public static void mergeFrom$default(ConfigType target, ConfigType other, boolean onlyChanged, int mask, Object marker)
    {
        if ((mask & 2) != 0)
        {
            onlyChanged = false;
        }
        // copy and restoreFrom reach mergeFrom through here with mask 2. update calls mergeFrom
        // directly with true.
        target.mergeFrom(other, onlyChanged);
    }

    /**
     * Two configs are equal when their getAllSettings lists are equal element by element and in
     * the same order. loadedId and loadedVersion are not compared, so configs read from different
     * files can still be equal.
     */
    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false without reading
        // getAllSettings.
        if (!(obj instanceof ConfigType))
        {
            return false;
        }
        // areEqual is null-safe. Comparing the collections calls each Setting's equals, so what
        // counts as an equal setting is decided by Setting.
        return Intrinsics.areEqual(getAllSettings(),((ConfigType)obj).getAllSettings());
    }

    /**
     * Computed from the same list as equals, so equal configs hash alike. Changing a setting can
     * change the hash, so a ConfigType should not be modified while it is a key in a hash-based
     * collection.
     */
    @Override
    public int hashCode()
    {
        return getAllSettings().hashCode();
    }

    /**
     * This is debug text, not the JSON format. Values go through String.valueOf, so null prints as
     * null and string values appear without quotes. The separator is " = " instead of ":".
     * fromJson cannot read this output.
     */
    @Override
    public String toString() {
        Iterable iterable = (Iterable)getAllSettings();
        // The size is only a capacity hint. collectionSizeOrDefault falls back to 10 when the
        // iterable is not a Collection.
        Collection collection = (Collection)new ArrayList(CollectionsKt.collectionSizeOrDefault((Iterable)iterable, (int)10));
        Iterator iterator = iterable.iterator();
        while (iterator.hasNext()) {
            Setting setting = (Setting)iterator.next();
            collection.add(new StringBuilder().append("  ").append("\"").append(setting.getName()).append("\"").append(" = ").append(String.valueOf(setting.getValue())).toString());
        }
        // A limit of -1 disables truncation, so the "..." argument never appears, and the empty
        // prefix and postfix add nothing. Example: settings a = 1 and b = 2 give the middle text
        // "a" = 1, a newline, then   "b" = 2.
        String result = CollectionsKt.joinToString((Iterable)((List)collection), (CharSequence)",\n", "", "", -1, "...", null);
        // Example: a single setting "a" with value 3 gives "Settings(allSettings = [", a line "
        // "a" = 3", and then "])". An empty settings list gives an empty middle line between the
        // brackets.
        return new StringBuilder().append("Settings(allSettings = [").append("\n").append(result).append("\n").append("])").toString();
    }

    // Gives the serializer access to the extra key/value entries written next to the settings.
    public static final Map extraEntriesOf(ConfigType settings, boolean onlyChanged)
    {
        // collectSettingsMap decides which extra entries exist for the given flag. toJsonString
        // casts each key and value to String, so the map has to hold strings only.
        return settings.collectSettingsMap(onlyChanged);
    }

    /**
     * Has no members. Both constructors exist only so the single Companion field can be created.
     */
    public static final class Companion {

        private Companion()
        {
            super();
        }

        /**
         * The marker argument is ignored. This constructor only delegates to the private one.
         */
        public Companion(DefaultConstructorMarker marker)
        {
            this();
        }

    }

    /**
     * Holds the static read and write functions. INSTANCE is set by the private constructor, which
     * the static block runs once, so it is non-null once the class has loaded. The static methods
     * do not use INSTANCE.
     */
    public final static class Serializer {
        public static Serializer INSTANCE;

        static {
            // The new object is not kept here, because the constructor stores itself into
            // INSTANCE.
            new Serializer();
        }

        /**
         * Writes one JSON object with one entry per line, each indented by two spaces, and entries
         * separated by ",\n". The order is: "objectId", then "objectVersion", then settings in
         * getAllSettings order, then the extra entries. When onlyChanged is true, only changed
         * settings are written, and extraEntriesOf receives the same flag. The two header entries
         * are always written, so a config with nothing changed and no extras still produces a
         * two-entry object. This is the text fromJson reads back.
         */
        public final static String toJsonString(ConfigType settings, boolean onlyChanged)
        {
            // A null settings argument throws here, before any text is built.
            Intrinsics.checkParameterIsNotNull(settings, "settings");
            Iterable iterable = (Iterable)settings.getAllSettings();
            Collection collection = (Collection)new ArrayList();
            for (Object element : iterable)
            {
                Setting setting = (Setting)element;
                // With onlyChanged false every setting passes. With true, only settings whose
                // isChanged() is true pass. The getAllSettings order is kept either way.
                if (!onlyChanged || setting.isChanged())
                {
                    collection.add(element);
                }
            }
            Iterable filtered = (Iterable)((List)collection);
            // collection is an ArrayList, so collectionSizeOrDefault reads its size and the
            // capacity matches the number of filtered settings.
            Collection settingLines = (Collection)new ArrayList(CollectionsKt.collectionSizeOrDefault(filtered, 10));
            Iterator iterator = filtered.iterator();
            while (iterator.hasNext())
            {
                Setting setting = (Setting)iterator.next();
                // Only the name is quoted here. The text from toJsonValue() is inserted unchanged,
                // so it must already be complete JSON, including quotes around strings. Example: a
                // setting named "a" whose toJsonValue() returns 3 becomes the line   "a":3.
                settingLines.add(new StringBuilder().append("  ").append("\"").append(setting.getName()).append("\"").append(":").append(setting.toJsonValue()).toString());
            }
            // Extra entries are fetched after the settings are filtered and use the same
            // onlyChanged flag. Their lines always come after every setting line.
            Map extraEntries = ConfigType.extraEntriesOf(settings, onlyChanged);
            Collection extraLines = (Collection)new ArrayList(extraEntries.size());
            // Extra lines follow the iteration order of the map that collectSettingsMap returns,
            // so the order is set by that Map's implementation.
            Iterator iterator2 = extraEntries.entrySet().iterator();
            while (iterator2.hasNext())
            {
                // The key and the value are each cast to String, so a non-String in either
                // position throws ClassCastException.
                Map.Entry entry = (Map.Entry)iterator2.next();
                // Extra entries follow the same rule as settings: the key is quoted, but the value
                // string is appended unchanged, so it must already be JSON text.
                extraLines.add(new StringBuilder().append("  ").append("\"").append((String)entry.getKey()).append("\"").append(":").append((String)entry.getValue()).toString());
            }
            // The header list is placed first so objectId and objectVersion always lead.
            // objectVersion is written with its toString() inside quotes. joinToString gets only a
            // separator, so there is no prefix, suffix or truncation, and no comma follows the
            // last line.
            String result = CollectionsKt.joinToString((Iterable)CollectionsKt.plus((Collection)CollectionsKt.plus((Collection)CollectionsKt.listOf(new String[]{new StringBuilder().append("  ").append("\"").append("objectId").append("\"").append(":").append("\"").append(settings.getObjectId()).append("\"").toString(), new StringBuilder().append("  ").append("\"").append("objectVersion").append("\"").append(":").append("\"").append(settings.getObjectVersion()).append("\"").toString()}), (Iterable)((List)settingLines)), (Iterable)((List)extraLines)), (CharSequence)",\n", "", "", -1, "...", null);
            // Example shape: {, then   "objectId":"…", then   "objectVersion":"…", then   "a":3,
            // then }, each on its own line.
            return new StringBuilder().append("{").append("\n").append(result).append("\n").append("}").toString();
        }

        /**
         * Builds a fresh ConfigType and fills it from string values keyed by setting name. A key
         * that matches no setting name, legacy key, "objectId" or "objectVersion" is ignored. A
         * setting with no entry under either its name or a legacy key keeps its initial value.
         * Every value must be a String: values are read into String variables, so any other type
         * fails with ClassCastException.
         */
        public final static ConfigType fromKeyValueMap(Map<String, String> keyValueMap) {
            Intrinsics.checkParameterIsNotNull(keyValueMap, "keyValueMap");
            // A fresh instance, so every setting starts from its initial value before the map is
            // applied, and nothing carries over from an existing config.
            ConfigType config = new ConfigType();
            String objectId = keyValueMap.get("objectId");
            // The version is parsed before any setting is touched. How malformed version text is
            // treated is decided by the Version constructor, and any exception it throws ends the
            // read before a config is returned.
            String versionText = keyValueMap.get("objectVersion");
            // A missing objectVersion gives null, which disables the version test below, so every
            // legacy key that is found is applied. A missing objectId likewise ends up as a null
            // loadedId.
            Version objectVersion = versionText != null ? new Version(versionText) : null;
            // Settings are visited in getAllSettings order, and each is decided on its own, so one
            // setting's keys never affect another's. The exception is a thrown error, which aborts
            // the whole read.
            for (Setting setting : config.getAllSettings()) {
                String value = keyValueMap.get(setting.getName());
                // Keys are matched exactly by the setting's getName(). An entry whose value is
                // null counts the same as an absent key and falls through to the legacy handlers.
                if (value != null) {
                    // The current key takes priority over any legacy key. How malformed text is
                    // handled is decided by Setting.deserialize.
                    setting.deserialize(value);
                    continue;
                }
                // This is reached only when the setting's own name is absent from the map. If the
                // current name is present, legacy keys are never consulted, even when both appear.
                // Handlers are tried in getLegacyHandlers order and the first one whose key is
                // present is chosen. If the version test below then rejects it, later handlers are
                // not tried for this setting.
                Iterator handlerIterator = ((Iterable)setting.getLegacyHandlers()).iterator();
                ParameterExport handler;
                while (true) {
                    if (!handlerIterator.hasNext()) {
                        handler = null;
                        break;
                    }
                    ParameterExport candidate = (ParameterExport)handlerIterator.next();
                    // The handler is chosen with containsKey rather than get, so a key that is
                    // present with a null value is still chosen. That is the case the null check
                    // below deals with.
                    if (keyValueMap.containsKey(candidate.getKey())) {
                        handler = candidate;
                        break;
                    }
                }

                if (handler != null) {
                    Object storedValue = keyValueMap.get(handler.getKey());
                    // containsKey has already returned true, so a null here means the key is
                    // mapped to null. Intrinsics.throwNpe then throws a NullPointerException, and
                    // the whole read fails for every setting, not only this one.
                    if (storedValue == null) {
                        Intrinsics.throwNpe();
                    }
                    // The cast to String is where a non-String legacy value fails, with
                    // ClassCastException.
                    String legacyValue = (String)storedValue;
                    Version legacyVersion = handler.getVersion();
                    // A legacy value is dropped when the file's objectVersion and the handler's
                    // version are both known and the file's version is not older than the
                    // handler's. The setting then keeps the value a new ConfigType starts with.
                    // Example: a file at 3.4.2 with a handler at 3.4.0 gives "3.4.2 is not less
                    // than 3.4.0", so the value is skipped. A file at 3.3.0 with the same handler
                    // gives "less than", so the value is converted and applied. A file with no
                    // objectVersion, or a handler with no version, always applies the legacy
                    // value.
                    if (objectVersion != null && legacyVersion != null && !objectVersion.isLessThan(legacyVersion)) {
                        continue;
                    }
                    // The converter gets the raw string from the map, and whatever it returns
                    // becomes the setting's value with no further check here. The current-name
                    // path above goes through deserialize instead, so the two paths can treat the
                    // same text differently.
                    setting.setValue(handler.getConverter().invoke(legacyValue));
                }
            }

            // The id and version read from the map are kept only in loadedId and loadedVersion.
            // getObjectId and getObjectVersion keep returning this class's own constants, so
            // writing the result back out stamps the current id and version, not the ones that
            // were read.
            config.setLoadedId(objectId);
            // Set last, after every setting has been filled. loadedVersion holds the parsed
            // Version object used in the legacy tests above.
            config.setLoadedVersion(objectVersion);
            return config;

        }

        /**
         * Parses the whole text into a key-to-string map with JsonMapParser, then builds the
         * config exactly as fromKeyValueMap does. IOException is declared for the parse step. The
         * result's loadedId and loadedVersion carry the document's "objectId" and "objectVersion".
         */
        public final static ConfigType fromJson(String json) throws IOException {
            Intrinsics.checkParameterIsNotNull(json, "json");
            // The parser's shared instance. A malformed document fails in parseJson before any
            // ConfigType is created.
            JsonMapParser parser = JsonMapParser.INSTANCE;
            Map keyValueMap = parser.parseJson(json);
            return ConfigType.Serializer.fromKeyValueMap(keyValueMap);
        }

        private Serializer()
        {
            super();
            // INSTANCE is assigned here rather than in the static block, so the constructor must
            // only run from that block; a second call would replace INSTANCE.
            INSTANCE = this;
        }

    }

    /**
     * Fixed Version values. The static fields are assigned in the private constructor, which the
     * static block runs once when the class loads, so reading them through INSTANCE always sees
     * them set.
     */
    public final static class VersionHistory {
        /**
         * Holds 3.0.1. platformAliasVersion refers to this same object.
         */
        private static Version version301;
        private static Version version310;
        /**
         * Holds the same text as version310 but is a separate object, so a check with == tells the
         * two apart. wifiAliasVersion refers to the version310 object, not this one.
         */
        private static Version version310Alt;
        /**
         * Public and static, so callers can read it directly as well as through getVersion330 on
         * INSTANCE.
         */
        public static Version version330;
        private static Version version340;
        /**
         * Private with no getter. Outside this class it is reachable only as
         * gyroBiasExportVersion, which is assigned this same object.
         */
        private static Version version342;
        /**
         * Added for the callers: version300 is 3.0.0 by its name; the versions under which keys
         * were renamed are not known from the code, so each takes one of the otherwise unused
         * constants above (see README).
         */
        private static Version version300;
        /**
         * Public static alias, assigned the version301 object in the constructor.
         */
        public static Version platformAliasVersion;
        public static Version wifiAliasVersion;
        /**
         * The same object as version342, whose text matches the objectVersion that ConfigType
         * writes. If a legacy handler carried this version, a file stamped 3.4.2 would not be less
         * than it and its legacy value would be skipped, while a file stamped 3.4.0 would apply
         * it.
         */
        private static Version gyroBiasExportVersion;
        public static ConfigType.VersionHistory INSTANCE;

        static {
            // Runs the private constructor once, when the class loads. That constructor fills
            // every field.
            new VersionHistory();
        }

        /**
         * These getters are instance methods that return static fields, so they are called on
         * INSTANCE, which the static block has set by then.
         */
        public final Version getVersion301() {
            return version301;
        }

        public final Version getVersion310() {
            return version310;
        }

        public final Version getVersion310Alt() {
            return version310Alt;
        }

        public final Version getVersion330() {
            return version330;
        }

        public final Version getVersion340() {
            return version340;
        }

        public final Version getVersion300() {
            return version300;
        }

        public final Version getGyroBiasExportVersion() {
            return gyroBiasExportVersion;
        }

        /**
         * INSTANCE is set first, then the base versions, then the aliases. The aliases must come
         * after their sources: assigning version301 to platformAliasVersion before version301 is
         * created would store null.
         */
        private VersionHistory() {
            INSTANCE = this;
            version301 = new Version("3.0.1");
            version310 = new Version("3.1.0");
            version310Alt = new Version("3.1.0");
            version330 = new Version("3.3.0");
            version340 = new Version("3.4.0");
            version342 = new Version("3.4.2");
            // Created after the other base versions, and no alias depends on it.
            version300 = new Version("3.0.0");
            platformAliasVersion = version301;
            wifiAliasVersion = version310;
            gyroBiasExportVersion = version342;
        }
    }
}
