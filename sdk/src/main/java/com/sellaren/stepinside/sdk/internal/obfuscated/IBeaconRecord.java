/*
 * Holds one iBeacon sighting and maps it to and from the JSON log. fromBeaconData turns a raw BLE
 * scan into a record, and the BeaconMeasurement methods expose the record as a radio measurement
 * with the address BLE_IBEACON. IBeaconRecordAdapter writes and reads the flat JSON fields. The
 * beacon identity is kept as a GenericWifiId made of UUID text, major and minor; the adapter
 * splits it into separate uuid, major and minor fields and joins them again when reading.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * An iBeacon seen in a BLE scan: its identity (proximity UUID, major, minor), the device address,
 * the RSSI and the calibrated transmit power of the frame.
 */
public class IBeaconRecord implements BeaconMeasurement, BaseSensorRecord {

    public static final LogRecordType TYPE = LogRecordType.ANDROID_IBEACON;

    private final LogRecordTime logRecordTime;
    private final String address;
    private final double rssi;
    private final GenericWifiId beaconId;
    private final int txPower;

    public IBeaconRecord(LogRecordTime logRecordTime, String address, double rssi, GenericWifiId beaconId, int txPower) {
        this.logRecordTime = logRecordTime;
        this.address = address;
        this.rssi = rssi;
        this.beaconId = beaconId;
        this.txPower = txPower;
    }

    /**
     * @return the measurement of the first iBeacon frame of the scan, or null if it has none
     */
    public static IBeaconRecord fromBeaconData(RawBeaconScan beaconData) {
        // Scans the frames in order and stops at the first IBeaconData, so a scan with several
        // iBeacon frames yields only the first one. The address, RSSI and time come from the scan,
        // while the identity and transmit power come from the frame.
        for (AdvertisingData advData : beaconData.getAdvertisingData()) {
            if (advData instanceof IBeaconData) {
                IBeaconData frame = (IBeaconData) advData;
                // The UUID is stored as its string form, which is the same text the adapter writes
                // as uuid.
                GenericWifiId id = new GenericWifiId(frame.getProximityUuid().toString(), frame.getMajor(), frame.getMinor());
                return new IBeaconRecord(beaconData.getLogRecordTime(), beaconData.getAddress(), beaconData.getRssi(), id, frame.getTxPower());
            }
        }
        return null;
    }

    public GenericWifiId getBeaconId() {
        return beaconId;
    }

    public LogRecordTime getLogRecordTime() {
        return logRecordTime;
    }

    public String getDeviceAddress() {
        return address;
    }

    public int getTxPower() {
        return txPower;
    }

    @Override
    public RadioId getRadioId() {
        return beaconId;
    }

    @Override
    public Double getRssiValue() {
        return rssi;
    }

    @Override
    public Address getAddress() {
        return Address.BLE_IBEACON;
    }

    @Override
    public boolean isValid() {
        // Every record counts as valid, and no field is checked here.
        return true;
    }

    @Override
    public LogRecordType getType() {
        return TYPE;
    }

    @Override
    public void write(JsonGenerator jg) throws JsonGenerationException, IOException {
        // Writes only the fields, without the surrounding object. Use writeTo when the object
        // braces are needed.
        new IBeaconRecordAdapter().write(jg, this);
    }

    public void writeTo(JsonGenerator jg) throws JsonGenerationException, IOException {
        // Opens the object before write adds the fields and closes it afterwards, so the output is
        // a complete JSON object.
        jg.writeStartObject();
        write(jg);
        jg.writeEndObject();
    }

    @Override
    public String toString() {
        return "AndroidIBeaconMeasurement [logRecordTime=" + logRecordTime + ", address=" + address + ", rssi=" + rssi
                + ", id=" + beaconId + ", txPower=" + txPower + "]";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        IBeaconRecord that = (IBeaconRecord) o;
        // The doubles are compared with Double.compare, so two NaN RSSI values count as equal and
        // 0.0 differs from -0.0, which matches Double.hashCode below. The logRecordTime, address
        // and beaconId of this record must not be null, or equals throws.
        return Double.compare(rssi, that.rssi) == 0 && txPower == that.txPower && logRecordTime.equals(that.logRecordTime)
                && address.equals(that.address) && beaconId.equals(that.beaconId);
    }

