/*
 * Wraps an accelerometer measurement as a log record of the IOS_ACCELEROMETER type, so the same
 * sample data is logged under the iOS record type. The Builder collects fields in an accelerometer
 * measurement builder, has it check and build the measurement, and wraps the result in this
 * record; writing goes through the record's own write method.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * A iOS accelerometer sample logged as IOS_ACCELEROMETER. Its fields and JSON form are those of AccelerometerMeasurement.
 */
public class IosAccelerometerRecord extends AccelerometerMeasurement implements BaseSensorRecord {

    public static final LogRecordType TYPE = LogRecordType.IOS_ACCELEROMETER;

    /**
     * Takes its sample values from an existing measurement through the superclass constructor.
     */
    public IosAccelerometerRecord(AccelerometerMeasurement measurement) {
        super(measurement);
    }

    @Override
    public LogRecordType getType() {
        return TYPE;
    }

    /**
     * Reads through the measurement's builder and returns the result as this record type.
     */
    public static class Builder extends RecordBuilder<IosAccelerometerRecord> {

        /**
         * Holds the fields read so far for one record; open and build must run on the same
         * delegate that read them.
         */
        private final AccelerometerMeasurement.AccelerometerMeasurementBuilder delegate = new AccelerometerMeasurement.AccelerometerMeasurementBuilder();

        @Override
        public boolean readField(String field, JsonParser reader) throws IOException, InvalidDataException, UnexpectedTokenException {
            return delegate.readField(field, reader);
        }

        @Override
        public void open() throws InvalidDataException, UnexpectedTokenException {
            delegate.open();
        }

        @Override
        public RecordBuilder<IosAccelerometerRecord> delegate() {
            // A fresh Builder comes with a fresh measurement builder, so nothing read for an
            // earlier record carries over.
            return new Builder();
        }

        @Override
        public void writeRecord(JsonGenerator writer, IosAccelerometerRecord obj) throws IOException {
            obj.write(writer);
        }

        @Override
        public JsonModel newModel() throws InvalidDataException {
            // build may throw InvalidDataException; call only after open succeeded.
            return new IosAccelerometerRecord(delegate.build());
        }
    }
}
