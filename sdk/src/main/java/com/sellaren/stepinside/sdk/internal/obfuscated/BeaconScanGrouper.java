/*
 * Sorts one batch of raw beacon records into four typed lists and wraps them, with a shared record
 * time, in an AndroidBleScan. Each record is offered to the parsers in a fixed order and lands in
 * the bucket of the first parser that accepts it. Records that no parser accepts are dropped.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class BeaconScanGrouper {

    /**
     * Set by the private constructor, which the static initializer runs once when the class loads.
     */
    public static BeaconScanGrouper INSTANCE;

    static {
        new BeaconScanGrouper();
    }

    public static final AndroidBleScan groupScans(List<? extends RawBeaconScan> beaconScan,
                                                  LogRecordTime logRecordTime) {
        Intrinsics.checkParameterIsNotNull(beaconScan, "beaconScan");
        Intrinsics.checkParameterIsNotNull(logRecordTime, "logRecordTime");

        // Each map is keyed by beacon id, so a beacon seen twice in one batch keeps only its last
        // measurement, and LinkedHashMap keeps the position of its first sighting. For example,
        // records A, B, A give the list [second A, B].
        Map slBeacons = new LinkedHashMap();
        Map iBeacons = new LinkedHashMap();
        Map genericBle = new LinkedHashMap();
        Map eddyStone = (Map) (new LinkedHashMap());
        // A match by the first parser skips the rest through continue, which has the same effect
        // as the nested else chain used for the other parsers.
        for (RawBeaconScan beacon : beaconScan) {
            SellarenBeaconMeasurement slBeacon = SellarenBeaconMeasurement.fromBeaconData(beacon);
            if (slBeacon != null) {
                RadioId slBeaconId = slBeacon.getId();
                Intrinsics.checkExpressionValueIsNotNull(slBeaconId, "slBeacon.id");
                slBeacons.put(slBeaconId, slBeacon);
                continue;
            }

            IBeaconRecord iBeacon = IBeaconRecord.fromBeaconData(beacon);
            if (iBeacon != null) {
                GenericWifiId beaconId = iBeacon.getBeaconId();
                Intrinsics.checkExpressionValueIsNotNull(beaconId, "beacon.beaconId");
                iBeacons.put(beaconId, iBeacon);
            } else {
                EddystoneMeasurement eddystone = EddystoneMeasurement.FACTORY.fromBeaconData(beacon);
                if (eddystone != null) {
                    eddyStone.put(eddystone.getEddystoneUidQuantityId(), eddystone);
                } else {
                    GenericBleMeasurement genericMeas = GenericBleMeasurement.fromBeaconData(beacon);
                    if (genericMeas != null) {
                        RadioId genericId = genericMeas.getId();
                        Intrinsics.checkExpressionValueIsNotNull(genericId, "genericMeas.id");
                        genericBle.put(genericId, genericMeas);
                    }
                }
            }
        }

        // An empty batch gives an AndroidBleScan whose four lists are all empty.
        return new AndroidBleScan(logRecordTime,
                CollectionsKt.toList((Iterable) slBeacons.values()),
                CollectionsKt.toList((Iterable) iBeacons.values()),
                CollectionsKt.toList((Iterable) genericBle.values()),
                CollectionsKt.toList((Iterable) eddyStone.values()));
    }

    private BeaconScanGrouper() {
        INSTANCE = (BeaconScanGrouper) this;
    }
}
