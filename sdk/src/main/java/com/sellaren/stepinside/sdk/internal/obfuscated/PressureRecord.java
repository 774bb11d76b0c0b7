/*
 * Wraps a PressureMeasurement as a log record of type ANDROID_PRESSURE. Writing goes straight to
 * the measurement's writeTo. Reading hands every field and the completeness check to a
 * PressureMeasurementBuilder, and newModel wraps the measurement it builds in a new record.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * A pressure sample logged as ANDROID_PRESSURE. Its fields and JSON form are those of PressureMeasurement.
 */
public class PressureRecord extends PressureMeasurement implements BaseSensorRecord {

    public static final LogRecordType TYPE = LogRecordType.ANDROID_PRESSURE;

    public PressureRecord(PressureMeasurement measurement) {
        // Takes all its fields from the given measurement through the superclass constructor.
        super(measurement);
    }

    @Override
    public LogRecordType getType() {
        return TYPE;
    }

    @Override
    public void write(JsonGenerator writer) throws IOException {
        writeTo(writer);
    }

    /**
     * Reads through the measurement's builder and returns the result as this record type.
     */
    public static class Builder extends RecordBuilder<PressureRecord> {

        /**
         * Each Builder owns its own measurement builder, so values read by one Builder never reach
         * another.
         */
        private final PressureMeasurement.PressureMeasurementBuilder delegate = new PressureMeasurement.PressureMeasurementBuilder();

        @Override
        public boolean readField(String field, JsonParser reader) throws IOException, InvalidDataException, UnexpectedTokenException {
            return delegate.readField(field, reader);
        }

        @Override
        public void open() throws InvalidDataException, UnexpectedTokenException {
            delegate.open();
        }

        @Override
        public RecordBuilder<PressureRecord> delegate() {
            // A new Builder, and with it a new measurement builder, for each nested read.
            return new Builder();
        }

        @Override
        public void writeRecord(JsonGenerator writer, PressureRecord obj) throws IOException {
            obj.writeTo(writer);
        }

        @Override
        public JsonModel newModel() throws InvalidDataException {
            // The built measurement is wrapped so that the log gets the ANDROID_PRESSURE type
            // rather than a bare measurement.
            return new PressureRecord(delegate.build());
        }
    }
}
