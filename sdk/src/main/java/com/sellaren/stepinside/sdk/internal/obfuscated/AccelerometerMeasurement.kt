/*
 * Holds one accelerometer reading as an immutable value: x, y, z, an event time and a
 * LogRecordTime. It also converts the reading to and from JSON with Jackson. Writing hands the
 * record to a new builder's writeRecord. Reading fills the builder's nullable fields one key at a
 * time through readField; open then checks that every field was seen, and newModel builds the
 * measurement. logRecordTime is nested as its own JSON object, handled by LogRecordTimeAdapter.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

import java.io.IOException
import com.fasterxml.jackson.core.JsonGenerationException
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParseException
import com.fasterxml.jackson.core.JsonParser

internal open class AccelerometerMeasurement internal constructor(
  val logRecordTime: LogRecordTime,
  val eventTime: Long,
  override val x: Double,
  override val y: Double,
  override val z: Double
) : JsonSerializable, Record {

  internal constructor(sample: AccelerometerMeasurement) : this(
    logRecordTime = sample.logRecordTime,
    eventTime = sample.eventTime,
    x = sample.x,
    y = sample.y,
    z = sample.z
  )

  @Throws(JsonGenerationException::class, IOException::class)
  override fun write(jg: JsonGenerator) {
    AccelerometerMeasurementBuilder().writeRecord(jg, this)
  }

  override fun toString() =
    "AccelerometerMeasurement(" +
    "logRecordTime=$logRecordTime, " +
    "time=$eventTime, " +
    "x=$x, " +
    "y=$y, " +
    "z=$z" +
    ")"

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Comparing javaClass rather than using `is` means a subclass instance never equals a plain
    // AccelerometerMeasurement, even with the same values, so equals stays symmetric for this open
    // class.
    if (other?.javaClass != javaClass) return false

    other as AccelerometerMeasurement

    if (logRecordTime != other.logRecordTime) return false
    if (eventTime != other.eventTime) return false
    if (x != other.x) return false
    if (y != other.y) return false
    if (z != other.z) return false

    return true
  }

  override fun hashCode(): Int {
    var result = logRecordTime.hashCode()
    result = 31 * result + eventTime.hashCode()
    result = 31 * result + x.hashCode()
    result = 31 * result + y.hashCode()
    result = 31 * result + z.hashCode()
    return result
  }

  /**
   * Each field stays null until its key is read, which lets open report what is absent. One
   * builder gathers one record and has no reset; delegate supplies a fresh one.
   */
  internal class AccelerometerMeasurementBuilder : RecordBuilder<AccelerometerMeasurement>() {
    private var logRecordTime: LogRecordTime? = null
    private var eventTime: Long? = null
    private var x: Double? = null
    private var y: Double? = null
    private var z: Double? = null

    @Throws(JsonGenerationException::class, IOException::class)
    override fun writeRecord(jg: JsonGenerator, obj: AccelerometerMeasurement) {
      // The field name and opening brace are written here, the adapter writes the contents and the
      // closing brace follows, giving "logRecordTime":{...} ahead of the flat number fields.
      jg.writeObjectFieldStart("logRecordTime")
      LogRecordTime.LogRecordTimeAdapter().writeRecord(jg, obj.logRecordTime)
      jg.writeEndObject()

      jg.writeNumberField("eventTime", obj.eventTime)
      jg.writeNumberField("x", obj.x)
      jg.writeNumberField("y", obj.y)
      jg.writeNumberField("z", obj.z)
    }

    @Throws(InvalidDataException::class, MalformedRecordException::class)
    override fun open() {
      // Checks run in declaration order, so if several fields are absent only the first is
      // reported, e.g. logRecordTime before eventTime.
      if (logRecordTime == null) throw MissingFieldException("logRecordTime field is missing")
      if (eventTime == null) throw MissingFieldException("time field is missing")
      if (x == null) throw MissingFieldException("x field is missing")
      if (y == null) throw MissingFieldException("y field is missing")
      if (z == null) throw MissingFieldException("z field is missing")
    }

    @Throws(JsonParseException::class, IOException::class, InvalidDataException::class, MalformedRecordException::class)
    override fun readField(fieldName: String, reader: JsonParser): Boolean {
      // Stores the parser's current value for the five known keys and returns true; any other key
      // returns false and is left to the caller. A repeated key overwrites the earlier value.
      when (fieldName) {
        "logRecordTime" -> logRecordTime = LogRecordTime.LogRecordTimeAdapter().readObject(reader)
        "eventTime" -> eventTime = reader.getLongValue()
        "x" -> x = reader.getDoubleValue()
        "y" -> y = reader.getDoubleValue()
        "z" -> z = reader.getDoubleValue()
        else -> return false
      }

      return true
    }

    /**
     * The !! assertions rely on open having already confirmed that every field is set.
     */
    @Throws(InvalidDataException::class)
    fun build() =
      AccelerometerMeasurement(
        logRecordTime!!,
        eventTime!!,
        x!!,
        y!!,
        z!!
      )

    override fun newModel() = build()
    override fun delegate() = AccelerometerMeasurementBuilder()
  }

  companion object
}
