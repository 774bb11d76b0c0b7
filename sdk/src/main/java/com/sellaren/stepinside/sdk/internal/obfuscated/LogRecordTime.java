package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.io.IOException;
import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;

/**
 * This class contains the logRecordTime structure.
 */
public class LogRecordTime implements JsonModel {

	/**
	 * Time stamp for receiving the record, in UTC in milliseconds since 1970. UTC time at the
	 * terminal when the measurement was received.
	 */
	public long receiveTimeMs1970;

	/**
	 * Time stamp for receiving the record; System nanoTime when the measurement was received.
	 */
	public long receiveTimeNs;

	/**
	 * Create with explicit values
	 */
	public LogRecordTime(long receiveTimeMs1970, long receiveTimeNs) {
		this.receiveTimeMs1970 = receiveTimeMs1970;
		this.receiveTimeNs = receiveTimeNs;
	}

	/**
	 * Create from system time
	 */
	public LogRecordTime() {
		// Both clocks are sampled back to back, so the pair ties wall-clock time to the monotonic
		// clock at about one instant. A receiveTimeNs value has no fixed origin. Only differences
		// between readings from the same VM carry meaning.
		this.receiveTimeMs1970 = System.currentTimeMillis();
		this.receiveTimeNs = System.nanoTime();
	}

	/**
	 * Copy by value
	 * @param o LogRecordTime instance to copy
	 */
	public LogRecordTime(LogRecordTime o) {
		this.receiveTimeMs1970 = o.receiveTimeMs1970;
		this.receiveTimeNs = o.receiveTimeNs;
	}

	public LogRecordTime copy() {
		return new LogRecordTime(this.receiveTimeMs1970, this.receiveTimeNs);
	}

	@Override
	public String toString() {
		return "LogRecordTime [receiveTimeMs1970=" + receiveTimeMs1970 + ", receiveTimeNs=" + receiveTimeNs + "]";
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Each long is folded to an int by XORing its high and low 32 bits. For example,
		// 0x0000000100000002 folds to 1 ^ 2 = 3.
		result = prime * result + (int) (receiveTimeMs1970 ^ (receiveTimeMs1970 >>> 32));
		result = prime * result + (int) (receiveTimeNs ^ (receiveTimeNs >>> 32));
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// The exact class is compared, so an instance of a subclass never equals a plain
		// LogRecordTime.
		if (getClass() != obj.getClass())
			return false;
		LogRecordTime other = (LogRecordTime) obj;
		if (receiveTimeMs1970 != other.receiveTimeMs1970)
			return false;
		if (receiveTimeNs != other.receiveTimeNs)
			return false;
		return true;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// Returns a new instance through copy() and never throws CloneNotSupportedException.
		return copy();
	}

	/**
	 * JSON adapter mapper for {@link LogRecordTime}
	 */
	public static class LogRecordTimeAdapter extends JsonMapper<LogRecordTime> {
		private Long receiveTimeMs1970 = null;
		private Long receiveTimeNs = null;

		public LogRecordTime build() throws InvalidDataException {
            // Unboxing the Long fields throws NullPointerException if either field was never read.
            // open reports that case as a MissingFieldException.
            return new LogRecordTime(receiveTimeMs1970, receiveTimeNs);
		}

		@Override
		public void open() throws InvalidDataException, UnexpectedTokenException {
			// Only an absent field fails here. A value of zero still counts as present.
			if (receiveTimeMs1970 == null) throw new MissingFieldException("receiveTimeMs1970 field is missing");
			if (receiveTimeNs == null) throw new MissingFieldException("receiveTimeNs field is missing");
		}

		@Override
		public boolean readField(String field, JsonParser reader) throws JsonParseException, IOException, InvalidDataException,
				UnexpectedTokenException {
			if ("receiveTimeMs1970".equals(field)) {
				// If a field appears twice, the last value read is kept.
				receiveTimeMs1970  = reader.getLongValue();
			} else if ("receiveTimeNs".equals(field)) {
				receiveTimeNs  = reader.getLongValue();
			} else {
				// Returning false tells the caller the field does not belong to this record.
				return false;
			}
			return true;
		}

		@Override
		public JsonMapper<LogRecordTime> delegate() {
			return new LogRecordTimeAdapter();
		}

		/**
		 * Writes body fields of the JSON instance {@link Class#cast(Object) cast} to this record type (no object boundaries)
		 */
		public void writeRecord(JsonGenerator writer, LogRecordTime value) throws JsonGenerationException, IOException {
			// These field names must match the strings tested in readField, or written output will
			// not read back.
			writer.writeNumberField("receiveTimeMs1970", value.receiveTimeMs1970);
			writer.writeNumberField("receiveTimeNs", value.receiveTimeNs);
		}

		/**
		 * Writes body fields of the JSON instance, without object boundaries
		 */
		@Override
		public void writeFields(JsonGenerator writer, JsonModel value) throws JsonGenerationException, IOException {
			writeRecord(writer, (LogRecordTime) value);
		}

		@Override
		public JsonModel newModel() throws InvalidDataException {
			return build();
		}
	}
}
