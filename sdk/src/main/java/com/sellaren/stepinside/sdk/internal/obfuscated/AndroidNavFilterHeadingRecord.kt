/*
 * Logs a heading estimate together with its record time and serialises it as flat JSON fields. The
 * nested Builder collects the three angle values from the separate fields headingNedInRad,
 * headingStdDevInRad and referenceHeadingNedInRad, and build() then assembles them into one
 * HeadingEstimate. writeRecord does the reverse: it flattens the estimate into those three numbers
 * beside a nested logRecordTime object. Equality and hashing delegate to LogRecordTime and
 * HeadingEstimate.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser

internal class AndroidNavFilterHeadingRecord(
    private val logRecordTime: LogRecordTime,
    val headingEstimate: HeadingEstimate
) : GenericSensorRecord {

    override fun getType(): LogRecordType {
        return LogRecordType.ANDROID_NAVFILTER_HEADING
    }

    override fun write(jg: JsonGenerator) {
        Builder().writeRecord(jg, this)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as AndroidNavFilterHeadingRecord

        if (logRecordTime != other.logRecordTime) return false
        if (headingEstimate != other.headingEstimate) return false

        return true
    }

    override fun hashCode(): Int {
        var result = logRecordTime.hashCode()
        result = 31 * result + headingEstimate.hashCode()
        return result
    }

    class Builder : RecordBuilder<AndroidNavFilterHeadingRecord>() {

        private var logRecordTime: LogRecordTime? = null

        /**
         * The estimate is split into three nullable slots because readField receives its parts one
         * JSON field at a time. They become a HeadingEstimate only in build().
         */
        private var headingNedInRad: Double? = null
        private var headingStdDevInRad: Double? = null
        private var referenceHeadingNedInRad: Double? = null

        /**
         * All four slots must be set, or the !! on a missing one fails. The order in which the
         * fields arrive does not matter.
         */
        fun build(): AndroidNavFilterHeadingRecord {
            return AndroidNavFilterHeadingRecord(
                logRecordTime = logRecordTime!!,
                headingEstimate = HeadingEstimate(
                    headingNedInRad = headingNedInRad!!,
                    headingStdDevInRad = headingStdDevInRad!!,
                    referenceHeadingNedInRad = referenceHeadingNedInRad!!
                )
            )
        }

        override fun newModel(): JsonModel {
            return build()
        }

        /**
         * Checks the same four slots that build() unwraps, but throws MissingFieldException naming
         * the first missing one. The heading values are checked before logRecordTime.
         */
        override fun open() {
            if (this.headingNedInRad == null) throw MissingFieldException("headingNedInRad field is missing")
            if (this.headingStdDevInRad == null) throw MissingFieldException("headingStdDevInRad field is missing")
            if (this.referenceHeadingNedInRad == null) throw MissingFieldException("referenceHeadingNedInRad field is missing")
            if (this.logRecordTime == null) throw MissingFieldException("logRecordTime field is missing")
        }

        /**
         * The field names match those that writeRecord emits, so a written record reads back into
         * equal values. Unknown names return false without touching the parser here.
         */
        override fun readField(namefield: String, jp: JsonParser): Boolean {
            when (namefield) {
                "logRecordTime" -> logRecordTime = LogRecordTime.LogRecordTimeAdapter().readObject(jp)
                "headingNedInRad" -> headingNedInRad = jp.getDoubleValue()
                "headingStdDevInRad" -> headingStdDevInRad = jp.getDoubleValue()
                "referenceHeadingNedInRad" -> referenceHeadingNedInRad = jp.getDoubleValue()
                else -> return false
            }
            return true
        }

        override fun delegate(): RecordBuilder<AndroidNavFilterHeadingRecord> {
            return Builder()
        }

        /**
         * HeadingEstimate is not written as its own object; its three numbers sit at the same
         * level as logRecordTime, which is why the Builder reads them as separate fields.
         */
        override fun writeRecord(jg: JsonGenerator, obj: AndroidNavFilterHeadingRecord) {
            jg.writeObjectFieldStart("logRecordTime")
            LogRecordTime.LogRecordTimeAdapter().writeRecord(jg, obj.logRecordTime)
            jg.writeEndObject()

            jg.writeNumberField("headingNedInRad", obj.headingEstimate.headingNedInRad)
            jg.writeNumberField("headingStdDevInRad", obj.headingEstimate.headingStdDevInRad)
            jg.writeNumberField("referenceHeadingNedInRad", obj.headingEstimate.referenceHeadingNedInRad)
        }
    }

}
