/*
 * Holds one logged position and maps it to and from JSON through a nested adapter. Reading hands
 * each field name to readField, which stores the value in a nullable box; open then checks that
 * all four fields arrived, and build or newModel turn them into a record. Writing emits
 * logRecordTime as a nested object followed by latitude, longitude and floorNr as numbers.
 * Equality and hashing cover all four fields and accept a null logRecordTime.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * A position (latitude, longitude, floor number) with the time it was logged: the common part of
 * the navigation and tap location records.
 */
public class PositionRecord implements JsonModel {

    public final LogRecordTime logRecordTime;
    public final double latitude;
    public final double longitude;
    public final int floorNr;

    public PositionRecord(LogRecordTime logRecordTime, double latitude, double longitude, int floorNr) {
        this.logRecordTime = logRecordTime;
        this.latitude = latitude;
        this.longitude = longitude;
        this.floorNr = floorNr;
    }

    public PositionRecord(LogRecordTime logRecordTime, SLCoordinate3D coordinate) {
        // The floor is stored as the integer number of the coordinate's floor object; a null
        // coordinate or a null floor throws NullPointerException here.
        this(logRecordTime, coordinate.latitude, coordinate.longitude, coordinate.getFloorNr().getFloorNumber());
    }

    public PositionRecord(PositionRecord other) {
        // Takes the other record's values; the LogRecordTime reference is shared, not duplicated.
        this(other.logRecordTime, other.latitude, other.longitude, other.floorNr);
    }

    @Override
    public String toString() {
        return "PositionRecord [logRecordTime=" + logRecordTime + ", floorNr=" + floorNr + ", latitude=" + latitude
                + ", longitude=" + longitude + "]";
    }

    @Override
    public int hashCode() {
        // A null time hashes as 0, in step with equals, which treats two null times as equal.
        int result = logRecordTime == null ? 0 : logRecordTime.hashCode();
        result = 31 * result + Double.hashCode(latitude);
        result = 31 * result + Double.hashCode(longitude);
        result = 31 * result + floorNr;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Compares exact classes rather than using instanceof, so a record of a subclass never
        // equals a plain PositionRecord with the same four values.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        PositionRecord other = (PositionRecord) obj;
        return (logRecordTime == null ? other.logRecordTime == null : logRecordTime.equals(other.logRecordTime))
                && latitude == other.latitude && longitude == other.longitude && floorNr == other.floorNr;
    }

    /**
     * JSON adapter for the position fields; the records that extend PositionRecord read and write
     * their own fields beside these.
     */
    public static class PositionRecordAdapter extends JsonMapper<PositionRecord> {

        /**
         * Boxed and null until readField meets the field, so open can tell a missing field from a
         * value of 0.
         */
        private LogRecordTime logRecordTime = null;
        private Double latitude = null;
        private Double longitude = null;
        private Integer floorNr = null;

        public PositionRecord build() throws InvalidDataException {
            // open runs first so that no null box reaches the unboxing in the constructor call
            // below.
            open();
            return new PositionRecord(logRecordTime, latitude, longitude, floorNr);
        }

        @Override
        public void open() throws MissingFieldException {
            if (logRecordTime == null) throw new MissingFieldException("logRecordTime field is missing");
            if (latitude == null) throw new MissingFieldException("latitude field is missing");
            if (longitude == null) throw new MissingFieldException("longitude field is missing");
            if (floorNr == null) throw new MissingFieldException("floorNr field is missing");
        }

        @Override
        public boolean readField(String field, JsonParser reader) throws IOException, InvalidDataException, UnexpectedTokenException {
            if ("logRecordTime".equals(field)) {
                logRecordTime = new LogRecordTime.LogRecordTimeAdapter().readObject(reader);
            } else if ("latitude".equals(field)) {
                latitude = reader.getDoubleValue();
            } else if ("longitude".equals(field)) {
                longitude = reader.getDoubleValue();
            } else if ("floorNr".equals(field)) {
                floorNr = reader.getIntValue();
            } else {
                return false;
            }
            return true;
        }

        @Override
        public JsonMapper<PositionRecord> delegate() {
            // A fresh adapter with every field null, so a nested read never picks up values left
            // from an earlier one.
            return new PositionRecordAdapter();
        }

        public void writeRecord(JsonGenerator writer, PositionRecord value) throws IOException {
            // Opens a nested object named logRecordTime; the time adapter writes only the fields
            // inside it, and writeEndObject closes it before the numeric fields follow.
            writer.writeObjectFieldStart("logRecordTime");
            new LogRecordTime.LogRecordTimeAdapter().writeRecord(writer, value.logRecordTime);
            writer.writeEndObject();
            writer.writeNumberField("latitude", value.latitude);
            writer.writeNumberField("longitude", value.longitude);
            writer.writeNumberField("floorNr", value.floorNr);
        }

        @Override
        public void writeFields(JsonGenerator writer, JsonModel value) throws IOException {
            // The cast throws ClassCastException for a JsonModel that is not a PositionRecord.
            writeRecord(writer, (PositionRecord) value);
        }

        @Override
        public JsonModel newModel() throws InvalidDataException {
            // Goes through build, so a missing field surfaces as MissingFieldException from open.
            return build();
        }
    }
}
