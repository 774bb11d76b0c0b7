/*
 * Holds one proximity sample with its log time and event time, and reads and writes it as JSON.
 * The nested Builder stores each known field in a nullable box as readField meets it, open checks
 * that all three arrived, and newModel creates the record from them. write goes through a new
 * Builder, so the written form matches what the Builder reads back: logRecordTime as a nested
 * object, then eventTime and distance as numbers.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * A proximity sensor sample: the distance in centimetres as the sensor reports it. Logged as ANDROID_PROXIMITY.
 */
public class ProximityRecord implements TypedLogRecord {

    public static final LogRecordType TYPE = LogRecordType.ANDROID_PROXIMITY;

    public final LogRecordTime logRecordTime;
    public final long eventTime;
    public final double distance;

    public ProximityRecord(LogRecordTime logRecordTime, long eventTime, double distance) {
        this.logRecordTime = logRecordTime;
        this.eventTime = eventTime;
        this.distance = distance;
    }

    @Override
    public LogRecordType getType() {
        return TYPE;
    }

    @Override
    public void write(JsonGenerator writer) throws IOException {
        // The new Builder serves only for writeRecord, which reads from this record and not from
        // the Builder's own fields.
        new Builder().writeRecord(writer, this);
    }

    public static class Builder extends RecordBuilder<ProximityRecord> {

        private LogRecordTime logRecordTime = null;
        /**
         * Null until read, so open can report a missing field instead of taking 0.
         */
        private Long eventTime = null;
        private Double distance = null;

        @Override
        public boolean readField(String field, JsonParser reader) throws IOException, InvalidDataException, UnexpectedTokenException {
            if ("logRecordTime".equals(field)) {
                logRecordTime = new LogRecordTime.LogRecordTimeAdapter().readObject(reader);
            } else if ("eventTime".equals(field)) {
                eventTime = reader.getLongValue();
            } else if ("distance".equals(field)) {
                distance = reader.getDoubleValue();
            } else {
                // An unknown name returns false and leaves the stored values unchanged.
                return false;
            }
            return true;
        }

        @Override
        public void open() throws MissingFieldException {
            if (logRecordTime == null) throw new MissingFieldException("logRecordTime field is missing");
            if (eventTime == null) throw new MissingFieldException("eventTime field is missing");
            if (distance == null) throw new MissingFieldException("distance field is missing");
        }

        @Override
        public RecordBuilder<ProximityRecord> delegate() {
            // A new Builder with all fields null for each nested read.
            return new Builder();
        }

        @Override
        public void writeRecord(JsonGenerator writer, ProximityRecord obj) throws IOException {
            writer.writeObjectFieldStart("logRecordTime");
            new LogRecordTime.LogRecordTimeAdapter().writeRecord(writer, obj.logRecordTime);
            writer.writeEndObject();
            writer.writeNumberField("eventTime", obj.eventTime);
            writer.writeNumberField("distance", obj.distance);
        }

        @Override
        public JsonModel newModel() {
            // Unboxes the three stored fields, so it relies on open having passed first; a field
            // that is still null makes the unboxing throw NullPointerException.
            return new ProximityRecord(logRecordTime, eventTime, distance);
        }
    }
}
