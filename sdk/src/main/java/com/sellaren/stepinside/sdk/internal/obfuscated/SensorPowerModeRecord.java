/*
 * Holds one sensor power mode reading, stored as a Pressure enum constant, with its receive time
 * and tagged ANDROID_SENSOR_POWER_MODE, plus an adapter that writes and reads it as JSON. The
 * record writes itself by building a fresh adapter, which writes a nested logRecordTime object and
 * then sensorPowerMode by constant name. Reading collects both fields through readField, open
 * throws MissingFieldException if either is still null, and build assembles the record.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.io.IOException;
import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;

/**
 * This class contains the sensor power mode log record type and adapter for serialization.
 */
public class SensorPowerModeRecord implements SensorRecord {

	public static final LogRecordType TYPE = LogRecordType.ANDROID_SENSOR_POWER_MODE;

	/**
	 * Typed as Pressure, whose constant names are the values written to and parsed from JSON.
	 */
	public final Pressure sensorPowerMode;
	private LogRecordTime logRecordTime;

	public SensorPowerModeRecord(LogRecordTime logRecordTime, Pressure sensorPowerMode) {
		this.sensorPowerMode = sensorPowerMode;
		this.logRecordTime = logRecordTime;
	}
	
	@Override
	public LogRecordType getType() {
		return TYPE;
	}

	@Override
	public String toString() {
		return "SensorPowerModeRecord: logRecordTime=" + logRecordTime + ", sensorPowerMode=" + sensorPowerMode;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Fields are mixed with the usual 31-multiplier scheme; a null field contributes 0, so the
		// result is defined for records built directly with nulls.
		result = prime * result + ((logRecordTime == null) ? 0 : logRecordTime.hashCode());
		result = prime * result + ((sensorPowerMode == null) ? 0 : sensorPowerMode.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		SensorPowerModeRecord other = (SensorPowerModeRecord) obj;
		// Time equality delegates to LogRecordTime.equals, which compares both the millisecond and
		// nanosecond stamps; two null times count as equal.
		if (logRecordTime == null) {
			if (other.logRecordTime != null) {
				return false;
			}
		} else if (!logRecordTime.equals(other.logRecordTime)) {
			return false;
		}
		if (sensorPowerMode != other.sensorPowerMode) {
			return false;
		}
		return true;
	}

	/**
	 * Utility method to write the fields of this record as JSON.
	 */
	@Override
	public void write(JsonGenerator writer) throws JsonGenerationException, IOException {
		new SensorPowerModeRecordAdapter().writeRecord(writer, this);

	}

	/**
	 * JSON adapter mapper for {@link SensorPowerModeRecord}
	 */
	public static class SensorPowerModeRecordAdapter extends JsonMapper<SensorPowerModeRecord> {

		private Pressure sensorPowerMode = null;
		private LogRecordTime logRecordTime = null;

		public void writeRecord(JsonGenerator writer, SensorPowerModeRecord value) throws JsonGenerationException, IOException {
			// The time is framed as its own object so readField can parse it with
			// LogRecordTimeAdapter.readObject; a null time or power mode throws
			// NullPointerException while writing.
			writer.writeObjectFieldStart("logRecordTime");
			new LogRecordTime.LogRecordTimeAdapter().writeRecord(writer, value.logRecordTime);
			writer.writeEndObject();
			writer.writeStringField("sensorPowerMode", value.sensorPowerMode.name());

		}

		public SensorPowerModeRecord build() throws InvalidDataException {
			return new SensorPowerModeRecord(logRecordTime, sensorPowerMode);
		}

		@Override
		public void open() throws InvalidDataException, UnexpectedTokenException {
			// Power mode is checked before time, so a record missing both reports the
			// sensorPowerMode error.
			if (sensorPowerMode == null) {
				throw new MissingFieldException("sensorPowerMode field is missing");
			}
			if (logRecordTime == null) {
				throw new MissingFieldException("logRecordTime field is missing");
			}
		}

		@Override
		public boolean readField(String field, JsonParser reader) throws JsonParseException, IOException, InvalidDataException,
				UnexpectedTokenException {
			if ("logRecordTime".equals(field)) {
				logRecordTime = (LogRecordTime) new LogRecordTime.LogRecordTimeAdapter().readObject(reader);
			} else if ("sensorPowerMode".equals(field)) {
				// Pressure.valueOf needs the exact constant name written by writeRecord and throws
				// IllegalArgumentException on anything else.
				sensorPowerMode = Pressure.valueOf(reader.getText());
			} else {
				return false;
			}
			return true;
		}

		@Override
		public JsonMapper<SensorPowerModeRecord> delegate() {
			return new SensorPowerModeRecordAdapter();
		}

		@Override
		public void writeFields(JsonGenerator writer, JsonModel value) throws JsonGenerationException, IOException {
			writeRecord(writer, (SensorPowerModeRecord) value);
		}

		@Override
		public JsonModel newModel() throws InvalidDataException {
			return build();
		}
	}
}
