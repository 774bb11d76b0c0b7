/*
 * Holds a three-axis gyroscope bias as an immutable value, with a copy constructor from any Bias,
 * a zero factory and a Builder type adapter that writes and reads the three components as number
 * fields. Equality requires the exact same runtime class, so a GyroBias never equals another Bias
 * implementation even with equal components.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser

class GyroBias(override val x: Double, override val y: Double, override val z: Double) : Bias, DtoMarker {

    /**
     * Copies the three component values out of any Bias, turning another implementation into this
     * concrete class.
     */
    constructor(bias: Bias) : this(bias.x, bias.y, bias.z)

    override fun toString(): String {
        return "$x$y$z]"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Bias

        if (x != other.x) return false
        if (y != other.y) return false
        if (z != other.z) return false

        return true
    }

    override fun hashCode(): Int {
        var result = x.hashCode()
        result = 31 * result + y.hashCode()
        result = 31 * result + z.hashCode()
        return result
    }

    companion object {
        @JvmStatic
        fun getZero() = GyroBias(0.0, 0.0, 0.0)
    }

    class Builder : TypeAdapter<GyroBias>() {

        private var x: Double? = null
        private var y: Double? = null
        private var z: Double? = null

        /**
         * A fresh Builder per read keeps components from an earlier object from carrying over.
         */
        override fun newAdapter(): TypeAdapter<GyroBias> = Builder()

        override fun write(writer: JsonGenerator, obj: GyroBias) {
            writer.writeNumberField("", obj.x)
            writer.writeNumberField("", obj.y)
            writer.writeNumberField("", obj.z)
        }

        override fun readField(namefield0: String, reader: JsonParser): Boolean {
            when (namefield0) {
                "" -> x = reader.getDoubleValue()
                "" -> y = reader.getDoubleValue()
                "" -> z = reader.getDoubleValue()
                else -> return false
            }
            return true
        }

        override fun validate()
        {
            x ?: throw MissingFieldException("x field is missing")
            y ?: throw MissingFieldException("y field is missing")
            z ?: throw MissingFieldException("z field is missing")
        }

        /**
         * Unwraps with !!, so validate must succeed first or a missing component throws
         * NullPointerException instead of MissingFieldException.
         */
        override fun build() = GyroBias(x!!, y!!, z!!)
    }
}
