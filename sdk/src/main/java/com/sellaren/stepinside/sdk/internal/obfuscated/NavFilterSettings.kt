/*
 * Declares the tunable parameters of the iOS navigation filter as Setting objects on a
 * SettingsGroup, each with the key it is stored under, a default value and a tag list. Most are
 * plain numbers or booleans, but the two region settings and the two enum settings pass their own
 * serializer and deserializer. Three settings also carry legacy handlers for older key names, and
 * two carry a validator. getOwnSettingPairs adds at most one extra key-value pair on top of these
 * declarations, repeating the missed detection count under its older key.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

/**
 * Every setting below has SettingTag.IOS in its tag list; the other tags vary from setting to
 * setting.
 */
class IosNavFilterSettings : SettingsGroup() {
    /**
     * Turned into text and back by BeaconRegionsToString1 and BuildMonitoredRegionsFromString
     * rather than by name. It starts from a MonitoredRegions built with no arguments and is tagged
     * BACKGROUND, where rangedRegions is tagged FREQUENT.
     */
    val monitoredRegions = Setting(
            serializedName = "monitoredRegions",
            initialValue = MonitoredRegions(),
            tags = listOf(SettingTag.IOS, SettingTag.RADIO, SettingTag.BACKGROUND),
            serializer = BeaconRegionsToString1,
            deserializer = BuildMonitoredRegionsFromString)

    /**
     * BeaconRegionsToString2 and StringToResultMapper form a matched pair, so changing one side
     * alone can stop a stored value written by the other from reading back.
     */
    val rangedRegions = Setting(
            serializedName = "rangedRegions",
            initialValue = RangedRegions(),
            tags = listOf(SettingTag.IOS, SettingTag.RADIO, SettingTag.FREQUENT),
            serializer = BeaconRegionsToString2,
            deserializer = StringToResultMapper)

    val p2: Setting<Int> = Setting(
            serializedName = "p2",
            initialValue = 400,
            tags = listOf(SettingTag.IOS)
    )

    val minInitPositionStd: Setting<Double> = Setting(
            serializedName = "minInitPositionStd",
            initialValue = 5.0,
            tags = listOf(SettingTag.IOS)
    )


    /**
     * The property name and the stored key differ: the value lives under "p6". Renaming the
     * property keeps stored data matching, but editing the key string does not.
     */
    val p6Threshold: Setting<Double> = Setting(
            serializedName = "p6",
            initialValue = 0.9,
            tags = listOf(SettingTag.IOS)
    )


    /**
     * The key spells BTSim with capitals while the property says BtSim; the key string, not the
     * property name, decides what is stored.
     */
    val stepLengthStdDevBtSim: Setting<Double> = Setting(
            serializedName = "stepLengthStdDevBTSim",
            initialValue = 1.5,
            tags = listOf(SettingTag.IOS)
    )

    val minNrRadioIos: Setting<Int> = Setting(
            serializedName = "minNrRadio_ios",
            initialValue = 1,
            tags = listOf(SettingTag.IOS, SettingTag.RADIO)
    )

    /**
     * The per-radio reinit threshold defaults to 0.61 and the global one to 0.9737. Unlike the
     * step length and heading std dev settings at the end, neither passes a validator.
     */
    val radioReinitThreshIos: Setting<Double> = Setting(
            serializedName = "radioReinitThresh_ios",
            initialValue = 0.61,
            tags = listOf(SettingTag.IOS, SettingTag.RADIO)
    )

