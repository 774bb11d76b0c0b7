/*
 * Wraps any log record with the wall-clock time it was written and reads or writes the three-field
 * JSON envelope around it: writeTimeMs1970, type and data. On writing, the record's own type label
 * goes in the type field and the record writes itself inside a data object. On reading, readField
 * must see type before data, because the type decides which record Builder or adapter parses the
 * data object. open() then checks that all three fields were read and that the parsed record
 * reports the same type. Types with no reader become an UnknownEvent, and skipChildren() is called
 * on their data object.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser

class LogRecordWrapper(
    val writeTimeMs: Long,
    val logData: Record
) : JsonModel {

    /**
     * Stamps the record with the current time in milliseconds since 1970, as returned by
     * System.currentTimeMillis().
     */
    constructor(data: Record) : this(System.currentTimeMillis(), data)

    /**
     * Derived from the wrapped record on every access, so it is never stored apart from it and
     * cannot disagree with it.
     */
    val logDataType: LogRecordType
        get() {
            return logData.type
        }

    override fun toString(): String {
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

    class Builder : RecordBuilder<LogRecordWrapper>() {

        /**
         * Kept apart from logData because it arrives as its own field and is needed to choose a
         * parser before data is read; open() later compares it with the parsed record's type.
         */
        private var logDataType: LogRecordType? = null
        private var logData: Record? = null
        private var writeTimeMs: Long? = null

        /**
         * logDataType is not passed on, because the wrapper derives its type from logData.
         */
        fun build(): LogRecordWrapper {
            return LogRecordWrapper(
                writeTimeMs = writeTimeMs!!,
                logData = logData!!
            )
        }

        override fun newModel(): JsonModel {
            return build()
        }

        /**
         * Throws MissingFieldException for the first absent field in the order time, type, data,
         * and then for a type label that differs from the one the parsed record reports.
         */
        override fun open() {
            if (writeTimeMs == null) throw MissingFieldException("writeTimeMs1970 field is missing")
            if (logDataType == null) throw MissingFieldException("type field is missing")
            if (logData == null) throw MissingFieldException("data field is missing")
            if (logDataType != logData!!.type) throw MissingFieldException("log data type mismatch, has a new LogRecord type been added and not been added to the silly switch case in LogRecordWrapper.updateField()?")
        }

        override fun readField(namefield: String, jp: JsonParser): Boolean {
            // Starts as true and is cleared only for unrecognised names, so a data field that ends
            // up as an UnknownEvent still reports true.
            var canWeReadField = true

            when (namefield) {
                "writeTimeMs1970" -> writeTimeMs = jp.getLongValue()
                "type" -> {
                    // An unrecognised label is logged but kept as UNKNOWN, so the data branch
                    // later reaches its else case instead of throwing.
                    logDataType = LogRecordType.fromLabel(jp.getText())
                    if (logDataType == LogRecordType.UNKNOWN) {
                        SdkLogConfig.error("Could not parse log record type: " + jp.getText())
                    }
                }

                "data" -> {
                    // A data field that appears before type cannot be parsed, since its reader
                    // depends on the type, so it fails with InvalidDataException rather than being
                    // buffered.
                    if (logDataType == null) throw InvalidDataException("type field is missing!")
                    // Each listed type maps to its own reader: some use Builder().readObject,
                    // others an adapter's readObject or BuildingMap.fromJson. ANDROID_SETTINGS is
                    // rejected with InvalidDataException.
                    when (logDataType) {
                        LogRecordType.ANDROID_LOG_START_TIME -> logData = LogStartTimeRecord.LogStartTimeRecordAdapter().readObject(jp)
                        LogRecordType.ANDROID_LOG_END_TIME -> logData = LogEndTimeRecord.Builder().readObject(jp)
                        LogRecordType.ANDROID_ACCELEROMETER -> logData = AccelerometerMeasurement2.AccelerometerMeasurementAdapter().readObject(jp)
                        LogRecordType.ANDROID_GYROSCOPE -> logData = GyroscopeRecord.Builder().readObject(jp)
                        LogRecordType.ANDROID_GYROSCOPE_BIAS -> logData = GyroscopeBiasRecord.Builder().readObject(jp)
                        LogRecordType.ANDROID_MAGNETOMETER -> logData = MagnetometerRecord.Builder().readObject(jp)
                        LogRecordType.ANDROID_PRESSURE -> logData = PressureRecord.Builder().readObject(jp)
                        LogRecordType.ANDROID_PROXIMITY -> logData = ProximityRecord.Builder().readObject(jp)
                        LogRecordType.ANDROID_LIGHT -> logData = LightRecord.Builder().readObject(jp)
                        LogRecordType.ANDROID_DEVICE_ROTATION_STATE -> logData = DeviceRotationStateRecord.Builder().readObject(jp)
                        LogRecordType.IOS_ACCELEROMETER -> logData = IosAccelerometerRecord.Builder().readObject(jp)
                        LogRecordType.IOS_GYROSCOPE -> logData = IosGyroscopeRecord.Builder().readObject(jp)
                        LogRecordType.IOS_GYROSCOPE_BIAS -> logData = IosGyroscopeBiasRecord.Builder().readObject(jp)
                        LogRecordType.IOS_MAGNETOMETER -> logData = IosMagnetometerRecord.Builder().readObject(jp)
                        LogRecordType.IOS_PRESSURE -> logData = PressureRecord.Builder().readObject(jp)
                        LogRecordType.LOG_FILE_INFO -> logData = LogFileInfoRecord.Builder().readObject(jp)
                        LogRecordType.ANDROID_BUILD -> logData = AndroidBuildRecord.Builder().readObject(jp)
                        LogRecordType.ANDROID_SETTINGS -> throw InvalidDataException("TBD!")
                        LogRecordType.MAP -> logData = BuildingMap.fromJson(jp)
                        LogRecordType.ANDROID_INIT_LOCATION -> logData = InitLocationRecord.Builder().readObject(jp)
                        LogRecordType.ANDROID_NAV_LOCATION -> logData = NavLocationRecord.NavLocationRecordAdapter().readObject(jp)
                        LogRecordType.ANDROID_TAP_LOCATION -> logData = TapLocationEvent.Builder().readObject(jp)
                        LogRecordType.ANDROID_HEADING -> logData = AndroidHeadingRecord.Builder().readObject(jp)
                        LogRecordType.ANDROID_MOTION_HEADING -> logData = AndroidMotionHeadingRecord.Builder().readObject(jp)
                        LogRecordType.ANDROID_NAVFILTER_HEADING -> logData = AndroidNavFilterHeadingRecord.Builder().readObject(jp)
                        // A heading-switcher record with a missing field does not fail the whole
                        // read. The error is logged, the type and data are replaced by UNKNOWN and
                        // an UnknownEvent, and skipChildren() is called on the parser.
                        LogRecordType.ANDROID_HEADING_SWITCHER -> try {
                            logData = AndroidHeadingSwitcherRecord.AndroidHeadingSwitcherRecordBuilder().readObject(jp)
                        } catch (mfe: MissingFieldException) {
                            SdkLogConfig.error("ERROR: Parsing of AndroidHeadingSwitcherRecord failed!")
                            mfe.printStackTrace()
                            logDataType = LogRecordType.UNKNOWN
                            logData = UnknownEvent()
                            jp.skipChildren()
                        }

                        LogRecordType.ANDROID_MOTION_STATE -> logData = MotionStateRecord.MotionStateRecordAdapter().readObject(jp)
                        LogRecordType.ANDROID_SENSOR_POWER_MODE -> logData = SensorPowerModeRecord.SensorPowerModeRecordAdapter().readObject(jp)
                        LogRecordType.ANDROID_WIFI_SCAN -> logData = WifiScan.WifiScanAdapter().readObject(jp)
                        LogRecordType.ANDROID_BLE_SCAN -> logData = AndroidBleScan.AndroidBleScanAdapter().readObject(jp)
                        LogRecordType.ANDROID_IBEACON -> logData = IBeaconRecord.IBeaconRecordAdapter().readObject(jp)
                        LogRecordType.ANDROID_GENERIC_BLE -> logData = GenericBleMeasurement.GenericBleMeasurementAdapter().readObject(jp)
                        LogRecordType.ANDROID_RAW_BLE -> logData = RawBleRecord.Builder().readObject(jp)
                        else -> {
                            // Any type without a listed reader, including UNKNOWN, is logged,
                            // leaves an UnknownEvent in logData and has skipChildren() called on
                            // its data.
                            SdkLogConfig.error("Unknown log record type: $logDataType")
                            logData = UnknownEvent()
                            jp.skipChildren()
                        }
                    }
                }

                else -> canWeReadField = false
            }

            return canWeReadField
        }

        override fun delegate(): RecordBuilder<LogRecordWrapper> {
            return Builder()
        }

        /**
         * Writes type before data, which is the order readField needs, so this output can be read
         * back in a single pass.
         */
        override fun writeRecord(jg: JsonGenerator, obj: LogRecordWrapper) {
            jg.writeNumberField("writeTimeMs1970", obj.writeTimeMs)
            jg.writeStringField("type", obj.logDataType.label)
            // The data object is opened and closed here, so each record's write() emits only its
            // own fields inside it.
            jg.writeObjectFieldStart("data")
            obj.logData.write(jg)
            jg.writeEndObject()
        }
    }

}
