/*
 * A data-log record of the screen rotation, with its JSON form written and read through Jackson by
 * the nested builder. Writing goes through a fresh builder's writeRecord. Reading fills the
 * builder's boxed fields one field at a time, open throws if any of the three was not read, and
 * newModel makes the record from them.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * The rotation of the device screen (one of the android.view.Surface ROTATION_ values). Logged as ANDROID_DEVICE_ROTATION_STATE.
 */
public class DeviceRotationStateRecord implements TypedLogRecord {

    public static final LogRecordType TYPE = LogRecordType.ANDROID_DEVICE_ROTATION_STATE;

    /**
     * Fields are final and public, so a record cannot change once made.
     */
    public final LogRecordTime logRecordTime;
    public final long eventTime;
    public final int rotation;

    public DeviceRotationStateRecord(LogRecordTime logRecordTime, long eventTime, int rotation) {
        this.logRecordTime = logRecordTime;
        this.eventTime = eventTime;
        this.rotation = rotation;
    }

    @Override
    public LogRecordType getType() {
        return TYPE;
    }

    @Override
    public void write(JsonGenerator writer) throws IOException {
        new Builder().writeRecord(writer, this);
    }

    public static class Builder extends RecordBuilder<DeviceRotationStateRecord> {

        /**
         * Boxed and null until read, so an unread field can be told apart from a read 0.
         */
        private LogRecordTime logRecordTime = null;
        private Long eventTime = null;
        private Integer rotation = null;

        @Override
        public boolean readField(String field, JsonParser reader) throws IOException, InvalidDataException, UnexpectedTokenException {
            if ("logRecordTime".equals(field)) {
                logRecordTime = new LogRecordTime.LogRecordTimeAdapter().readObject(reader);
            } else if ("eventTime".equals(field)) {
                eventTime = reader.getLongValue();
            } else if ("rotation".equals(field)) {
                rotation = reader.getIntValue();
            } else {
                // A field name that is not one of the three gives false, telling the caller this
                // builder did not consume it.
                return false;
            }
            return true;
        }

        @Override
        public void open() throws MissingFieldException {
            // Checks run in field order, so with several fields absent only the first missing one
            // is named.
            if (logRecordTime == null) throw new MissingFieldException("logRecordTime field is missing");
            if (eventTime == null) throw new MissingFieldException("eventTime field is missing");
            if (rotation == null) throw new MissingFieldException("rotation field is missing");
        }

        @Override
        public RecordBuilder<DeviceRotationStateRecord> delegate() {
            // A new empty builder, so a nested read starts with all fields null and never reuses
            // earlier values.
            return new Builder();
        }

        @Override
        public void writeRecord(JsonGenerator writer, DeviceRotationStateRecord obj) throws IOException {
            // The time is a nested object; this code opens and closes it around the adapter, which
            // writes only the inner fields.
            writer.writeObjectFieldStart("logRecordTime");
            new LogRecordTime.LogRecordTimeAdapter().writeRecord(writer, obj.logRecordTime);
            writer.writeEndObject();
            writer.writeNumberField("eventTime", obj.eventTime);
            writer.writeNumberField("rotation", obj.rotation);
        }

        @Override
        public JsonModel newModel() {
            // eventTime and rotation are unboxed here, so both must have been read first, which
            // open checks.
            return new DeviceRotationStateRecord(logRecordTime, eventTime, rotation);
        }
    }
}
