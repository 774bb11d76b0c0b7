/*
 * Holds one navigation-filter position estimate, tagged ANDROID_NAV_LOCATION, on top of a
 * PositionRecord that supplies the receive time and coordinate, plus a JSON adapter for it. The
 * adapter handles its own six fields and passes every other field name to an inner
 * PositionRecordAdapter, so reading and writing also cover the position fields. open requires five
 * of the six own fields and then lets the position adapter check its part. build asks that adapter
 * for the PositionRecord and combines it with the collected values.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.io.IOException;
import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;

/**
 * This class contains the navLocation record class and adapter for serialization.
 * A navLocation record consists of the posStdDev, heading, location status, navigation filter status, motion status,
 * location availability and the position with its log receive time.
 */
public class NavLocationRecord extends PositionRecord implements SensorRecord {

    public static final LogRecordType TYPE = LogRecordType.ANDROID_NAV_LOCATION;

    public final Double posStdDev;
    public final Double heading;
    public final LocationStatus locationStatus;
    public final MeasurementSource navFilterStatus;
    public final MotionType motionStatus;
    public final Availability locationAvailability;

    /**
     * The mode parameter is stored as navFilterStatus; the position part goes to the superclass
     * constructor that takes a PositionRecord.
     */
    public NavLocationRecord(PositionRecord positionRecord, Double posStdDev, Double heading, LocationStatus locationStatus, MeasurementSource mode,
            MotionType motionStatus, Availability locationAvailability) {
        super(positionRecord);
        this.posStdDev = posStdDev;
        this.heading = heading;
        this.locationStatus = locationStatus;
        this.navFilterStatus = mode;
        this.motionStatus = motionStatus;
        this.locationAvailability = locationAvailability;
    }

    public NavLocationRecord(LogRecordTime logRecordTime, SLCoordinate3D coordinate, Double posStdDev, Double heading, LocationStatus locationStatus,
            MeasurementSource mode, MotionType motionStatus, Availability locationAvailability) {
        // Builds the intermediate PositionRecord from the time and coordinate, then delegates to
        // the constructor above.
        this(new PositionRecord(logRecordTime, coordinate), posStdDev, heading, locationStatus, mode, motionStatus, locationAvailability);
    }

    @Override
    public LogRecordType getType() {
        return TYPE;
    }

    @Override
    public String toString() {
        return "NavLocation [posStdDev=" + posStdDev + ", heading=" + heading + ", locationStatus=" + locationStatus + ", navFilterStatus="
                + navFilterStatus + ", motionStatus=" + motionStatus + ", logRecordTime=" + logRecordTime + ", floorNr=" + floorNr + ", latitude="
                + latitude + ", longitude=" + longitude + "]";
    }