    val radioReinitGlobalThreshIos: Setting<Double> = Setting(
            serializedName = "radioReinitGlobalThresh_ios",
            initialValue = 0.9737,
            tags = listOf(SettingTag.IOS, SettingTag.RADIO)
    )
    /**
     * The reinit counts are Ints (reinitThreshold 3, nrRadioForReinit 2), while the std dev bound
     * after them is a Double, 30.0.
     */
    val reinitThreshold: Setting<Int> = Setting(
            serializedName = "reinitThreshold",
            initialValue = 3,
            tags = listOf(SettingTag.IOS, SettingTag.RADIO)
    )
    val nrRadioForReinit: Setting<Int> = Setting(
            serializedName = "nrRadioForReinit",
            initialValue = 2,
            tags = listOf(SettingTag.IOS, SettingTag.RADIO)
    )
    val maxPosStdDevForReinit: Setting<Double> = Setting(
            serializedName = "maxPosStdDevForReinit",
            initialValue = 30.0,
            tags = listOf(SettingTag.IOS, SettingTag.RADIO)
    )
    /**
     * This level threshold is negative, -30.0, in the same sign convention as the other level
     * settings such as rssiFilterRssiFloorIos at -120.0. The difference threshold that follows is
     * positive, 20.0.
     */
    val maxRssiThreshold: Setting<Double> = Setting(
            serializedName = "maxRssiThreshold",
            initialValue = -30.0,
            tags = listOf(SettingTag.IOS, SettingTag.RADIO)
    )
    val maxDiffRssiThreshold: Setting<Double> = Setting(
            serializedName = "maxDiffRssiThreshold",
            initialValue = 20.0,
            tags = listOf(SettingTag.IOS, SettingTag.RADIO)
    )
    /**
     * The legacy key is given without a group path, unlike the step length and heading handlers
     * further down. getOwnSettingPairs writes the same key string out again, so the two literals
     * must stay identical.
     */
    val rssiFilterMaxMissedDetectionIos: Setting<Int> = Setting(
            serializedName = "rssiFilterMaxMissedDetection_ios",
            initialValue = 2,
            tags = listOf(SettingTag.IOS, SettingTag.RADIO),
            legacyHandlers = listOf(ParameterExport("maxMissedDetectionForUseInReinit", { it.toInt() }))
    )
    val rssiFilterRssiFloorIos: Setting<Double> = Setting(
            serializedName = "rssiFilterRssiFloor_ios",
            initialValue = -120.0,
            tags = listOf(SettingTag.IOS, SettingTag.RADIO)
    )
    val rssiFilterLambdaDetectionIos: Setting<Double> = Setting(
            serializedName = "rssiFilterLambdaDetection_ios",
            initialValue = 0.5,
            tags = listOf(SettingTag.IOS, SettingTag.RADIO)
    )
    val rssiFilterLambdaNonDetectionIos: Setting<Double> = Setting(
            serializedName = "rssiFilterLambdaNonDetection_ios",
            initialValue = 0.0,
            tags = listOf(SettingTag.IOS, SettingTag.RADIO)
    )
    /**
     * Defaults on, paired with the two lambda values declared just above: 0.5 for detection and
     * 0.0 for non-detection.
     */
    val useLambdaFilter: Setting<Boolean> = Setting(
            serializedName = "useLambdaFilter",
            initialValue = true,
            tags = listOf(SettingTag.IOS, SettingTag.RADIO)
    )
    val turnHeadingEstimateTowardsLink: Setting<Boolean> = Setting(
            serializedName = "turnHeadingEstimateTowardsLink",
            initialValue = false,
            tags = listOf(SettingTag.IOS)
    )
    /**
     * The two unconfirmed limits are an Int count of 4 and a Double std dev of 20.0, both tagged
     * NAVFILTER_OUTPUT.
     */
    val btMeasToUnconfirmed: Setting<Int> = Setting(
            serializedName = "btMeasToUnconfirmed",
            initialValue = 4,
            tags = listOf(SettingTag.IOS, SettingTag.NAVFILTER_OUTPUT)
    )
    val stdDevMaxUnconfirmed: Setting<Double> = Setting(
            serializedName = "stdDevMaxUnconfirmed",
            initialValue = 20.0,
            tags = listOf(SettingTag.IOS, SettingTag.NAVFILTER_OUTPUT)
    )