    @Override
    public int hashCode() {
        // Leaves out txPower, so records that differ only in txPower share a hash code but still
        // compare unequal, which the equals and hashCode contract allows.
        int result = logRecordTime.hashCode();
        result = 31 * result + address.hashCode();
        result = 31 * result + beaconId.hashCode();
        return 31 * result + Double.hashCode(rssi);
    }

    /**
     * Collects the parsed fields; all are required.
     */
    public static class IBeaconRecordAdapter extends JsonMapper<IBeaconRecord> {
        /**
         * These are boxed and stay null until their field is read, so open can tell an absent
         * field apart from a zero value.
         */
        private LogRecordTime logRecordTime = null;
        private String address = null;
        private Double rssi = null;
        private String uuid = null;
        private Integer major = null;
        private Integer minor = null;
        private Integer txPower = null;

        public void write(JsonGenerator jg, IBeaconRecord obj) throws JsonGenerationException, IOException {
            jg.writeObjectFieldStart("logRecordTime");
            new LogRecordTime.LogRecordTimeAdapter().writeRecord(jg, obj.logRecordTime);
            jg.writeEndObject();

            jg.writeStringField("address", obj.address);
            jg.writeNumberField("rssi", obj.rssi);
            // The identity goes out as three fields, uuid, major and minor, which readField
            // collects separately and build joins again.
            jg.writeStringField("uuid", obj.beaconId.getUuid());
            jg.writeNumberField("major", obj.beaconId.getMajor());
            jg.writeNumberField("minor", obj.beaconId.getMinor());
            jg.writeNumberField("txPower", obj.txPower);
        }

        public IBeaconRecord build() throws InvalidDataException {
            // Unboxes rssi and txPower, so call this only after open has passed; a missing value
            // would throw a NullPointerException.
            return new IBeaconRecord(logRecordTime, address, rssi, new GenericWifiId(uuid, major, minor), txPower);
        }

        @Override
        public void open() throws InvalidDataException, UnexpectedTokenException {
            // Checks the fields in a fixed order and reports only the first missing one.
            if (logRecordTime == null) throw new MissingFieldException("logRecordTime field is missing");
            if (address == null) throw new MissingFieldException("address field is missing");
            if (rssi == null) throw new MissingFieldException("rssi field is missing");
            if (uuid == null) throw new MissingFieldException("uuid field is missing");
            if (major == null) throw new MissingFieldException("major field is missing");
            if (minor == null) throw new MissingFieldException("minor field is missing");
            if (txPower == null) throw new MissingFieldException("txPower field is missing");
        }

        @Override
        public boolean readField(String namefield, JsonParser jp) throws JsonParseException, IOException, InvalidDataException, UnexpectedTokenException {
            // Returns false for an unknown name, leaving that field to the caller. A repeated name
            // overwrites the earlier value.
            if ("logRecordTime".equals(namefield)) {
                logRecordTime = (LogRecordTime) new LogRecordTime.LogRecordTimeAdapter().readObject(jp);
            } else if ("address".equals(namefield)) {
                address = jp.getText();
            } else if ("rssi".equals(namefield)) {
                rssi = jp.getDoubleValue();
            } else if ("uuid".equals(namefield)) {
                uuid = jp.getText();
            } else if ("major".equals(namefield)) {
                major = jp.getIntValue();
            } else if ("minor".equals(namefield)) {
                minor = jp.getIntValue();
            } else if ("txPower".equals(namefield)) {
                txPower = jp.getIntValue();
            } else {
                return false;
            }
            return true;
        }

        @Override
        public JsonMapper<IBeaconRecord> delegate() {
            // Returns a new adapter with no fields set, so nothing read for one record carries
            // over to the next.
            return new IBeaconRecordAdapter();
        }

        @Override
        public void writeFields(JsonGenerator jg, JsonModel obj) throws JsonGenerationException, IOException {
            write(jg, (IBeaconRecord) obj);
        }

        @Override
        public JsonModel newModel() throws InvalidDataException {
            return build();
        }
    }
}
