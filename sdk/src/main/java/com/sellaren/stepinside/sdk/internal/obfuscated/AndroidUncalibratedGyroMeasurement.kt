/*
 * Represents one uncalibrated gyroscope sample: the three motion components and time held by
 * Dim3MotionMeasurementBase plus a separate bias vector, tagged with a log record time and
 * reported as ANDROID_UNCALIBRATED_GYROSCOPE. The Builder writes the nested log record time, the
 * event time, the motion components and the bias components as flat number fields, and on reading
 * collects them through readField until validate confirms all are present. Equality adds
 * logRecordTime and the bias vector on top of the parent's time and motion vector check.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser

class AndroidUncalibratedGyroMeasurement(
    val logRecordTime: LogRecordTime,
    timeInNanos: Long,
    x: Double,
    y: Double,
    z: Double,
    xBias: Double,
    yBias: Double,
    zBias: Double
) : Dim3MotionMeasurementBase(timeInNanos, x, y, z), GyroMeasurement, TimedMeasurement {
    override val type: LogDataType
        get() = LogDataType.ANDROID_UNCALIBRATED_GYROSCOPE

    /**
     * Bias components are kept apart from the motion vector, so the parent's applyMatrix
     * transforms only the motion vector and leaves this one unchanged.
     */
    val vector: Vector3

    init {
        vector = Vector3Impl(xBias, yBias, zBias)
    }

    override fun write(writer: JsonGenerator) {
        Builder().write(writer, this)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        // The parent check compares timeInNanos and the current motion vector, which reflects any
        // matrix applied earlier.
        if (!super.equals(other)) return false

        other as AndroidUncalibratedGyroMeasurement

        if (logRecordTime != other.logRecordTime) return false
        if (vector != other.vector) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + logRecordTime.hashCode()
        result = 31 * result + vector.hashCode()
        return result
    }

    class Builder : TypeAdapter<AndroidUncalibratedGyroMeasurement>() {

        private var logRecordTime: LogRecordTime? = null
        private var eventTime: Long? = null
        private var x: Double? = null
        private var y: Double? = null
        private var z: Double? = null
        private var xBias: Double? = null
        private var yBias: Double? = null
        private var zBias: Double? = null

        override fun newAdapter(): TypeAdapter<AndroidUncalibratedGyroMeasurement> = Builder()

        /**
         * Motion components come from getMotionVector at write time, so a sample that had
         * applyMatrix called is written in its transformed form, while the bias values are written
         * as given.
         */
        override fun write(writer: JsonGenerator, obj: AndroidUncalibratedGyroMeasurement): Unit = with(writer) {
            writeObjectFieldStart("logRecordTime")
            LogRecordTime.Builder().write(writer, obj.logRecordTime)
            writeEndObject()
            // The parent's timeInNanos goes out under the name eventTime, the same name readField
            // fills and build passes back as the constructor's time argument.
            writeNumberField("eventTime", obj.timeInNanos)
            writeNumberField("", obj.getMotionVector().x)
            writeNumberField("", obj.getMotionVector().y)
            writeNumberField("", obj.getMotionVector().z)
            writeNumberField("xBias", obj.vector.x)
            writeNumberField("yBias", obj.vector.y)
            writeNumberField("zBias", obj.vector.z)
        }

        override fun readField(namefield0: String, reader: JsonParser): Boolean {
            when (namefield0) {
                "logRecordTime" -> logRecordTime = LogRecordTime.Builder().read(reader)
                "eventTime" -> eventTime = reader.getLongValue()
                "" -> x = reader.getDoubleValue()
                "" -> y = reader.getDoubleValue()
                "" -> z = reader.getDoubleValue()
                "xBias" -> xBias = reader.getDoubleValue()
                "yBias" -> yBias = reader.getDoubleValue()
                "zBias" -> zBias = reader.getDoubleValue()
                else -> return false
            }
            return true
        }

        override fun validate()
        {
            eventTime ?: throw MissingFieldException("time field is missing")
            x ?: throw MissingFieldException("x field is missing")
            y ?: throw MissingFieldException("y field is missing")
            z ?: throw MissingFieldException("z field is missing")
            xBias ?: throw MissingFieldException("xBias field is missing")
            yBias ?: throw MissingFieldException("yBias field is missing")
            zBias ?: throw MissingFieldException("zBias field is missing")
            logRecordTime ?: throw MissingFieldException("logRecordTime field is missing")
        }

        /**
         * Argument order must match the constructor: log record time, time, the three motion
         * components, then the three bias components; validate must succeed first or the !!
         * unwraps throw NullPointerException.
         */
        override fun build() = AndroidUncalibratedGyroMeasurement(logRecordTime!!, eventTime!!, x!!, y!!, z!!, xBias!!, yBias!!, zBias!!)
    }
}
