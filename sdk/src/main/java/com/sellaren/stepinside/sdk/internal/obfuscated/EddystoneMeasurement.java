/*
 * Represents one Eddystone UID beacon sighting as an immutable log record and moves it to and from
 * JSON. The nested factory turns a raw scan into a measurement by picking the first UID
 * advertising field. The nested adapter writes the five fields under fixed names and reads them
 * back into nullable slots, which open() checks and build() turns into a new instance. Static
 * accessors hand the adapter fields that have no instance getter. Each adapter keeps per-parse
 * state, and delegate() returns a fresh one.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Eddystone UID sighting. Its radio id and address come from eddystoneUidQuantityId.
 */
public final class EddystoneMeasurement implements BeaconMeasurement, BaseSensorRecord {

    /**
     * Has no instance getter; the adapter reaches it through the static getLogRecordTime.
     */
    private final LogRecordTime logRecordTime;

    /**
     * Raw device address from the scan, written under "address". It is distinct from the Address
     * returned by getAddress().
     */
    private final String address;
    private final double rssi;

    private final EddystoneUidQuantityId eddystoneUidQuantityId;
    /**
     * The factory copies this from the UID advertising field, and it is written as a plain JSON
     * number.
     */
    private final byte rangingData;
    /**
     * Shared factory. It holds no state.
     */
    public static final EddystoneMeasurement.EddystoneMeasurementFactory FACTORY = new EddystoneMeasurement.EddystoneMeasurementFactory((DefaultConstructorMarker) null);

    public EddystoneUidQuantityId getEddystoneUidQuantityId() {
        return this.eddystoneUidQuantityId;
    }

    /**
     * Returns the same object as getEddystoneUidQuantityId, viewed as a RadioId.
     */
    @Override
    public RadioId getRadioId() {
        return (RadioId) this.getEddystoneUidQuantityId();
    }

    public double getRssi() {
        return this.rssi;
    }

    @Override
    public Double getRssiValue() {
        // Boxes the primitive rssi on each call, so the result is never null.
        return Double.valueOf(this.getRssi());
    }

    /**
     * Returns the address derived from the UID id. The device address string passed to the
     * constructor is reached only through the static getAddress.
     */
    @Override
    public Address getAddress() {
        return this.eddystoneUidQuantityId.getType();
    }

    @Override
    public void write(JsonGenerator jg) throws IOException {
        Intrinsics.checkParameterIsNotNull(jg, "jg");
        (new EddystoneMeasurement.EddystoneMeasurementAdapter()).write(jg, this);
    }

    /**
     * Goes through the adapter's writeEntry, the form AndroidBleScan uses for each element of its
     * eddystoneMeasurements array. write() instead emits the fields through the adapter's write.
     */
    public void writeTo(JsonGenerator jg) throws IOException {
        Intrinsics.checkParameterIsNotNull(jg, "jg");
        (new EddystoneMeasurement.EddystoneMeasurementAdapter()).writeEntry(jg, (JsonModel) this);
    }

    @Override
    public LogRecordType getType() {
        return LogRecordType.ANDROID_EDDYSTONE;
    }

    /**
     * Every instance counts as valid, whatever its rssi or id.
     */
    @Override
    public boolean isValid() {
        return true;
    }

    public final byte getRangingData() {
        return this.rangingData;
    }

    /**
     * Time, address and id must be non-null and are checked before any field is set. rssi and
     * rangingData are primitives and take any value.
     */
    public EddystoneMeasurement(LogRecordTime logRecordTime,
                                String address,
                                double rssi,
                                EddystoneUidQuantityId eddystoneUidQuantityId,
                                byte rangingData) {
        Intrinsics.checkParameterIsNotNull(logRecordTime, "logRecordTime");
        Intrinsics.checkParameterIsNotNull(address, "address");
        Intrinsics.checkParameterIsNotNull(eddystoneUidQuantityId, "eddystoneUidQuantityId");
        this.logRecordTime = logRecordTime;
        this.address = address;
        this.rssi = rssi;
        this.eddystoneUidQuantityId = eddystoneUidQuantityId;
        this.rangingData = rangingData;
    }

    /**
     * These static accessors give the adapter the raw fields. getAddress(measurement) returns the
     * stored string, not the Address from getAddress().
     */
    public static final LogRecordTime getLogRecordTime(EddystoneMeasurement measurement) {
        return measurement.logRecordTime;
    }

    public static final String getAddress(EddystoneMeasurement measurement) {
        return measurement.address;
    }

    public static final double getRssiOf(EddystoneMeasurement measurement) {
        return measurement.rssi;
    }

    public static final EddystoneUidQuantityId getEddystoneUidQuantityIdOf(EddystoneMeasurement measurement) {
        return measurement.eddystoneUidQuantityId;
    }