    val disturbanceIndicatorThreshold: Setting<Double> = Setting(
            serializedName = "disturbanceIndicatorThreshold",
            initialValue = 10.0,
            tags = listOf(SettingTag.IOS, SettingTag.NAVFILTER_OUTPUT)
    )
    /**
     * The three floor probability thresholds are set separately: obtained and confirmed both
     * default to 0.8, and the update-delegate one to a lower 0.55.
     */
    val floorNrPropabilityThresholdForPosObtained: Setting<Double> = Setting(
            serializedName = "floorNrPropabilityThresholdForPosObtained",
            initialValue = 0.8,
            tags = listOf(SettingTag.IOS, SettingTag.NAVFILTER_OUTPUT)
    )
    val floorNrPropabilityThresholdForConfirmed: Setting<Double> = Setting(
            serializedName = "floorNrPropabilityThresholdForConfirmed",
            initialValue = 0.8,
            tags = listOf(SettingTag.IOS, SettingTag.NAVFILTER_OUTPUT)
    )
    val floorNrPropabilityThresholdForUpdateDelegate: Setting<Double> = Setting(
            serializedName = "floorNrPropabilityThresholdForUpdateDelegate",
            initialValue = 0.55,
            tags = listOf(SettingTag.IOS, SettingTag.NAVFILTER_OUTPUT)
    )
    /**
     * The only setting tagged STATE_MACHINE; it is an Int count defaulting to 10.
     */
    val nbrOfLocationNotAvailableThresholdIos: Setting<Int> = Setting(
            serializedName = "nbrOfLocationNotAvailableThreshold_ios",
            initialValue = 10,
            tags = listOf(SettingTag.IOS, SettingTag.STATE_MACHINE)
    )
    /**
     * The two filtered RSSI switches default differently: false for the PF update and true for
     * reinit. The key spells PF in capitals, unlike the property.
     */
    val useFiltRssiInPfUpdate: Setting<Boolean> = Setting(
            serializedName = "useFiltRssiInPFUpdate",
            initialValue = false,
            tags = listOf(SettingTag.IOS, SettingTag.RADIO)
    )
    val useFiltRssiForReinit: Setting<Boolean> = Setting(
            serializedName = "useFiltRssiForReinit",
            initialValue = true,
            tags = listOf(SettingTag.IOS, SettingTag.RADIO)
    )
    val nMaxMissedDisturbanceIndicatorCalc: Setting<Int> = Setting(
            serializedName = "nMaxMissedDisturbanceIndicatorCalc",
            initialValue = 6,
            tags = listOf(SettingTag.IOS, SettingTag.NAVFILTER_OUTPUT)
    )

    /**
     * Both this setting and useHeadingInMeasUpdate carry SettingTag.DEPRECATED, which
     * useHeadingIos below does not. They are still declared, so their keys remain part of this
     * group.
     */
    val useHeadingInTimeUpdate: Setting<Boolean> = Setting(
            serializedName = "useHeadingInTimeUpdate",
            initialValue = true,
            tags = listOf(SettingTag.IOS, SettingTag.HEADING, SettingTag.DEPRECATED)
    )
    val useHeadingInMeasUpdate: Setting<Boolean> = Setting(
            serializedName = "useHeadingInMeasUpdate",
            initialValue = true,
            tags = listOf(SettingTag.IOS, SettingTag.HEADING, SettingTag.DEPRECATED)
    )
    val useHeadingIos: Setting<Boolean> = Setting(
            serializedName = "useHeading_ios",
            initialValue = true,
            tags = listOf(SettingTag.IOS, SettingTag.HEADING)
    )
    /**
     * The uncertainty radius defaults run from 1.5 up to 25.0; nothing in this class ties the
     * minimum and maximum settings to each other.
     */
    val maxLocationUncertaintyRadius: Setting<Double> = Setting(
            serializedName = "maxLocationUncertaintyRadius",
            initialValue = 25.0,
            tags = listOf(SettingTag.IOS, SettingTag.NAVFILTER_OUTPUT)
    )
    val minLocationUncertaintyRadius: Setting<Double> = Setting(
            serializedName = "minLocationUncertaintyRadius",
            initialValue = 1.5,
            tags = listOf(SettingTag.IOS, SettingTag.NAVFILTER_OUTPUT)
    )

    /**
     * A separate initial std dev for the subpath case, defaulting to 0.5, a tenth of
     * minInitPositionStd's 5.0.
     */
    val initPosStdDevForSubpath: Setting<Double> = Setting(
            serializedName = "initPosStdDevForSubpath",
            initialValue = 0.5,
            tags = listOf(SettingTag.IOS)
    )

    val radioMeasurementVariance: Setting<Double> = Setting(
            serializedName = "radioMeasurementVariance",
            initialValue = 125.0,
            tags = listOf(SettingTag.IOS, SettingTag.RADIO)
    )

