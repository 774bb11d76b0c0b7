/*
 * Declares the positioning parameters as typed Setting properties, each created once, when the
 * class is constructed, by the inherited setting() call with a key string, a default value and a
 * list of ConfigTarget tags. Every setting here includes ConfigTarget.IOS in its target list, and
 * further tags such as RADIO, HEADING, NAVFILTER_OUTPUT, DETECT_OUTSIDE_MAP and DEBUGGING group
 * them. Settings whose value is an object or enum pass decode and encode lambdas that turn the
 * value into a string and back. A few settings add ConfigRule entries that name an older key, and
 * legacyParameters writes one of them back out under that older key.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

/**
 * Members marked public here are still reachable only inside the module, because the enclosing
 * class is internal.
 */
internal class PositioningConfig : ConfigBase() {
    /**
     * The value is an object, so it gets its own string conversion: decode calls
     * MonitoredRegion.fromJson and encode calls toJson, and both must agree on one JSON shape for
     * a value to survive the round trip. The default is a freshly constructed MonitoredRegion().
     */
    public val monitoredRegions: Setting<MonitoredRegion> = setting(
        key = "monitoredRegions",
        defaultValue = MonitoredRegion(),
        decode = { MonitoredRegion.fromJson(it) },
        encode = { it.toJson() },
        target = listOf(ConfigTarget.IOS, ConfigTarget.RADIO, ConfigTarget.BACKGROUND)
    )

    /**
     * This uses the same JSON round trip as monitoredRegions, but it is tagged FREQUENT where that
     * one is tagged BACKGROUND.
     */
    public val rangedRegions: Setting<RangedRegion> = setting(
        key = "rangedRegions",
        defaultValue = RangedRegion(),
        decode = { RangedRegion.fromJson(it) },
        encode = { it.toJson() },
        target = listOf(ConfigTarget.IOS, ConfigTarget.RADIO, ConfigTarget.FREQUENT)
    )

    /**
     * The key passed to setting() is the short string p2, not the property name. Renaming the
     * property leaves the key unchanged, while editing the string changes which key this setting
     * uses.
     */
    public val particleCount: Setting<Int> = setting(
        key = "p2",
        defaultValue = 400,
        target = listOf(ConfigTarget.IOS)
    )

    /**
     * The Double default 5.0 fixes the setting type as Setting<Double>, even though the number is
     * whole.
     */
    public val minInitPositionStd: Setting<Double> = setting(
        key = "minInitPositionStd",
        defaultValue = 5.0,
        target = listOf(ConfigTarget.IOS)
    )

    /**
     * Like particleCount, this is keyed by a short string, p6, that has no textual link to the
     * property name.
     */
    public val resampleRatio: Setting<Double> = setting(
        key = "p6",
        defaultValue = 0.9,
        target = listOf(ConfigTarget.IOS)
    )

    public val stepLengthStdDevBTSim: Setting<Double> = setting(
        key = "stepLengthStdDevBTSim",
        defaultValue = 1.5,
        target = listOf(ConfigTarget.IOS)
    )

    /**
     * Many keys in this class end in _ios while the property ends in Ios. The key string, suffix
     * included, is what setting() receives, so search by that string when tracing a stored value.
     */
    internal val minNrRadioIos: Setting<Int> = setting(
        key = "minNrRadio_ios",
        defaultValue = 2,
        target = listOf(ConfigTarget.IOS, ConfigTarget.RADIO)
    )

    internal val radioReinitThreshIos: Setting<Double> = setting(
        key = "radioReinitThresh_ios",
        defaultValue = 0.61,
        target = listOf(ConfigTarget.IOS, ConfigTarget.RADIO)
    )

    internal val radioReinitGlobalThreshIos: Setting<Double> = setting(
        key = "radioReinitGlobalThresh_ios",
        defaultValue = 0.9737,
        target = listOf(ConfigTarget.IOS, ConfigTarget.RADIO)
    )

    /**
     * This is an Int count, unlike the Double thresholds around it, so its default is written
     * without a decimal point.
     */
    internal val reinitThreshold: Setting<Int> = setting(
        key = "reinitThreshold",
        defaultValue = 3,
        target = listOf(ConfigTarget.IOS, ConfigTarget.RADIO)
    )