    /**
     * Collects one parse's fields in boxed slots, where null means not yet read, so one instance
     * should not be reused across records.
     */
    public static final class EddystoneMeasurementAdapter extends JsonMapper<EddystoneMeasurement> {
        private LogRecordTime logRecordTime;
        private String address;
        private Double rssi;
        private EddystoneUidQuantityId eddystoneUidQuantityId;
        private Byte rangingData;
        /**
         * The five names are set once in the constructor and shared by readField, open's messages
         * and write, so the JSON keys stay in step.
         */
        private final String logRecordTimeName;
        private final String addressName;
        private final String rssiName;
        private final String eddystoneUidQuantityIdName;
        private final String rangingDataName;

        /**
         * Unboxes each collected field. A field still null throws a NullPointerException here, so
         * open() should have run first.
         */
        public EddystoneMeasurement build() {
            LogRecordTime logRecordTime = this.logRecordTime;
            if (logRecordTime == null) {
                Intrinsics.throwNpe();
            }

            String address = this.address;
            if (address == null) {
                Intrinsics.throwNpe();
            }

            Double rssi = this.rssi;
            if (rssi == null) {
                Intrinsics.throwNpe();
            }

            double rssiValue = rssi;
            EddystoneUidQuantityId eddystoneUidQuantityId = this.eddystoneUidQuantityId;
            if (eddystoneUidQuantityId == null) {
                Intrinsics.throwNpe();
            }

            Byte rangingData = this.rangingData;
            if (rangingData == null) {
                Intrinsics.throwNpe();
            }

            // rangingData is auto-unboxed here. The constructor then repeats the non-null checks
            // on time, address and id.
            return new EddystoneMeasurement(logRecordTime, address, rssiValue, eddystoneUidQuantityId, rangingData);
        }

        @Override
        public JsonModel newModel() {
            return (JsonModel) this.build();
        }

        @Override
        public void open() {
            // Reports only the first missing field, checked in constructor order. Whatever is
            // thrown, checked or not, leaves through rethrow unchanged, since open() declares no
            // exceptions.
            try {
                // Example: a record with only logRecordTime and rssi present fails on address, the
                // second check, and the later missing fields go unreported.
                if (this.logRecordTime == null) {
                    throw new MissingFieldException("field " + this.logRecordTimeName + " is missing");
                } else if (this.address == null) {
                    throw new MissingFieldException("field " + this.addressName + " is missing");
                } else if (this.rssi == null) {
                    throw new MissingFieldException("field " + this.rssiName + " is missing");
                } else if (this.eddystoneUidQuantityId == null) {
                    throw new MissingFieldException("field " + this.eddystoneUidQuantityIdName + " is missing");
                } else if (this.rangingData == null) {
                    throw new MissingFieldException("field " + this.rangingDataName + " is missing");
                }
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        /**
         * Matches names against the same constants that write() uses, so renaming one changes both
         * the reader and the writer. Returns false for an unknown name.
         */
        @Override
        public boolean readField(String namefield,
                                 JsonParser jp)
                throws UnexpectedTokenException, InvalidDataException, IOException {
            Intrinsics.checkParameterIsNotNull(namefield, "namefield");
            Intrinsics.checkParameterIsNotNull(jp, "jp");
            if (Intrinsics.areEqual((Object) this.logRecordTimeName, (Object) namefield)) {
                // The value is a nested object parsed by its own LogRecordTimeAdapter, matching
                // the object write() opens under this name.
                this.logRecordTime = (LogRecordTime) (new LogRecordTime.LogRecordTimeAdapter()).readObject(jp);
            } else if (Intrinsics.areEqual((Object) this.addressName, (Object) namefield)) {
                // getText returns the current token's text, so a number token would also be
                // accepted as an address.
                this.address = jp.getText();
            } else if (Intrinsics.areEqual((Object) this.rssiName, (Object) namefield)) {
                // getDoubleValue throws if the current token is not numeric.
                this.rssi = Double.valueOf(jp.getDoubleValue());
            } else if (Intrinsics.areEqual((Object) this.eddystoneUidQuantityIdName, (Object) namefield)) {
                // Parsed with a new EddystoneUidQuantityId.Builder, the same type write() uses, so
                // the id is read and written symmetrically.
                this.eddystoneUidQuantityId = (EddystoneUidQuantityId) (new EddystoneUidQuantityId.Builder())
                        .readObject(jp);
            } else {
                // A name seen twice overwrites the earlier value, so the last one wins.
                if (!Intrinsics.areEqual((Object) this.rangingDataName, (Object) namefield)) {
                    return false;
                }

                // rangingData is read as a single byte. A value outside -128..127 depends on how
                // JsonParser.getByteValue handles it.
                this.rangingData = Byte.valueOf(jp.getByteValue());
            }

            return true;
        }

        /**
         * Writes fields in this order: logRecordTime and eddystoneUidQuantityId as nested objects,
         * the rest as scalars.
         */
        public void write(JsonGenerator jg, EddystoneMeasurement obj) throws IOException {
            Intrinsics.checkParameterIsNotNull(jg, "jg");
            Intrinsics.checkParameterIsNotNull(obj, "obj");
            jg.writeObjectFieldStart(this.logRecordTimeName);
            (new LogRecordTime.LogRecordTimeAdapter()).writeRecord(jg, EddystoneMeasurement.getLogRecordTime(obj));
            jg.writeEndObject();
            // Uses the static getAddress so the raw string is written, not the Address derived
            // from the UID id.
            jg.writeStringField(this.addressName, EddystoneMeasurement.getAddress(obj));
            jg.writeNumberField(this.rssiName, EddystoneMeasurement.getRssiOf(obj));
            jg.writeObjectFieldStart(this.eddystoneUidQuantityIdName);
            (new EddystoneUidQuantityId.Builder())
                    .writeFields(jg, EddystoneMeasurement.getEddystoneUidQuantityIdOf(obj));
            jg.writeEndObject();
            // The byte widens to a number here and is read back with getByteValue, so every byte
            // value round-trips.
            jg.writeNumberField(this.rangingDataName, obj.getRangingData());
        }

        @Override
        public void writeFields(JsonGenerator jg, JsonModel obj) throws IOException {
            // Throws ClassCastException if obj is not an EddystoneMeasurement.
            this.write(jg, (EddystoneMeasurement) obj);
        }

        public EddystoneMeasurement.EddystoneMeasurementAdapter createAdapter() {
            return new EddystoneMeasurement.EddystoneMeasurementAdapter();
        }

        @Override
        public JsonMapper delegate() {
            // Returns a fresh adapter each time, so nested or repeated parses start with empty
            // slots.
            return (JsonMapper) this.createAdapter();
        }

        public EddystoneMeasurementAdapter() {
            this.logRecordTimeName = "logRecordTime";
            this.addressName = "address";
            this.rssiName = "rssi";
            this.eddystoneUidQuantityIdName = "eddystoneUidQuantityId";
            this.rangingDataName = "rangingData";
        }

        // Throws a checked exception from a method that does not declare it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The cast to T is erased, so nothing is checked at runtime. With T inferred as
            // RuntimeException at the call site, the compiler asks for no throws clause. The
            // method never returns normally, and its return type lets callers write throw
            // rethrow(...).
            throw (T) thrown;
        }
    }

