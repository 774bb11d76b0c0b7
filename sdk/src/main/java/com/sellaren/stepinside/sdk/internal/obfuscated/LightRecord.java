/*
 * Holds one light sensor reading, its log time and its event time. It is read and written as a
 * JSON object with the fields logRecordTime, eventTime and illuminance. The Builder collects the
 * three fields as they are read, and open rejects an object that lacks any of them. newModel then
 * builds the record. write uses a new Builder's writeRecord, which writes the fields but not the
 * braces of the enclosing object.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * A light sensor sample: the illuminance in lux. Logged as ANDROID_LIGHT.
 */
public class LightRecord implements TypedLogRecord {

    public static final LogRecordType TYPE = LogRecordType.ANDROID_LIGHT;

    public final LogRecordTime logRecordTime;
    public final long eventTime;
    public final double illuminance;

    public LightRecord(LogRecordTime logRecordTime, long eventTime, double illuminance) {
        this.logRecordTime = logRecordTime;
        this.eventTime = eventTime;
        this.illuminance = illuminance;
    }

    @Override
    public LogRecordType getType() {
        return TYPE;
    }

    @Override
    public void write(JsonGenerator writer) throws IOException {
        new Builder().writeRecord(writer, this);
    }

    public static class Builder extends RecordBuilder<LightRecord> {

        private LogRecordTime logRecordTime = null;
        /**
         * Boxed and null until read, so open can tell a missing field from a value of zero.
         */
        private Long eventTime = null;
        private Double illuminance = null;

        @Override
        public boolean readField(String field, JsonParser reader) throws IOException, InvalidDataException, UnexpectedTokenException {
            if ("logRecordTime".equals(field)) {
                // logRecordTime is a nested object, read by its own adapter from the token the
                // parser stands on.
                logRecordTime = new LogRecordTime.LogRecordTimeAdapter().readObject(reader);
            } else if ("eventTime".equals(field)) {
                eventTime = reader.getLongValue();
            } else if ("illuminance".equals(field)) {
                illuminance = reader.getDoubleValue();
            } else {
                // An unknown field returns false, so the caller skips its value and reading goes
                // on.
                return false;
            }
            return true;
        }

        @Override
        public void open() throws MissingFieldException {
            // Checked in field order, so when several fields are missing only the first is
            // reported.
            if (logRecordTime == null) throw new MissingFieldException("logRecordTime field is missing");
            if (eventTime == null) throw new MissingFieldException("eventTime field is missing");
            if (illuminance == null) throw new MissingFieldException("illuminance field is missing");
        }

        @Override
        public RecordBuilder<LightRecord> delegate() {
            return new Builder();
        }

        @Override
        public void writeRecord(JsonGenerator writer, LightRecord obj) throws IOException {
            // The nested time object is opened and closed here, so the adapter's writeRecord fills
            // in only its fields between them. An illuminance of 320.5 then follows as
            // "illuminance":320.5.
            writer.writeObjectFieldStart("logRecordTime");
            new LogRecordTime.LogRecordTimeAdapter().writeRecord(writer, obj.logRecordTime);
            writer.writeEndObject();
            writer.writeNumberField("eventTime", obj.eventTime);
            writer.writeNumberField("illuminance", obj.illuminance);
        }

        @Override
        public JsonModel newModel() {
            // Call only after open succeeded: a null eventTime or illuminance would throw
            // NullPointerException when unboxed here.
            return new LightRecord(logRecordTime, eventTime, illuminance);
        }
    }
}
