/*
 * Splits the radios of one scan by kind and keeps at most maxRadios of the strongest of each. The
 * constructor sorts a copy of the input strongest first, then routes each measurement to its
 * kind's list until that list is full. The lists are public and mutable. Readers get the kept
 * radios back as one list, as ids, or as an RSSI array.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The radios of one scan, split by radio kind, with at most {@code maxRadios} of the strongest
 * of each kind.
 */
public class Fingerprint {

    public final long timeNs;
    public final List<Measurement2> wifi24Measurements = new ArrayList<>();
    public final List<Measurement2> wifi5Measurements = new ArrayList<>();
    public final List<Measurement2> genericBleMeasurements = new ArrayList<>();
    public final List<Measurement2> ibeaconMeasurements = new ArrayList<>();
    /**
     * Kept as the given set, not copied; the copy constructor shares it and getMapFiltered returns
     * it.
     */
    private final Set<RadioId> mapFiltered;

    public Fingerprint(long timeNs, @NonNull List<Measurement2> radios, @NonNull Set<RadioId> mapFiltered, int maxRadios) {
        this.timeNs = timeNs;
        this.mapFiltered = mapFiltered;
        List<Measurement2> sorted = new ArrayList<>(radios);
        // Sorts by descending RSSI, since rhs is compared with lhs: -40 comes before -60.
        Collections.sort(sorted, new Comparator<Measurement2>() {
            @Override
            public int compare(Measurement2 lhs, Measurement2 rhs) {
                return Double.compare(rhs.getRssi(), lhs.getRssi());
            }
        });
        for (Measurement2 m : sorted) {
            List<Measurement2> list;
            // Every type other than the two Wi-Fi bands and iBeacon goes to the generic BLE list.
            switch (m.getId().getType()) {
                case WIFI_24GHZ:
                    list = wifi24Measurements;
                    break;
                case WIFI_5GHZ:
                    list = wifi5Measurements;
                    break;
                case BLE_IBEACON:
                    list = ibeaconMeasurements;
                    break;
                default:
                    list = genericBleMeasurements;
                    break;
            }
            // Because the input is sorted strongest first, the first maxRadios of a kind are its
            // strongest. With maxRadios 2 and 2.4 GHz readings of -40, -60 and -70, only -40 and
            // -60 are kept. A maxRadios of zero or less keeps nothing.
            if (list.size() < maxRadios) {
                list.add(m);
            }
        }
    }

    /**
     * Copies the radios of {@code other}.
     */
    protected Fingerprint(@NonNull Fingerprint other) {
        this.timeNs = other.timeNs;
        // The same set is shared, so a change through either object shows in both.
        this.mapFiltered = other.mapFiltered;
        wifi24Measurements.addAll(other.wifi24Measurements);
        wifi5Measurements.addAll(other.wifi5Measurements);
        genericBleMeasurements.addAll(other.genericBleMeasurements);
        ibeaconMeasurements.addAll(other.ibeaconMeasurements);
    }

    public boolean has24Ghz() {
        return !wifi24Measurements.isEmpty();
    }

    public boolean has5Ghz() {
        return !wifi5Measurements.isEmpty();
    }

    public boolean hasGenericBle() {
        return !genericBleMeasurements.isEmpty();
    }

    public boolean hasIbeacon() {
        return !ibeaconMeasurements.isEmpty();
    }

    @NonNull
    public List<Measurement2> getMeasurements() {
        // Builds a new list on each call, in the order 2.4 GHz, 5 GHz, generic BLE, iBeacon, each
        // strongest first.
        List<Measurement2> all = new ArrayList<>();
        all.addAll(wifi24Measurements);
        all.addAll(wifi5Measurements);
        all.addAll(genericBleMeasurements);
        all.addAll(ibeaconMeasurements);
        return all;
    }

    /**
     * @return a new, mutable set of the ids of the kept radios
     */
    @NonNull
    public Set<RadioId> getRadioIds() {
        // A LinkedHashSet keeps the getMeasurements order and merges repeated ids into one entry.
        Set<RadioId> ids = new LinkedHashSet<>();
        for (Measurement2 m : getMeasurements()) {
            ids.add(m.getId());
        }
        return ids;
    }

    @NonNull
    public Set<RadioId> getScannedRadios() {
        // Holds only the kept radios, so radios cut by the maxRadios limit are not included.
        return getRadioIds();
    }

    /**
     * @return the ids of scanned radios the measurement filter dropped
     */
    @NonNull
    public Set<RadioId> getMapFiltered() {
        return mapFiltered;
    }

    @NonNull
    public static double[] toValueArray(@NonNull List<Measurement2> measurements) {
        // Each value sits at the same index as its measurement in the list.
        double[] values = new double[measurements.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = measurements.get(i).getRssi();
        }
        return values;
    }

    @Override
    public String toString() {
        return "Fingerprint{timeNs=" + timeNs + ", radios=" + getRadioIds() + "}";
    }
}
