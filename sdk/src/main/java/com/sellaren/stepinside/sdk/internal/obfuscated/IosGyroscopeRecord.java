/*
 * Wraps a gyroscope measurement as a log record of the IOS_GYROSCOPE type. Both write and the
 * Builder's writeRecord go through the measurement's writeTo, so the record has the measurement's
 * JSON form. Reading collects fields in a gyroscope measurement builder and wraps what it builds.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * A iOS gyroscope sample logged as IOS_GYROSCOPE. Its fields and JSON form are those of GyroMeasurement.
 */
public class IosGyroscopeRecord extends GyroMeasurement implements BaseSensorRecord {

    public static final LogRecordType TYPE = LogRecordType.IOS_GYROSCOPE;

    public IosGyroscopeRecord(GyroMeasurement measurement) {
        super(measurement);
    }

    @Override
    public LogRecordType getType() {
        return TYPE;
    }

    @Override
    public void write(JsonGenerator writer) throws IOException {
        // Routes the log record's write to the measurement's own serialisation.
        writeTo(writer);
    }

    /**
     * Reads through the measurement's builder and returns the result as this record type.
     */
    public static class Builder extends RecordBuilder<IosGyroscopeRecord> {

        /**
         * Collects the fields as they are read; each Builder has its own, and delegate() makes a
         * new one for the next record.
         */
        private final GyroMeasurement.GyroMeasurementBuilder delegate = new GyroMeasurement.GyroMeasurementBuilder();

        @Override
        public boolean readField(String field, JsonParser reader) throws IOException, InvalidDataException, UnexpectedTokenException {
            return delegate.readField(field, reader);
        }

        @Override
        public void open() throws InvalidDataException, UnexpectedTokenException {
            // Lets the measurement builder reject an incomplete object before build is called.
            delegate.open();
        }

        @Override
        public RecordBuilder<IosGyroscopeRecord> delegate() {
            return new Builder();
        }

        @Override
        public void writeRecord(JsonGenerator writer, IosGyroscopeRecord obj) throws IOException {
            obj.writeTo(writer);
        }

        @Override
        public JsonModel newModel() throws InvalidDataException {
            // build turns the collected fields into a measurement, which is then wrapped as this
            // record type.
            return new IosGyroscopeRecord(delegate.build());
        }
    }
}
