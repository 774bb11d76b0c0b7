/*
 * Declares the navigation filter's tunable parameters as one settings group, each property built
 * by an inherited factory (numberSetting, booleanSetting or enumSetting) from a key string, a
 * default value and a list of DebugFeature tags. Some settings also pass a Rejections rule, and
 * some pass ParameterExport entries that publish the value under a second key tied to a
 * ConfigType.VersionHistory entry. Enum settings supply a formatter that writes the constant's
 * name and a parser that reads it back with valueOf. The only method override adds a string pair
 * for nonDetectedRadiosUsage, using the same enum-to-boolean mapping as that setting's own export.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

/**
 * Property initializers run during construction in declaration order, so every setting exists once
 * the object is built. The property name and the key passed as name are separate values: many keys
 * carry suffixes such as _android or an underscore-joined prefix that the property names drop, and
 * code that matches on the string must use the key exactly as written.
 */
internal class NavFilterParameters : SettingsGroup() {

    /**
     * The integer literal 200 makes Kotlin infer an Int value, while decimal literals such as 1.0
     * below infer Double. Changing 200 to 200.0, or the reverse, changes the setting's value type
     * and with it any rejection type argument that has to match.
     */
    val navFilterSize = numberSetting(
            name = "navFilterSize",
            value = 200,
            debugFeatures = listOf(DebugFeature.ANDROID)
    )

    /**
     * headingDiffFactor, headingDiffTerm and headingDiffExpFactor all carry the same three tags,
     * ANDROID, IOS and HEADING, and default to 1.0, 0.2 and 1.0 respectively.
     */
    val headingDiffFactor = numberSetting(
            name = "headingDiffFactor",
            value = 1.0,
            debugFeatures = listOf(DebugFeature.ANDROID, DebugFeature.IOS, DebugFeature.HEADING)
    )

    val headingDiffTerm = numberSetting(
            name = "headingDiffTerm",
            value = 0.2,
            debugFeatures = listOf(DebugFeature.ANDROID, DebugFeature.IOS, DebugFeature.HEADING)
    )

    val headingDiffExpFactor = numberSetting(
            name = "headingDiffExpFactor",
            value = 1.0,
            debugFeatures = listOf(DebugFeature.ANDROID, DebugFeature.IOS, DebugFeature.HEADING)
    )

    /**
     * The rejection is built with the Int argument 1, matching the Int default 5; writing the
     * default as 5.0 would make the value a Double while the bound stayed an Int.
     */
    val resampleInterval = numberSetting(
            name = "resampleInterval",
            value = 5,
            debugFeatures = listOf(DebugFeature.ANDROID, DebugFeature.RADIO, DebugFeature.HEADING),
            rejection = Rejections.below(1)
    )

    /**
     * The key carries the _android suffix, while the export lambda republishes the current value
     * unchanged under the plain key stepLengthStdDev for platformAliasVersion. The negative
     * rejection names Double explicitly to match the decimal default 0.7.
     */
    val stepLengthStdDevAndroid = numberSetting(
            name = "stepLengthStdDev_android",
            value = 0.7,
            debugFeatures = listOf(DebugFeature.ANDROID, DebugFeature.FREQUENT),
            rejection = Rejections.negative<Double>(),
            parameterExports = listOf(
                    ParameterExport("stepLengthStdDev", ConfigType.VersionHistory.platformAliasVersion) { setting -> setting.value }
            )
    )

    /**
     * Same shape as the step length setting: default 0.5, a Double-typed negative rejection, and
     * an export under the plain key headingStdDev for platformAliasVersion.
     */
    val headingStdDevAndroid = numberSetting(
            name = "headingStdDev_android",
            value = 0.5,
            debugFeatures = listOf(DebugFeature.ANDROID, DebugFeature.FREQUENT),
            rejection = Rejections.negative<Double>(),
            parameterExports = listOf(
                    ParameterExport("headingStdDev", ConfigType.VersionHistory.platformAliasVersion) { setting -> setting.value }
            )
    )

    /**
     * The default 0.1 here sits below the 1.0 default of minInitPositionStdDev on the next
     * setting; both use the Double-typed negative rejection and carry only the ANDROID tag.
     */
    val initPositionStdDevForSubpath = numberSetting(
            name = "initPositionStdDevForSubpath",
            value = 0.1,
            debugFeatures = listOf(DebugFeature.ANDROID),
            rejection = Rejections.negative<Double>()
    )

    val minInitPositionStdDev = numberSetting(
            name = "minInitPositionStdDev",
            value = 1.0,
            debugFeatures = listOf(DebugFeature.ANDROID),
            rejection = Rejections.negative<Double>()
    )

    /**
     * Rejections.outside receives the bounds 0.0 and 1.0 in that order; the default 0.9 lies
     * between them.
     */
    val minEffectiveNumber = numberSetting(
            name = "minEffectiveNumber",
            value = 0.9,
            debugFeatures = listOf(DebugFeature.ANDROID),
            rejection = Rejections.outside(0.0, 1.0)
    )

