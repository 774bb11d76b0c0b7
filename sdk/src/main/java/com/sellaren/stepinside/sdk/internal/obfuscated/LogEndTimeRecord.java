/*
 * An end-of-log record whose only data is the log record time. Its builder hands parsing,
 * validation and writing to the time-wrapper adapter and wraps the adapter's result in this type.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Marks the end of a log, the counterpart of {@link LogStartTimeRecord}: only the log record time.
 */
public class LogEndTimeRecord extends LogRecordTimeWrapper implements TypedLogRecord {

    public static final LogRecordType TYPE = LogRecordType.ANDROID_LOG_END_TIME;

    public LogEndTimeRecord(LogRecordTime logRecordTime) {
        super(logRecordTime);
    }

    @Override
    public LogRecordType getType() {
        return TYPE;
    }

    public static class Builder extends RecordBuilder<LogEndTimeRecord> {

        /**
         * Collects what readField parses until newModel builds from it.
         */
        private final LogRecordTimeWrapper.LogRecordTimeWrapperAdapter delegate = new LogRecordTimeWrapper.LogRecordTimeWrapperAdapter();

        @Override
        public boolean readField(String field, JsonParser reader) throws IOException, InvalidDataException, UnexpectedTokenException {
            return delegate.readField(field, reader);
        }

        @Override
        public void open() throws InvalidDataException, UnexpectedTokenException {
            delegate.open();
        }

        @Override
        public RecordBuilder<LogEndTimeRecord> delegate() {
            // Returns a fresh builder with its own adapter, so it shares no read state with this
            // one.
            return new Builder();
        }

        @Override
        public void writeRecord(JsonGenerator writer, LogEndTimeRecord obj) throws IOException {
            delegate.writeRecord(writer, obj);
        }

        @Override
        public JsonModel newModel() throws InvalidDataException {
            // Takes the time out of the wrapper the adapter builds and rewraps it, so the result
            // has this record's type.
            return new LogEndTimeRecord(delegate.build().logRecordTime);
        }
    }
}