    /**
     * With their defaults, the level settings fall in this order: defaultLevelFloor -150.0 <
     * rssiFilterRssiFloorIos -120.0 < minRadioExpectedLevel -100.0 < minRadioMissingLevelIos
     * -85.0. Each is stored on its own, so the order holds only for these defaults.
     */
    val minRadioExpectedLevel: Setting<Double> = Setting(
            serializedName = "minRadioExpectedLevel",
            initialValue = -100.0,
            tags = listOf(SettingTag.IOS, SettingTag.RADIO)
    )
    val minRadioLikelihood: Setting<Double> = Setting(
            serializedName = "minRadioLikelihood",
            initialValue = 0.0,
            tags = listOf(SettingTag.IOS, SettingTag.RADIO)
    )
    val defaultLevelFloor: Setting<Double> = Setting(
            serializedName = "defaultLevelFloor",
            initialValue = -150.0,
            tags = listOf(SettingTag.IOS, SettingTag.RADIO)
    )
    val btUpdateInterval: Setting<Double> = Setting(
            serializedName = "btUpdateInterval",
            initialValue = 1.3,
            tags = listOf(SettingTag.IOS, SettingTag.RADIO)
    )

    /**
     * The only setting tagged with both RADIO and NAVFILTER_OUTPUT.
     */
    val minNbrOfUsedRadioForConfirmed: Setting<Int> = Setting(
            serializedName = "minNbrOfUsedRadioForConfirmed",
            initialValue = 2,
            tags = listOf(SettingTag.IOS, SettingTag.RADIO, SettingTag.NAVFILTER_OUTPUT)
    )

    /**
     * Both channel switches default to true and carry DEBUGGING next to RADIO.
     */
    val useGenericBleChannel: Setting<Boolean> = Setting(
            serializedName = "useGenericBleChannel",
            initialValue = true,
            tags = listOf(SettingTag.IOS, SettingTag.RADIO, SettingTag.DEBUGGING)
    )

    val useIbeaconsChannel: Setting<Boolean> = Setting(
            serializedName = "useIbeaconsChannel",
            initialValue = true,
            tags = listOf(SettingTag.IOS, SettingTag.RADIO, SettingTag.DEBUGGING)
    )

    val usePosSmoother: Setting<Boolean> = Setting(
            serializedName = "usePosSmoother",
            initialValue = true,
            tags = listOf(SettingTag.IOS, SettingTag.NAVFILTER_OUTPUT)
    )

    val stickToNodeIfSameLink: Setting<Boolean> = Setting(
            serializedName = "stickToNodeIfSameLink",
            initialValue = false,
            tags = listOf(SettingTag.IOS)
    )
    /**
     * Starts the run of settings tagged DETECT_OUTSIDE_MAP, which also includes
     * radioLikelihoodModelsTypeIos further down. Detected radios default on, and non-detected ones
     * off.
     */
    val useDetectedRadiosIos: Setting<Boolean> = Setting(
            serializedName = "useDetectedRadios_ios",
            initialValue = true,
            tags = listOf(SettingTag.IOS, SettingTag.RADIO, SettingTag.DETECT_OUTSIDE_MAP)
    )
    val useNonDetectedRadiosIos: Setting<Boolean> = Setting(
            serializedName = "useNonDetectedRadios_ios",
            initialValue = false,
            tags = listOf(SettingTag.IOS, SettingTag.RADIO, SettingTag.DETECT_OUTSIDE_MAP)
    )
    val ignoreNeverSeenRadiosIos: Setting<Boolean> = Setting(
            serializedName = "ignoreNeverSeenRadios_ios",
            initialValue = false,
            tags = listOf(SettingTag.IOS, SettingTag.RADIO, SettingTag.DETECT_OUTSIDE_MAP)
    )
    val recentlySeenBeaconTimeInSecondsIos: Setting<Double> = Setting(
            serializedName = "recentlySeenBeaconTimeInSeconds_ios",
            initialValue = 5.0,
            tags = listOf(SettingTag.IOS, SettingTag.RADIO, SettingTag.DETECT_OUTSIDE_MAP)
    )

    /**
     * The negative-info model has its own BLE variance of 15.0, apart from
     * radioMeasurementVariance at 125.0, and a missing-radio variance of 40.0 below.
     */
    val radioLikelihoodModelsNegativeInfoBleMeasVarianceIos: Setting<Double> = Setting(
            serializedName = "radioLikelihoodModelsNegativeInfo_bleMeasVariance_ios",
            initialValue = 15.0,
            tags = listOf(SettingTag.IOS, SettingTag.RADIO, SettingTag.DETECT_OUTSIDE_MAP)
    )

