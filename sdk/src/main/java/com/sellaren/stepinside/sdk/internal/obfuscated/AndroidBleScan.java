/*
 * Holds one Bluetooth Low Energy scan as four lists of beacon measurements of different kinds,
 * plus the record time, and serializes it to and from JSON. Writing goes through
 * AndroidBleScanAdapter.write, which emits the time as a nested object and each list as an array
 * of self-written elements. Reading runs the other way: readField collects fields into the
 * adapter, open fills in absent arrays and checks the time, and build assembles a new scan from
 * that state. getMeasurements flattens the four lists into one for callers of the common scan
 * interfaces.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

/**
 * Bluetooth Low Energy Scan wrapped for logging.
 */
public class AndroidBleScan implements BeaconScan, RadioScan, BaseSensorRecord {

	/**
	 * Only the constructor assigns these fields. The lists are kept as the references passed in.
	 */
	private LogRecordTime logRecordTime;
	private List<SellarenBeaconMeasurement> sellarenBeaconMeasurements;
	private List<IBeaconRecord> iBeaconMeasurements;
	private List<GenericBleMeasurement> genericBleMeasurements;
	private List<EddystoneMeasurement> eddystoneMeasurements;

	/**
	 * The type of this record
	 */
	public static final LogRecordType TYPE = LogRecordType.ANDROID_BLE_SCAN;

	/**
	 * A class {@link AndroidBleScan} that wraps a bluetooth low energy scanning results.
	 */
	public AndroidBleScan(LogRecordTime logRecordTime,
						  List<SellarenBeaconMeasurement> sellarenBeaconMeasurements,
						  List<IBeaconRecord> iBeaconMeasurements,
						  List<GenericBleMeasurement> genericBleMeasurements,
						  List<EddystoneMeasurement> eddystoneMeasurements) {
		// No null checks happen here. isEmpty, getMeasurements and the adapter's write iterate
		// every list, so callers pass non-null lists, as build does once open has run.
		this.logRecordTime = logRecordTime;
		this.sellarenBeaconMeasurements = sellarenBeaconMeasurements;
		this.iBeaconMeasurements = iBeaconMeasurements;
		this.genericBleMeasurements = genericBleMeasurements;
		this.eddystoneMeasurements = eddystoneMeasurements;
	}

	/**
	 * Fixed at BLE, so isBle returns true and isWifi false unless a subclass overrides this.
	 */
	public RadioType getScanType() {
		return RadioType.BLE;
	}

	@Override
	public boolean isWifi() {
		return getScanType().equals(RadioType.WIFI);
	}

	@Override
	public boolean isBle() {
		return getScanType().equals(RadioType.BLE);
	}

	@Override
	public BeaconScan copy() {
		// The copy gets a new LogRecordTime built from this one and read-only views of the same
		// four lists. Later changes to this scan's lists show through the copy, while the copy
		// cannot change them.
		return new AndroidBleScan(new LogRecordTime(logRecordTime),
				Collections.unmodifiableList(sellarenBeaconMeasurements),Collections.unmodifiableList(iBeaconMeasurements),
				Collections.unmodifiableList(genericBleMeasurements),Collections.unmodifiableList(eddystoneMeasurements));
	}

	@Override
	public LogRecordType getType() {
		return TYPE;
	}

	@Override
	public LogRecordTime getLogRecordTime() {
		return logRecordTime;
	}

	@Override
	public boolean isEmpty() {
		// True only when all four lists are empty. A scan with a single Eddystone entry is not
		// empty.
		return sellarenBeaconMeasurements.isEmpty() && iBeaconMeasurements.isEmpty() && genericBleMeasurements.isEmpty() && eddystoneMeasurements.isEmpty();
	}

	/**
	 * Result order is Sellaren, generic, iBeacon, then Eddystone, which differs from the field order
	 * and the JSON order. The returned list is new on each call.
	 */
	@Override
	public List<Measurement2> getMeasurements() {
		List<Measurement2> measurements = new ArrayList<Measurement2>();

		measurements.addAll(sellarenBeaconMeasurements);
		measurements.addAll(genericBleMeasurements);
		measurements.addAll(iBeaconMeasurements);
		measurements.addAll(eddystoneMeasurements);

		return measurements;
	}