    /**
     * Tagged for both ANDROID and IOS, default 1.25, with the same Double-typed negative rejection
     * used by the other standard deviation settings above.
     */
    val stdToUncertaintyRadiusFactor = numberSetting(
            name = "stdToUncertaintyRadiusFactor",
            value = 1.25,
            debugFeatures = listOf(DebugFeature.ANDROID, DebugFeature.IOS),
            rejection = Rejections.negative<Double>()
    )

    /**
     * This threshold and the floor and global ones after it publish under keys starting with wifi
     * rather than radio, all tied to wifiAliasVersion. None of the three passes a rejection
     * argument.
     */
    val radioReinitThreshAndroid = numberSetting(
            name = "radioReinitThresh_android",
            value = 0.9181,
            debugFeatures = listOf(DebugFeature.ANDROID, DebugFeature.FREQUENT),
            parameterExports = listOf(
                    ParameterExport("wifiReinitThresh", ConfigType.VersionHistory.wifiAliasVersion) { setting -> setting.value }
            )
    )

    /**
     * The floor and global reinit thresholds share the default 1.275, which is above the 0.9181
     * default of radioReinitThreshAndroid.
     */
    val radioReinitFloorThreshAndroid = numberSetting(
            name = "radioReinitFloorThresh_android",
            value = 1.275,
            debugFeatures = listOf(DebugFeature.ANDROID, DebugFeature.RADIO),
            parameterExports = listOf(
                    ParameterExport("wifiReinitFloorThresh", ConfigType.VersionHistory.wifiAliasVersion) { setting -> setting.value }
            )
    )

    val radioReinitGlobalThreshAndroid = numberSetting(
            name = "radioReinitGlobalThresh_android",
            value = 1.275,
            debugFeatures = listOf(DebugFeature.ANDROID, DebugFeature.RADIO),
            parameterExports = listOf(
                    ParameterExport("wifiReinitGlobalThresh", ConfigType.VersionHistory.wifiAliasVersion) { setting -> setting.value }
            )
    )

    /**
     * The default 0.0 sits exactly at the edge of the range the negative rejection is named for.
     */
    val minWifiLikelihood = numberSetting(
            name = "minWifiLikelihood",
            value = 0.0,
            debugFeatures = listOf(DebugFeature.ANDROID, DebugFeature.RADIO),
            rejection = Rejections.negative<Double>()
    )

    /**
     * A negative default with no rejection argument; compare minRadioMissingLevel (-75.0) and
     * scanMeasureInformativeLevel (-90.0) further down, which are also given as negative decimals.
     */
    val minWifiExpectedLevel = numberSetting(
            name = "minWifiExpectedLevel",
            value = -100.0,
            debugFeatures = listOf(DebugFeature.ANDROID, DebugFeature.RADIO, DebugFeature.FREQUENT)
    )

    /**
     * WiFi and Bluetooth variances are separate settings, defaulting to 125.0 and 80.0, both
     * tagged ANDROID and RADIO.
     */
    val wifiMeasurementVariance = numberSetting(
            name = "wifiMeasurementVariance",
            value = 125.0,
            debugFeatures = listOf(DebugFeature.ANDROID, DebugFeature.RADIO)
    )

    val bluetoothMeasurementVariance = numberSetting(
            name = "bluetoothMeasurementVariance",
            value = 80.0,
            debugFeatures = listOf(DebugFeature.ANDROID, DebugFeature.RADIO)
    )

    /**
     * Int default 2, from an integer literal; the FREQUENT tag also marks it, as it does
     * stepLengthStdDevAndroid and minWifiExpectedLevel.
     */
    val minNrWifi = numberSetting(
            name = "minNrWifi",
            value = 2,
            debugFeatures = listOf(DebugFeature.ANDROID, DebugFeature.RADIO, DebugFeature.FREQUENT)
    )

    /**
     * Each booleanSetting call in this group passes only name, value and debugFeatures; none of
     * them passes a rejection or a parameter export.
     */
    val usePressure = booleanSetting(
            name = "usePressure",
            value = true,
            debugFeatures = listOf(DebugFeature.ANDROID)
    )

    val allowNetworkMapBasedFloorTransitions = booleanSetting(
            name = "allowNetworkMapBasedFloorTransitions",
            value = true,
            debugFeatures = listOf(DebugFeature.ANDROID)
    )

    val usePartialWifi = booleanSetting(
            name = "usePartialWifi",
            value = false,
            debugFeatures = listOf(DebugFeature.ANDROID, DebugFeature.RADIO)
    )

    /**
     * stdDevMin (1.5) and stdDevMax (20.0) are two independent settings; nothing here ties one to
     * the other, so changing one does not adjust the other.
     */
    val stdDevMin = numberSetting(
            name = "stdDevMin",
            value = 1.5,
            debugFeatures = listOf(DebugFeature.ANDROID, DebugFeature.NAVFILTER_OUTPUT)
    )

    val stdDevMax = numberSetting(
            name = "stdDevMax",
            value = 20.0,
            debugFeatures = listOf(DebugFeature.ANDROID, DebugFeature.NAVFILTER_OUTPUT)
    )

