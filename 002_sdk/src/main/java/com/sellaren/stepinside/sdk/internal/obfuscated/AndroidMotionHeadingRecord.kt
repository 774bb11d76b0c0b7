/*
 * Holds one motion-derived heading sample with its log timestamp and converts it to and from a
 * structured log stream. The record's write passes itself to a fresh Adapter, which writes
 * logRecordTime through LogRecordTime.Builder and then heading. Reading goes the other way:
 * readField fills nullable fields, validate rejects a record missing either one, and build
 * assembles the immutable record.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

class AndroidMotionHeadingRecord (private val logRecordTime: LogRecordTime,
															 val heading: Double) :
	LogData
{
	// Derived from the timestamp, so equals and hashCode leave it and timeSec out.
	private val timeMs: Long = LogTimeConversion.toMillis(logRecordTime.timestamp)
	private val timeSec: Double = LogTimeConversion.toSeconds(logRecordTime.timestamp)
	override fun getLogDataType(): LogDataType
		= LogDataType.ANDROID_MOTION_HEADING
	
	override fun write(jg: oe)
	{
		Adapter().writeRecord(jg, this)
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
	
	open class Adapter : TypeAdapter<AndroidMotionHeadingRecord>()
	{
		private var heading: Double? = null
		private var logRecordTime: LogRecordTime? = null
		/**
		 * Relies on validate having passed; with either field still null the !! throws
		 * NullPointerException.
		 */
		override fun build(): AndroidMotionHeadingRecord
		{
			return AndroidMotionHeadingRecord(logRecordTime!!, heading!!)
		}
		
		override fun validate()
		{
			if (heading == null)
			{
				throw MissingFieldException("heading field is missing")
			}
			if (logRecordTime == null)
			{
				throw MissingFieldException("logRecordTime field is missing")
			}
		}
		
		@Throws(DownloadException::class)
		override fun readField(namefield: String,
													 jp: oh): Boolean
		{
			when (namefield)
			{
				"logRecordTime" ->
				{
					logRecordTime = LogRecordTime.Builder().read(jp)
					return true
				}
				"heading" ->
				{
					heading = jp.j()
					return true
				}
			}
			// Any other name returns false and leaves both fields unchanged.
			return false
		}
		
		override fun newAdapter(): TypeAdapter<AndroidMotionHeadingRecord>
		{
			return Adapter()
		}
		
		override fun writeRecord(jg: oe,
										obj: AndroidMotionHeadingRecord)
		{
			jg.h("logRecordTime")
			LogRecordTime.Builder().writeRecord(jg, obj.logRecordTime)
			jg.d()
			jg.a("heading", obj.heading)
		}
	}
}
