/*
 * Pairs a log timestamp with a heading-switcher estimate as one record of type
 * ANDROID_HEADING_SWITCHER, and maps it to and from JSON through its nested builder. Writing runs
 * write, then builder.writeRecord, which emits both values as nested objects. Reading passes each
 * named field to readField, open() insists both were seen, and build() or newModel() assembles the
 * record, so one builder instance holds the state of one record being read.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser

internal class AndroidHeadingSwitcherRecord(
    private val logRecordTime: LogRecordTime,
    val headingSwitcherEstimate: HeadingSwitcherEstimate
) : Record {

    override fun getType(): LogRecordType =
        LogRecordType.ANDROID_HEADING_SWITCHER

    override fun write(jg: JsonGenerator) {
        // A fresh builder is used only for its writing logic, and its nullable reading fields stay
        // untouched on this path.
        AndroidHeadingSwitcherRecordBuilder().writeRecord(jg, this)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AndroidHeadingSwitcherRecord

        if (logRecordTime != other.logRecordTime) return false
        if (headingSwitcherEstimate != other.headingSwitcherEstimate) return false

        return true
    }

    override fun hashCode(): Int {
        var result = logRecordTime.hashCode()
        result = 31 * result + headingSwitcherEstimate.hashCode()
        return result
    }

    class AndroidHeadingSwitcherRecordBuilder : RecordBuilder<AndroidHeadingSwitcherRecord>() {
        private var logRecordTime: LogRecordTime? = null
        private var headingSwitcherEstimate: HeadingSwitcherEstimate? = null

        /**
         * Both !! assertions throw NullPointerException if a field was never read; calling open()
         * first turns that case into a MissingFieldException that names the missing field.
         */
        fun build(): AndroidHeadingSwitcherRecord =
            AndroidHeadingSwitcherRecord(logRecordTime!!, headingSwitcherEstimate!!)

        override fun newModel(): Record =
            build()

        override fun open() {
            if (logRecordTime == null) {
                throw MissingFieldException("logRecordTime field is missing")
            }
            if (headingSwitcherEstimate == null) {
                throw MissingFieldException("headingSwitcherEstimate field is missing")
            }
        }

        override fun readField(
            name: String,
            jp: JsonParser
        ): Boolean {
            when (name) {
                "logRecordTime" -> logRecordTime = LogRecordTime.LogRecordTimeAdapter().readObject(jp)
                "headingSwitcherEstimate" -> headingSwitcherEstimate = HeadingSwitcherEstimate.Builder().readObject(
                    jp
                )
                else -> return false
            }
            // Returning true tells the caller the name was consumed here; names that no branch
            // matches return false and leave both fields unchanged.
            return true
        }

        override fun delegate(): RecordBuilder<AndroidHeadingSwitcherRecord> =
            AndroidHeadingSwitcherRecordBuilder()

        override fun writeRecord(
            jg: JsonGenerator,
            obj: AndroidHeadingSwitcherRecord
        ) {
            // writeObjectFieldStart writes a field name, so the generator must already be inside
            // an open JSON object when this runs; each start is closed by the writeEndObject that
            // follows it.
            jg.writeObjectFieldStart("logRecordTime")
            LogRecordTime.LogRecordTimeAdapter().writeRecord(jg, obj.logRecordTime)
            jg.writeEndObject()
            jg.writeObjectFieldStart("headingSwitcherEstimate")
            HeadingSwitcherEstimate.Builder().writeRecord(jg, obj.headingSwitcherEstimate)
            jg.writeEndObject()
        }

        override fun writeFields(
            jg: JsonGenerator,
            obj: Record
        ) {
            writeRecord(jg, obj as AndroidHeadingSwitcherRecord)
        }
    }
}
