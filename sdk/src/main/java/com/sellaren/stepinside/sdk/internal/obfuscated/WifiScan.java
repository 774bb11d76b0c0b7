/*
 * Represents one WiFi scan as a record time plus a list of WifiDetection entries. It exposes the
 * entries both as WiFi detections and as generic Measurement2 values. The nested WifiScanAdapter
 * serializes a scan as a logRecordTime object followed by a wifiMeasurements array, and hands each
 * entry to a WifiDetection.WifiDetectionAdapter. For reading, readField fills the adapter's two
 * fields key by key, open throws MissingFieldException if either is still null, and newModel
 * builds the scan from them.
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
 * Contains a recorded WiFi scan, including the timestamp and a vector of {@link WifiDetection}.
 */
public class WifiScan implements RadioScan, BaseSensorRecord {

	/**
	 * getType reports this record type for every scan, whatever it contains.
	 */
	public static final LogRecordType source = LogRecordType.ANDROID_WIFI_SCAN;

	private final List<WifiDetection> wifiMeasurements;   // can be empty

	private LogRecordTime logRecordTime;

	/**
	 * @param logRecordTime The time stamp at the moment of creation
	 * @param wifiMeasurements A list of {@link WifiDetection}s
	 */
	public WifiScan(LogRecordTime logRecordTime, List<WifiDetection> wifiMeasurements) {
		// The list is kept by reference, so later changes the caller makes to it show through
		// getWifiMeasurements, isEmpty, equals and hashCode.
		this.wifiMeasurements = wifiMeasurements;
		this.logRecordTime = logRecordTime;
	}

