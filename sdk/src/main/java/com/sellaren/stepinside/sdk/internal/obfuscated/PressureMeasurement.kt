/*
 * Holds one pressure sample with its log timestamp and nanosecond event time, converts that time
 * to seconds, and maps the sample to and from JSON through its nested builder. The builder writes
 * logRecordTime as a nested object and then eventTime and pressure as numbers. On reading,
 * readField stores each named value, open() refuses input missing any of the three, and build() or
 * newModel() creates the measurement.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser

internal open class PressureMeasurement constructor(
    val logRecordTime: LogRecordTime,
    val eventTimeInNanos: Long,
    val pressure: Double
) : Record {

    constructor(p: PressureMeasurement) : this(p.logRecordTime, p.eventTimeInNanos, p.pressure)

    /**
     * Scales nanoseconds by 1E-9; for example, 1_500_000_000 ns becomes 1.5 seconds.
     */
    fun getTimeInSeconds(): Double =
        eventTimeInNanos * 1E-9

    fun writeTo(jg: JsonGenerator) {
        PressureMeasurementBuilder().writeRecord(jg, this)
    }

    override fun toString(): String {
        return "PressureMeasurement(logRecordTime=$logRecordTime, time=$eventTimeInNanos, pressure=$pressure)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Because this matches the exact class, an instance of a subclass of this open class never
        // equals a base instance that holds the same values.
        if (javaClass != other?.javaClass) return false

        other as PressureMeasurement

        if (logRecordTime != other.logRecordTime) return false
        if (eventTimeInNanos != other.eventTimeInNanos) return false
        if (pressure != other.pressure) return false

        return true
    }

    override fun hashCode(): Int {
        var result = logRecordTime.hashCode()
        result = 31 * result + eventTimeInNanos.hashCode()
        result = 31 * result + pressure.hashCode()
        return result
    }

    companion object

    class PressureMeasurementBuilder : RecordBuilder<PressureMeasurement>() {
        private var eventTime: Long? = null
        private var pressure: Double? = null
        private var logRecordTime: LogRecordTime? = null

        override fun writeRecord(
            jg: JsonGenerator,
            obj: PressureMeasurement
        ) {
            jg.writeObjectFieldStart("logRecordTime")
            LogRecordTime.LogRecordTimeAdapter().writeRecord(jg, obj.logRecordTime)
            jg.writeEndObject()
            // These field names are the ones readField matches, so a record written here can be
            // read back by the same builder.
            jg.writeNumberField("eventTime", obj.eventTimeInNanos)
            jg.writeNumberField("pressure", obj.pressure)
        }

        override fun writeFields(
            jg: JsonGenerator,
            obj: Record
        ) {
            writeRecord(jg, obj as PressureMeasurement)
        }

        /**
         * Each !! throws NullPointerException if its field was never read; open() runs the same
         * checks first and reports the missing field by name.
         */
        fun build(): PressureMeasurement =
            PressureMeasurement(
                logRecordTime!!,
                eventTime!!,
                pressure!!)

        override fun newModel(): Record =
            build()

        override fun open() {
            if (eventTime == null) {
                throw MissingFieldException("time field is missing")
            }
            if (pressure == null) {
                throw MissingFieldException("pressure field is missing")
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
                "pressure" -> pressure = jp.getDoubleValue()
                else -> return false
            }
            // True means the value was stored; an unrecognized name falls to the else branch and
            // returns false.
            return true
        }

        override fun delegate(): RecordBuilder<PressureMeasurement> =
            PressureMeasurementBuilder()
    }
}