    /**
     * Both stepsToUnconfirmed settings export under the same key stepsToUnconfirmed with the same
     * platformAliasVersion. This one defaults to 5 and carries the ANDROID tag; the next defaults
     * to 10 and carries the IOS tag instead.
     */
    val stepsToUnconfirmedAndroid = numberSetting(
            name = "stepsToUnconfirmed_android",
            value = 5,
            debugFeatures = listOf(DebugFeature.ANDROID, DebugFeature.NAVFILTER_OUTPUT),
            parameterExports = listOf(
                    ParameterExport("stepsToUnconfirmed", ConfigType.VersionHistory.platformAliasVersion) { setting -> setting.value }
            )
    )

    val stepsToUnconfirmedIos = numberSetting(
            name = "stepsToUnconfirmed_ios",
            value = 10,
            debugFeatures = listOf(DebugFeature.IOS, DebugFeature.NAVFILTER_OUTPUT),
            parameterExports = listOf(
                    ParameterExport("stepsToUnconfirmed", ConfigType.VersionHistory.platformAliasVersion) { setting -> setting.value }
            )
    )

    /**
     * Int default 10, tagged like the stepsToUnconfirmed settings with NAVFILTER_OUTPUT.
     */
    val stepsToNoLocationAvailable = numberSetting(
            name = "stepsToNoLocationAvailable",
            value = 10,
            debugFeatures = listOf(DebugFeature.ANDROID, DebugFeature.NAVFILTER_OUTPUT)
    )

    /**
     * The default 3 equals the default of radioLikelihoodModelsNegativeInfoMinNrRadio further
     * down; the two are separate settings and do not follow each other.
     */
    val minNrRadioForReinit = numberSetting(
            name = "minNrRadioForReinit",
            value = 3,
            debugFeatures = listOf(DebugFeature.ANDROID, DebugFeature.RADIO)
    )

    /**
     * Int default 2, tagged ANDROID and RADIO like the reinit flags that follow.
     */
    val wifiReinitCounterThreshold = numberSetting(
            name = "wifiReinitCounterThreshold",
            value = 2,
            debugFeatures = listOf(DebugFeature.ANDROID, DebugFeature.RADIO)
    )

    /**
     * Of the five reinit flags, alwaysDoGlobalReinit and preventReinitInWeakRegions default to
     * false, while localReinitEnabled, floorReinitEnabled and globalReinitEnabled default to true.
     */
    val alwaysDoGlobalReinit = booleanSetting(
            name = "alwaysDoGlobalReinit",
            value = false,
            debugFeatures = listOf(DebugFeature.ANDROID, DebugFeature.RADIO)
    )

    val localReinitEnabled = booleanSetting(
            name = "localReinitEnabled",
            value = true,
            debugFeatures = listOf(DebugFeature.ANDROID, DebugFeature.RADIO)
    )

    val floorReinitEnabled = booleanSetting(
            name = "floorReinitEnabled",
            value = true,
            debugFeatures = listOf(DebugFeature.ANDROID, DebugFeature.RADIO)
    )

    val globalReinitEnabled = booleanSetting(
            name = "globalReinitEnabled",
            value = true,
            debugFeatures = listOf(DebugFeature.ANDROID, DebugFeature.RADIO)
    )

    val preventReinitInWeakRegions = booleanSetting(
            name = "preventReinitInWeakRegions",
            value = false,
            debugFeatures = listOf(DebugFeature.ANDROID, DebugFeature.RADIO)
    )

    /**
     * The formatter writes it.name and the parser calls ResidualType.valueOf, so a stored string
     * reads back only if it matches a constant's name exactly. Any other string, including one in
     * a different letter case, makes valueOf throw IllegalArgumentException.
     */
    val radioLikelihoodModelsType = enumSetting(
            name = "radioLikelihoodModelsType",
            value = ResidualType.GAUSS,
            debugFeatures = listOf(
                    DebugFeature.ANDROID,
                    DebugFeature.RADIO,
                    DebugFeature.DETECT_OUTSIDE_MAP
            ),
            formatter = { it.name },
            parser = { ResidualType.valueOf(it) }
    )

    /**
     * Tagged ANDROID, RADIO and DETECT_OUTSIDE_MAP, the same three tags used by the
     * negative-information settings below.
     */
    val useDetectedRadios = booleanSetting(
            name = "useDetectedRadios",
            value = true,
            debugFeatures = listOf(
                    DebugFeature.ANDROID,
                    DebugFeature.RADIO,
                    DebugFeature.DETECT_OUTSIDE_MAP
            )
    )

