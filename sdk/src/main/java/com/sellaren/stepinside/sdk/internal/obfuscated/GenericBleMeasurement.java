/*
 * Represents a BLE sighting identified by a BleId, with its time, rssi and frequency, and converts
 * it to and from JSON. fromBeaconData builds one from a raw scan's name field. The nested adapter
 * writes the id as a string and rebuilds the record through the same constructor, so an id that
 * converts to a RadioMeasurement ends up in that form on either path.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.io.IOException;
import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;

/**
 * BLE sighting identified by name or id, without beacon-specific data.
 */
public class GenericBleMeasurement implements BeaconMeasurement, BaseSensorRecord {

	private LogRecordTime logRecordTime;
	private BleId id;
	private double rssi;
	/**
	 * fromBeaconData always passes -1 here.
	 */
	private int frequency = -1;

	public static final LogRecordType TYPE = LogRecordType.ANDROID_GENERIC_BLE;

	/**
	 * id must be non-null, since toRadioMeasurement is called on it; logRecordTime is not checked.
	 */
	public GenericBleMeasurement(LogRecordTime logRecordTime, BleId id, double rssi, int frequency) {
		this.logRecordTime = logRecordTime;
		// If the id converts to a RadioMeasurement, that form is stored. Otherwise the id is
		// stored as given.
		RadioMeasurement md = id.toRadioMeasurement();
		if(md != null) {
			this.id = md;
		} else {
			this.id = id;
		}
		this.rssi = rssi;
		this.frequency = frequency;

	}

	/**
	 * @return new {@link GenericBleMeasurement}. Or null, if device does not have a name.
	 */
	public static GenericBleMeasurement fromBeaconData(RawBeaconScan beaconData) {
		// Walks the advertising fields in order and stops at the first shortened or complete local
		// name, whichever comes first. Example: a scan holding a complete name and then a
		// shortened one yields the complete name.
		String name = null;
		for(AdvertisingData advData : beaconData.getAdvertisingData()) {
			if (advData instanceof LocalShortenedNameAdField) {
				name = ((LocalShortenedNameAdField) advData).getName();
				break;
			}
			else if(advData instanceof CompleteLocalName) {
				name = ((CompleteLocalName) advData).getName();
				break;
			}
		}

		if (name == null) {
			return null;
		}

		// The name is wrapped in a BeaconName, which the constructor may then convert to a
		// RadioMeasurement.
		return new GenericBleMeasurement(beaconData.getLogRecordTime(), new BeaconName(name),
				beaconData.getRssi(),-1);
	}

	@Override
	public boolean isValid() {
		return true;
	}

	@Override
	public Address getAddress() {
		// Derived from the id, not from the scan's raw address, which this class does not keep.
		return id.getType();
	}

	@Override
	public LogRecordType getType() {
		return TYPE;
	}

	@Override
	public Double getRssiValue() {
		return rssi;
	}

	@Override
	public RadioId getRadioId() {
		return id;
	}

	@Override
	public String toString() {
		return "AndroidGenericBleMeasurement [logRecordTime=" + logRecordTime + ", id="
				+ id + ", rssi=" + rssi
				+ ", frequency=" + frequency + ", capabilities=" + "[BLE]" + "]";
	}

	@Override
	public int hashCode() {
		// Covers the same fields as equals. The "[BLE]" term is the same for every instance.
		final int prime = 31;
		int result = 1;
		result = prime * result + (("[BLE]" == null) ? 0 : "[BLE]".hashCode());
		result = prime * result + frequency;
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		result = prime * result + ((logRecordTime == null) ? 0 : logRecordTime.hashCode());
		long temp;
		temp = Double.doubleToLongBits(rssi);
		// Folds the 64 rssi bits into an int by XORing the high and low halves. Example: 0.0 has
		// all bits zero and adds 0, while -0.0 has only the sign bit set and adds 0x80000000 as a
		// signed int.
		result = prime * result + (int) (temp ^ (temp >>> 32));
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
		// With getClass equality, a subclass instance never equals a GenericBleMeasurement, even
		// with equal fields.
		if (getClass() != obj.getClass()) {
			return false;
		}
		GenericBleMeasurement other = (GenericBleMeasurement) obj;
		if ("[BLE]" == null) {
			if ("[BLE]" != null) {
				return false;
			}
		} else if (!"[BLE]".equals("[BLE]")) {
			return false;
		}
		if (frequency != other.frequency) {
			return false;
		}
		if (id == null) {
			if (other.id != null) {
				return false;
			}
		} else if (!id.equals(other.id)) {
			return false;
		}
		if (logRecordTime == null) {
			if (other.logRecordTime != null) {
				return false;
			}
		} else if (!logRecordTime.equals(other.logRecordTime)) {
			return false;
		}
		// Compares bit patterns, so NaN equals NaN while 0.0 and -0.0 differ. This matches
		// hashCode.
		if (Double.doubleToLongBits(rssi) != Double.doubleToLongBits(other.rssi)) {
			return false;
		}
		return true;
	}

