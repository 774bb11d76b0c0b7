/*
 * Holds one three-axis sample (the builder calls the axes rates) with a log timestamp and an event
 * time in nanoseconds, and gives it value equality and a JSON mapping through a nested builder. A
 * copy can be made as-is, or with a bias vector subtracted per axis; the companion's subtractBias
 * computes the corrected values before the copy constructor takes them. Writing runs writeTo, then
 * builder.writeRecord. Reading sets builder fields through readField, open() checks that every
 * field arrived, and build() assembles the measurement.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser

internal open class GyroMeasurement(
    val logRecordTime: LogRecordTime,
    open val eventTimeInNanos: Long,
    override val x: Double,
    override val y: Double,
    override val z: Double
) : JsonSerializable, Record {

    constructor(m: GyroMeasurement) : this(m.logRecordTime, m.eventTimeInNanos, m.x, m.y, m.z)

    /**
     * The biased copy is built in two steps: subtractBias makes a corrected instance, and the
     * one-argument copy constructor then takes its fields. A null bias acts as a zero vector and
     * gives an unchanged copy.
     */
    constructor(
        m: GyroMeasurement,
        bias: Vector3?
    ) : this(subtractBias(m, bias))

    fun writeTo(jg: JsonGenerator) {
        GyroMeasurementBuilder().writeRecord(jg, this)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Because this compares javaClass, an instance of a subclass never equals a plain
        // GyroMeasurement with identical values; eventTimeInNanos is open, so a subclass's
        // overriding value is the one compared.
        if (javaClass != other?.javaClass) return false

        other as GyroMeasurement

        if (logRecordTime != other.logRecordTime) return false
        if (eventTimeInNanos != other.eventTimeInNanos) return false
        if (x != other.x) return false
        if (y != other.y) return false
        if (z != other.z) return false

        return true
    }

    /**
     * Combines the same five values that equals checks, in the same order, so equal measurements
     * hash alike.
     */
    override fun hashCode(): Int {
        var result = logRecordTime.hashCode()
        result = 31 * result + eventTimeInNanos.hashCode()
        result = 31 * result + x.hashCode()
        result = 31 * result + y.hashCode()
        result = 31 * result + z.hashCode()
        return result
    }

    override fun toString(): String {
        return "GyroMeasurement(" +
            "logRecordTime=$logRecordTime, " +
            "eventTimeInNanos=$eventTimeInNanos" +
            "$x" +
            "$y" +
            "$z" +
            ")"
    }

    class GyroMeasurementBuilder : RecordBuilder<GyroMeasurement>() {
        private var eventTime: Long? = null
        private var rateX: Double? = null
        private var rateY: Double? = null
        private var rateZ: Double? = null
        private var logRecordTime: LogRecordTime? = null

        override fun writeRecord(
            jg: JsonGenerator,
            obj: GyroMeasurement
        ) {
            jg.writeObjectFieldStart("logRecordTime")
            LogRecordTime.LogRecordTimeAdapter().writeRecord(jg, obj.logRecordTime)
            jg.writeEndObject()
            // The builder reads this value back into its Long field under the same eventTime name.
            jg.writeNumberField("eventTime", obj.eventTimeInNanos)
            jg.writeNumberField("", obj.x)
            jg.writeNumberField("", obj.y)
            jg.writeNumberField("", obj.z)
        }

        override fun writeFields(
            jg: JsonGenerator,
            obj: Record
        ) {
            writeRecord(jg, obj as GyroMeasurement)
        }

        /**
         * Each !! throws NullPointerException for a field that was never read; open() checks all
         * five first and throws a MissingFieldException naming the missing one instead.
         */
        fun build(): GyroMeasurement =
            GyroMeasurement(
                logRecordTime!!,
                eventTime!! ,
                rateX!! ,
                rateY!! ,
                rateZ!!)

        override fun newModel(): Record =
            build()

        override fun open() {
            if (eventTime == null) {
                throw MissingFieldException("time field is missing")
            }
            if (rateX == null) {
                throw MissingFieldException("x field is missing")
            }
            if (rateY == null) {
                throw MissingFieldException("y field is missing")
            }
            if (rateZ == null) {
                throw MissingFieldException("z field is missing")
            }
            if (logRecordTime == null) {
                throw MissingFieldException("logRecordTime field is missing")
            }
        }

        override fun readField(
            name: String,
            jp: JsonParser
        ): Boolean {
            when (name) {
                "logRecordTime" -> logRecordTime = LogRecordTime.LogRecordTimeAdapter().readObject(jp)
                "eventTime" -> eventTime = jp.getLongValue()
                "" -> rateX = jp.getDoubleValue()
                "" -> rateY = jp.getDoubleValue()
                "" -> rateZ = jp.getDoubleValue()
                else -> return false
            }
            return true
        }

        override fun delegate(): RecordBuilder<GyroMeasurement> =
            GyroMeasurementBuilder()
    }

    companion object {

        private fun subtractBias(
            m: GyroMeasurement,
            bias: Vector3?
        ): GyroMeasurement {
            // Worked example: x = 0.50 with bias x = 0.10 gives 0.40; with a null bias the default
            // zero vector leaves all three axes as they were.
            val b: Vector3 = bias ?: Vector3(0.0, 0.0, 0.0)

            val d: Double = m.x - b.x
            val d1: Double = m.y - b.y
            val d2: Double = m.z - b.z

            return GyroMeasurement(
                m.logRecordTime,
                m.eventTimeInNanos,
                d,
                d1,
                d2
            )
        }
    }
}