    /**
     * The type is spelled out as Setting<ReinitPolicy>. Besides its own key, the value is exported
     * under useNonDetectedRadios for version330, where the lambda turns the four-valued enum into
     * a Boolean? instead of passing it through.
     */
    val nonDetectedRadiosUsage: Setting<ReinitPolicy> = enumSetting(
            name = "nonDetectedRadiosUsage",
            value = ReinitPolicy.NONE,
            debugFeatures = listOf(
                    DebugFeature.ANDROID,
                    DebugFeature.RADIO,
                    DebugFeature.DETECT_OUTSIDE_MAP
            ),
            formatter = { it.name },
            parser = { ReinitPolicy.valueOf(it) },
            parameterExports = listOf(
                    ParameterExport("useNonDetectedRadios", ConfigType.VersionHistory.version330) { setting ->
                        when (setting.value) {
                            // NONE and REINIT both map to false, so the exported value cannot tell
                            // them apart; a setting holding REINIT exports false. The when has no
                            // else, so the compiler requires every ReinitPolicy constant to
                            // appear; adding a constant breaks this lambda and getOwnSettingPairs
                            // until both list it.
                            ReinitPolicy.NONE, ReinitPolicy.REINIT -> false
                            ReinitPolicy.ALWAYS -> true
                            // UNDEFINED produces null, so for that value the export carries no
                            // boolean at all.
                            ReinitPolicy.UNDEFINED -> null
                        }
                    }
            )
    )

    /**
     * The property name and the key differ: the key is recentlySeenBeaconTimeInSeconds, and the
     * default 10.0 is a Double.
     */
    val numberOfRecentlyFoundRadios = numberSetting(
            name = "recentlySeenBeaconTimeInSeconds",
            value = 10.0,
            debugFeatures = listOf(
                    DebugFeature.ANDROID,
                    DebugFeature.RADIO,
                    DebugFeature.DETECT_OUTSIDE_MAP
            )
    )

    /**
     * An integer setting with default 2, from an integer literal, unlike
     * impactFactorForNegativeInfo next, which is a Double with default 1.0.
     */
    val numNeverSeenBeaconsIgnoredForNegInfo = numberSetting(
            name = "numNeverSeenBeaconsIgnoredForNegInfo",
            value = 2,
            debugFeatures = listOf(
                    DebugFeature.ANDROID,
                    DebugFeature.RADIO,
                    DebugFeature.DETECT_OUTSIDE_MAP
            )
    )

    val impactFactorForNegativeInfo = numberSetting(
            name = "impactFactorForNegativeInfo",
            value = 1.0,
            debugFeatures = listOf(
                    DebugFeature.ANDROID,
                    DebugFeature.RADIO,
                    DebugFeature.DETECT_OUTSIDE_MAP
            )
    )

    /**
     * Defaults to false; nonInformativeScansThreshold (Int, 10) and the four scanMeasure settings
     * that follow carry the same three tags.
     */
    val useInformativeScanCheck = booleanSetting(
            name = "useInformativeScanCheck",
            value = false,
            debugFeatures = listOf(
                    DebugFeature.ANDROID,
                    DebugFeature.RADIO,
                    DebugFeature.DETECT_OUTSIDE_MAP
            )
    )

    val nonInformativeScansThreshold = numberSetting(
            name = "nonInformativeScansThreshold",
            value = 10,
            debugFeatures = listOf(
                    DebugFeature.ANDROID,
                    DebugFeature.RADIO,
                    DebugFeature.DETECT_OUTSIDE_MAP
            )
    )

    /**
     * The scanMeasure defaults are 1.1 for the grid factor, 0.5 for the relative grid wildcard
     * threshold, 0.4 for the informative threshold and -90.0 for the informative level.
     */
    val scanMeasureGridFactor = numberSetting(
            name = "scanMeasureGridFactor",
            value = 1.1,
            debugFeatures = listOf(
                    DebugFeature.ANDROID,
                    DebugFeature.RADIO,
                    DebugFeature.DETECT_OUTSIDE_MAP
            )
    )

    val scanMeasureRelativeGridWildcardThreshold = numberSetting(
            name = "scanMeasureRelativeGridWildcardThreshold",
            value = 0.5,
            debugFeatures = listOf(
                    DebugFeature.ANDROID,
                    DebugFeature.RADIO,
                    DebugFeature.DETECT_OUTSIDE_MAP
            )
    )

    val scanMeasureInformativeThreshold = numberSetting(
            name = "scanMeasureInformativeThreshold",
            value = 0.4,
            debugFeatures = listOf(
                    DebugFeature.ANDROID,
                    DebugFeature.RADIO,
                    DebugFeature.DETECT_OUTSIDE_MAP
            )
    )

    val scanMeasureInformativeLevel = numberSetting(
            name = "scanMeasureInformativeLevel",
            value = -90.0,
            debugFeatures = listOf(
                    DebugFeature.ANDROID,
                    DebugFeature.RADIO,
                    DebugFeature.DETECT_OUTSIDE_MAP
            )
    )

    /**
     * The default 0.0 is written as a decimal literal, so the value type is Double even though the
     * key speaks of nanoseconds.
     */
    val radioScanBufferTimeThresholdInNanosAndroid = numberSetting(
            name = "radioScanBufferTimeThresholdInNanos_android",
            value = 0.0,
            debugFeatures = listOf(DebugFeature.ANDROID, DebugFeature.RADIO)
    )

