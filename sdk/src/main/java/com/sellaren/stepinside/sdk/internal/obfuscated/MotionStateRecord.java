/*
 * Holds one motion-state reading with its receive time, tagged ANDROID_MOTION_STATE, plus an
 * adapter that writes and reads it as JSON. Writing emits a nested logRecordTime object followed
 * by motionState as the enum constant name. Reading fills the adapter's fields one JSON field at a
 * time, open throws MissingFieldException if either field is still null, and build assembles the
 * record from them.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.io.IOException;
import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;

/**
 * This class contains the motion state log record type and adapter for serialization.
 */
public class MotionStateRecord implements SensorRecord {

	public static final LogRecordType TYPE = LogRecordType.ANDROID_MOTION_STATE;

	public final MotionType motionState;
	private LogRecordTime logRecordTime;

	public MotionStateRecord(LogRecordTime logRecordTime, MotionType motionState) {
		this.motionState = motionState;
		this.logRecordTime = logRecordTime;
	}

	@Override
	public LogRecordType getType() {
		return TYPE;
	}

	@Override
	public String toString() {
		return "MotionState [motionState=" + motionState + ", logRecordTime=" + logRecordTime + "]";
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((logRecordTime == null) ? 0 : logRecordTime.hashCode());
		result = prime * result + ((motionState == null) ? 0 : motionState.hashCode());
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
		MotionStateRecord other = (MotionStateRecord) obj;
		// Two null times count as equal on that field; otherwise equality rests on
		// LogRecordTime.equals, which compares both the millisecond and nanosecond stamps.
		if (logRecordTime == null) {
			if (other.logRecordTime != null) {
				return false;
			}
		} else if (!logRecordTime.equals(other.logRecordTime)) {
			return false;
		}
		// Enum constants are singletons, so identity comparison is enough, and two null states
		// also compare equal.
		if (motionState != other.motionState) {
			return false;
		}
		return true;
	}

	/**
	 * Utility method to write the fields of this record as JSON.
	 */
	@Override
	public void write(JsonGenerator writer) throws JsonGenerationException, IOException {
		new MotionStateRecordAdapter().writeRecord(writer, this);

	}

	/**
	 * JSON adapter mapper for {@link MotionStateRecord}
	 */
	public static class MotionStateRecordAdapter extends JsonMapper<MotionStateRecord> {

		private MotionType motionState = null;
		private LogRecordTime logRecordTime = null;

		public void writeRecord(JsonGenerator writer, MotionStateRecord value) throws JsonGenerationException, IOException {
			// The time goes out as its own object so readField can hand it to
			// LogRecordTimeAdapter.readObject; motionState.name() must stay in step with
			// MotionType.valueOf in readField, and a null motionState or logRecordTime here throws
			// NullPointerException.
			writer.writeObjectFieldStart("logRecordTime");
			new LogRecordTime.LogRecordTimeAdapter().writeRecord(writer, value.logRecordTime);
			writer.writeEndObject();
			writer.writeStringField("motionState", value.motionState.name());

		}

		public MotionStateRecord build() throws InvalidDataException {
			return new MotionStateRecord(logRecordTime, motionState);
		}

		@Override
		public void open() throws InvalidDataException, UnexpectedTokenException {
			if (motionState == null) {
				throw new MissingFieldException("motionState field is missing");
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
			} else if ("motionState".equals(field)) {
				// valueOf matches exact constant names only and throws IllegalArgumentException
				// for any other text, including a lowercase form of a valid name.
				motionState = MotionType.valueOf(reader.getText());
			} else {
				// An unrecognised field is reported back with false and nothing is stored.
				return false;
			}
			return true;
		}

		@Override
		public JsonMapper<MotionStateRecord> delegate() {
			return new MotionStateRecordAdapter();
		}

		@Override
		public void writeFields(JsonGenerator writer, JsonModel value) throws JsonGenerationException, IOException {
			writeRecord(writer, (MotionStateRecord) value);
		}

		@Override
		public JsonModel newModel() throws InvalidDataException {
			return build();
		}
	}
}