    internal val nrRadioForReinit: Setting<Int> = setting(
        key = "nrRadioForReinit",
        defaultValue = 2,
        target = listOf(ConfigTarget.IOS, ConfigTarget.RADIO)
    )

    internal val maxPosStdDevForReinit: Setting<Double> = setting(
        key = "maxPosStdDevForReinit",
        defaultValue = 30.0,
        target = listOf(ConfigTarget.IOS, ConfigTarget.RADIO)
    )

    /**
     * Both RSSI thresholds are plain Double defaults, -30.0 and 20.0, with no validator or rule
     * attached.
     */
    internal val maxRssiThreshold: Setting<Double> = setting(
        key = "maxRssiThreshold",
        defaultValue = -30.0,
        target = listOf(ConfigTarget.IOS, ConfigTarget.RADIO)
    )

    internal val maxDiffRssiThreshold: Setting<Double> = setting(
        key = "maxDiffRssiThreshold",
        defaultValue = 20.0,
        target = listOf(ConfigTarget.IOS, ConfigTarget.RADIO)
    )

    /**
     * The ConfigRule names the older key maxMissedDetectionForUseInReinit and reads its value with
     * toInt(). legacyParameters below writes this setting back out under that same string, so the
     * rule key and the key written there must stay identical.
     */
    internal val rssiFilterMaxMissedDetection: Setting<Int> = setting(
        key = "rssiFilterMaxMissedDetection_ios",
        defaultValue = 2,
        target = listOf(ConfigTarget.IOS, ConfigTarget.RADIO),
        rules = listOf(
            ConfigRule(
                key = "maxMissedDetectionForUseInReinit",
                rule = { it.toInt() }
            )
        )
    )

    internal val rssiFilterRssiFloor: Setting<Double> = setting(
        key = "rssiFilterRssiFloor_ios",
        defaultValue = -120.0,
        target = listOf(ConfigTarget.IOS, ConfigTarget.RADIO)
    )

    internal val rssiFilterLambdaDetection: Setting<Double> = setting(
        key = "rssiFilterLambdaDetection_ios",
        defaultValue = 0.5,
        target = listOf(ConfigTarget.IOS, ConfigTarget.RADIO)
    )

    internal val rssiFilterLambdaNonDetection: Setting<Double> = setting(
        key = "rssiFilterLambdaNonDetection_ios",
        defaultValue = 0.0,
        target = listOf(ConfigTarget.IOS, ConfigTarget.RADIO)
    )

    /**
     * This one Boolean sits among the lambda-filter Doubles and defaults to true, while
     * rssiFilterLambdaNonDetection above defaults to 0.0.
     */
    internal val useLambdaFilter: Setting<Boolean> = setting(
        key = "useLambdaFilter",
        defaultValue = true,
        target = listOf(ConfigTarget.IOS, ConfigTarget.RADIO)
    )

    internal val turnHeadingEstimateTowardsLink: Setting<Boolean> = setting(
        key = "turnHeadingEstimateTowardsLink",
        defaultValue = false,
        target = listOf(ConfigTarget.IOS)
    )

    public val btMeasToUnconfirmed: Setting<Int> = setting(
        key = "btMeasToUnconfirmed",
        defaultValue = 4,
        target = listOf(ConfigTarget.IOS, ConfigTarget.NAVFILTER_OUTPUT)
    )

    public val stdDevMaxUnconfirmed: Setting<Double> = setting(
        key = "stdDevMaxUnconfirmed",
        defaultValue = 20.0,
        target = listOf(ConfigTarget.IOS, ConfigTarget.NAVFILTER_OUTPUT)
    )

    public val disturbanceIndicatorThreshold: Setting<Double> = setting(
        key = "disturbanceIndicatorThreshold",
        defaultValue = 10.0,
        target = listOf(ConfigTarget.IOS, ConfigTarget.NAVFILTER_OUTPUT)
    )

