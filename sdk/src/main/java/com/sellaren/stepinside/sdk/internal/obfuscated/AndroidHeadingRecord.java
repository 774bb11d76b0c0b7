/*
 * Pairs a heading with the state of its estimate and a record time, and converts them to and from
 * JSON through the nested Builder. Reading works the same way as for other typed records:
 * readField stores each known field, open requires all three, and newModel builds the record.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * A heading (radians, north-east-down) with the state of its estimate, logged as ANDROID_HEADING.
 */
public class AndroidHeadingRecord implements SensorRecord {

    /**
     * The record type that getType reports.
     */
    public static final LogRecordType TYPE = LogRecordType.ANDROID_HEADING;

    public final LogRecordTime logRecordTime;
    public final double heading;
    public final EstimateState state;

    public AndroidHeadingRecord(LogRecordTime logRecordTime, double heading, EstimateState state) {
        this.logRecordTime = logRecordTime;
        this.heading = heading;
        this.state = state;
    }

    @Override
    public LogRecordType getType() {
        return TYPE;
    }

    @Override
    public void write(JsonGenerator writer) throws IOException {
        new Builder().writeRecord(writer, this);
    }

    public static class Builder extends RecordBuilder<AndroidHeadingRecord> {

        private LogRecordTime logRecordTime = null;
        /**
         * Boxed so that open can tell a missing heading from a real 0.0.
         */
        private Double heading = null;
        private EstimateState state = null;

        @Override
        public boolean readField(String field, JsonParser reader) throws IOException, InvalidDataException, UnexpectedTokenException {
            // Unknown field names return false, consume nothing, and are left to the caller.
            if ("logRecordTime".equals(field)) {
                logRecordTime = new LogRecordTime.LogRecordTimeAdapter().readObject(reader);
            } else if ("heading".equals(field)) {
                heading = reader.getDoubleValue();
            } else if ("state".equals(field)) {
                // The state is stored by its enum constant name. valueOf throws
                // IllegalArgumentException for a name EstimateState does not define, and the name
                // is case-sensitive.
                state = EstimateState.valueOf(reader.getText());
            } else {
                return false;
            }
            return true;
        }

        @Override
        public void open() throws MissingFieldException {
            // Throws on the first missing field, in the order logRecordTime, heading, state.
            if (logRecordTime == null) throw new MissingFieldException("logRecordTime field is missing");
            if (heading == null) throw new MissingFieldException("heading field is missing");
            if (state == null) throw new MissingFieldException("state field is missing");
        }

        @Override
        public RecordBuilder<AndroidHeadingRecord> delegate() {
            return new Builder();
        }

        @Override
        public void writeRecord(JsonGenerator writer, AndroidHeadingRecord obj) throws IOException {
            // Only the fields are written. The caller opens and closes the record's own object,
            // and writeEndObject here closes only the nested time object.
            writer.writeObjectFieldStart("logRecordTime");
            new LogRecordTime.LogRecordTimeAdapter().writeRecord(writer, obj.logRecordTime);
            writer.writeEndObject();
            writer.writeNumberField("heading", obj.heading);
            // Writes name(), the same text that valueOf expects, so a written record reads back to
            // the same constant.
            writer.writeStringField("state", obj.state.name());
        }

        @Override
        public JsonModel newModel() {
            return new AndroidHeadingRecord(logRecordTime, heading, state);
        }
    }
}
