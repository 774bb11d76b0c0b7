package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.io.IOException;
import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;

/**
 * Holds one measurement from a WiFi SSID, including it's log record time.
 */
public class WifiDetection implements Measurement2, JsonModel {
	
	private LogRecordTime logRecordTime;
	private Bssid bssid;
	private String ssid;
	private String capabilities;
	private int frequency;
	private int level;
	private Long timestamp;

	/**
	 * @param logRecordTime The record time the scan was done
	 * @param bssid The MAC address of the access point detected in its raw form as string
	 * @param ssid The SSID of the access point detected
	 * @param capabilities A WiFi-type specific sting describing capabilities
	 * @param frequency WiFi frequency at which the SSID is transmitted
	 * @param level Signal strength
	 * @param timestamp Time stamp at the moment of detection
	 * @throws InvalidDataException Throws in case if the bssid is formatted improperly
	 */
	public WifiDetection(final LogRecordTime logRecordTime, final String bssid, final String ssid, 
			final String capabilities, final int frequency, final int level, Long timestamp) throws InvalidDataException {
		// The string is parsed into a StringBssid before any field is set, so a malformed BSSID
		// fails with InvalidDataException and no object is built.
		this(logRecordTime, new StringBssid(bssid), ssid, capabilities, frequency, level, timestamp);
	}

	/**
	 * @param logRecordTime The record time the scan was done
	 * @param bssid The MAC address of the access point detected
	 * @param ssid The SSID of the access point detected
	 * @param capabilities A WiFi-type specific sting describing capabilities
	 * @param frequency WiFi frequency at which the SSID is transmitted
	 * @param level Signal strength
	 * @param timestamp Time stamp at the moment of detection
	 */
	public WifiDetection(final LogRecordTime logRecordTime, final Bssid bssid, final String ssid, 
			final String capabilities, final int frequency, final int level, Long timestamp) {
		this.logRecordTime = logRecordTime;
		// The stored identifier comes from Bssid.withFrequency using both the BSSID and the
		// frequency, not from the BSSID alone. getIdentifier and getAddress both return this
		// derived value.
		this.bssid = Bssid.withFrequency(bssid, frequency);
		this.ssid = ssid;
		this.capabilities = capabilities;
		// The raw frequency is also kept on its own, so equals, hashCode and the JSON output use
		// the value as given.
		this.frequency = frequency;
		this.level = level;
		this.timestamp = timestamp;
	}

	@Override
	public boolean isValid() {
		return true;
	}

	@Override
	public Address getAddress() {
		return bssid.getAddress();
	}

	@Override
	public RadioId getId() {
		return bssid;
	}

	@Override
	public double getRssi() {
		// The int level is widened to a double, so this never returns null.
		return (double) level;
	}

	@Override
	public String toString() {
		return "WifiDetection [logRecordTime=" + logRecordTime +
				", bssid=" + bssid + ", ssid=" + ssid +
				", capabilities=" + capabilities +
				", frequency=" + frequency + ", level=" + level +
				", timestamp=" + timestamp + "]";
	}

	/**
	 * Covers the same seven fields that equals compares, so equal detections always hash alike.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((bssid == null) ? 0 : bssid.hashCode());
		result = prime * result
				+ ((capabilities == null) ? 0 : capabilities.hashCode());
		result = prime * result + frequency;
		result = prime * result + level;
		result = prime * result
				+ ((logRecordTime == null) ? 0 : logRecordTime.hashCode());
		result = prime * result + ((ssid == null) ? 0 : ssid.hashCode());
		result = prime * result
				+ ((timestamp == null) ? 0 : timestamp.hashCode());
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
		WifiDetection other = (WifiDetection) obj;
		if (bssid == null) {
			if (other.bssid != null)
				return false;
		} else if (!bssid.equals(other.bssid))
			return false;
		if (capabilities == null) {
			if (other.capabilities != null)
				return false;
		} else if (!capabilities.equals(other.capabilities))
			return false;
		if (frequency != other.frequency)
			return false;
		if (level != other.level)
			return false;
		if (logRecordTime == null) {
			if (other.logRecordTime != null)
				return false;
		} else if (!logRecordTime.equals(other.logRecordTime))
			return false;
		if (ssid == null) {
			if (other.ssid != null)
				return false;
		} else if (!ssid.equals(other.ssid))
			return false;
		if (timestamp == null) {
			if (other.timestamp != null)
				return false;
		} else if (!timestamp.equals(other.timestamp))
			return false;
		return true;
	}

	/**
	 * Holds the parse state for a single detection. A repeated key overwrites the earlier value,
	 * so the last one wins.
	 */
	public static class WifiDetectionAdapter extends JsonMapper {