    public val floorNrProbabilityThresholdForConfirmed: Setting<Double> = setting(
        key = "floorNrProbabilityThresholdForConfirmed",
        defaultValue = 0.9,
        target = listOf(ConfigTarget.IOS, ConfigTarget.NAVFILTER_OUTPUT),
        rules = listOf(
            ConfigRule(
                key = "floorNrPropabilityThresholdForConfirmed",
                conversion = LegacyConversions.Defaults.probabilityConversion(),
                rule = { it.toDouble() }
            )
        )
    )

    public val nbrOfLocationNotAvailableThresholdIos: Setting<Int> = setting(
        key = "nbrOfLocationNotAvailableThreshold_ios",
        defaultValue = 10,
        target = listOf(ConfigTarget.IOS, ConfigTarget.STATE_MACHINE)
    )

    /**
     * The two filtered-RSSI switches have opposite defaults: false for the particle-filter update
     * here, and true for reinitialisation below.
     */
    internal val useFiltRssiInPFUpdate: Setting<Boolean> = setting(
        key = "useFiltRssiInPFUpdate",
        defaultValue = false,
        target = listOf(ConfigTarget.IOS, ConfigTarget.RADIO)
    )

    internal val useFiltRssiForReinit: Setting<Boolean> = setting(
        key = "useFiltRssiForReinit",
        defaultValue = true,
        target = listOf(ConfigTarget.IOS, ConfigTarget.RADIO)
    )

    internal val nMaxMissedDisturbanceIndicatorCalc: Setting<Int> = setting(
        key = "nMaxMissedDisturbanceIndicatorCalc",
        defaultValue = 6,
        target = listOf(ConfigTarget.IOS, ConfigTarget.NAVFILTER_OUTPUT)
    )

    /**
     * Both heading-update switches carry ConfigTarget.DEPRECATED along with HEADING, while
     * useHeadingIos below carries only HEADING.
     */
    internal val useHeadingInTimeUpdate: Setting<Boolean> = setting(
        key = "useHeadingInTimeUpdate",
        defaultValue = true,
        target = listOf(ConfigTarget.IOS, ConfigTarget.HEADING, ConfigTarget.DEPRECATED)
    )

    public val useHeadingInMeasUpdate: Setting<Boolean> = setting(
        key = "useHeadingInMeasUpdate",
        defaultValue = true,
        target = listOf(ConfigTarget.IOS, ConfigTarget.HEADING, ConfigTarget.DEPRECATED)
    )

    public val useHeadingIos: Setting<Boolean> = setting(
        key = "useHeading_ios",
        defaultValue = true,
        target = listOf(ConfigTarget.IOS, ConfigTarget.HEADING)
    )

    public val maxLocationUncertaintyRadius: Setting<Double> = setting(
        key = "maxLocationUncertaintyRadius",
        defaultValue = 25.0,
        target = listOf(ConfigTarget.IOS, ConfigTarget.NAVFILTER_OUTPUT)
    )

    public val minLocationUncertaintyRadius: Setting<Double> = setting(
        key = "minLocationUncertaintyRadius",
        defaultValue = 1.5,
        target = listOf(ConfigTarget.IOS, ConfigTarget.NAVFILTER_OUTPUT)
    )

    public val initPosStdDevForSubpath: Setting<Double> = setting(
        key = "initPosStdDevForSubpath",
        defaultValue = 0.5,
        target = listOf(ConfigTarget.IOS)
    )

    /**
     * This default and the three level and likelihood values after it are plain Doubles, with no
     * validator or legacy rule.
     */
    internal val radioMeasurementVariance: Setting<Double> = setting(
        key = "radioMeasurementVariance",
        defaultValue = 125.0,
        target = listOf(ConfigTarget.IOS, ConfigTarget.RADIO)
    )

    internal val minRadioExpectedLevel: Setting<Double> = setting(
        key = "minRadioExpectedLevel",
        defaultValue = -100.0,
        target = listOf(ConfigTarget.IOS, ConfigTarget.RADIO)
    )

    internal val minRadioLikelihood: Setting<Double> = setting(
        key = "minRadioLikelihood",
        defaultValue = 0.0,
        target = listOf(ConfigTarget.IOS, ConfigTarget.RADIO)
    )

