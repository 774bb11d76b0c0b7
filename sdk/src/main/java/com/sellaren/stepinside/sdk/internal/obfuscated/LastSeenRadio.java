package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Keep track of {@link RadioId}s that have been seen.
 */
public class LastSeenRadio {

    /**
     * Timestamp (nano seconds) for last time each ID was seen.
     */
    private Map<RadioId, Long> lastSeen = new LinkedHashMap<>();
    /**
     * IDs not yet recorded; record removes them whether or not they are mappable.
     */
    private Set<RadioId> unmapped = new LinkedHashSet<>();

    /**
     * Keep track of the last time each signal was seen.
     */
    public LastSeenRadio(Collection<RadioId> unmapped) {
        super();
        this.unmapped.addAll(unmapped);
    }

    /**
     * Keep track of the last time each signal was seen.
     */
    public LastSeenRadio() {
    }

    /**
     * Remember, that we have seen these IDs at the given time.
     *
     * @param ids   set of IDs
     * @param timeNs timestamp in nano seconds
     */
    public void record(Collection<RadioId> ids, Long timeNs) {
        // Only mappable IDs get a timestamp; unmappable ones are only dropped from unmapped.
        unmapped.removeAll(ids);
        for (RadioId id : ids) {
            if (id.isMappable()) {
                this.lastSeen.put(id, timeNs);
            }
        }
    }

    /**
     * Get a list of mappable IDs, that we have seen after the given time.
     *
     * @param timeNs the time to compare seen times to
     * @return a list of radio IDs
     */
    public Set<RadioId> radiosSeenAfter(Long timeNs) {
        Set<RadioId> radios = new LinkedHashSet<>();
        for (RadioId id : lastSeen.keySet()) {
            if (id.isMappable()) {
                // The comparison is strict, so a radio seen exactly at timeNs is excluded.
                if (lastSeen.get(id) > timeNs) {
                    radios.add(id);
                }
            }
        }
        return radios;
    }

    /**
     * Transform a Fingerprint into a {@link ProcessedScan} (add last seen IDs
     * and RadioIds, that have never been seen).
     *
     * @param cause    causing fingerprint
     * @param settings current settings
     * @return scan with last seen IDs
     */
    public ProcessedScan withLastSeen(Fingerprint cause, RadioBiasSettings settings) {
        Set<RadioId> radios = cause.getRadioIds();

        // The window is getLastSeenTimeoutSec. Example: 1.5 s at 10 s gives a cutoff of 8.5 s,
        // with fractional nanoseconds truncated.
        long aSecondBefore = cause.timeNs - (long) (settings.getLastSeenTimeoutSec()
                * 1E9);
        radios.addAll(radiosSeenAfter(aSecondBefore));

        // unmapped is copied, so later record calls do not change the returned scan.
        return new ProcessedScan(cause, radios, new HashSet<>(unmapped));
    }

    @Override
    public String toString() {
        return "LastSeenRadio{" +
                "lastSeen=" + lastSeen +
                '}';
    }
}
