package com.sellaren.stepinside.sdk.internal.obfuscated

// The Kotlin form of the settings groups: the named-argument Setting factory used by the iOS
// group, the number, boolean and enum settings of NavFilterParameters, and the text parsing the
// parser objects use.

/**
 * Parses [string] into [targetType]: an enum constant by its name, otherwise the boxed Int, Long,
 * Double or Boolean that SimpleSerializationKt.deserialize reads.
 *
 * @throws IllegalArgumentException for an unknown enum name or an unsupported type
 */
internal fun <T> deserialize(string: String, targetType: Class<T>): T {
    if (targetType.isEnum) {
        return targetType.enumConstants.firstOrNull { (it as Enum<*>).name == string }
            ?: throw IllegalArgumentException("no ${targetType.simpleName} named $string")
    }
    return SimpleSerializationKt.deserialize(string, targetType)
}

@JvmName("deserializeReceiver")
internal fun <T> String.deserialize(targetType: Class<T>): T = deserialize(this, targetType)

/**
 * A setting of the value's boxed type. Without a serializer and deserializer the value is written
 * with simpleSerialize and read with [deserialize].
 */
internal inline fun <reified T : Any> Setting(
    serializedName: String,
    initialValue: T,
    tags: List<SettingTag>,
    noinline serializer: (T) -> String = { SimpleSerializationKt.simpleSerialize(it) },
    noinline deserializer: (String) -> T = { deserialize(it, T::class.javaObjectType) },
    noinline validator: ((T) -> Boolean)? = null,
    legacyHandlers: List<ParameterExport<String, T>> = emptyList()
): Setting<T> = Setting(
    serializedName, initialValue, T::class.javaObjectType, tags,
    serializer, deserializer, validator, legacyHandlers
)

/**
 * An Int or Double setting; [rejection] returns true for a value to reject, and
 * [parameterExports] are kept on the setting as [Setting.exports].
 */
internal inline fun <reified T : Number> numberSetting(
    name: String,
    value: T,
    debugFeatures: List<SettingTag>,
    noinline rejection: ((T) -> Boolean)? = null,
    parameterExports: List<ParameterExport<Setting<T>, *>> = emptyList()
): Setting<T> = Setting(serializedName = name, initialValue = value, tags = debugFeatures, validator = rejection)
    .also { it.exports = parameterExports }

internal fun booleanSetting(
    name: String,
    value: Boolean,
    debugFeatures: List<SettingTag>
): Setting<Boolean> = Setting(serializedName = name, initialValue = value, tags = debugFeatures)

/**
 * An enum setting written with [formatter] and read with [parser].
 */
internal inline fun <reified T : Enum<T>> enumSetting(
    name: String,
    value: T,
    debugFeatures: List<SettingTag>,
    noinline formatter: (T) -> String,
    noinline parser: (String) -> T,
    parameterExports: List<ParameterExport<Setting<T>, *>> = emptyList()
): Setting<T> = Setting(
    serializedName = name, initialValue = value, tags = debugFeatures,
    serializer = formatter, deserializer = parser
).also { it.exports = parameterExports }

/**
 * The name the Kotlin settings groups give SettingTag.
 */
typealias DebugFeature = SettingTag
