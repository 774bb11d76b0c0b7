/*
 * Wraps any log payload with the wall-clock time it was written and its type tag, and converts
 * that envelope to and from the log stream. Writing emits writeTimeMs1970, then type from the
 * payload's own type name, then the payload under data through the payload's write. Reading
 * dispatches on the type already read: the Adapter picks the matching record Adapter for data and
 * falls back to an UnknownLogDataRecord for unknown types. Finally validate checks that the tag
 * and the payload's own type agree before build assembles the wrapper.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

data class LogRecordWrapper (val writeTimeMs: Long, val logData: LogDataPayload) : DtoMarker
{
	// constructor for convenience
	constructor(data: LogDataPayload) : this(System.currentTimeMillis(), data) {}

	// Reads the type from the payload, so it cannot disagree with what writeRecord emits.
	fun getLogDataType(): LogDataType
	{
		return logData.logDataType
	}
	
	override fun toString(): String
	{
		return "LogRecordWrapper [writeTimeMs1970=$writeTimeMs, data=$logData]"
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other?.javaClass != javaClass) return false

		other as LogRecordWrapper

		if (writeTimeMs != other.writeTimeMs) return false
		if (logData != other.logData) return false

		return true
	}

	override fun hashCode(): Int {
		var result = writeTimeMs.hashCode()
		result = 31 * result + logData.hashCode()
		return result
	}

	// here is where we map LogDataTypes to objects
	class Adapter : TypeAdapter<LogRecordWrapper>()
	{
		private var writeTimeMs: Long? = null
		/**
		 * Kept apart from logData because the type must be known before data can be parsed, and
		 * validate later compares the two.
		 */
		private var logDataType: LogDataType? = null
		private var logData: LogDataPayload? = null
		override fun build(): LogRecordWrapper
		{
			// Assumes validate passed; the type tag itself is not stored, since the payload
			// carries it.
			return LogRecordWrapper(writeTimeMs!!, logData!!)
		}
		
		override fun validate()
		{
			if (writeTimeMs == null)
			{
				throw MissingFieldException("writeTimeMs1970 field is missing")
			}
			if (logDataType == null)
			{
				throw MissingFieldException("type field is missing")
			}
			if (logData == null)
			{
				throw MissingFieldException("data field is missing")
			}
            // Catches a dispatch case that hands data to an adapter whose record reports a
            // different type.
            if (logDataType != logData!!.logDataType)
            {
                throw MissingFieldException("log data type mismatch, has a new LogRecord type been added and not been added to the silly switch case in LogRecordWrapper.updateField()?")
            }
        }

		@Throws(DownloadException::class)
		override fun readField(namefield: String,
													 jp: oh): Boolean
		{
			when (namefield)
			{
				"writeTimeMs1970" ->
				{
					writeTimeMs = jp.i()
				}
				"type" ->
				{
					// writeRecord emits typeName() under this key, so fromName has to accept those
					// names.
					logDataType = LogDataType.fromName(jp.f())
				}
				"data" ->
				{
					// The local val shadows the field so the when below works on a non-null value;
					// an input whose data precedes type fails here even if type follows later.
					val logDataType = logDataType ?: throw DownloadException("type field is missing!")
                    // ------------------------- Each data type will have a case here ------------------------
					when (logDataType)
					{
						LogDataType.ANDROID_LOG_START_TIME ->
						{
							logData = AndroidLogStartTimeRecord.Adapter().read(jp)
						}
						LogDataType.ANDROID_LOG_END_TIME ->
						{
							logData = AndroidLogEndTimeRecord.Adapter().read(jp)
						}
						LogDataType.ANDROID_ACCELEROMETER ->
						{
							logData = AndroidAccelerometerRecord.Adapter().read(jp)
						}
						LogDataType.ANDROID_GYROSCOPE ->
						{
							logData = AndroidGyroscopeRecord.Adapter().read(jp)
						}
                        LogDataType.ANDROID_UNCALIBRATED_GYROSCOPE ->
                        {
                            logData = AndroidUncalibratedGyroscopeRecord.Adapter().read(jp)
                        }
						LogDataType.ANDROID_GYROSCOPE_BIAS ->
						{
							logData = AndroidGyroscopeBiasRecord.Adapter().read(jp)
						}
						LogDataType.ANDROID_MAGNETOMETER ->
						{
							logData = AndroidMagnetometerRecord.Adapter().read(jp)
						}
						LogDataType.ANDROID_PRESSURE ->
						{
							logData = AndroidPressureRecord.Adapter().read(jp)
						}
						LogDataType.ANDROID_PROXIMITY ->
						{
							logData = AndroidProximityRecord.Adapter().read(jp)
						}
						LogDataType.ANDROID_LIGHT ->
						{
							logData = AndroidLightRecord.Adapter().read(jp)
						}
						LogDataType.ANDROID_DEVICE_ROTATION_STATE ->
						{
							logData = AndroidDeviceRotationStateRecord.Adapter().read(jp)
						}
						LogDataType.LOG_FILE_INFO ->
						{
							logData = LogFileInfoRecord.Adapter().read(jp)
						}
						LogDataType.ANDROID_BUILD ->
						{
							logData = AndroidBuildRecord.Adapter().read(jp)
						}
						LogDataType.ANDROID_SETTINGS ->
						{
							throw DownloadException("TBD!")
						}
						LogDataType.MAP ->
						{
                            // MAP payloads go through a separate reader rather than a record
                            // Adapter.
                            logData = MapDataReader.read(jp)
						}
						LogDataType.ANDROID_INIT_LOCATION ->
						{
							logData = AndroidInitLocationRecord.Adapter().read(jp)
						}
						LogDataType.ANDROID_NAV_LOCATION ->
						{
							logData = AndroidNavLocationRecord.Adapter().read(jp)
						}
						LogDataType.ANDROID_TAP_LOCATION ->
						{
							logData = AndroidTapLocationRecord.Adapter().read(jp)
						}
						LogDataType.ANDROID_HEADING ->
						{
							logData = AndroidHeadingRecord.Adapter().read(jp)
						}
						LogDataType.ANDROID_MOTION_HEADING ->
						{
							logData = AndroidMotionHeadingRecord.Adapter().read(jp)
						}
						LogDataType.ANDROID_NAVFILTER_HEADING ->
						{
							logData = NavFilterHeadingRecord.Adapter().read(jp)
						}
						LogDataType.ANDROID_HEADING_SWITCHER ->
						{
							// A heading-switcher payload missing a field does not fail the whole
							// wrapper but becomes an UNKNOWN placeholder.
							try
							{
								logData = AndroidHeadingSwitcherRecord.Adapter().read(jp)
							}
							catch (e: MissingFieldException)
							{
								e.printStackTrace()
								// The field is reached through this because the local val shadows
								// it; changing it makes validate compare the placeholder against
								// UNKNOWN rather than ANDROID_HEADING_SWITCHER.
								this.logDataType = LogDataType.UNKNOWN
								logData = UnknownLogDataRecord()
								// consume the data for the object we failed to deserialize
								jp.b()
							}
						}
						LogDataType.ANDROID_MOTION_STATE ->
						{
							logData = AndroidMotionStateRecord.Adapter().read(jp)
						}
						LogDataType.ANDROID_SENSOR_POWER_MODE ->
						{
							logData = AndroidSensorPowerModeRecord.Adapter().read(jp)
						}
						LogDataType.ANDROID_WIFI_SCAN ->
						{
							logData = WifiScanResults.Adapter().read(jp)
						}
						LogDataType.ANDROID_BLE_SCAN ->
						{
							logData = AndroidBleScanRecord.Adapter().read(jp)
						}
						LogDataType.ANDROID_IBEACON ->
						{
							logData = AndroidIBeaconRecord.Adapter().read(jp)
						}
						LogDataType.ANDROID_GENERIC_BLE ->
						{
							logData = AndroidGenericBleRecord.Adapter().read(jp)
						}
						LogDataType.ANDROID_RAW_BLE ->
						{
							logData = AndroidRawBleRecord.Adapter().read(jp)
						}
						// UNKNOWN, and any type without a case here, both yield a placeholder
						// record instead of an error.
						LogDataType.UNKNOWN ->
						{
							logData = UnknownLogDataRecord()
							// consume the data for the object we failed to deserialize
							jp.b()
						}
						else -> {
                            logData = UnknownLogDataRecord()
                            // consume the data for the object we failed to deserialize
                            jp.b()
                        }
					}
				}
				else -> return false
			}
			// Only writeTimeMs1970, type and data reach here; other names return false above.
			return true
		}
		
		override fun newAdapter(): TypeAdapter<LogRecordWrapper>
		{
			return Adapter()
		}
		
		/**
		 * Field order matters: type is written before data so that readField can dispatch data
		 * when the output is read back.
		 */
		override fun writeRecord(jg: oe,
										obj: LogRecordWrapper)
		{
			jg.a("writeTimeMs1970", obj.writeTimeMs)
			jg.a("type", obj.getLogDataType().typeName())
			jg.h("data")
			obj.logData.write(jg)
			jg.d()
		}
		
	}
}
