/*
 * Wraps an accelerometer measurement so that it reports the ANDROID_ACCELEROMETER record type. It
 * also supplies a JSON adapter that hands all field parsing and writing to the base measurement's
 * builder. Reading collects fields into that builder, and read then turns the built base object
 * into this subtype. Writing emits the base fields unchanged.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.io.IOException;
import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;

public class AccelerometerMeasurement2 extends AccelerometerMeasurement implements BaseSensorRecord {

    /**
     * getType returns this constant for every instance, whichever constructor made it.
     */
    public static final LogRecordType MEASUREMENT_TYPE = LogRecordType.ANDROID_ACCELEROMETER;

    public AccelerometerMeasurement2(LogRecordTime logRecordTime, long timestamp,
                                     double accelX, double accelY, double accelZ) {
        super(logRecordTime, timestamp, accelX, accelY, accelZ);
    }

    /**
     * Rebuilds an existing base measurement as this subtype. read uses it to convert what the
     * builder produces.
     */
    public AccelerometerMeasurement2(AccelerometerMeasurement other) {
        super(other);
    }

    @Override
    public LogRecordType getType() {
        return MEASUREMENT_TYPE;
    }

    public static class AccelerometerMeasurementAdapter extends JsonMapper<AccelerometerMeasurement2> {

        /**
         * Holds all parse state for one read, so an adapter instance serves one object. delegate
         * hands out a fresh adapter with its own builder.
         */
        private AccelerometerMeasurement.AccelerometerMeasurementBuilder delegate = new AccelerometerMeasurement.AccelerometerMeasurementBuilder();

        public void write(JsonGenerator jg, AccelerometerMeasurement2 obj) throws JsonGenerationException, IOException {
            // Writes the base fields only. This subtype adds none, so its JSON matches the base
            // measurement's.
            delegate.writeFields(jg, obj);
        }

        /**
         * Builds the base measurement, then copies it into this subtype so getType reports
         * MEASUREMENT_TYPE.
         */
        public AccelerometerMeasurement2 read() throws InvalidDataException {
            AccelerometerMeasurement antecedent = delegate.build();
            return new AccelerometerMeasurement2(antecedent);
        }

        @Override
        public void open() throws InvalidDataException, UnexpectedTokenException {
            delegate.open();
        }

        @Override
        public boolean readField(String namefield, JsonParser jp) throws JsonParseException, IOException, InvalidDataException, UnexpectedTokenException {
            return delegate.readField(namefield, jp);
        }

        @Override
        public JsonMapper<AccelerometerMeasurement2> delegate() {
            return new AccelerometerMeasurementAdapter();
        }

        @Override
        public void writeFields(JsonGenerator jg, JsonModel obj) throws JsonGenerationException, IOException {
            // Throws ClassCastException for a model that is not an AccelerometerMeasurement2.
            write(jg, (AccelerometerMeasurement2) obj);
        }

        @Override
        public JsonModel newModel() throws InvalidDataException {
            // Builds through read, so the model returned is always the subtype.
            return read();
        }
    }
}
