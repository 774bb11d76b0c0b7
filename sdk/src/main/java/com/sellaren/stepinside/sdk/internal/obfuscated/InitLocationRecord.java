/*
 * Tags a PositionRecord as the navigation's starting position under ANDROID_INIT_LOCATION and
 * keeps the position's fields and JSON form. Its Builder forwards parsing and the open check to
 * one PositionRecordAdapter, then wraps the position that adapter builds.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * The position the navigation was initialized at, logged as ANDROID_INIT_LOCATION.
 */
public class InitLocationRecord extends PositionRecord implements TypedLogRecord {

    public static final LogRecordType TYPE = LogRecordType.ANDROID_INIT_LOCATION;

    public InitLocationRecord(PositionRecord position) {
        super(position);
    }

    @Override
    public LogRecordType getType() {
        return TYPE;
    }

    @Override
    public void write(JsonGenerator writer) throws IOException {
        // Emits the same fields as a plain PositionRecord, so the two differ only in their log
        // type.
        new PositionRecordAdapter().writeRecord(writer, this);
    }

    public static class Builder extends RecordBuilder<InitLocationRecord> {

        /**
         * Holds the fields read for one record. delegate() hands out a new Builder with a fresh
         * adapter.
         */
        private final PositionRecordAdapter delegate = new PositionRecordAdapter();

        @Override
        public boolean readField(String field, JsonParser reader) throws IOException, InvalidDataException, UnexpectedTokenException {
            return delegate.readField(field, reader);
        }

        @Override
        public void open() throws MissingFieldException {
            delegate.open();
        }

        @Override
        public RecordBuilder<InitLocationRecord> delegate() {
            return new Builder();
        }

        @Override
        public void writeRecord(JsonGenerator writer, InitLocationRecord obj) throws IOException {
            delegate.writeRecord(writer, obj);
        }

        @Override
        public JsonModel newModel() throws InvalidDataException {
            // Wraps the built position, which open has already checked for missing fields.
            return new InitLocationRecord(delegate.build());
        }
    }
}
