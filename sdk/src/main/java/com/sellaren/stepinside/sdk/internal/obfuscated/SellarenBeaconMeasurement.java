/*
 * Builds one vendor beacon measurement from a raw BLE scan and serializes it to and from JSON.
 * fromBeaconData pulls the vendor message and any iBeacon identity out of the scan's advertising
 * data, and the constructor derives the radio id from the message's identifier. The nested adapter
 * writes the fields through the log time and message adapters, collects them again by name while
 * reading, checks the required ones and builds the measurement. SellarenBeaconId is the radio id,
 * and its equality rests on the identifier alone.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * A vendor beacon seen in a BLE scan: the message it sent (identifier, battery voltage,
 * temperature, mode, settings), the device address and the RSSI. Its radio id is the beacon's
 * identifier.
 */
public class SellarenBeaconMeasurement implements BeaconMeasurement, BaseSensorRecord {

    public static final LogRecordType TYPE = LogRecordType.ANDROID_SENIONBEACON;

    private final LogRecordTime logRecordTime;
    private final String address;
    private final double rssi;
    private final SellarenMessageData message;
    private final SellarenBeaconId beaconId;

    public SellarenBeaconMeasurement(LogRecordTime logRecordTime, String address, double rssi, SellarenMessageData message,
                                     @Nullable GenericWifiId genericWifiId) {
        this.logRecordTime = logRecordTime;
        this.address = address;
        this.rssi = rssi;
        this.message = message;
        // The message must be non-null here, because the radio id is taken from its identifier;
        // the iBeacon identity rides along on the id but plays no part in its equality.
        this.beaconId = new SellarenBeaconId(message.getIdentifier(), genericWifiId);
    }

    /**
     * @return the measurement of the first vendor message of the scan, or null if it has none
     */
    public static SellarenBeaconMeasurement fromBeaconData(RawBeaconScan beaconData) {
        SellarenMessageData message = null;
        GenericWifiId genericWifiId = null;
        // Keeps the first vendor message and the first iBeacon frame, in order of appearance, and
        // an iBeacon frame counts whether it comes before or after the message. For advertising
        // data [iBeacon A, vendor M1, vendor M2], the result uses M1 with A's UUID, major and
        // minor, and M2 is ignored.
        for (AdvertisingData advData : beaconData.getAdvertisingData()) {
            if (message == null && advData instanceof SellarenMessageData) {
                message = (SellarenMessageData) advData;
            } else if (genericWifiId == null && advData instanceof IBeaconData) {
                IBeaconData frame = (IBeaconData) advData;
                genericWifiId = new GenericWifiId(frame.getProximityUuid().toString(), frame.getMajor(), frame.getMinor());
            }
        }
        // A scan that has only iBeacon frames, or no frames at all, gives no measurement.
        if (message == null) {
            return null;
        }
        return new SellarenBeaconMeasurement(beaconData.getLogRecordTime(), beaconData.getAddress(), beaconData.getRssi(), message, genericWifiId);
    }

    public SellarenBeaconId getBeaconId() {
        return beaconId;
    }

    public SellarenMessageData getMessage() {
        return message;
    }

    public LogRecordTime getLogRecordTime() {
        return logRecordTime;
    }

    @Override
    public RadioId getRadioId() {
        return beaconId;
    }

    @Override
    public Double getRssiValue() {
        return rssi;
    }

