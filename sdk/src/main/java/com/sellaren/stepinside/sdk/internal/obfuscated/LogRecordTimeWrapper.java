package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.io.IOException;
import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;

/**
 * This class holds the receive time of a log record.
 */
public class LogRecordTimeWrapper implements JsonModel {

	/**
	 * Receive time of the record in the UTC milliseconds time since 1970 and as System nanoTime.
	 */
	protected LogRecordTime logRecordTime;

	public LogRecordTimeWrapper(LogRecordTime logRecordTime) {
		this.logRecordTime = logRecordTime;
	}

	@Override
	public String toString() {
		return "LogRecordTimeWrapper{" +
				"logRecordTime=" + logRecordTime +
				'}';
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		LogRecordTimeWrapper that = (LogRecordTimeWrapper) o;
		// equals and hashCode dereference logRecordTime, so it must be non-null. The adapter's
		// open rejects a missing one.
		return logRecordTime.equals(that.logRecordTime);
	}

	@Override
	public int hashCode() {
		return logRecordTime.hashCode();
	}

	/**
	 * Utility method to write the fields of this record as JSON.
	 */
	public void write(JsonGenerator writer) throws JsonGenerationException, IOException {
		new LogRecordTimeWrapperAdapter().writeRecord(writer, this);
	}

	/**
	 * JSON adapter mapper for {@link LogRecordTimeWrapper}
	 */
	public static class LogRecordTimeWrapperAdapter extends JsonMapper {

		private LogRecordTime logRecordTime = null;

		public LogRecordTimeWrapper build() throws InvalidDataException{
			return new LogRecordTimeWrapper(logRecordTime);
		}

		@Override
		public void open() throws InvalidDataException, UnexpectedTokenException {
			// The timestamp is required. A wrapper without one is never built from parsed input
			// once open passes.
			if (logRecordTime == null) throw new MissingFieldException("logRecordTime field is missing");
		}

		@Override
		public boolean readField(String field, JsonParser reader) throws JsonParseException, IOException, InvalidDataException,
				UnexpectedTokenException {
			if ("logRecordTime".equals(field)) {
				// The nested object is parsed by LogRecordTime's own adapter, which also supplies
				// its field names and required-field checks.
				logRecordTime = (LogRecordTime) new LogRecordTime.LogRecordTimeAdapter().readObject(reader);
			} else {
				return false;
			}
			return true;
		}

		@Override
		public JsonMapper<LogRecordTimeWrapper> delegate() {
			// Each call returns a fresh adapter, so the parsed state held in its fields is not
			// shared between parses.
			return new LogRecordTimeWrapperAdapter();
		}

		/**
		 * Writes body fields of the JSON instance {@link Class#cast(Object) cast} to this record type (no object boundaries)
		 */
		public void writeRecord(JsonGenerator writer, LogRecordTimeWrapper value) throws JsonGenerationException, IOException {

			// The timestamp is written as a nested object under "logRecordTime", the same shape
			// readField expects. startObjectField and endObject must stay paired.
			writer.writeObjectFieldStart("logRecordTime");
			new LogRecordTime.LogRecordTimeAdapter().writeRecord(writer, value.logRecordTime);
			writer.writeEndObject();

		}

		/**
		 * Writes body fields of the JSON instance, without object boundaries
		 */
		@Override
		public void writeFields(JsonGenerator writer, JsonModel value) throws JsonGenerationException, IOException {
			writeRecord(writer, (LogRecordTimeWrapper) value);
		}

		@Override
		public JsonModel newModel() throws InvalidDataException{
			return build();
		}
	}
}