    internal val defaultLevelFloor: Setting<Double> = setting(
        key = "defaultLevelFloor",
        defaultValue = -150.0,
        target = listOf(ConfigTarget.IOS, ConfigTarget.RADIO)
    )

    internal val btUpdateInterval: Setting<Double> = setting(
        key = "btUpdateInterval",
        defaultValue = 1.3,
        target = listOf(ConfigTarget.IOS, ConfigTarget.RADIO)
    )

    internal val minNbrOfUsedRadioForConfirmed: Setting<Int> = setting(
        key = "minNbrOfUsedRadioForConfirmed",
        defaultValue = 2,
        target = listOf(ConfigTarget.IOS, ConfigTarget.RADIO, ConfigTarget.NAVFILTER_OUTPUT)
    )

    /**
     * The generic BLE and iBeacons channel switches both default to true and are also tagged
     * DEBUGGING.
     */
    internal val useGenericBleChannel: Setting<Boolean> = setting(
        key = "useGenericBleChannel",
        defaultValue = true,
        target = listOf(ConfigTarget.IOS, ConfigTarget.RADIO, ConfigTarget.DEBUGGING)
    )

    internal val useIbeaconsChannel: Setting<Boolean> = setting(
        key = "useIbeaconsChannel",
        defaultValue = true,
        target = listOf(ConfigTarget.IOS, ConfigTarget.RADIO, ConfigTarget.DEBUGGING)
    )

    public val usePosSmoother: Setting<Boolean> = setting(
        key = "usePosSmoother",
        defaultValue = true,
        target = listOf(ConfigTarget.IOS, ConfigTarget.NAVFILTER_OUTPUT)
    )

    public val stickToNodeIfSameLink: Setting<Boolean> = setting(
        key = "stickToNodeIfSameLink",
        defaultValue = false,
        target = listOf(ConfigTarget.IOS),
    )

    public val useDetectedRadiosIos: Setting<Boolean> = setting(
        key = "useDetectedRadios_ios",
        defaultValue = true,
        target = listOf(ConfigTarget.IOS, ConfigTarget.RADIO, ConfigTarget.DETECT_OUTSIDE_MAP)
    )

    public val useNonDetectedRadiosIos: Setting<Boolean> = setting(
        key = "useNonDetectedRadios_ios",
        defaultValue = false,
        target = listOf(ConfigTarget.IOS, ConfigTarget.RADIO, ConfigTarget.DETECT_OUTSIDE_MAP)
    )

    /**
     * This default is false, and the recently-seen time below defaults to 5.0. Both are also
     * tagged DETECT_OUTSIDE_MAP.
     */
    internal val ignoreNeverSeenRadiosIos: Setting<Boolean> = setting(
        key = "ignoreNeverSeenRadios_ios",
        defaultValue = false,
        target = listOf(ConfigTarget.IOS, ConfigTarget.RADIO, ConfigTarget.DETECT_OUTSIDE_MAP)
    )

    internal val recentlySeenBeaconTimeInSeconds: Setting<Double> = setting(
        key = "recentlySeenBeaconTimeInSeconds_ios",
        defaultValue = 5.0,
        target = listOf(ConfigTarget.IOS, ConfigTarget.RADIO, ConfigTarget.DETECT_OUTSIDE_MAP)
    )

    /**
     * The four radioLikelihoodNegative properties use keys that begin with
     * radioLikelihoodModelsNegativeInfo_ and end in _ios, so each key is longer than its property
     * name.
     */
    public val radioLikelihoodNegativeBleMeasVariance: Setting<Double> = setting(
        key = "radioLikelihoodModelsNegativeInfo_bleMeasVariance_ios",
        defaultValue = 15.0,
        target = listOf(ConfigTarget.IOS, ConfigTarget.RADIO, ConfigTarget.DETECT_OUTSIDE_MAP)
    )

    public val radioLikelihoodNegativeRadioReinitThresh: Setting<Double> = setting(
        key = "radioLikelihoodModelsNegativeInfo_radioReinitThresh_ios",
        defaultValue = -1.35,
        target = listOf(ConfigTarget.IOS, ConfigTarget.RADIO, ConfigTarget.DETECT_OUTSIDE_MAP)
    )