    /**
     * Builds measurements from raw advertisements.
     */
    public static final class EddystoneMeasurementFactory {
        /**
         * Uses the first EddystoneUidAdField in advertising order and ignores any later ones.
         * Returns null when the scan has none.
         */
        public final EddystoneMeasurement fromBeaconData(RawBeaconScan beaconData) {
            // beaconData must be non-null. Its advertising fields are filtered by type before any
            // measurement is built.
            Intrinsics.checkParameterIsNotNull(beaconData, "beaconData");
            Iterable advertisingData = (Iterable) beaconData.getAdvertisingData();
            Collection uidFields = (Collection) (new ArrayList());
            for (Object field : advertisingData) {
                if (field instanceof EddystoneUidAdField) {
                    uidFields.add(field);
                }
            }

            // firstOrNull gives null on an empty list, which sends control to the null result
            // below.
            EddystoneUidAdField uidField = (EddystoneUidAdField) CollectionsKt.firstOrNull((List) uidFields);
            EddystoneMeasurement measurement;
            if (uidField != null) {
                LogRecordTime logRecordTime = beaconData.getLogRecordTime();
                // The scan's time and address must be non-null, or this throws before a
                // measurement is built.
                Intrinsics.checkExpressionValueIsNotNull(logRecordTime, "beaconData.logRecordTime");
                String address = beaconData.getAddress();
                Intrinsics.checkExpressionValueIsNotNull(address, "beaconData.address");
                // rssi comes from the scan, while the id and rangingData both come from the chosen
                // UID field.
                measurement = new EddystoneMeasurement(logRecordTime, address, beaconData.getRssi(),
                        new EddystoneUidQuantityId(uidField), uidField.getRangingData());
            } else {
                measurement = null;
            }

            return measurement;
        }

        /**
         * Private, so instances come only through the marker constructor, which FACTORY calls with
         * a null marker.
         */
        private EddystoneMeasurementFactory() {
        }

        /**
         * The marker is ignored; it only separates this signature from the private one.
         */
        public EddystoneMeasurementFactory(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