    /**
     * Unlike radioReinitThreshIos at 0.61, this negative-info variant defaults to a negative
     * value, -1.35.
     */
    val radioLikelihoodModelsNegativeInfoRadioReinitThreshIos: Setting<Double> = Setting(
            serializedName = "radioLikelihoodModelsNegativeInfo_radioReinitThresh_ios",
            initialValue = -1.35,
            tags = listOf(SettingTag.IOS, SettingTag.RADIO, SettingTag.DETECT_OUTSIDE_MAP)
    )

    /**
     * Defaults to 3, against 1 for the plain minNrRadioIos.
     */
    val radioLikelihoodModelsNegativeInfoMinNrRadioIos: Setting<Int> = Setting(
            serializedName = "radioLikelihoodModelsNegativeInfo_minNrRadio_ios",
            initialValue = 3,
            tags = listOf(SettingTag.IOS, SettingTag.RADIO, SettingTag.DETECT_OUTSIDE_MAP)
    )

    val radioLikelihoodModelsNegativeInfoRadioMissingVarianceIos: Setting<Double> = Setting(
            serializedName = "radioLikelihoodModelsNegativeInfo_radioMissingVariance_ios",
            initialValue = 40.0,
            tags = listOf(SettingTag.IOS, SettingTag.RADIO, SettingTag.DETECT_OUTSIDE_MAP)
    )
    // level at which a radio is regarded as missing
    val minRadioMissingLevelIos: Setting<Double> = Setting(
            serializedName = "minRadioMissingLevel_ios",
            initialValue = -85.0,
            tags = listOf(SettingTag.IOS, SettingTag.RADIO, SettingTag.DETECT_OUTSIDE_MAP)
    )

    /**
     * Tagged DEBUGGING like logCoreNavFilterState below, and both default to false.
     */
    val alwaysNotifySdkDelegatesWithLocationIos: Setting<Boolean> = Setting(
            serializedName = "alwaysNotifySdkDelegatesWithLocationIos",
            initialValue = false,
            tags = listOf(SettingTag.IOS, SettingTag.DEBUGGING)
    )

    val useRadioConversionIos: Setting<Boolean> = Setting(
            serializedName = "useRadioConversionIos",
            initialValue = true,
            tags = listOf(SettingTag.IOS, SettingTag.RADIO)
    )

    val logCoreNavFilterState: Setting<Boolean> = Setting(
            serializedName = "logCoreNavFilterState",
            initialValue = false,
            tags = listOf(SettingTag.IOS, SettingTag.DEBUGGING)
    )

    /**
     * Stored as the enum constant's name, so GAUSS is written as the text GAUSS and read back as
     * ResidualType.GAUSS. valueOf throws IllegalArgumentException for any text that is not an
     * exact constant name, including one in a different letter case.
     */
    val radioLikelihoodModelsTypeIos: Setting<ResidualType> = Setting(
            serializedName = "radioLikelihoodModelsType_ios",
            initialValue = ResidualType.GAUSS,
            tags = listOf(SettingTag.IOS, SettingTag.DETECT_OUTSIDE_MAP),
            serializer = { it.name },
            deserializer = { ResidualType.valueOf(it) }
    )

    val seed: Setting<Int> = Setting(
            serializedName = "seed",
            initialValue = 0,
            tags = listOf(SettingTag.IOS)
    )

    val estimateHeadingBiasIos: Setting<Boolean> = Setting(
            serializedName = "estimateHeadingBias_ios",
            initialValue = true,
            tags = listOf(SettingTag.IOS, SettingTag.HEADING)
    )

    /**
     * The heading bias noise comes as two pairs of a uniform ratio and a std dev, one plain and
     * one for radio. The plain pair defaults to 0.02 and 0.02, the radio pair to 0.0 and 0.14.
     */
    val headingBiasProcessNoiseUniformRatioIos: Setting<Double> = Setting(
            serializedName = "headingBiasProcessNoiseUniformRatio_ios",
            initialValue = 0.02,
            tags = listOf(SettingTag.IOS, SettingTag.HEADING)
    )

    val headingBiasProcessNoiseStdDevIos: Setting<Double> = Setting(
            serializedName = "headingBiasProcessNoiseStdDev_ios",
            initialValue = 0.02,
            tags = listOf(SettingTag.IOS, SettingTag.HEADING)
    )

