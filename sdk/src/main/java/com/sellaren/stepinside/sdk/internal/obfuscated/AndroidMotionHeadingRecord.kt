/*
 * Holds one timestamped heading value as a log record and converts it to and from JSON through its
 * nested Builder. Writing goes through a new Builder's writeRecord, which emits a nested
 * logRecordTime object followed by a heading number. Reading passes each JSON field name to
 * readField, which fills nullable slots that build() later unwraps. Equality and hashing cover
 * both the time and the heading.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser

class AndroidMotionHeadingRecord(
    private val logRecordTime: LogRecordTime,
    val heading: Double
) : EventSensorRecord {

    /**
     * LogRecordWrapper switches on this type when reading, to choose this record's Builder for the
     * data object.
     */
    override fun getType(): LogRecordType {
        return LogRecordType.ANDROID_MOTION_HEADING
    }

    override fun write(jg: JsonGenerator) {
        Builder().writeRecord(jg, this)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as AndroidMotionHeadingRecord

        if (logRecordTime != other.logRecordTime) return false
        if (heading != other.heading) return false

        return true
    }

    override fun hashCode(): Int {
        var result = logRecordTime.hashCode()
        result = 31 * result + heading.hashCode()
        return result
    }

    open class Builder : RecordBuilder<AndroidMotionHeadingRecord>() {

        private var logRecordTime: LogRecordTime? = null
        private var heading: Double? = null

        /**
         * Both fields must have been read before this is called, or the !! on the missing one
         * fails; open() performs the same check but names the missing field.
         */
        fun build(): AndroidMotionHeadingRecord {
            return AndroidMotionHeadingRecord(
                logRecordTime = logRecordTime!!,
                heading = heading!!
            )
        }

        override fun newModel(): JsonModel {
            return build()
        }

        override fun open() {
            if (this.heading == null) throw MissingFieldException("heading field is missing")
            if (this.logRecordTime == null) throw MissingFieldException("logRecordTime field is missing")
        }

        /**
         * Stores the value and returns true for the two names this record knows, or returns false
         * for any other name so the caller can handle it. logRecordTime is read as a nested object
         * by its own adapter.
         */
        override fun readField(namefield: String, jp: JsonParser): Boolean {
            when (namefield) {
                "logRecordTime" -> logRecordTime = LogRecordTime.LogRecordTimeAdapter().readObject(jp)
                "heading" -> heading = jp.getDoubleValue()
                else -> return false
            }
            return true
        }

        override fun delegate(): RecordBuilder<AndroidMotionHeadingRecord> {
            return Builder()
        }

        override fun writeRecord(jg: JsonGenerator, obj: AndroidMotionHeadingRecord) {
            // Written as a nested object so that readField's logRecordTime branch can read it back
            // with the same adapter.
            jg.writeObjectFieldStart("logRecordTime")
            LogRecordTime.LogRecordTimeAdapter().writeRecord(jg, obj.logRecordTime)
            jg.writeEndObject()

            jg.writeNumberField("heading", obj.heading)
        }
    }

}
