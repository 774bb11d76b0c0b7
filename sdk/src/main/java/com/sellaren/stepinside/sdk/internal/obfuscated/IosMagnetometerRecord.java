/*
 * Wraps a magnetometer measurement as a log record of the IOS_MAGNETOMETER type, keeping the
 * measurement's fields and JSON form. The Builder reads each field through a magnetometer
 * measurement builder. After open has checked the object, it wraps the measurement that builder
 * returns. Both write paths end in the measurement's writeTo.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * A iOS magnetometer sample logged as IOS_MAGNETOMETER. Its fields and JSON form are those of MagnetometerMeasurement.
 */
public class IosMagnetometerRecord extends MagnetometerMeasurement implements BaseSensorRecord {

    public static final LogRecordType TYPE = LogRecordType.IOS_MAGNETOMETER;

    public IosMagnetometerRecord(MagnetometerMeasurement measurement) {
        super(measurement);
    }

    @Override
    public LogRecordType getType() {
        return TYPE;
    }

    @Override
    public void write(JsonGenerator writer) throws IOException {
        // The record writes exactly what the measurement writes, through writeTo.
        writeTo(writer);
    }

    /**
     * Reads through the measurement's builder and returns the result as this record type.
     */
    public static class Builder extends RecordBuilder<IosMagnetometerRecord> {

        /**
         * State of the record being read; it is only valid for one object, which is why delegate()
         * returns a new Builder.
         */
        private final MagnetometerMeasurement.MagnetometerMeasurementBuilder delegate = new MagnetometerMeasurement.MagnetometerMeasurementBuilder();

        @Override
        public boolean readField(String field, JsonParser reader) throws IOException, InvalidDataException, UnexpectedTokenException {
            return delegate.readField(field, reader);
        }

        @Override
        public void open() throws InvalidDataException, UnexpectedTokenException {
            // Must run after the last field and before newModel, so missing fields are reported
            // before a build is tried.
            delegate.open();
        }

        @Override
        public RecordBuilder<IosMagnetometerRecord> delegate() {
            return new Builder();
        }

        @Override
        public void writeRecord(JsonGenerator writer, IosMagnetometerRecord obj) throws IOException {
            obj.writeTo(writer);
        }

        @Override
        public JsonModel newModel() throws InvalidDataException {
            // Any InvalidDataException from build passes straight to the caller.
            return new IosMagnetometerRecord(delegate.build());
        }
    }
}