    val headingBiasRadioProcessNoiseUniformRatioIos: Setting<Double> = Setting(
            serializedName = "headingBiasRadioProcessNoiseUniformRatio_ios",
            initialValue = 0.0,
            tags = listOf(SettingTag.IOS, SettingTag.HEADING)
    )

    val headingBiasRadioProcessNoiseStdDevIos: Setting<Double> = Setting(
            serializedName = "headingBiasRadioProcessNoiseStdDev_ios",
            initialValue = 0.14,
            tags = listOf(SettingTag.IOS, SettingTag.HEADING)
    )

    val headingSwitcherTransitionStepsIos: Setting<Int> = Setting(
            serializedName = "headingSwitcherTransitionSteps_ios",
            initialValue = 10,
            tags = listOf(SettingTag.IOS, SettingTag.HEADING)
    )
    /**
     * Both switcher thresholds are given in radians according to their keys. The ToNavFilter
     * default is lower than the ToMotionSensor one.
     */
    val headingSwitcherThresholdToNavFilterInRadIos: Setting<Double> = Setting(
            serializedName = "headingSwitcherThresholdToNavFilterInRad_ios",
            initialValue = 1.134464013796314,
            tags = listOf(SettingTag.IOS, SettingTag.HEADING)
    )
    val headingSwitcherThresholdToMotionSensorInRadIos: Setting<Double> = Setting(
            serializedName = "headingSwitcherThresholdToMotionSensorInRad_ios",
            initialValue = 1.308996938995747,
            tags = listOf(SettingTag.IOS, SettingTag.HEADING)
    )
    val stepLengthStdDevIos: Setting<Double> = Setting(
            serializedName = "stepLengthStdDev_ios",
            initialValue = 0.5,
            tags = listOf(SettingTag.IOS, SettingTag.FREQUENT),
            validator = Rejections.negative(),
            legacyHandlers = listOf(ParameterExport("stepLengthStdDev", LegacyGroups.Motion.path, { it.toDouble() }))
    )
    /**
     * Built the same way as stepLengthStdDevIos, with the older key headingStdDev in the same
     * legacy group. Besides rangedRegions, these two are the only settings tagged FREQUENT.
     */
    val headingStdDevIos: Setting<Double> = Setting(
            serializedName = "headingStdDev_ios",
            initialValue = 0.5,
            tags = listOf(SettingTag.IOS, SettingTag.FREQUENT),
            validator = Rejections.negative(),
            legacyHandlers = listOf(ParameterExport("headingStdDev", LegacyGroups.Motion.path, { it.toDouble() }))
    )
    /**
     * Uses the same name-based conversion as radioLikelihoodModelsTypeIos, so the default is
     * written as the text HEADING_AND_DISTANCE_DEPENDENT_UPDATE and must match a constant exactly
     * to be read back.
     */
    val stepUpdaterMethodIos: Setting<HeadingUpdateType> = Setting(
            serializedName = "stepUpdaterMethod_ios",
            initialValue = HeadingUpdateType.HEADING_AND_DISTANCE_DEPENDENT_UPDATE,
            tags = listOf(SettingTag.IOS),
            serializer = { it.name },
            deserializer = { HeadingUpdateType.valueOf(it) }
    )

    /**
     * Builds the pairs this group adds by hand, which here is at most one: the legacy
     * maxMissedDetectionForUseInReinit key with the current count as text. With full false the
     * pair is always added; with full true it is added only when isChanged is true. For example,
     * at the value 2, full = false gives one pair with "2", while full = true with isChanged false
     * gives an empty list.
     */
    override fun getOwnSettingPairs(full: Boolean): List<Pair<String, String>> {
        // A new list is created on each call, so nothing carries over between calls.
        val keyValues = mutableListOf<Pair<String, String>>()
        // The max missed detection count is also reported under its legacy key
        if (!full || rssiFilterMaxMissedDetectionIos.isChanged) {
            // toString on the Int gives plain decimal text, so 2 becomes "2", which the toInt in
            // the legacy handler turns back into 2.
            keyValues.add("maxMissedDetectionForUseInReinit" to rssiFilterMaxMissedDetectionIos.value.toString())
        }
        return keyValues
    }
}
