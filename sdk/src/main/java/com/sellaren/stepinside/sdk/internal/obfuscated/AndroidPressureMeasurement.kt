/*
 * Holds one pressure sample with its log record time and event time, reported as log type
 * ANDROID_PRESSURE, and carries a Builder type adapter for Jackson streaming JSON. Writing emits
 * logRecordTime as a nested object followed by eventTime and pressure number fields; reading feeds
 * each field name to readField, then validate checks all three were seen before build unwraps
 * them. equals and hashCode use all three values.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser

class AndroidPressureMeasurement(
    val logRecordTime: LogRecordTime,
    override val eventTime: Long,
    override val pressure: Double
) : Measurement, TimedMeasurement, DtoMarker {
    /**
     * Delegates to the companion constant so the type can also be read without an instance.
     */
    override val type: LogDataType
        get() = AndroidPressureMeasurement.type

    override fun write(writer: JsonGenerator) {
        Builder().write(writer, this)
    }

    override fun toString(): String = "AndroidPressureMeasurement(logRecordTime=$logRecordTime, time=$eventTime, pressure=$pressure)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AndroidPressureMeasurement

        if (logRecordTime != other.logRecordTime) return false
        if (eventTime != other.eventTime) return false
        if (pressure != other.pressure) return false

        return true
    }

    override fun hashCode(): Int {
        var result = logRecordTime.hashCode()
        result = 31 * result + eventTime.hashCode()
        result = 31 * result + pressure.hashCode()
        return result
    }

    class Builder : TypeAdapter<AndroidPressureMeasurement>() {

        private var logRecordTime: LogRecordTime? = null
        private var eventTime: Long? = null
        private var pressure: Double? = null

        override fun newAdapter(): TypeAdapter<AndroidPressureMeasurement> = Builder()

        /**
         * Writes only fields, so the caller must already have opened the enclosing JSON object and
         * must close it afterwards; only the nested logRecordTime object is opened and closed
         * here.
         */
        override fun write(writer: JsonGenerator, obj: AndroidPressureMeasurement) {
            with (writer)
            {
                writeObjectFieldStart("logRecordTime")
                LogRecordTime.Builder().write(writer, obj.logRecordTime)
                writeEndObject()
                writeNumberField("eventTime", obj.eventTime)
                writeNumberField("pressure", obj.pressure)
            }
        }

        /**
         * getLongValue and getDoubleValue read the parser's current token, so the caller must have
         * advanced onto the value before calling; an unknown name returns false without consuming
         * anything.
         */
        override fun readField(namefield0: String, reader: JsonParser): Boolean {
            when (namefield0) {
                "logRecordTime" -> logRecordTime = LogRecordTime.Builder().read(reader)
                "eventTime" -> eventTime = reader.getLongValue()
                "pressure" -> pressure = reader.getDoubleValue()
                else -> return false
            }
            return true
        }

        override fun validate()
        {
            // Checked in the order eventTime, pressure, logRecordTime, so with several missing
            // only the first is reported, and the eventTime message calls it time.
            eventTime ?: throw MissingFieldException("time field is missing")
            pressure ?: throw MissingFieldException("pressure field is missing")
            logRecordTime ?: throw MissingFieldException("logRecordTime field is missing")
        }

        override fun build() = AndroidPressureMeasurement(logRecordTime!!, eventTime!!, pressure!!)
    }

    companion object {
        val type = LogDataType.ANDROID_PRESSURE
    }
}
