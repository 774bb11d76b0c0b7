/*
 * Holds one navigation-filter heading estimate with its log timestamp and converts it to and from
 * JSON with Jackson. In JSON the estimate is flattened: the three NavFilterHeadingEstimate values
 * sit beside a nested logRecordTime object rather than in an object of their own. The Adapter
 * gathers those four fields one by one in readField, validate rejects a record missing any of
 * them, and build reassembles the estimate.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser

class NavFilterHeadingRecord (private val logRecordTime: LogRecordTime,
															 val headingEstimate: NavFilterHeadingEstimate) :
	LogData
{
	// Derived from the timestamp and not part of equals or hashCode.
	private val timeMs: Long = LogTimeConversion.toMillis(logRecordTime.timestamp)
	private val timeSec: Double = LogTimeConversion.toSeconds(logRecordTime.timestamp)
	override fun getLogDataType(): LogDataType
		= LogDataType.ANDROID_NAVFILTER_HEADING
	
	override fun write(jg: JsonGenerator)
	{
		Adapter().writeRecord(jg, this)
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other?.javaClass != javaClass) return false

		other as NavFilterHeadingRecord

		if (logRecordTime != other.logRecordTime) return false
		if (headingEstimate != other.headingEstimate) return false

		return true
	}

	override fun hashCode(): Int {
		var result = logRecordTime.hashCode()
		result = 31 * result + headingEstimate.hashCode()
		return result
	}

	class Adapter : TypeAdapter<NavFilterHeadingRecord>()
	{
		/**
		 * Held apart until build, since the estimate can only be built once all three are read.
		 */
		private var headingNedInRad: Double? = null
		private var headingStdDevInRad: Double? = null
		private var referenceHeadingNedInRad: Double? = null
		private var logRecordTime: LogRecordTime? = null
		override fun build(): NavFilterHeadingRecord
		{
			// Assumes validate passed; any still-null field makes !! throw NullPointerException.
			return NavFilterHeadingRecord(logRecordTime!!, NavFilterHeadingEstimate(headingNedInRad!!, headingStdDevInRad!!, referenceHeadingNedInRad!!))
		}
		
		override fun validate()
		{
			if (headingNedInRad == null)
			{
				throw MissingFieldException("headingNedInRad field is missing")
			}
			if (headingStdDevInRad == null)
			{
				throw MissingFieldException("headingStdDevInRad field is missing")
			}
			if (referenceHeadingNedInRad == null)
			{
				throw MissingFieldException("referenceHeadingNedInRad field is missing")
			}
			if (logRecordTime == null)
			{
				throw MissingFieldException("logRecordTime field is missing")
			}
		}

		@Throws(DownloadException::class)
		override fun readField(namefield: String,
													 jp: JsonParser): Boolean
		{
			when (namefield)
			{
				"logRecordTime" ->
				{
					logRecordTime = LogRecordTime.Builder().read(jp)
				}
				"headingNedInRad" ->
				{
					// Takes the current numeric token as a double; the name strings here must
					// match those writeRecord emits.
					headingNedInRad = jp.getDoubleValue()
				}
				"headingStdDevInRad" ->
				{
					headingStdDevInRad = jp.getDoubleValue()
				}
				"referenceHeadingNedInRad" ->
				{
					referenceHeadingNedInRad = jp.getDoubleValue()
				}
				else -> return false
			}
			return true
		}
		
		override fun newAdapter(): TypeAdapter<NavFilterHeadingRecord>
		{
			return Adapter()
		}
		
		/**
		 * Emits fields only, so jg must already be inside an open object; writeObjectFieldStart
		 * and writeEndObject wrap logRecordTime as a nested object between them.
		 */
		override fun writeRecord(jg: JsonGenerator,
										obj: NavFilterHeadingRecord)
		{
			jg.writeObjectFieldStart("logRecordTime")
			LogRecordTime.Builder().writeRecord(jg, obj.logRecordTime)
			jg.writeEndObject()
			jg.writeNumberField("headingNedInRad", obj.headingEstimate.headingNedInRad)
			jg.writeNumberField("headingStdDevInRad", obj.headingEstimate.headingStdDevInRad)
			jg.writeNumberField("referenceHeadingNedInRad", obj.headingEstimate.referenceHeadingNedInRad)
		}
	}
}