    public val radioLikelihoodNegativeMinNrRadio: Setting<Int> = setting(
        key = "radioLikelihoodModelsNegativeInfo_minNrRadio_ios",
        defaultValue = 3,
        target = listOf(ConfigTarget.IOS, ConfigTarget.RADIO, ConfigTarget.DETECT_OUTSIDE_MAP)
    )

    public val radioLikelihoodNegativeRadioMissingVariance: Setting<Double> = setting(
        key = "radioLikelihoodModelsNegativeInfo_radioMissingVariance_ios",
        defaultValue = 40.0,
        target = listOf(ConfigTarget.IOS, ConfigTarget.RADIO, ConfigTarget.DETECT_OUTSIDE_MAP)
    )

    internal val minRadioMissingLevelIos: Setting<Double> = setting(
        key = "minRadioMissingLevel_ios",
        defaultValue = -85.0,
        target = listOf(ConfigTarget.IOS, ConfigTarget.RADIO, ConfigTarget.DETECT_OUTSIDE_MAP)
    )

    public val alwaysNotifySdkDelegatesWithLocationIos: Setting<Boolean> = setting(
        key = "alwaysNotifySdkDelegatesWithLocationIos",
        defaultValue = false,
        target = listOf(ConfigTarget.IOS, ConfigTarget.DEBUGGING)
    )

    internal val useRadioConversionIos: Setting<Boolean> = setting(
        key = "useRadioConversionIos",
        defaultValue = true,
        target = listOf(ConfigTarget.IOS, ConfigTarget.RADIO)
    )

    public val logCoreNavFilterState: Setting<Boolean> = setting(
        key = "logCoreNavFilterState",
        defaultValue = false,
        target = listOf(ConfigTarget.IOS, ConfigTarget.DEBUGGING)
    )

    /**
     * encode stores the constant's name and decode reads it back with RadioModelType.valueOf.
     * Renaming a RadioModelType constant therefore changes the text this setting writes and the
     * text it accepts.
     */
    public val radioLikelihoodModelsTypeIos: Setting<RadioModelType> = setting(
        key = "radioLikelihoodModelsType_ios",
        defaultValue = RadioModelType.GAUSS,
        decode = { RadioModelType.valueOf(it) },
        encode = { it.name },
        target = listOf(ConfigTarget.IOS, ConfigTarget.DETECT_OUTSIDE_MAP)
    )

    internal val seed: Setting<Int> = setting(
        key = "seed",
        defaultValue = 0,
        target = listOf(ConfigTarget.IOS),
    )

    internal val estimateHeadingBiasIos: Setting<Boolean> = setting(
        key = "estimateHeadingBias_ios",
        defaultValue = true,
        target = listOf(ConfigTarget.IOS, ConfigTarget.HEADING)
    )

    internal val headingBiasProcessNoiseUniformRatioIos: Setting<Double> = setting(
        key = "headingBiasProcessNoiseUniformRatio_ios",
        defaultValue = 0.02,
        target = listOf(ConfigTarget.IOS, ConfigTarget.HEADING)
    )

    /**
     * The heading-bias noise settings come in pairs, a uniform ratio and a standard deviation. The
     * radio pair below defaults to 0.0 and 0.14, while this pair defaults to 0.02 and 0.02.
     */
    internal val headingBiasProcessNoiseStdDevIos: Setting<Double> = setting(
        key = "headingBiasProcessNoiseStdDev_ios",
        defaultValue = 0.02,
        target = listOf(ConfigTarget.IOS, ConfigTarget.HEADING)
    )

    internal val headingBiasRadioProcessNoiseUniformRatioIos: Setting<Double> = setting(
        key = "headingBiasRadioProcessNoiseUniformRatio_ios",
        defaultValue = 0.0,
        target = listOf(ConfigTarget.IOS, ConfigTarget.HEADING)
    )

    internal val headingBiasRadioProcessNoiseStdDevIos: Setting<Double> = setting(
        key = "headingBiasRadioProcessNoiseStdDev_ios",
        defaultValue = 0.14,
        target = listOf(ConfigTarget.IOS, ConfigTarget.HEADING)
    )