    /**
     * This is the address type constant, the same for every vendor beacon; the device address
     * string is used only in equality, toString and the JSON "address" field.
     */
    @Override
    public Address getAddress() {
        return Address.BLE_SENIONBEACON;
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public LogRecordType getType() {
        return TYPE;
    }

    @Override
    public void write(JsonGenerator jg) throws JsonGenerationException, IOException {
        // Writes the fields straight into an object the caller has already opened; writeTo is the
        // form that opens and closes the object itself.
        new SellarenBeaconMeasurementAdapter().write(jg, this);
    }

    public void writeTo(JsonGenerator jg) throws JsonGenerationException, IOException {
        jg.writeStartObject();
        write(jg);
        jg.writeEndObject();
    }

    @Override
    public String toString() {
        return "AndroidSellarenBeaconMeasurement [logRecordTime=" + logRecordTime + ", address=" + address + ", rssi=" + rssi
                + ", message=" + message + "]";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SellarenBeaconMeasurement that = (SellarenBeaconMeasurement) o;
        // Double.compare treats two NaN RSSI values as equal and treats 0.0 and -0.0 as different,
        // which matches Double.hashCode below. beaconId is compared by identifier only, so the
        // iBeacon identity never decides equality.
        return Double.compare(rssi, that.rssi) == 0 && logRecordTime.equals(that.logRecordTime) && address.equals(that.address)
                && message.equals(that.message) && beaconId.equals(that.beaconId);
    }

    @Override
    public int hashCode() {
        // The message is left out of the hash. Equal measurements still hash alike, because every
        // field hashed here is also compared in equals.
        int result = logRecordTime.hashCode();
        result = 31 * result + address.hashCode();
        result = 31 * result + beaconId.hashCode();
        return 31 * result + Double.hashCode(rssi);
    }

    /**
     * The radio id of a vendor beacon: its identifier. The beacon's iBeacon identity is known when
     * the same advertisement carried an iBeacon frame, else it is null.
     */
    public static final class SellarenBeaconId extends RadioId {
        private final SellarenIdentifier identifier;
        private final GenericWifiId genericWifiId;

        public SellarenBeaconId(@NonNull SellarenIdentifier identifier, @Nullable GenericWifiId genericWifiId) {
            this.identifier = identifier;
            this.genericWifiId = genericWifiId;
        }

        @NonNull
        public String getSellarenBeaconId() {
            return identifier.toString();
        }

        @Nullable
        public GenericWifiId getGenericWifiId() {
            return genericWifiId;
        }

        @NonNull
        @Override
        public Address getType() {
            return Address.BLE_SENIONBEACON;
        }

        @NonNull
        @Override
        public String getIdString() {
            return identifier.toString();
        }

        @Override
        public boolean equals(Object o) {
            // Two ids of the same beacon are equal even when only one of them saw an iBeacon
            // frame, so a beacon keeps one radio id across scans.
            return this == o || (o instanceof SellarenBeaconId && identifier.equals(((SellarenBeaconId) o).identifier));
        }

        @Override
        public int hashCode() {
            return identifier.hashCode();
        }
    }

    /**
     * Collects the parsed fields; all but the iBeacon identity are required.
     */
    public static class SellarenBeaconMeasurementAdapter extends JsonMapper<SellarenBeaconMeasurement> {
        /**
         * One adapter collects the fields of one object. The boxed fields stay null until their
         * name is read, and a field that is still null is how open detects that it is missing.
         */
        private LogRecordTime logRecordTime = null;
        private String address = null;
        private Double rssi = null;
        private SellarenMessageData message = null;
        private String uuid = null;
        private Integer major = null;
        private Integer minor = null;

        public void write(JsonGenerator jg, SellarenBeaconMeasurement obj) throws JsonGenerationException, IOException {
            jg.writeObjectFieldStart("logRecordTime");
            new LogRecordTime.LogRecordTimeAdapter().writeRecord(jg, obj.logRecordTime);
            jg.writeEndObject();

            jg.writeStringField("address", obj.address);
            jg.writeNumberField("rssi", obj.rssi);
            jg.writeObjectFieldStart("message");
            new SellarenMessageData.SellarenMessageDataAdapter().writeMessage(jg, obj.message);
            jg.writeEndObject();
            // The iBeacon fields are written only when the id carries an identity, so reading them
            // back gives either that identity or null.
            GenericWifiId id = obj.beaconId.getGenericWifiId();
            if (id != null) {
                jg.writeStringField("uuid", id.getUuid());
                jg.writeNumberField("major", id.getMajor());
                jg.writeNumberField("minor", id.getMinor());
            }
        }

        public SellarenBeaconMeasurement build() throws InvalidDataException {
            // The identity is rebuilt only when all three of uuid, major and minor were read; with
            // uuid and major but no minor, it is null.
            GenericWifiId id = uuid != null && major != null && minor != null ? new GenericWifiId(uuid, major, minor) : null;
            return new SellarenBeaconMeasurement(logRecordTime, address, rssi, message, id);
        }

        @Override
        public void open() throws InvalidDataException, UnexpectedTokenException {
            // Throws MissingFieldException for the first required field that is still null,
            // checking time, then address, then RSSI, then message; uuid, major and minor are
            // optional.
            if (logRecordTime == null) throw new MissingFieldException("logRecordTime field is missing");
            if (address == null) throw new MissingFieldException("address field is missing");
            if (rssi == null) throw new MissingFieldException("rssi field is missing");
            if (message == null) throw new MissingFieldException("message field is missing");
        }

        @Override
        public boolean readField(String namefield, JsonParser jp) throws JsonParseException, IOException, InvalidDataException, UnexpectedTokenException {
            // Sets the field of the given name from the parser's current token; the nested
            // "logRecordTime" and "message" objects are read by their own adapters.
            if ("logRecordTime".equals(namefield)) {
                logRecordTime = (LogRecordTime) new LogRecordTime.LogRecordTimeAdapter().readObject(jp);
            } else if ("address".equals(namefield)) {
                address = jp.getText();
            } else if ("rssi".equals(namefield)) {
                rssi = jp.getDoubleValue();
            } else if ("message".equals(namefield)) {
                message = (SellarenMessageData) new SellarenMessageData.SellarenMessageDataAdapter().readObject(jp);
            } else if ("uuid".equals(namefield)) {
                uuid = jp.getText();
            } else if ("major".equals(namefield)) {
                major = jp.getIntValue();
            } else if ("minor".equals(namefield)) {
                minor = jp.getIntValue();
            } else {
                // Any other name returns false, which tells the caller that this adapter did not
                // take the field.
                return false;
            }
            return true;
        }

        @Override
        public JsonMapper<SellarenBeaconMeasurement> delegate() {
            // Returns a fresh adapter, so each new read starts with every field null.
            return new SellarenBeaconMeasurementAdapter();
        }

        @Override
        public void writeFields(JsonGenerator jg, JsonModel obj) throws JsonGenerationException, IOException {
            write(jg, (SellarenBeaconMeasurement) obj);
        }

        @Override
        public JsonModel newModel() throws InvalidDataException {
            return build();
        }
    }
}