    /**
     * Six recursiveRelative settings follow, all tagged ANDROID and RADIO with no rejection; only
     * recursiveRelativeUpdateMinRadioThreshAndroid uses an integer literal (5), the rest are
     * Doubles.
     */
    val recursiveRelativeProcessNoiseStdDevAndroid = numberSetting(
            name = "recursiveRelativeProcessNoiseStdDev_android",
            value = 0.1,
            debugFeatures = listOf(DebugFeature.ANDROID, DebugFeature.RADIO)
    )

    val recursiveRelativeMeasurementNoiseStdDevAndroid = numberSetting(
            name = "recursiveRelativeMeasurementNoiseStdDev_android",
            value = 0.3,
            debugFeatures = listOf(DebugFeature.ANDROID, DebugFeature.RADIO)
    )

    val recursiveRelativeInitialStdDevAndroid = numberSetting(
            name = "recursiveRelativeInitialStdDev_android",
            value = 1.0,
            debugFeatures = listOf(DebugFeature.ANDROID, DebugFeature.RADIO)
    )

    val recursiveRelativeUpdateStdDevThreshAndroid = numberSetting(
            name = "recursiveRelativeUpdateStdDevThresh_android",
            value = 0.3,
            debugFeatures = listOf(DebugFeature.ANDROID, DebugFeature.RADIO)
    )

    val recursiveRelativeUpdateMinRadioThreshAndroid = numberSetting(
            name = "recursiveRelativeUpdateMinRadioThresh_android",
            value = 5,
            debugFeatures = listOf(DebugFeature.ANDROID, DebugFeature.RADIO)
    )

    val recursiveRelativeUseEstimateStdDevThreshAndroid = numberSetting(
            name = "recursiveRelativeUseEstimateStdDevThresh_android",
            value = 0.2,
            debugFeatures = listOf(DebugFeature.ANDROID, DebugFeature.RADIO)
    )

    /**
     * The keys of this group join the prefix radioLikelihoodModelsNegativeInfo and the field name
     * with an underscore, which the property names leave out.
     */
    val radioLikelihoodModelsNegativeInfoBleMeasVariance = numberSetting(
            name = "radioLikelihoodModelsNegativeInfo_bleMeasVariance",
            value = 15.0,
            debugFeatures = listOf(
                    DebugFeature.ANDROID,
                    DebugFeature.RADIO,
                    DebugFeature.DETECT_OUTSIDE_MAP
            )
    )

    /**
     * These three thresholds default to negative values, -1.35 here and -1.4175000000000002 for
     * both the floor and global variants, the opposite sign of the 0.9181 and 1.275 reinit
     * thresholds above.
     */
    val radioLikelihoodModelsNegativeInfoRadioReinitThresh = numberSetting(
            name = "radioLikelihoodModelsNegativeInfo_radioReinitThresh",
            value = -1.35,
            debugFeatures = listOf(
                    DebugFeature.ANDROID,
                    DebugFeature.RADIO,
                    DebugFeature.DETECT_OUTSIDE_MAP
            )
    )

    /**
     * The literal is stored exactly as written, so formatting this Double prints the trailing
     * digits -1.4175000000000002 rather than a rounded value.
     */
    val radioLikelihoodModelsNegativeInfoRadioReinitFloorThresh = numberSetting(
            name = "radioLikelihoodModelsNegativeInfo_radioReinitFloorThresh",
            value = -1.4175000000000002,
            debugFeatures = listOf(
                    DebugFeature.ANDROID,
                    DebugFeature.RADIO,
                    DebugFeature.DETECT_OUTSIDE_MAP
            )
    )

    val radioLikelihoodModelsNegativeInfoRadioReinitGlobalThresh = numberSetting(
            name = "radioLikelihoodModelsNegativeInfo_radioReinitGlobalThresh",
            value = -1.4175000000000002,
            debugFeatures = listOf(
                    DebugFeature.ANDROID,
                    DebugFeature.RADIO,
                    DebugFeature.DETECT_OUTSIDE_MAP
            )
    )

    /**
     * Int default 3, written as an integer literal.
     */
    val radioLikelihoodModelsNegativeInfoMinNrRadio = numberSetting(
            name = "radioLikelihoodModelsNegativeInfo_minNrRadio",
            value = 3,
            debugFeatures = listOf(
                    DebugFeature.ANDROID,
                    DebugFeature.RADIO,
                    DebugFeature.DETECT_OUTSIDE_MAP
            )
    )

    /**
     * Default variance 40.0, one of several variance settings here alongside 15.0 for BLE in this
     * group and 125.0 and 80.0 for WiFi and Bluetooth above.
     */
    val radioLikelihoodModelsNegativeInfoRadioMissingVariance = numberSetting(
            name = "radioLikelihoodModelsNegativeInfo_radioMissingVariance",
            value = 40.0,
            debugFeatures = listOf(
                    DebugFeature.ANDROID,
                    DebugFeature.RADIO,
                    DebugFeature.DETECT_OUTSIDE_MAP
            )
    )