		private String bssid = null;
		private String ssid = null;
		private String capabilities = null;
		private Integer frequency = null;
		private Integer level = null;
		private Long timestamp = null;
		private LogRecordTime logRecordTime = null;

		/**
		 * Write a the wifi detection to a given JsonGenerator
		 * @param jsonWriter The json writer
		 * @param wifiDetection The WifiDetection object to serialize
		 * @throws JsonGenerationException
		 * @throws IOException
		 */
		public void write(JsonGenerator jsonWriter, WifiDetection wifiDetection) throws JsonGenerationException, IOException {
			jsonWriter.writeObjectFieldStart("logRecordTime");
			final LogRecordTime.LogRecordTimeAdapter logRecordTimeAdapter = new LogRecordTime.LogRecordTimeAdapter();
			logRecordTimeAdapter.writeRecord(jsonWriter, wifiDetection.logRecordTime);
			jsonWriter.writeEndObject();

			jsonWriter.writeObjectFieldStart("bssid");
			// The bssid is written as its own nested object, and Bssid.write decides its fields.
			wifiDetection.bssid.write(jsonWriter);
			jsonWriter.writeEndObject();

			jsonWriter.writeStringField("ssid",wifiDetection.ssid);
			jsonWriter.writeStringField("capabilities", wifiDetection.capabilities);
			jsonWriter.writeNumberField("frequency", wifiDetection.frequency);
			jsonWriter.writeNumberField("level", wifiDetection.level);
			// The timestamp is unboxed here, so writing a detection requires a non-null timestamp.
			jsonWriter.writeNumberField("timestamp", wifiDetection.timestamp.longValue());
		}

		public WifiDetection buildWifiDetection() throws InvalidDataException {
			// The frequency and level Integers are unboxed here, so open() must reject them when
			// missing. The bssid string is parsed again and can throw InvalidDataException.
			return new WifiDetection(logRecordTime, bssid, ssid, capabilities, frequency, level, timestamp);
		}

		/**
		 * The checks run in this order, so the MissingFieldException names the first missing
		 * field.
		 */
		@Override
		public void open() throws MissingFieldException {
			if(bssid == null){
				throw new MissingFieldException("bssid field is missing");
			}

			if(ssid == null){
				throw new MissingFieldException("ssid field is missing");
			}
			if(capabilities == null){
				throw new MissingFieldException("capabilities field is missing");
			}
			if(frequency == null){
				throw new MissingFieldException("frequency field is missing");
			}
			if (level == null) {
				throw new MissingFieldException("level field is missing");
			}
			if (timestamp == null) {
				throw new MissingFieldException("timestamp field is missing");
			}
		}

		/**
		 * Returns true only when the key is recognised and its value consumed. Returning false
		 * means this adapter left the key alone.
		 */
		@Override
		public boolean readField(String key, JsonParser jsonReader) 
				throws JsonParseException, IOException, InvalidDataException, UnexpectedTokenException {
			if ("logRecordTime".equals(key)) {
				final LogRecordTime.LogRecordTimeAdapter logRecordTimeAdapter = new LogRecordTime.LogRecordTimeAdapter();
				logRecordTime = (LogRecordTime) logRecordTimeAdapter.readObject(jsonReader);
			} else if ("bssid".equals(key)) {
				bssid = Bssid.readString(jsonReader);
			} else if ("ssid".equals(key)){
				ssid = jsonReader.getText();
			} else if ("capabilities".equals(key)) {
				capabilities = jsonReader.getText();
			} else if ("frequency".equals(key)) {
				frequency = jsonReader.getIntValue();
			} else if ("level".equals(key)) {
				level = jsonReader.getIntValue();
			} else if ("timestamp".equals(key)) {
				timestamp = jsonReader.getLongValue();
			} else {
				return false;
			}
			return true;
		}

		@Override
		public JsonMapper<WifiDetection> delegate() {
			// Returns a new adapter with all fields null, so no state carries over from a previous
			// record.
			return new WifiDetectionAdapter();
		}

		@Override
		public void writeFields(JsonGenerator jsonWriter, JsonModel obj) throws JsonGenerationException, IOException {
			write(jsonWriter, (WifiDetection) obj);
		}

		@Override
		public JsonModel newModel() throws InvalidDataException {
			return buildWifiDetection();
		}

	}
	
	

}
