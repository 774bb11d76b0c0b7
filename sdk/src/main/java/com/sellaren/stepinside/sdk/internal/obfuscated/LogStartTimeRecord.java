/*
 * Tags a receive-time wrapper as the ANDROID_LOG_START_TIME record and serializes it by reusing
 * the wrapper's JSON adapter. The adapter forwards reading, validation and writing to an inner
 * LogRecordTimeWrapperAdapter, then wraps the model that adapter builds. As a result the JSON body
 * is exactly the wrapper's single nested logRecordTime object and carries no type field.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.io.IOException;
import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;

/**
 * This class contains the log start time record and adapter for serialization.
 */
public class LogStartTimeRecord extends LogRecordTimeWrapper implements TypedLogRecord {

    public static final LogRecordType TYPE = LogRecordType.ANDROID_LOG_START_TIME;

    /**
     * Takes over the other wrapper's LogRecordTime by reference, so both objects point at the same
     * time instance.
     */
    public LogStartTimeRecord(LogRecordTimeWrapper other) {
        super(other.logRecordTime);
    }

    @Override
    public LogRecordType getType() {
        return TYPE;
    }

    /**
     * JSON adapter mapper for {@link LogStartTimeRecord}
     */
    public static class LogStartTimeRecordAdapter extends JsonMapper<LogStartTimeRecord> {

        /**
         * Holds the logRecordTime read so far, so parse state lives per adapter instance; delegate
         * hands out a new adapter whose inner adapter starts empty.
         */
        JsonMapper<LogRecordTimeWrapper> wrappedAdapter = new LogRecordTimeWrapperAdapter();

        public LogStartTimeRecord build() throws InvalidDataException{
            return new LogStartTimeRecord((LogRecordTimeWrapper) wrappedAdapter.newModel());
        }

        @Override
        public void open() throws InvalidDataException, UnexpectedTokenException {
            wrappedAdapter.open();
        }

        @Override
        public boolean readField(String field, JsonParser reader) throws JsonParseException, IOException, InvalidDataException,
                UnexpectedTokenException {
            return wrappedAdapter.readField(field, reader);
        }

        @Override
        public JsonMapper<LogStartTimeRecord> delegate() {
            return new LogStartTimeRecordAdapter();
        }

        /**
         * Writes body fields of the JSON instance {@link Class#cast(Object) cast} to this record type (no object boundaries)
         */
        public void writeRecord(JsonGenerator writer, LogStartTimeRecord value) throws JsonGenerationException, IOException {
            // Passing the record itself works because LogStartTimeRecord extends
            // LogRecordTimeWrapper, whose adapter's writeFields casts to that type and writes the
            // nested logRecordTime object.
            wrappedAdapter.writeFields(writer, value);
        }

        /**
         * Writes body fields of the JSON instance, without object boundaries
         */
        @Override
        public void writeFields(JsonGenerator writer, JsonModel value) throws JsonGenerationException, IOException {
            writeRecord(writer, (LogStartTimeRecord) value);
        }

        @Override
        public JsonModel newModel() throws InvalidDataException{
            return build();
        }
    }
}
