/*
 * Holds a beacon identity made of a namespace byte array and an instance byte array. Equality and
 * hashing compare array contents, and the hash is computed once at construction. The nested
 * Builder reads both arrays from JSON as hex strings and writes them back in the same form. Call
 * open() before build(): open() reports an absent field as MissingFieldException, while build()
 * fails with a NullPointerException.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser

internal class EddystoneUidQuantityId constructor(
    val nameSpace: ByteArray,
    val instance: ByteArray
) : RadioId() {

    /**
     * The hash is fixed when the object is constructed, so the two arrays must not be changed
     * afterwards or content-equal ids could hash differently. Both constructor properties are set
     * before this initializer runs.
     */
    private val cachedHash: Int = computeHash()

    constructor(eddystoneUidAdField: EddystoneUidAdField)
            : this(eddystoneUidAdField.nameSpace, eddystoneUidAdField.instance)

    override val type: Address get() = Address.BLE_EDDYSTONE_UID

    override val range get() = null

    override val measurement get() = null

    override val idString: String get() = nameSpace.toHexString() + "_" + instance.toHexString()

    /**
     * The lookup key is the hex id string, so two ids with equal array contents get the same key.
     */
    override val lookupKey get() = idString


    class Builder : RecordBuilder<EddystoneUidQuantityId>() {

        private var nameSpace: ByteArray? = null
        private var instance: ByteArray? = null

        private val nameSpaceKey = "nameSpace"
        private val instanceKey = "instance"

        /**
         * Returns true only for the two known keys and false for any other name. A repeated key
         * overwrites the earlier value.
         */
        override fun readField(namefield: String, jp: JsonParser): Boolean {
            when (namefield) {
                nameSpaceKey -> nameSpace = jp.getText().hexToByteArray()
                instanceKey -> instance = jp.getText().hexToByteArray()
                else -> return false
            }
            return true
        }


        /**
         * The namespace is checked first, so when both fields are absent only the namespace is
         * named in the exception.
         */
        override fun open() {
            if (nameSpace == null) {
                throw MissingFieldException("field $nameSpaceKey is missing")
            }
            if (instance == null) {
                throw MissingFieldException("field $instanceKey is missing")
            }
        }

        /**
         * Writes the same keys in hex that readField decodes, so a written record can be read back
         * into equal arrays.
         */
        override fun writeRecord(jg: JsonGenerator, obj: EddystoneUidQuantityId) {
            jg.writeStringField(nameSpaceKey, obj.nameSpace.toHexString())
            jg.writeStringField(instanceKey, obj.instance.toHexString())
        }

        override fun newModel(): JsonModel = build()

        fun build(): EddystoneUidQuantityId {
            return EddystoneUidQuantityId(nameSpace!!, instance!!).wrap()
        }

        /**
         * Returns a new Builder with no fields set, not a copy of this one's state.
         */
        override fun delegate(): Builder {
            return Builder()
        }

    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires an exact class match, so an instance of a subclass never equals an instance of
        // this class.
        if (javaClass != other?.javaClass) return false

        other as EddystoneUidQuantityId

        if (!nameSpace.contentEquals(other.nameSpace)) return false
        if (!instance.contentEquals(other.instance)) return false

        return true
    }


    private fun computeHash(): Int {
        var result = nameSpace.contentHashCode()
        result = 31 * result + instance.contentHashCode()
        return result
    }

    override fun hashCode(): Int = cachedHash


}