    /**
     * Utility method to write the fields of this record as JSON.
     */
    @Override
    public void write(JsonGenerator writer) throws JsonGenerationException, IOException {
        new NavLocationRecordAdapter().writeRecord(writer, this);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        // Starts from the PositionRecord hash so the position part contributes;
        // locationAvailability is not folded in, matching equals below.
        int result = super.hashCode();
        result = prime * result + ((heading == null) ? 0 : heading.hashCode());
        result = prime * result + ((locationStatus == null) ? 0 : locationStatus.hashCode());
        result = prime * result + ((motionStatus == null) ? 0 : motionStatus.hashCode());
        result = prime * result + ((navFilterStatus == null) ? 0 : navFilterStatus.hashCode());
        result = prime * result + ((posStdDev == null) ? 0 : posStdDev.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The superclass comparison runs first and covers the position part; when it passes, the
        // class check below still rejects a plain PositionRecord or any other subclass.
        if (!super.equals(obj)) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        NavLocationRecord other = (NavLocationRecord) obj;
        if (heading == null) {
            if (other.heading != null) {
                return false;
            }
        } else if (!heading.equals(other.heading)) {
            return false;
        }
        // Enum fields compare by identity; heading and posStdDev use Double.equals, under which
        // NaN equals NaN and 0.0 differs from -0.0.
        if (locationStatus != other.locationStatus) {
            return false;
        }
        if (motionStatus != other.motionStatus) {
            return false;
        }
        if (navFilterStatus != other.navFilterStatus) {
            return false;
        }
        if (posStdDev == null) {
            if (other.posStdDev != null) {
                return false;
            }
        } else if (!posStdDev.equals(other.posStdDev)) {
            return false;
        }
        return true;
    }

    /**
     * JSON adapter mapper for {@link NavLocationRecord}
     */
    public static class NavLocationRecordAdapter extends JsonMapper<NavLocationRecord> {

        private Double posStdDev = null;
        private Double heading = null;
        private LocationStatus locationStatus = null;
        private MeasurementSource navFilterStatus = null;
        private MotionType motionStatus = null;
        /**
         * Unlike the other fields, this one starts as Availability.UNKNOWN and open does not check
         * it, so JSON without locationAvailability still builds a record.
         */
        private Availability locationAvailability = Availability.UNKNOWN;

        /**
         * Collects the time and coordinate fields that this adapter does not recognise itself;
         * like the other fields, its state is per adapter instance.
         */
        PositionRecordAdapter positionAdapter = new PositionRecordAdapter();

        public NavLocationRecord build() throws InvalidDataException {
            // Builds the position part from whatever the inner adapter has collected; its fields
            // are checked by positionAdapter.open, not here.
            PositionRecord position = positionAdapter.build();
            return new NavLocationRecord(position, posStdDev, heading, locationStatus, navFilterStatus, motionStatus, locationAvailability);
        }

        @Override
        public void open() throws InvalidDataException, UnexpectedTokenException {
            if (posStdDev == null) {
                throw new MissingFieldException("posStdDev field is missing");
            }
            if (heading == null) {
                throw new MissingFieldException("heading field is missing");
            }
            if (locationStatus == null) {
                throw new MissingFieldException("locationStatus field is missing");
            }
            if (navFilterStatus == null) {
                throw new MissingFieldException("navFilterStatus field is missing");
            }
            if (motionStatus == null) {
                throw new MissingFieldException("motionStatus field is missing");
            }
            // Own fields are checked first, so a record lacking both heading and its position
            // reports the heading error.
            positionAdapter.open();
        }

        @Override
        public boolean readField(String field, JsonParser reader) throws JsonParseException, IOException, InvalidDataException,
                UnexpectedTokenException {
            if ("posStdDev".equals(field)) {
                posStdDev = reader.getDoubleValue();
            } else if ("heading".equals(field)) {
                heading = reader.getDoubleValue();
            } else if ("locationStatus".equals(field)) {
                // locationStatus and motionStatus use exact enum names, while navFilterStatus and
                // locationAvailability go through fromLabel, matching the name() and getLabel()
                // calls in writeRecord.
                locationStatus = LocationStatus.valueOf(reader.getText());
            } else if ("navFilterStatus".equals(field)) {
                navFilterStatus = MeasurementSource.fromLabel(reader.getText());
            } else if ("motionStatus".equals(field)) {
                motionStatus = MotionType.valueOf(reader.getText());
            } else if ("locationAvailability".equals(field)) {
                locationAvailability = Availability.fromLabel(reader.getText());
            } else if (!positionAdapter.readField(field, reader)) {
                return false;
            }
            return true;
        }

        @Override
        public JsonMapper<NavLocationRecord> delegate() {
            return new NavLocationRecordAdapter();
        }

        /**
         * Writes body fields of the JSON instance {@link Class#cast(Object) cast} to this record type (no object boundaries)
         */
        public void writeRecord(JsonGenerator writer, NavLocationRecord value) throws JsonGenerationException, IOException {
            // The position adapter writes its fields into the same object first; value can be
            // passed as is because NavLocationRecord is a PositionRecord.
            positionAdapter.writeRecord(writer, value);
            // Unboxing means a null posStdDev or heading throws NullPointerException here, as does
            // a null status or availability in the lines below.
            writer.writeNumberField("posStdDev", value.posStdDev.doubleValue());
            writer.writeNumberField("heading", value.heading.doubleValue());
            writer.writeStringField("locationStatus", value.locationStatus.name());
            writer.writeStringField("navFilterStatus", value.navFilterStatus.getLabel());
            writer.writeStringField("motionStatus", value.motionStatus.name());
            writer.writeStringField("locationAvailability", value.locationAvailability.getLabel());
        }

        /**
         * Writes body fields of the JSON instance, without object boundaries
         */
        @Override
        public void writeFields(JsonGenerator writer, JsonModel value) throws JsonGenerationException, IOException {
            writeRecord(writer, (NavLocationRecord)value);
        }

        @Override
        public JsonModel newModel() throws InvalidDataException {
            return build();
        }
    }
}
