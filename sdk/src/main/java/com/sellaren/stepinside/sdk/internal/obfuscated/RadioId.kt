package com.sellaren.stepinside.sdk.internal.obfuscated

/**
 * Identity of one radio transmitter (a Wi-Fi access point on one band, or a BLE beacon by its
 * iBeacon, Eddystone, vendor or local-name identity). Subclasses define equals and hashCode.
 */
abstract class RadioId : JsonModel {
    abstract val type: Address

    open val range: Int? get() = null

    open val measurement: RadioMeasurement? get() = null

    /**
     * Text form of the id, unique within its [type].
     */
    abstract val idString: String

    open val lookupKey: String get() = idString

    open val isMappable: Boolean get() = true

    override fun toString(): String = "$type:$idString"
}

/**
 * Returns the id itself.
 */
fun <T : RadioId> T.wrap(): T = this