    /**
     * The key places an underscore between reinitMeasureMinMse and normalizeWithNumParticles; the
     * property name joins them.
     */
    val reinitMeasureMinMseNormalizeWithNumParticles = booleanSetting(
            name = "reinitMeasureMinMse_normalizeWithNumParticles",
            value = true,
            debugFeatures = listOf(
                    DebugFeature.ANDROID,
                    DebugFeature.RADIO,
                    DebugFeature.DETECT_OUTSIDE_MAP
            )
    )

    /**
     * The default -75.0 is higher than both minWifiExpectedLevel (-100.0) and
     * scanMeasureInformativeLevel (-90.0).
     */
    val minRadioMissingLevel = numberSetting(
            name = "minRadioMissingLevel",
            value = -75.0,
            debugFeatures = listOf(
                    DebugFeature.ANDROID,
                    DebugFeature.RADIO,
                    DebugFeature.DETECT_OUTSIDE_MAP
            )
    )

    val useRadioConversion = booleanSetting(
            name = "useRadioConversion",
            value = true,
            debugFeatures = listOf(DebugFeature.ANDROID, DebugFeature.RADIO)
    )

    /**
     * This setting and the next two are the only ones tagged STATE_MACHINE, with defaults 0.9,
     * 20.0 and 10.
     */
    val floorNrProbabilityThreshold = numberSetting(
            name = "floorNrProbabilityThreshold",
            value = 0.9,
            debugFeatures = listOf(DebugFeature.ANDROID, DebugFeature.STATE_MACHINE)
    )

    val posStdDevThreshold = numberSetting(
            name = "posStdDevThreshold",
            value = 20.0,
            debugFeatures = listOf(DebugFeature.ANDROID, DebugFeature.STATE_MACHINE)
    )

    val nbrOfLocationNotAvailableThreshold = numberSetting(
            name = "nbrOfLocationNotAvailableThreshold",
            value = 10,
            debugFeatures = listOf(DebugFeature.ANDROID, DebugFeature.STATE_MACHINE)
    )

    /**
     * Defaults to NavFilterModule.ORIGINAL and uses the same name and valueOf round trip as the
     * other enum settings.
     */
    val navFilterModule = enumSetting(
            name = "navFilterModule",
            value = NavFilterModule.ORIGINAL,
            debugFeatures = listOf(DebugFeature.ANDROID, DebugFeature.FREQUENT),
            formatter = { it.name },
            parser = { NavFilterModule.valueOf(it) }
    )

    /**
     * The only setting tagged DEBUGGING; it defaults to false.
     */
    val alwaysNotifySdkDelegatesWithLocation = booleanSetting(
            name = "alwaysNotifySdkDelegatesWithLocation",
            value = false,
            debugFeatures = listOf(
                    DebugFeature.ANDROID,
                    DebugFeature.NAVFILTER_OUTPUT,
                    DebugFeature.DEBUGGING
            )
    )

    /**
     * The three outlier rejection defaults are -10.0, 30.0 and -30.0; the positive and negative
     * difference thresholds are equal in size with opposite sign, but each is its own setting.
     */
    val outlierRejectionMaxThreshold = numberSetting(
            name = "outlierRejectionMaxThreshold",
            value = -10.0,
            debugFeatures = listOf(DebugFeature.ANDROID, DebugFeature.OUTLIER_REJECTION)
    )

    val outlierRejectionMaxPosDiffThreshold = numberSetting(
            name = "outlierRejectionMaxPosDiffThreshold",
            value = 30.0,
            debugFeatures = listOf(DebugFeature.ANDROID, DebugFeature.OUTLIER_REJECTION)
    )

    val outlierRejectionMaxNegDiffThreshold = numberSetting(
            name = "outlierRejectionMaxNegDiffThreshold",
            value = -30.0,
            debugFeatures = listOf(DebugFeature.ANDROID, DebugFeature.OUTLIER_REJECTION)
    )

    /**
     * The four numeric posSmoother settings carry ANDROID, NAVFILTER_OUTPUT and IOS;
     * posSmootherMethod below omits IOS.
     */
    val posSmootherMaxUnfilterUpdates = numberSetting(
            name = "posSmootherMaxUnfilterUpdates",
            value = 3,
            debugFeatures = listOf(DebugFeature.ANDROID, DebugFeature.NAVFILTER_OUTPUT, DebugFeature.IOS)
    )

    /**
     * The standing default 0.25 and the walking default 0.75 are separate values.
     */
    val posSmootherLambdaStanding = numberSetting(
            name = "posSmootherLambdaStanding",
            value = 0.25,
            debugFeatures = listOf(DebugFeature.ANDROID, DebugFeature.NAVFILTER_OUTPUT, DebugFeature.IOS)
    )

    val posSmootherLambdaWalking = numberSetting(
            name = "posSmootherLambdaWalking",
            value = 0.75,
            debugFeatures = listOf(DebugFeature.ANDROID, DebugFeature.NAVFILTER_OUTPUT, DebugFeature.IOS)
    )