	/**
	 * Fixed to WIFI, so for this class isWifi returns true and isBle returns false.
	 */
	public RadioType getScanType() {
		return RadioType.WIFI;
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
	public LogRecordType getType() {
		return source;
	}

	@Override
	public LogRecordTime getLogRecordTime() {
		return logRecordTime;
	}

	/**
	 * Creating and return a copy of this WifiScan
	 * @return A copy of this WifiScan
	 */
	public WifiScan copy() {
		// Only the LogRecordTime is copied. The detections are wrapped in a read-only view of the
		// same list, so the copy shares the WifiDetection objects and sees later changes made
		// through the original list.
		return new WifiScan(new LogRecordTime(logRecordTime), Collections.unmodifiableList(wifiMeasurements));
	}

	@Override
	public List<Measurement2> getMeasurements() {
		// Builds a new ArrayList on each call, so callers can change it without touching the
		// scan's own list; the elements are still shared.
		return new ArrayList<Measurement2>(wifiMeasurements);
	}

	/**
	 * @return The list of Wifi measurements stored
	 */
	public List<WifiDetection> getWifiMeasurements() {
		// Returns the stored list itself, not a copy.
		return wifiMeasurements;
	}

	@Override
	public boolean isEmpty() {
		return wifiMeasurements.isEmpty();
	}

	@Override
	public void write(JsonGenerator jsonWriter) throws JsonGenerationException, IOException {
		new WifiScanAdapter().write(jsonWriter, this);
	}

	@Override
	public String toString() {
		return "WifiScan [logRecordTime=" + logRecordTime + ", wifiMeasurements=" + wifiMeasurements + "]";
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((logRecordTime == null) ? 0 : logRecordTime.hashCode());
		result = prime * result + ((wifiMeasurements == null) ? 0 : wifiMeasurements.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		WifiScan other = (WifiScan) obj;
		if (logRecordTime == null) {
			if (other.logRecordTime != null)
				return false;
		} else if (!logRecordTime.equals(other.logRecordTime))
			return false;
		if (wifiMeasurements == null) {
			if (other.wifiMeasurements != null)
				return false;
		} else if (!wifiMeasurements.equals(other.wifiMeasurements))
			return false;
		return true;
	}

	/**
	 * Holds the state for parsing one scan; both fields start null so open can tell when a key
	 * never appeared.
	 */
	public static class WifiScanAdapter extends JsonMapper<WifiScan> {

		private LogRecordTime logRecordTime = null;
		private List<WifiDetection> wifiMeasurements = null;

		/**
		 * Write a the wifi scan to a given JsonGenerator
		 * @param jsonWriter The json writer
		 * @param wifiScan The WifiScan object to serialize
		 * @throws JsonGenerationException
		 * @throws IOException
		 */
		public void write(JsonGenerator jsonWriter, WifiScan wifiScan) throws JsonGenerationException, IOException {
			jsonWriter.writeObjectFieldStart("logRecordTime");
			LogRecordTime.LogRecordTimeAdapter logRecordTimeAdapter = new LogRecordTime.LogRecordTimeAdapter();
			logRecordTimeAdapter.writeRecord(jsonWriter, wifiScan.logRecordTime);
			jsonWriter.writeEndObject();

			jsonWriter.writeArrayFieldStart("wifiMeasurements");
			// An empty list is written as an empty array, which readField reads back as an empty
			// list.
			for (WifiDetection wifiDetection : wifiScan.wifiMeasurements) {
				WifiDetection.WifiDetectionAdapter wifiDetectionAdapter = new WifiDetection.WifiDetectionAdapter();
				wifiDetectionAdapter.writeEntry(jsonWriter, wifiDetection);
			}
			jsonWriter.writeEndArray();
		}

		public WifiScan buildWifiScan() throws InvalidDataException {
			// Passes the fields on as read; a field that is still null is only caught by open.
			return new WifiScan(logRecordTime, wifiMeasurements);
		}

		@Override
		public void open() throws InvalidDataException, UnexpectedTokenException {
			// An empty wifiMeasurements array passes this check, because readField creates the
			// list as soon as the key is seen.
			if (wifiMeasurements == null) {
				throw new MissingFieldException("wifiMeasurements field is missing");
			}
			if (logRecordTime == null) {
				throw new MissingFieldException("logRecordTime field is missing");
			}

		}

		@Override
		public boolean readField(String key, JsonParser jsonReader) 
				throws JsonParseException, IOException, InvalidDataException, UnexpectedTokenException {
			
			// Returns true for the two known keys and false for any other, so unknown keys are
			// left to the caller.
			if (("logRecordTime").equals(key)) {
				final LogRecordTime.LogRecordTimeAdapter logRecordTimeAdapter = new LogRecordTime.LogRecordTimeAdapter();
				logRecordTime = (LogRecordTime) logRecordTimeAdapter.readObject(jsonReader);
			} else if ("wifiMeasurements".equals(key)) {
				// A repeated wifiMeasurements key replaces the earlier list instead of adding to
				// it.
				wifiMeasurements = new ArrayList<WifiDetection>();
				// Advances to the next element before each readObject call. The loop stops at
				// END_ARRAY, so an empty array adds nothing.
				while (jsonReader.nextToken() != JsonToken.END_ARRAY) {
					WifiDetection.WifiDetectionAdapter wifiDetectionAdapter = new WifiDetection.WifiDetectionAdapter();
					WifiDetection wifiDetectionToAdd = (WifiDetection) wifiDetectionAdapter.readObject(jsonReader);
					wifiMeasurements.add(wifiDetectionToAdd);
				}
			} else {
				return false;
			}
			return true;
		}

		@Override
		public JsonMapper<WifiScan> delegate() {
			// The new adapter starts with null fields, so no parse state carries over from this
			// one.
			return new WifiScanAdapter();
		}

		@Override
		public void writeFields(JsonGenerator jsonWriter, JsonModel obj) throws JsonGenerationException, IOException {
			// Throws ClassCastException if obj is not a WifiScan.
			write(jsonWriter, (WifiScan) obj);
		}

		@Override
		public JsonModel newModel() throws InvalidDataException {
			return buildWifiScan();
		}

	}

}
