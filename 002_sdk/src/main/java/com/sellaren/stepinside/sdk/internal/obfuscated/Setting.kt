/*
 * Holds one named, typed configuration value with a default, an optional validator and string
 * conversion in both directions. Writes through value pass the validator and set isValueSet.
 * serialize and deserializeValue add and strip quotes for enum types around the supplied
 * serializer and deserializer.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

class Setting<T>(
    val name: String,
    private val defaultValue: T,
    private val type: Class<T>,
    private val tags: List<ConfigTarget>,
    private val serializer: (T) -> String,
    private val deserializer: (String) -> T,
    private val validator: ((T) -> Boolean)?,
    val legacyHandlers: List<ConfigRule<T>>)
{
    /**
     * Becomes true on any accepted assignment, including the one resetValue makes.
     */
    var isValueSet = false
        private set
    var value: T = defaultValue
        set(value)
        {
            // a validator returning true rejects the value
            val invalid = validator?.invoke(value) ?: false
            if (invalid)
            {
                return
            }

            field = value
            isValueSet = true
        }

    fun resetValue(markUnSet: Boolean = false)
    {
        // Goes through the validating setter, so it marks the setting as set unless markUnSet is
        // passed, and leaves the old value if the validator rejects the default.
        value = defaultValue
        if (markUnSet)
        {
            markUnset()
        }
    }

    fun markUnset()
    {
        isValueSet = false
    }

    fun serialize(): String
    {
        val ser = serializer(value)
        // enums are serialized as strings, so add quotes
        if (type.isEnum)
        {
            return "\"" + ser + "\""
        }

        return ser
    }

    fun deserializeValue(json: String)
    {
        // chop off the quotes
        val str: String = if (type.isEnum)
                            json.trim('"')
        else json

        try
        {
            // A value the validator rejects is dropped silently here; only exceptions from
            // deserializer become a DownloadException.
            value = deserializer(str)
        }
        catch (e: Exception)
        {
            throw DownloadException("Failed to deserialize value: '$json' for setting '$name'")
        }
    }

    /** name and value for equality */
    override fun equals(other: Any?): Boolean
    {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as Setting<*>

        if (name != other.name) return false
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int
    {
        var result = name.hashCode()
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String
    {
        return "Setting(name='$name', type=$type, value=$value)"
    }
}
