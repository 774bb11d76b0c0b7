/*
 * Declares a settings group for step detection in which every entry is a Double Setting. Each
 * entry is built from its key, a default, the boxed Double class, a list of DebugFeature tags,
 * simpleSerialize, a string parser, an optional validator and an empty trailing list.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

class StepDetectionSettings : SettingsGroup() {

    /**
     * The key string repeats the property name, and 0.7 is the default; the same argument order
     * holds for every entry below.
     */
    val stepLength: Setting<Double> = Setting(
        "stepLength", 0.7, Double::class.javaObjectType,
        listOf(DebugFeature.ANDROID, DebugFeature.STEP_DETECT),
        SimpleSerializationKt::simpleSerialize,
        {
            // The parser turns the stored string back into a Double through deserialize, using the
            // same javaObjectType class that is passed as the third argument.
            it.deserialize(Double::class.javaObjectType)
        },
        Rejections.negative<Double>(), emptyList()
    )

    /**
     * Unlike stepLength, this entry is also tagged FREQUENT and IOS.
     */
    val stepThreshold: Setting<Double> = Setting(
        "stepThreshold", 0.12, Double::class.javaObjectType,
        listOf(DebugFeature.ANDROID, DebugFeature.FREQUENT, DebugFeature.STEP_DETECT, DebugFeature.IOS),
        SimpleSerializationKt::simpleSerialize,
        {
            it.deserialize(Double::class.javaObjectType)
        },
        Rejections.negative<Double>(), emptyList()
    )

    /**
     * This entry and minHeadingDiffForHeadingReport carry identical feature tags and validators
     * and differ only in key and default.
     */
    val minTimeDiffForHeadingReport: Setting<Double> = Setting(
        "minTimeDiffForHeadingReport", 0.1, Double::class.javaObjectType,
        listOf(
            DebugFeature.ANDROID, DebugFeature.HEADING,
            DebugFeature.STEP_DETECT, DebugFeature.NAVFILTER_OUTPUT
        ),
        SimpleSerializationKt::simpleSerialize,
        {
            it.deserialize(Double::class.javaObjectType)
        },
        Rejections.negative<Double>(), emptyList()
    )

    val minHeadingDiffForHeadingReport: Setting<Double> = Setting(
        "minHeadingDiffForHeadingReport", 0.05, Double::class.javaObjectType,
        listOf(
            DebugFeature.ANDROID, DebugFeature.HEADING,
            DebugFeature.STEP_DETECT, DebugFeature.NAVFILTER_OUTPUT
        ),
        SimpleSerializationKt::simpleSerialize,
        {
            it.deserialize(Double::class.javaObjectType)
        },
        Rejections.negative<Double>(), emptyList()
    )

    // No validator for this setting.
    val minStepIntervalInSec: Setting<Double> = Setting(
        "minStepIntervalInSec", 0.32, Double::class.javaObjectType,
        listOf(DebugFeature.ANDROID, DebugFeature.STEP_DETECT),
        SimpleSerializationKt::simpleSerialize,
        {
            // Passing null in the validator slot makes this the only entry in the group without a
            // Rejections check.
            it.deserialize(Double::class.javaObjectType)
        }, null, emptyList()
    )
}