	@Override
	public void write(JsonGenerator jg) throws JsonGenerationException, IOException {
		new GenericBleMeasurementAdapter().write(jg, this);
	}

	public void writeTo(JsonGenerator jg) throws JsonGenerationException, IOException {
		new GenericBleMeasurementAdapter().writeEntry(jg, this);
	}

	/**
	 * Holds one parse's fields in boxed slots, where null means not yet read; delegate() supplies
	 * a fresh adapter for each parse.
	 */
	public static class GenericBleMeasurementAdapter extends JsonMapper<GenericBleMeasurement> {

		private BleId id = null;
		private Double rssi = null;
		private Integer frequency = null;

		private LogRecordTime logRecordTime = null;

		/**
		 * The id is written through toIdString and read back through BleId.fromIdString. The two
		 * must round-trip.
		 */
		public void write(JsonGenerator jg, GenericBleMeasurement obj) throws JsonGenerationException, IOException {
			jg.writeObjectFieldStart("logRecordTime");
			new LogRecordTime.LogRecordTimeAdapter().writeRecord(jg, obj.logRecordTime);
			jg.writeEndObject();

			jg.writeStringField("id", obj.id.toIdString());
			jg.writeNumberField("rssi", obj.rssi);
			// frequency is written even when it is -1, so a record from fromBeaconData reads back
			// with -1.
			jg.writeNumberField("frequency",obj.frequency);
		}

		/**
		 * rssi and frequency are unboxed here. Call this only after open() has confirmed all four
		 * fields.
		 */
		public GenericBleMeasurement build() throws InvalidDataException {
			// The rebuilt id passes through the constructor again, so toRadioMeasurement is
			// applied on read as it was at creation.
			return new GenericBleMeasurement(logRecordTime,id, rssi, frequency);
		}

		/**
		 * All four fields are required. There are no defaults, unlike the list fields in
		 * AndroidBleScan.
		 */
		@Override
		public void open() throws InvalidDataException, UnexpectedTokenException {
			// Checks run id, rssi, frequency, then logRecordTime, and only the first missing field
			// is reported.
			if(id == null) throw new MissingFieldException("id object is missing");
			if(rssi == null) throw new MissingFieldException("rssi field is missing");
			if(frequency == null) throw new MissingFieldException("frequency field is missing");
			if(logRecordTime == null) throw new MissingFieldException("logRecordTime field is missing");
		}

		@Override
		public boolean readField(String namefield, JsonParser jp) throws JsonParseException, IOException, InvalidDataException, UnexpectedTokenException {
			if("logRecordTime".equals(namefield)) {
				logRecordTime = (LogRecordTime) new LogRecordTime.LogRecordTimeAdapter().readObject(jp);
			} else if("id".equals(namefield)) {
				id = BleId.fromIdString(jp.getText());
			} else if("rssi".equals(namefield)) {
				// Both numeric reads throw if the current token is not numeric; otherwise the
				// value is auto-boxed into its slot.
				rssi = jp.getDoubleValue();
			} else if("frequency".equals(namefield)) {
				frequency = jp.getIntValue();
			} else {
				// Unknown names return false for the caller to handle; a repeated known name
				// overwrites the earlier value.
				return false;
			}

			return true;
		}

		@Override
		public JsonMapper<GenericBleMeasurement> delegate() {
			return new GenericBleMeasurementAdapter();
		}

		@Override
		public void writeFields(JsonGenerator jg, JsonModel obj) throws JsonGenerationException, IOException {
			write(jg, (GenericBleMeasurement) obj);
		}

		@Override
		public JsonModel newModel() throws InvalidDataException {
			return build();
		}
	}
}
