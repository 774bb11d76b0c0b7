/*
 * Carries one gyroscope bias estimate with its log time and maps it to and from JSON. write hands
 * the record to a new Builder, whose writeRecord emits a nested logRecordTime object followed by
 * the numbers x, y and z. Reading goes the other way: readField collects those same four fields,
 * open checks that each one arrived, and newModel builds the record.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * The gyroscope bias estimate, in rad/s per axis. Logged as ANDROID_GYROSCOPE_BIAS.
 */
public class GyroscopeBiasRecord implements TypedLogRecord {

    public static final LogRecordType TYPE = LogRecordType.ANDROID_GYROSCOPE_BIAS;

    public final LogRecordTime logRecordTime;
    public final double x;
    public final double y;
    public final double z;

    public GyroscopeBiasRecord(LogRecordTime logRecordTime, double x, double y, double z) {
        this.logRecordTime = logRecordTime;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public LogRecordType getType() {
        return TYPE;
    }

    @Override
    public void write(JsonGenerator writer) throws IOException {
        new Builder().writeRecord(writer, this);
    }

    public static class Builder extends RecordBuilder<GyroscopeBiasRecord> {

        /**
         * These are boxed and stay null until readField sees the field, so open can tell a missing
         * field apart from a zero value.
         */
        private LogRecordTime logRecordTime = null;
        private Double x = null;
        private Double y = null;
        private Double z = null;

        @Override
        public boolean readField(String field, JsonParser reader) throws IOException, InvalidDataException, UnexpectedTokenException {
            // Returns true for the four known names and false for any other name, leaving that
            // field to the caller. A repeated name overwrites the earlier value.
            if ("logRecordTime".equals(field)) {
                logRecordTime = new LogRecordTime.LogRecordTimeAdapter().readObject(reader);
            } else if ("x".equals(field)) {
                x = reader.getDoubleValue();
            } else if ("y".equals(field)) {
                y = reader.getDoubleValue();
            } else if ("z".equals(field)) {
                z = reader.getDoubleValue();
            } else {
                return false;
            }
            return true;
        }

        @Override
        public void open() throws MissingFieldException {
            // The fields are checked in field order, so when several are missing, only the first
            // one named here is reported.
            if (logRecordTime == null) throw new MissingFieldException("logRecordTime field is missing");
            if (x == null) throw new MissingFieldException("x field is missing");
            if (y == null) throw new MissingFieldException("y field is missing");
            if (z == null) throw new MissingFieldException("z field is missing");
        }

        @Override
        public RecordBuilder<GyroscopeBiasRecord> delegate() {
            return new Builder();
        }

        @Override
        public void writeRecord(JsonGenerator writer, GyroscopeBiasRecord obj) throws IOException {
            // The field names match those that readField accepts, so a written record reads back
            // with the same values.
            writer.writeObjectFieldStart("logRecordTime");
            new LogRecordTime.LogRecordTimeAdapter().writeRecord(writer, obj.logRecordTime);
            writer.writeEndObject();
            writer.writeNumberField("x", obj.x);
            writer.writeNumberField("y", obj.y);
            writer.writeNumberField("z", obj.z);
        }

        @Override
        public JsonModel newModel() {
            // Unboxes x, y and z, so this relies on open having passed; a null value here would
            // throw a NullPointerException.
            return new GyroscopeBiasRecord(logRecordTime, x, y, z);
        }
    }
}