    /**
     * This is an Int step count, unlike the radian thresholds that follow it.
     */
    internal val headingSwitcherTransitionStepsIos: Setting<Int> = setting(
        key = "headingSwitcherTransitionSteps_ios",
        defaultValue = 10,
        target = listOf(ConfigTarget.IOS, ConfigTarget.HEADING)
    )

    internal val headingSwitcherThresholdToNavFilterInRadIos: Setting<Double> = setting(
        key = "headingSwitcherThresholdToNavFilterInRad_ios",
        // 70 degrees in radians
        defaultValue = 1.2217304763960306,
        target = listOf(ConfigTarget.IOS, ConfigTarget.HEADING)
    )

    /**
     * This default is 15 degrees above the nav-filter threshold: 1.4835298641951802 −
     * 1.2217304763960306 ≈ 0.2618 rad.
     */
    internal val headingSwitcherThresholdToMotionSensorInRadIos: Setting<Double> = setting(
        key = "headingSwitcherThresholdToMotionSensorInRad_ios",
        // 85 degrees in radians
        defaultValue = 1.4835298641951802,
        target = listOf(ConfigTarget.IOS, ConfigTarget.HEADING)
    )

    internal val headingAvailableOnlyOnNavFilterHeadingIos: Setting<Boolean> = setting(
        key = "headingAvailableOnlyOnNavFilterHeading_ios",
        defaultValue = false,
        target = listOf(ConfigTarget.IOS, ConfigTarget.HEADING)
    )

    internal val stepLengthStdDevIos: Setting<Double> = setting(
        key = "stepLengthStdDev_ios",
        defaultValue = 0.5,
        target = listOf(ConfigTarget.IOS, ConfigTarget.FREQUENT),
        validators = Rejections.negative<Double>(),
        rules = listOf(
            ConfigRule(
                key = "stepLengthStdDev",
                conversion = LegacyConversions.Defaults.stdDevConversion(),
                rule = { it.toDouble() }
            )
        )
    )

    /**
     * This is built the same way as stepLengthStdDevIos: the same 0.5 default, the same validator
     * and the same stdDevConversion, with headingStdDev as the legacy key.
     */
    public val headingStdDevIos: Setting<Double> = setting(
        key = "headingStdDev_ios",
        defaultValue = 0.5,
        target = listOf(ConfigTarget.IOS, ConfigTarget.FREQUENT),
        validators = Rejections.negative<Double>(),
        rules = listOf(
            ConfigRule(
                key = "headingStdDev",
                conversion = LegacyConversions.Defaults.stdDevConversion(),
                rule = { it.toDouble() }
            )
        )
    )

    /**
     * This uses the same name-based round trip as radioLikelihoodModelsTypeIos: encode writes the
     * StepUpdaterMethod constant's name and decode reads it with valueOf.
     */
    public val stepUpdaterMethodIos: Setting<StepUpdaterMethod> = setting(
        key = "stepUpdaterMethod_ios",
        defaultValue = StepUpdaterMethod.HEADING_AND_DISTANCE_DEPENDENT_UPDATE,
        decode = { StepUpdaterMethod.valueOf(it) },
        encode = { it.name },
        target = listOf(ConfigTarget.IOS)
    )

    // Also reports the missed-detection limit under its legacy key.
    override fun legacyParameters(isInternal: Boolean): List<Pair<String, String>> {
        // The list starts empty, so an internal call with no explicitly set value returns an empty
        // list.
        val l = mutableListOf<Pair<String, String>>()
        // A non-internal call always adds the pair, whatever value reports. An internal call adds
        // it only when isValueSet() is true. Example: if the value was never set and reports the
        // default 2, isInternal=false gives [maxMissedDetectionForUseInReinit to "2"] and
        // isInternal=true gives [].
        if (!isInternal || rssiFilterMaxMissedDetection.isValueSet()) {
            // The Int is written with toString(), so 2 becomes "2". The key is the same string as
            // the ConfigRule key on rssiFilterMaxMissedDetection.
            l += "maxMissedDetectionForUseInReinit" to rssiFilterMaxMissedDetection.value.toString()
        }
        // Only this one setting is added here. The other legacy keys named in ConfigRule entries
        // of this class do not appear in the returned list.
        return l
    }
}