    val posSmootherDistanceThreshold = numberSetting(
            name = "posSmootherDistanceThreshold",
            value = 10.0,
            debugFeatures = listOf(DebugFeature.ANDROID, DebugFeature.NAVFILTER_OUTPUT, DebugFeature.IOS)
    )

    /**
     * Defaults to FilterType.LAMBDA_FILTER; the parser throws IllegalArgumentException for a
     * string that is not a FilterType name.
     */
    val posSmootherMethod = enumSetting(
            name = "posSmootherMethod",
            value = FilterType.LAMBDA_FILTER,
            debugFeatures = listOf(DebugFeature.ANDROID, DebugFeature.NAVFILTER_OUTPUT),
            formatter = { it.name },
            parser = { FilterType.valueOf(it) }
    )

    /**
     * The default 0.25 is a Double; the companion flag simulatorTestJumpHeadingDependant defaults
     * to false.
     */
    val simulatorTestJumpFactor = numberSetting(
            name = "simulatorTestJumpFactor",
            value = 0.25,
            debugFeatures = listOf(DebugFeature.ANDROID)
    )

    val simulatorTestJumpHeadingDependant = booleanSetting(
            name = "simulatorTestJumpHeadingDependant",
            value = false,
            debugFeatures = listOf(DebugFeature.ANDROID, DebugFeature.RADIO)
    )

    /**
     * deadEndDistanceThreshold (0.5) and softDeadEndFactor (0.75) are tagged for both platforms.
     */
    val deadEndDistanceThreshold = numberSetting(
            name = "deadEndDistanceThreshold",
            value = 0.5,
            debugFeatures = listOf(DebugFeature.ANDROID, DebugFeature.IOS)
    )

    val softDeadEndFactor = numberSetting(
            name = "softDeadEndFactor",
            value = 0.75,
            debugFeatures = listOf(DebugFeature.ANDROID, DebugFeature.IOS)
    )

    /**
     * standingToWalking defaults to 1.0, above walkingToStanding at 0.5. The walking and running
     * pair that follows defaults to 2.5 and 2.0 and is tagged only ANDROID.
     */
    val standingToWalkingStepFreqThreshold = numberSetting(
            name = "standingToWalkingStepFreqThreshold",
            value = 1.0,
            debugFeatures = listOf(DebugFeature.ANDROID, DebugFeature.IOS)
    )

    val walkingToStandingStepFreqThreshold = numberSetting(
            name = "walkingToStandingStepFreqThreshold",
            value = 0.5,
            debugFeatures = listOf(DebugFeature.ANDROID, DebugFeature.IOS)
    )

    val walkingToRunningStepFreqThreshold = numberSetting(
            name = "walkingToRunningStepFreqThreshold",
            value = 2.5,
            debugFeatures = listOf(DebugFeature.ANDROID)
    )

    val runningToWalkingStepFreqThreshold = numberSetting(
            name = "runningToWalkingStepFreqThreshold",
            value = 2.0,
            debugFeatures = listOf(DebugFeature.ANDROID)
    )

    /**
     * lambdaStepDetected defaults to 0.75 and lambdaNoStep to 0.99; both are tagged for both
     * platforms.
     */
    val lambdaStepDetected = numberSetting(
            name = "lambdaStepDetected",
            value = 0.75,
            debugFeatures = listOf(DebugFeature.ANDROID, DebugFeature.IOS)
    )

    val lambdaNoStep = numberSetting(
            name = "lambdaNoStep",
            value = 0.99,
            debugFeatures = listOf(DebugFeature.ANDROID, DebugFeature.IOS)
    )

    val interpolateWithLevelFloor = booleanSetting(
            name = "interpolateWithLevelFloor",
            value = false,
            debugFeatures = listOf(DebugFeature.ANDROID)
    )

    val useAdaptiveStepLength = booleanSetting(
            name = "useAdaptiveStepLength",
            value = true,
            debugFeatures = listOf(DebugFeature.ANDROID)
    )

    /**
     * The interval default 1.0 is a Double, so fractional seconds are representable.
     */
    val pressureUpdateIntervalTimeInSec = numberSetting(
            name = "pressureUpdateIntervalTimeInSec",
            value = 1.0,
            debugFeatures = listOf(DebugFeature.ANDROID, DebugFeature.RADIO)
    )

    /**
     * horizontalTimeUpdateStdDev (0.3) and verticalTimeUpdateStdDev (0.1) are separate settings
     * for the two axes.
     */
    val horizontalTimeUpdateStdDev = numberSetting(
            name = "horizontalTimeUpdateStdDev",
            value = 0.3,
            debugFeatures = listOf(DebugFeature.ANDROID, DebugFeature.RADIO)
    )

    val verticalTimeUpdateStdDev = numberSetting(
            name = "verticalTimeUpdateStdDev",
            value = 0.1,
            debugFeatures = listOf(DebugFeature.ANDROID, DebugFeature.RADIO)
    )

