/*
 * Writes a raw BLE advertisement to the JSON data log and reads it back. The record writes itself
 * through a fresh Builder, which puts the time in as a nested object, the name, address, rssi and
 * device type as plain fields, and the bytes as a hex string. When reading, readField stores each
 * known field in the builder, open throws if any of the six is still unset, and build makes the
 * record from them.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * One received BLE advertisement as it came from the radio, for the data log. The bytes are
 * written as hex.
 */
public class RawBleRecord implements BaseSensorRecord {

    /**
     * Every instance reports this type, whatever its contents.
     */
    public static final LogRecordType TYPE = LogRecordType.ANDROID_RAW_BLE;

    private final LogRecordTime logRecordTime;
    private final String name;
    private final String address;
    private final int rssi;
    private final int deviceType;
    /**
     * Kept as given, without a copy.
     */
    private final byte[] scanRecord;

    public RawBleRecord(LogRecordTime logRecordTime, String name, String address, int rssi, int deviceType, byte[] scanRecord) {
        this.logRecordTime = logRecordTime;
        this.name = name;
        this.address = address;
        this.rssi = rssi;
        this.deviceType = deviceType;
        this.scanRecord = scanRecord;
    }

    public LogRecordTime getLogRecordTime() {
        return logRecordTime;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public int getRssi() {
        return rssi;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public byte[] getScanRecord() {
        return scanRecord;
    }

    @Override
    public LogRecordType getType() {
        return TYPE;
    }

    @Override
    public void write(JsonGenerator jg) throws JsonGenerationException, IOException {
        // Uses a new builder on each call; writing reads only this record's fields, not the
        // builder's.
        new Builder().write(jg, this);
    }

    /**
     * Collects the parsed fields; all six are required.
     */
    public static class Builder extends JsonMapper<RawBleRecord> {
        private LogRecordTime logRecordTime = null;
        private String name = null;
        private String address = null;
        /**
         * Boxed so that null can mark a number not yet read, since an int could not tell a missing
         * field from zero.
         */
        private Integer rssi = null;
        private Integer deviceType = null;
        private byte[] scanRecord = null;

        public void write(JsonGenerator jg, RawBleRecord obj) throws JsonGenerationException, IOException {
            // The time goes in as a nested object under logRecordTime. Only fields are written
            // here, so the caller must already have opened the outer object.
            jg.writeObjectFieldStart("logRecordTime");
            new LogRecordTime.LogRecordTimeAdapter().writeRecord(jg, obj.logRecordTime);
            jg.writeEndObject();

            jg.writeStringField("name", obj.name);
            jg.writeStringField("address", obj.address);
            jg.writeNumberField("rssi", obj.rssi);
            jg.writeNumberField("deviceType", obj.deviceType);
            // The bytes go out as a hex string, which readField turns back into bytes with
            // hexToBytes.
            jg.writeStringField("scanRecord", ByteUtils.toHex(obj.scanRecord));
        }

        public RawBleRecord build() throws InvalidDataException {
            return new RawBleRecord(logRecordTime, name, address, rssi, deviceType, scanRecord);
        }

        @Override
        public void open() throws InvalidDataException, UnexpectedTokenException {
            // The checks run in field order, so the exception names only the first missing field.
            if (logRecordTime == null) throw new MissingFieldException("logRecordTime field is missing");
            if (name == null) throw new MissingFieldException("name field is missing");
            if (address == null) throw new MissingFieldException("address field is missing");
            if (rssi == null) throw new MissingFieldException("rssi field is missing");
            if (deviceType == null) throw new MissingFieldException("deviceType field is missing");
            if (scanRecord == null) throw new MissingFieldException("scanRecord field is missing");
        }

        @Override
        public boolean readField(String namefield, JsonParser jp) throws JsonParseException, IOException, InvalidDataException, UnexpectedTokenException {
            if ("logRecordTime".equals(namefield)) {
                // The nested time object is read by the same adapter that writes it.
                logRecordTime = (LogRecordTime) new LogRecordTime.LogRecordTimeAdapter().readObject(jp);
            } else if ("name".equals(namefield)) {
                name = jp.getText();
            } else if ("address".equals(namefield)) {
                address = jp.getText();
            } else if ("rssi".equals(namefield)) {
                // getIntValue needs a numeric token, so a quoted number fails as a Jackson parse
                // error.
                rssi = jp.getIntValue();
            } else if ("deviceType".equals(namefield)) {
                deviceType = jp.getIntValue();
            } else if ("scanRecord".equals(namefield)) {
                try {
                    scanRecord = ByteUtils.hexToBytes(jp.getText());
                } catch (IllegalArgumentException e) {
                    // A malformed hex string becomes InvalidDataException, one of the failures
                    // this method declares, instead of an unchecked exception.
                    throw new InvalidDataException("scanRecord is not hex");
                }
            } else {
                // False tells the caller that the name is not one of the six; nothing is stored.
                return false;
            }
            return true;
        }

        @Override
        public JsonMapper<RawBleRecord> delegate() {
            // Returns a fresh builder with every field null, so each parsed object collects its
            // own fields.
            return new Builder();
        }

        @Override
        public void writeFields(JsonGenerator jg, JsonModel obj) throws JsonGenerationException, IOException {
            // Casts without a check, so a model of another class fails with ClassCastException.
            write(jg, (RawBleRecord) obj);
        }

        @Override
        public JsonModel newModel() throws InvalidDataException {
            return build();
        }
    }
}
