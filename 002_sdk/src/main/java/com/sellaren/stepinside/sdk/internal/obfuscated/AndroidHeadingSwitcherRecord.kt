/*
 * Wraps a log record time and a heading switcher estimate as a log entry of type
 * ANDROID_HEADING_SWITCHER, and pairs it with a Builder type adapter that writes both parts to
 * JSON and rebuilds them when reading. Reading goes through readField once per named field, then
 * validate to confirm both parts arrived, then build. Equality and hashing cover only the two
 * constructor values.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

class AndroidHeadingSwitcherRecord(
    private val logRecordTime: LogRecordTime,
    val headingSwitcherEstimate: HeadingSwitcherEstimate
) : LogData {
    override val type: LogDataType
        get() = LogDataType.ANDROID_HEADING_SWITCHER

    /**
     * Derived once in the constructor from logRecordTime.timestamp; neither this value nor heading
     * takes part in equals, hashCode or the JSON written by Builder.
     */
    private val timestamp: Long = HeadingTimeUtils.toTimestamp(logRecordTime.timestamp)

    private val heading: Double = HeadingTimeUtils.toHeading(logRecordTime.timestamp);

    override fun write(writer: JsonWriter) {
        Builder().write(writer, this)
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

    class Builder : TypeAdapter<AndroidHeadingSwitcherRecord>() {

        private var logRecordTime: LogRecordTime? = null
        private var headingSwitcherEstimate: HeadingSwitcherEstimate? = null

        /**
         * Hands out a fresh Builder so each read starts with empty fields and never sees values
         * left over from an earlier record.
         */
        override fun newAdapter(): TypeAdapter<AndroidHeadingSwitcherRecord> = Builder()

        override fun write(writer: JsonWriter, obj: AndroidHeadingSwitcherRecord) {
            writer.name("logRecordTime")
            LogRecordTime.Builder().write(writer, obj.logRecordTime)
            writer.endObject()
            writer.name("headingSwitcherEstimate")
            HeadingSwitcherEstimate.Builder().write(writer, obj.headingSwitcherEstimate)
            writer.endObject()
        }

        /**
         * Each recognised name delegates to the nested type's own Builder, which consumes the
         * whole sub-object; returning false tells the caller the name was not one of the two known
         * fields.
         */
        override fun readField(namefield: String, reader: JsonReader): Boolean {
            when (namefield) {
                "logRecordTime" -> logRecordTime = LogRecordTime.Builder().read(reader)
                "headingSwitcherEstimate" -> headingSwitcherEstimate = HeadingSwitcherEstimate.Builder().read(reader)
                else -> return false
            }
            return true
        }

        /**
         * Throws on the first missing part, checking logRecordTime before headingSwitcherEstimate,
         * so when both are absent only logRecordTime is reported.
         */
        override fun validate() {
            logRecordTime ?: throw MissingFieldException("logRecordTime field is missing")
            headingSwitcherEstimate ?: throw MissingFieldException("headingSwitcherEstimate field is missing")
        }

        /**
         * Unwraps with !!, so validate must succeed first or a missing part surfaces as a
         * NullPointerException instead of MissingFieldException.
         */
        override fun build() = AndroidHeadingSwitcherRecord(logRecordTime!!, headingSwitcherEstimate!!)
    }
}