    val escalatorSpeed = numberSetting(
            name = "escalatorSpeed",
            value = 0.75,
            debugFeatures = listOf(DebugFeature.ANDROID, DebugFeature.RADIO)
    )

    val useQboostingForPressureFilter = booleanSetting(
            name = "useQboostingForPressureFilter",
            value = true,
            debugFeatures = listOf(DebugFeature.ANDROID, DebugFeature.RADIO)
    )

    val lowerRadioWeightsAtElevator = booleanSetting(
            name = "lowerRadioWeightsAtElevator",
            value = true,
            debugFeatures = listOf(DebugFeature.ANDROID, DebugFeature.RADIO)
    )

    val allowLoopBackOnCurrentLink = booleanSetting(
            name = "allowLoopBackOnCurrentLink",
            value = false,
            debugFeatures = listOf(DebugFeature.ANDROID, DebugFeature.RADIO)
    )

    /**
     * Tagged for both platforms and guarded by the Double-typed negative rejection, default 1.0.
     */
    val minNodeDistThreshold = numberSetting(
            name = "minNodeDistThreshold",
            value = 1.0,
            debugFeatures = listOf(DebugFeature.ANDROID, DebugFeature.IOS),
            rejection = Rejections.negative<Double>()
    )

    /**
     * The first two heading bias settings are tagged only ANDROID; the two radio variants after
     * them are tagged IOS and HEADING, even though every key in the group ends in _android.
     */
    val headingBiasProcessNoiseUniformRatioAndroid = numberSetting(
            name = "headingBiasProcessNoiseUniformRatio_android",
            value = 0.02,
            debugFeatures = listOf(DebugFeature.ANDROID)
    )

    val headingBiasProcessNoiseStdDevAndroid = numberSetting(
            name = "headingBiasProcessNoiseStdDev_android",
            value = 0.02,
            debugFeatures = listOf(DebugFeature.ANDROID)
    )

    val headingBiasRadioProcessNoiseUniformRatioAndroid = numberSetting(
            name = "headingBiasRadioProcessNoiseUniformRatio_android",
            value = 0.0,
            debugFeatures = listOf(DebugFeature.IOS, DebugFeature.HEADING)
    )

    val headingBiasRadioProcessNoiseStdDevAndroid = numberSetting(
            name = "headingBiasRadioProcessNoiseStdDev_android",
            value = 0.14,
            debugFeatures = listOf(DebugFeature.IOS, DebugFeature.HEADING)
    )

    /**
     * Int default 10, written as an integer literal.
     */
    val headingSwitcherTransitionStepsAndroid = numberSetting(
            name = "headingSwitcherTransitionSteps_android",
            value = 10,
            debugFeatures = listOf(DebugFeature.ANDROID)
    )

    // 65 degrees in radians
    val headingSwitcherThresholdToNavFilterInRadAndroid = numberSetting(
            name = "headingSwitcherThresholdToNavFilterInRad_android",
            value = 1.1344640137963142,
            debugFeatures = listOf(DebugFeature.ANDROID)
    )

    // 75 degrees in radians
    val headingSwitcherThresholdToMotionSensorInRadAndroid = numberSetting(
            name = "headingSwitcherThresholdToMotionSensorInRad_android",
            value = 1.3089969389957472,
            debugFeatures = listOf(DebugFeature.ANDROID)
    )

    /**
     * Whether LocationUpdater clamps its spread samples onto the map (LocationUpdaterSettings).
     * Not among the first commit's settings; added with the default true.
     */
    val clampToMap = booleanSetting(
            name = "clampToMap",
            value = true,
            debugFeatures = listOf(DebugFeature.ANDROID)
    )

    // Reports nonDetectedRadiosUsage through the boolean "useNonDetectedRadios" key.
    override fun getOwnSettingPairs(changedForPopulation: Boolean): MutableList<Pair<String, String?>> {
        // The list starts empty and at most one pair is added, so the result is either empty or
        // holds only the useNonDetectedRadios pair.
        val headerOptions = mutableListOf<Pair<String, String?>>()
        with(headerOptions) {
            // With changedForPopulation false the pair is always added; with true it is added only
            // when nonDetectedRadiosUsage.isChanged. For example, true with an unchanged setting
            // returns an empty list, while false with the default NONE returns
            // [useNonDetectedRadios to "false"].
            if (!changedForPopulation || nonDetectedRadiosUsage.isChanged) {
                // This mirrors the export lambda on nonDetectedRadiosUsage, but as strings: NONE
                // and REINIT give "false", ALWAYS gives "true".
                val useStringValue: String? = when(nonDetectedRadiosUsage.value) {
                    ReinitPolicy.NONE, ReinitPolicy.REINIT -> "false"
                    ReinitPolicy.ALWAYS -> "true"
                    // For UNDEFINED the pair is still added, with a null second element.
                    ReinitPolicy.UNDEFINED -> null
                }
                // The key matches the export key in nonDetectedRadiosUsage, so both paths report
                // under the same name.
                add("useNonDetectedRadios" to useStringValue)
            }
        }
        return headerOptions
    }
}
