/*
 * Holds the latest reading for each radio across scans, so a radio missed by one scan still
 * appears in the result until it ages out. Each buffer call works in three steps. It drops entries
 * older than the timeout, then drops entries below the signal floor, then stores the new scan,
 * replacing any earlier reading of the same radio. It returns every reading it still holds, as a
 * new list.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class RadioBuffer {
    private final double minRssi;
    private final Map<RadioId, BufferedRadioMeasurement> bufferedByRadio;
    private final RadioBiasSettings settings;

    public final List<Measurement2> buffer(List<? extends Measurement2> radioScan, LogRecordTime scanTime) {
        Intrinsics.checkParameterIsNotNull(radioScan, "radioScan");
        Intrinsics.checkParameterIsNotNull(scanTime, "scanTime");
        // The weak-signal cut runs before the new scan is stored. A reading below -80 from this
        // scan is therefore returned once and dropped on the next call.
        this.removeStale(scanTime);
        this.removeWeak();
        this.addAll(radioScan, scanTime);
        // The LinkedHashMap keeps the order in which each radio was first stored, and re-putting a
        // held radio keeps its old slot.
        Iterable<BufferedRadioMeasurement> buffered = this.bufferedByRadio.values();
        Collection<Measurement2> radios = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(buffered, 10));
        for (BufferedRadioMeasurement bufferedRadio : buffered) {
            radios.add(bufferedRadio.getRadioMeasurement());
        }
        return (List<Measurement2>) radios;
    }

    private final void addAll(List<? extends Measurement2> radios, LogRecordTime scanTime) {
        for (Measurement2 radio : radios) {
            Map<RadioId, BufferedRadioMeasurement> buffered = this.bufferedByRadio;
            RadioId id = radio.getId();
            Intrinsics.checkExpressionValueIsNotNull(id, "it.id");
            buffered.put(id, new BufferedRadioMeasurement(radio, scanTime));
        }
    }

    private final void removeStale(LogRecordTime now) {
        // Matches are gathered from a list copy of the entries and removed afterwards, so the map
        // is never modified while it is being iterated.
        Iterable entries = (Iterable) MapsKt.toList(this.bufferedByRadio);
        List<Pair> stale = new ArrayList<>();
        for (Object entry : entries) {
            Pair pair = (Pair) entry;
            // Age is measured on receive times in nanoseconds and must exceed the timeout
            // strictly. With a 2 s timeout, a reading received 2.5e9 ns before now is dropped,
            // while one exactly 2e9 ns old stays.
            if (now.receiveTimeNs - ((BufferedRadioMeasurement) pair.getSecond()).getScanTime().receiveTimeNs
                    > this.settings.getBufferTimeoutSec() * 1.0E9D) {
                stale.add(pair);
            }
        }

        Collection<RadioId> staleIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(stale, 10));
        for (Pair pair : stale) {
            staleIds.add((RadioId) pair.getFirst());
        }

        for (RadioId id : (List<RadioId>) staleIds) {
            this.bufferedByRadio.remove(id);
        }
    }

    private final void removeWeak() {
        Iterable entries = (Iterable) MapsKt.toList(this.bufferedByRadio);
        List<Pair> weak = new ArrayList<>();
        for (Object entry : entries) {
            Pair pair = (Pair) entry;
            if (((BufferedRadioMeasurement) pair.getSecond()).getRadioMeasurement().getRssi() < this.minRssi) {
                weak.add(pair);
            }
        }

        Collection<RadioId> weakIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(weak, 10));
        for (Pair pair : weak) {
            weakIds.add((RadioId) pair.getFirst());
        }

        for (RadioId id : (List<RadioId>) weakIds) {
            this.bufferedByRadio.remove(id);
        }
    }

    public RadioBuffer(RadioBiasSettings settings) {
        Intrinsics.checkParameterIsNotNull(settings, "settings");
        this.settings = settings;
        // The signal floor is fixed at -80 here rather than read from the settings.
        this.minRssi = -80.0D;
        this.bufferedByRadio = new LinkedHashMap<>();
    }
}
