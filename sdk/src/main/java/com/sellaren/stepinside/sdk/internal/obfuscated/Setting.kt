/*
 * Holds one named, typed setting value with its default and converts it to and from JSON text
 * through the supplied serializer and deserializer. Every assignment passes through the validator
 * and marks the setting changed; clearChanged() and resetToDefault(true) clear that flag.
 * Enum-typed values are wrapped in quotes on output and have them stripped on input. Equality and
 * hashing cover only the name and the current value.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

class Setting<T> constructor(
    val name: String,
    private val defaultValue: T,
    private val type: Class<T>,
    private val tags: List<SettingTag>,
    private val serializer: (T) -> String,
    private val deserializer: (String) -> T,
    private val validator: ((T) -> Boolean)?,
    val legacyHandlers: List<ParameterExport<String, T>>
) {

    var value: T = defaultValue
        set(value) {
            // A validator result of true rejects the new value
            if (this.validator?.invoke(value) == true) {
                return
            }

            field = value
            // Set on every accepted assignment, even one that repeats the current value.
            isChanged = true
        }

    var isChanged = false
        private set

    /**
     * The exports numberSetting and enumSetting were given; nothing reads them here.
     */
    var exports: List<ParameterExport<Setting<T>, *>> = emptyList()

    fun clearChanged() {
        isChanged = false
    }

    /**
     * Goes through the value setter, so a validator that rejects the default leaves the current
     * value in place. Unless resetChanged is true, the reset itself marks the setting changed.
     */
    fun resetToDefault(resetChanged: Boolean = false) {
        value = defaultValue

        if (resetChanged) {
            clearChanged()
        }
    }

    fun toJsonValue(): String {
        val valueAsString = serializer(value)

        return if (type.isEnum) {
            "\"$valueAsString\""
        } else {
            valueAsString
        }
    }

    fun deserialize(json: String) {
        // For example, for an enum type the JSON text "ON" with its quotes becomes ON before
        // deserializing, while non-enum text is passed through as it is.
        val input = if (type.isEnum) {
            json.trim('"')
        } else {
            json
        }

        // Any exception from the deserializer becomes an InvalidDataException naming the setting,
        // whereas a value that the validator rejects is dropped without an error.
        try {
            value = deserializer(input)
        } catch (ex: Exception) {
            throw InvalidDataException("Failed to deserialize value: '$json' for setting '$name'")
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as Setting<*>

        if (name != other.name) return false
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Setting(name='$name', type=$type, value=$value)"
    }

}