	@Override
	public String toString() {
		return "AndroidBleScan [logRecordTime=" + logRecordTime + ", sellarenBeaconMeasurements=" + sellarenBeaconMeasurements +
				", iBeaconMeasurements=" + iBeaconMeasurements + ", genericBleMeasurements=" + genericBleMeasurements +
				", eddystoneMeasurements=" + eddystoneMeasurements + "]";
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) return true;
		// Requires an exact class match, so a subclass instance never equals an AndroidBleScan
		// even when the fields match.
		if (other == null || getClass() != other.getClass()) return false;
		AndroidBleScan that = (AndroidBleScan) other;
		if (logRecordTime != null ? !logRecordTime.equals(that.logRecordTime) : that.logRecordTime != null)
			return false;
		if (sellarenBeaconMeasurements != null ? !sellarenBeaconMeasurements.equals(that.sellarenBeaconMeasurements) : that.sellarenBeaconMeasurements != null)
			return false;
		if (iBeaconMeasurements != null ? !iBeaconMeasurements.equals(that.iBeaconMeasurements) : that.iBeaconMeasurements != null)
			return false;
		if (genericBleMeasurements != null ? !genericBleMeasurements.equals(that.genericBleMeasurements) : that.genericBleMeasurements != null)
			return false;
		return eddystoneMeasurements != null ? eddystoneMeasurements.equals(that.eddystoneMeasurements) : that.eddystoneMeasurements == null;
	}

	@Override
	public int hashCode() {
		// Combines, null-safely and with a 31 multiplier, the same five fields that equals
		// compares, so equal scans hash alike.
		int result = logRecordTime != null ? logRecordTime.hashCode() : 0;
		result = 31 * result + (sellarenBeaconMeasurements != null ? sellarenBeaconMeasurements.hashCode() : 0);
		result = 31 * result + (iBeaconMeasurements != null ? iBeaconMeasurements.hashCode() : 0);
		result = 31 * result + (genericBleMeasurements != null ? genericBleMeasurements.hashCode() : 0);
		result = 31 * result + (eddystoneMeasurements != null ? eddystoneMeasurements.hashCode() : 0);
		return result;
	}

	@Override
	public void write(JsonGenerator jsonWriter) throws JsonGenerationException, IOException {
		// Writes only the fields. The adapter emits no enclosing object brackets, so the caller
		// must already be inside an open JSON object.
		new AndroidBleScanAdapter().write(jsonWriter, this);
	}

	public static class AndroidBleScanAdapter extends JsonMapper<AndroidBleScan> {

		/**
		 * Parse state for one read: readField fills these, open defaults the lists and checks the
		 * time, and build consumes them. A fresh adapter starts all null, so each read needs its
		 * own instance, which delegate provides.
		 */
		private LogRecordTime logRecordTime = null;
		private List<SellarenBeaconMeasurement> sellarenBeaconMeasurements = null;
		private List<IBeaconRecord> iBeaconMeasurements = null;
		private List<GenericBleMeasurement> genericBleMeasurements = null;
		private List<EddystoneMeasurement> eddystoneMeasurements = null;

		public void write(JsonGenerator jg, AndroidBleScan obj) throws JsonGenerationException, IOException {
			// The time is a nested JSON object, opened and closed here around the LogRecordTime
			// adapter's field output.
			jg.writeObjectFieldStart("logRecordTime");
			new LogRecordTime.LogRecordTimeAdapter().writeRecord(jg, obj.logRecordTime);
			jg.writeEndObject();

			// Arrays go out in Sellaren, iBeacon, generic, Eddystone order. readField matches by
			// name, so this order does not affect reading.
			jg.writeArrayFieldStart("sellarenBeaconMeasurements");
			for(SellarenBeaconMeasurement s: obj.sellarenBeaconMeasurements) {
				s.writeTo(jg);
			}
			jg.writeEndArray();

			jg.writeArrayFieldStart("iBeaconMeasurements");
			for(IBeaconRecord m: obj.iBeaconMeasurements) {
				m.writeTo(jg);
			}
			jg.writeEndArray();

			jg.writeArrayFieldStart("genericBleMeasurements");
			for(GenericBleMeasurement m: obj.genericBleMeasurements) {
				m.writeTo(jg);
			}
			jg.writeEndArray();

			jg.writeArrayFieldStart("eddystoneMeasurements");
			for(EddystoneMeasurement m: obj.eddystoneMeasurements) {
				m.writeTo(jg);
			}

			jg.writeEndArray();
		}

		public AndroidBleScan build() throws InvalidDataException {
			// Passes the collected state straight through. Without a prior open, any array missing
			// from the input is still null here and logRecordTime is unchecked.
			return new AndroidBleScan(logRecordTime,sellarenBeaconMeasurements,iBeaconMeasurements,genericBleMeasurements, eddystoneMeasurements);
		}

		@Override
		public void open() throws InvalidDataException, UnexpectedTokenException {
			// Each array absent from the input becomes an empty list. A document with only
			// logRecordTime therefore builds a scan whose isEmpty is true.
			if(sellarenBeaconMeasurements == null) sellarenBeaconMeasurements = new ArrayList<SellarenBeaconMeasurement>();
			if(iBeaconMeasurements == null) iBeaconMeasurements = new ArrayList<IBeaconRecord>();
			if(genericBleMeasurements == null) genericBleMeasurements = new ArrayList<GenericBleMeasurement>();
			if(eddystoneMeasurements == null) eddystoneMeasurements = new ArrayList<EddystoneMeasurement>();

			// This check only finds a value if readField has already run for logRecordTime, so
			// open belongs after the fields are read and before build.
			if(logRecordTime == null) throw new MissingFieldException("logRecordTime field is missing");
		}

		@Override
		public boolean readField(String namefield, JsonParser jp) throws JsonParseException, IOException, InvalidDataException, UnexpectedTokenException {
			// Each recognised name replaces the matching field, so a repeated key keeps only its
			// last value.
			if("logRecordTime".equals(namefield)) {
				logRecordTime = (LogRecordTime) new LogRecordTime.LogRecordTimeAdapter().readObject(jp);
			} else if("sellarenBeaconMeasurements".equals(namefield)) {
				sellarenBeaconMeasurements = new ArrayList<SellarenBeaconMeasurement>();
				// Advances one token before each element and stops at the closing bracket, so an
				// empty array leaves the list empty. Each element adapter reads one object.
				while(jp.nextToken() != JsonToken.END_ARRAY) {
					sellarenBeaconMeasurements.add(new SellarenBeaconMeasurement.SellarenBeaconMeasurementAdapter().readObject(jp));
				}
			} else if("iBeaconMeasurements".equals(namefield)) {
				iBeaconMeasurements = new ArrayList<IBeaconRecord>();
				while(jp.nextToken() != JsonToken.END_ARRAY) {
					iBeaconMeasurements.add(new IBeaconRecord.IBeaconRecordAdapter().readObject(jp));
				}
			} else if("genericBleMeasurements".equals(namefield)) {
				genericBleMeasurements = new ArrayList<GenericBleMeasurement>();
				while(jp.nextToken() != JsonToken.END_ARRAY) {
					genericBleMeasurements.add(new GenericBleMeasurement.GenericBleMeasurementAdapter().readObject(jp));
				}
			} else if("eddystoneMeasurements".equals(namefield)) {
				eddystoneMeasurements = new ArrayList<EddystoneMeasurement>();
				while(jp.nextToken() != JsonToken.END_ARRAY) {
					eddystoneMeasurements.add(new EddystoneMeasurement.EddystoneMeasurementAdapter().readObject(jp));
				}

			}
			else {
				// Unknown names return false without consuming their value, leaving that value to
				// the caller.
				return false;
			}

			return true;
		}

		@Override
		public JsonMapper<AndroidBleScan> delegate() {
			// A new adapter with empty state, so reads through it share no fields with this one.
			return new AndroidBleScanAdapter();
		}

		@Override
		public void writeFields(JsonGenerator jg, JsonModel obj) throws JsonGenerationException, IOException {
			// Throws ClassCastException when given a model that is not an AndroidBleScan.
			write(jg, (AndroidBleScan) obj);
		}

		@Override
		public JsonModel newModel() throws InvalidDataException {
			return build();
		}
	}
}
