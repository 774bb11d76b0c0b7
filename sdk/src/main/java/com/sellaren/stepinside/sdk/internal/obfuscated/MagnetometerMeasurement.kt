/*
 * Holds one three-axis sample with a log timestamp and an event time in nanoseconds, and gives it
 * value equality and a JSON mapping through its nested builder. Writing runs writeTo, then
 * builder.writeRecord, which emits logRecordTime as a nested object followed by number fields.
 * Reading passes each field name to readField, open() rejects input that lacks any of the five
 * values, and build() or newModel() returns the finished measurement. The secondary constructor
 * makes a field-for-field copy.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser

internal open class MagnetometerMeasurement constructor(
    val logRecordTime: LogRecordTime,
    open val eventTimeInNanos: Long,
    override val x: Double,
    override val y: Double,
    override val z: Double
) : JsonSerializable, Record {

    constructor(m: MagnetometerMeasurement) : this(
        m.logRecordTime,
        m.eventTimeInNanos,
        m.x,
        m.y,
        m.z
    )

    fun writeTo(jg: JsonGenerator) {
        // A fresh builder is used here only for its writer, and its nullable reading state is
        // never filled.
        MagnetometerMeasurementBuilder().writeRecord(jg, this)
    }

    override fun toString(): String {
        return "MagnetometerMeasurement(" +
            "logRecordTime=$logRecordTime, " +
            "eventTimeInNanos=$eventTimeInNanos" +
            "$x" +
            "$y" +
            "$z" +
            ")"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // This is an exact class check: an instance of a subclass of this open class never equals
        // a base instance, and the open eventTimeInNanos is read through any override.
        if (javaClass != other?.javaClass) return false

        other as MagnetometerMeasurement

        if (logRecordTime != other.logRecordTime) return false
        if (eventTimeInNanos != other.eventTimeInNanos) return false
        if (x != other.x) return false
        if (y != other.y) return false
        if (z != other.z) return false

        return true
    }

    /**
     * Built from the same five values that equals compares, mixed by the usual multiply-by-31
     * step, so equal measurements hash alike.
     */
    override fun hashCode(): Int {
        var result = logRecordTime.hashCode()
        result = 31 * result + eventTimeInNanos.hashCode()
        result = 31 * result + x.hashCode()
        result = 31 * result + y.hashCode()
        result = 31 * result + z.hashCode()
        return result
    }

    companion object

    class MagnetometerMeasurementBuilder : RecordBuilder<MagnetometerMeasurement>() {
        private var eventTime: Long? = null
        private var fieldX: Double? = null
        private var fieldY: Double? = null
        private var fieldZ: Double? = null
        private var logRecordTime: LogRecordTime? = null

        override fun writeRecord(
            jg: JsonGenerator,
            obj: MagnetometerMeasurement
        ) {
            // writeObjectFieldStart emits a field name, so the caller must already have an open
            // JSON object on the generator; writeEndObject closes only the nested logRecordTime
            // object.
            jg.writeObjectFieldStart("logRecordTime")
            LogRecordTime.LogRecordTimeAdapter().writeRecord(jg, obj.logRecordTime)
            jg.writeEndObject()
            jg.writeNumberField("eventTime", obj.eventTimeInNanos)
            jg.writeNumberField("", obj.x)
            jg.writeNumberField("", obj.y)
            jg.writeNumberField("", obj.z)
        }

        override fun writeFields(
            jg: JsonGenerator,
            obj: Record
        ) {
            writeRecord(jg, obj as MagnetometerMeasurement)
        }

        /**
         * The !! assertions throw NullPointerException for fields that were never read; open()
         * checks the same five first and reports the missing one as a MissingFieldException.
         */
        fun build(): MagnetometerMeasurement =
            MagnetometerMeasurement(
                logRecordTime!!,
                eventTime!!,
                fieldX!!,
                fieldY!!,
                fieldZ!!)

        override fun newModel(): Record =
            build()

        override fun open() {
            if (eventTime == null) {
                throw MissingFieldException("time field is missing")
            }
            if (fieldX == null) {
                throw MissingFieldException("x field is missing")
            }
            if (fieldY == null) {
                throw MissingFieldException("y field is missing")
            }
            if (fieldZ == null) {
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
                "" -> fieldX = jp.getDoubleValue()
                "" -> fieldY = jp.getDoubleValue()
                "" -> fieldZ = jp.getDoubleValue()
                else -> return false
            }
            // True means the name was consumed here; names that no branch matches return false and
            // leave every field unchanged.
            return true
        }

        override fun delegate(): RecordBuilder<MagnetometerMeasurement> =
            MagnetometerMeasurementBuilder()
    }
}
