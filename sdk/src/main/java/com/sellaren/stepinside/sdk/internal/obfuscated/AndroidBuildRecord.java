/*
 * Holds the device's build facts and the time the record was written, and converts them to and
 * from JSON through the nested Builder. Writing goes through a fresh Builder's writeRecord.
 * Reading hands each field name to readField, which stores the value in the builder. open then
 * rejects input that lacked any of the six fields, and newModel builds the record from what was
 * read.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * The device the log was written on, as android.os.Build names it. Logged as ANDROID_BUILD.
 */
public class AndroidBuildRecord implements TypedLogRecord {

    /**
     * Lets readers pick this class's Builder by the record type found in the log, and is what
     * getType reports.
     */
    public static final LogRecordType TYPE = LogRecordType.ANDROID_BUILD;

    public final LogRecordTime logRecordTime;
    public final String manufacturer;
    public final String model;
    public final String product;
    public final String fingerprint;
    public final int sdkInt;

    public AndroidBuildRecord(LogRecordTime logRecordTime, String manufacturer, String model, String product, String fingerprint, int sdkInt) {
        this.logRecordTime = logRecordTime;
        this.manufacturer = manufacturer;
        this.model = model;
        this.product = product;
        this.fingerprint = fingerprint;
        this.sdkInt = sdkInt;
    }

    @Override
    public LogRecordType getType() {
        return TYPE;
    }

    @Override
    public void write(JsonGenerator writer) throws IOException {
        new Builder().writeRecord(writer, this);
    }

    public static class Builder extends RecordBuilder<AndroidBuildRecord> {

        /**
         * Each field starts as null so open can tell a field that never appeared from one that was
         * read; sdkInt is a boxed Integer for the same reason, since 0 would be a real value.
         */
        private LogRecordTime logRecordTime = null;
        private String manufacturer = null;
        private String model = null;
        private String product = null;
        private String fingerprint = null;
        private Integer sdkInt = null;

        @Override
        public boolean readField(String field, JsonParser reader) throws IOException, InvalidDataException, UnexpectedTokenException {
            // The parser is expected to sit on the field's value token. A known name stores the
            // value and returns true; any other name returns false, with nothing consumed, so the
            // caller decides what to do with it.
            if ("logRecordTime".equals(field)) {
                // The time is a nested JSON object, so its own adapter reads it.
                logRecordTime = new LogRecordTime.LogRecordTimeAdapter().readObject(reader);
            } else if ("manufacturer".equals(field)) {
                manufacturer = reader.getText();
            } else if ("model".equals(field)) {
                model = reader.getText();
            } else if ("product".equals(field)) {
                product = reader.getText();
            } else if ("fingerprint".equals(field)) {
                fingerprint = reader.getText();
            } else if ("sdkInt".equals(field)) {
                // Expects a numeric token; Jackson throws when the value is not a number.
                sdkInt = reader.getIntValue();
            } else {
                return false;
            }
            return true;
        }

        @Override
        public void open() throws MissingFieldException {
            // Checks in declaration order and reports only the first missing field, for example
            // "model field is missing" when both model and product are absent.
            if (logRecordTime == null) throw new MissingFieldException("logRecordTime field is missing");
            if (manufacturer == null) throw new MissingFieldException("manufacturer field is missing");
            if (model == null) throw new MissingFieldException("model field is missing");
            if (product == null) throw new MissingFieldException("product field is missing");
            if (fingerprint == null) throw new MissingFieldException("fingerprint field is missing");
            if (sdkInt == null) throw new MissingFieldException("sdkInt field is missing");
        }

        /**
         * Returns a new, empty builder, so nothing read into this one carries over.
         */
        @Override
        public RecordBuilder<AndroidBuildRecord> delegate() {
            return new Builder();
        }

        @Override
        public void writeRecord(JsonGenerator writer, AndroidBuildRecord obj) throws IOException {
            // Writes only the fields. The enclosing object's start and end must come from the
            // caller, and the writeEndObject two lines down closes just the nested logRecordTime
            // object.
            writer.writeObjectFieldStart("logRecordTime");
            new LogRecordTime.LogRecordTimeAdapter().writeRecord(writer, obj.logRecordTime);
            writer.writeEndObject();
            writer.writeStringField("manufacturer", obj.manufacturer);
            writer.writeStringField("model", obj.model);
            writer.writeStringField("product", obj.product);
            writer.writeStringField("fingerprint", obj.fingerprint);
            writer.writeNumberField("sdkInt", obj.sdkInt);
        }

        @Override
        public JsonModel newModel() {
            // Unboxes sdkInt, which is why open must have confirmed it is present.
            return new AndroidBuildRecord(logRecordTime, manufacturer, model, product, fingerprint, sdkInt);
        }
    }
}
