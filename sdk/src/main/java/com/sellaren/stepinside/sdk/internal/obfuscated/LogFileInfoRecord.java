/*
 * Records the log file's format version and SDK version together with the log record time. Its
 * builder reads the three fields by name through readField, open checks that each was seen, and
 * newModel builds the record. Writing goes through the same builder's writeRecord, which emits the
 * fields under the names readField expects.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Describes the log file: the version of its format and of the SDK that wrote it. Logged as LOG_FILE_INFO.
 */
public class LogFileInfoRecord implements TypedLogRecord {

    public static final LogRecordType TYPE = LogRecordType.LOG_FILE_INFO;

    public final LogRecordTime logRecordTime;
    public final int fileVersion;
    public final String sdkVersion;

    public LogFileInfoRecord(LogRecordTime logRecordTime, int fileVersion, String sdkVersion) {
        this.logRecordTime = logRecordTime;
        this.fileVersion = fileVersion;
        this.sdkVersion = sdkVersion;
    }

    @Override
    public LogRecordType getType() {
        return TYPE;
    }

    @Override
    public void write(JsonGenerator writer) throws IOException {
        // A fresh builder is enough, since writeRecord uses only the record passed to it.
        new Builder().writeRecord(writer, this);
    }

    public static class Builder extends RecordBuilder<LogFileInfoRecord> {

        private LogRecordTime logRecordTime = null;
        /**
         * Boxed so that a missing field (null) differs from a version of 0.
         */
        private Integer fileVersion = null;
        private String sdkVersion = null;

        @Override
        public boolean readField(String field, JsonParser reader) throws IOException, InvalidDataException, UnexpectedTokenException {
            if ("logRecordTime".equals(field)) {
                logRecordTime = new LogRecordTime.LogRecordTimeAdapter().readObject(reader);
            } else if ("fileVersion".equals(field)) {
                // Reads the value token the parser stands on, as getText does below.
                fileVersion = reader.getIntValue();
            } else if ("sdkVersion".equals(field)) {
                sdkVersion = reader.getText();
            } else {
                // Unknown field names are left to the caller, which sees false.
                return false;
            }
            return true;
        }

        @Override
        public void open() throws MissingFieldException {
            // The checks run in this order, so when several fields are missing only the first is
            // named.
            if (logRecordTime == null) throw new MissingFieldException("logRecordTime field is missing");
            if (fileVersion == null) throw new MissingFieldException("fileVersion field is missing");
            if (sdkVersion == null) throw new MissingFieldException("sdkVersion field is missing");
        }

        @Override
        public RecordBuilder<LogFileInfoRecord> delegate() {
            return new Builder();
        }

        @Override
        public void writeRecord(JsonGenerator writer, LogFileInfoRecord obj) throws IOException {
            // The adapter writes only the time's fields, so the braces around them come from here,
            // giving {"logRecordTime":{...},"fileVersion":2,"sdkVersion":"x"}.
            writer.writeObjectFieldStart("logRecordTime");
            new LogRecordTime.LogRecordTimeAdapter().writeRecord(writer, obj.logRecordTime);
            writer.writeEndObject();
            writer.writeNumberField("fileVersion", obj.fileVersion);
            writer.writeStringField("sdkVersion", obj.sdkVersion);
        }

        @Override
        public JsonModel newModel() {
            // Unboxing fileVersion throws NullPointerException if it was never read, so open must
            // run before this.
            return new LogFileInfoRecord(logRecordTime, fileVersion, sdkVersion);
        }
    }
}
