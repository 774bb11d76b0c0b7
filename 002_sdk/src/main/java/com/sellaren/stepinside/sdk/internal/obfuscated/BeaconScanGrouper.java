/*
 * Turns one raw beacon scan into a batch of per-beacon summaries. classifyBeacon turns each
 * reading into a typed measurement. aggregateBeacons groups the measurements by key in first-seen
 * order and reduces each group to its last measurement carrying an averaged RSSI. buildScanBatch
 * then splits the summaries by type into a BeaconScanBatch stamped with the given time. The class
 * holds no state, so its static methods can be called from any thread.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class BeaconScanGrouper {
    public static final BeaconScanGrouper INSTANCE = new BeaconScanGrouper();

    /**
     * Each of the four passes keeps the summaries' order within its type. A summary that is none
     * of IBeaconData, EddystoneData, AltBeaconData or ArbitraryBeaconData is left out of the
     * batch.
     */
    public static final BeaconScanBatch buildScanBatch(List<? extends BeaconData> beaconScan, LogRecordTime logRecordTime) {
        List summaries = aggregateBeacons(beaconScan);

        Collection iBeacons = new ArrayList();
        for (Object summary : summaries) {
            if (summary instanceof IBeaconData) {
                iBeacons.add(summary);
            }
        }

        Collection eddystones = new ArrayList();
        for (Object summary : summaries) {
            if (summary instanceof EddystoneData) {
                eddystones.add(summary);
            }
        }

        Collection altBeacons = new ArrayList();
        for (Object summary : summaries) {
            if (summary instanceof AltBeaconData) {
                altBeacons.add(summary);
            }
        }

        Collection arbitraryBeacons = new ArrayList();
        for (Object summary : summaries) {
            if (summary instanceof ArbitraryBeaconData) {
                arbitraryBeacons.add(summary);
            }
        }

        return new BeaconScanBatch(logRecordTime, (List) iBeacons, (List) eddystones, (List) altBeacons, (List) arbitraryBeacons);
    }

    /**
     * Produces one summary per distinct BeaconKey, in the order each key first appears in the
     * scan.
     */
    public static final List<BeaconSummary> aggregateBeacons(List<? extends BeaconData> beaconScan) {
        Collection measurements = new ArrayList();
        for (BeaconData beaconData : beaconScan) {
            BeaconMeasurement measurement = classifyBeacon(beaconData);
            if (measurement != null) {
                measurements.add(measurement);
            }
        }

        // A LinkedHashMap keeps the groups in insertion order, so readings of keys A, B, A give
        // the groups A then B.
        Map beaconGroups = new LinkedHashMap();
        for (Object element : measurements) {
            BeaconKey key = ((BeaconMeasurement) element).getKey();
            Object group = beaconGroups.get(key);
            if (group == null) {
                ArrayList newGroup = new ArrayList();
                beaconGroups.put(key, newGroup);
                group = newGroup;
            }

            ((List) group).add(element);
        }

        Collection summaries = new ArrayList(beaconGroups.size());
        for (Map.Entry entry : (Set<Map.Entry>) beaconGroups.entrySet()) {
            // Readings at -20 or stronger are left out of the average. For example, readings of
            // -60, -70 and -10 average to -65.
            int rssiThreshold = -20;
            Collection measurementsBelowThreshold = new ArrayList();
            for (Object element : (Iterable) entry.getValue()) {
                if (((BeaconMeasurement) element).getRssi() < rssiThreshold) {
                    measurementsBelowThreshold.add(element);
                }
            }

            Collection rssis = new ArrayList(CollectionsUtil.collectionSizeOrDefault(measurementsBelowThreshold, 10));
            for (BeaconMeasurement measurement : (Iterable<BeaconMeasurement>) measurementsBelowThreshold) {
                rssis.add(measurement.getRssi());
            }

            double averageRssi = Statistics.average((List) rssis);
            // The group's last reading supplies every field of the summary except the RSSI, which
            // is replaced by the average.
            summaries.add(((BeaconMeasurement) CollectionsUtil.last((List) entry.getValue())).withAverageRssi(averageRssi));
        }

        return (List) summaries;
    }

    /**
     * Parsers are tried in a fixed order and the first non-null result wins, so a record that two
     * parsers accept takes the earlier type. The arbitrary-beacon parser runs before the AltBeacon
     * parser. Unmatched data falls back to UnknownBeaconMeasurement, so this method does not
     * return null.
     */
    public static final BeaconMeasurement classifyBeacon(BeaconData beaconData) {
        BeaconMeasurement iBeacon = (BeaconMeasurement) IBeaconData.from(beaconData);
        if (iBeacon != null) {
            return iBeacon;
        }
        BeaconMeasurement eddystone = (BeaconMeasurement) EddystoneData.from(beaconData);
        if (eddystone != null) {
            return eddystone;
        }
        BeaconMeasurement arbitraryBeacon = (BeaconMeasurement) ArbitraryBeaconData.INSTANCE.from(beaconData);
        if (arbitraryBeacon != null) {
            return arbitraryBeacon;
        }
        BeaconMeasurement altBeacon = (BeaconMeasurement) AltBeaconData.from(beaconData);
        if (altBeacon != null) {
            return altBeacon;
        }
        return (BeaconMeasurement) new UnknownBeaconMeasurement(beaconData);
    }

    private BeaconScanGrouper() {
    }
}
