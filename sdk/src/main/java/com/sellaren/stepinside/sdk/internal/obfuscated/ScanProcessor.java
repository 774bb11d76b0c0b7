/*
 * Turns one raw radio scan into a ProcessedScan. The motion model for the scan's kind keeps the
 * relevant radios, the map grid narrows them, the buffer merges in readings from recent scans, and
 * the result becomes a Fingerprint. Its ids are recorded as seen before last-seen radios and
 * never-seen map radios are attached. The shared LastSeenRadio carries that history between calls.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ScanProcessor {
    private final MapGrid mapGrid;
    private final MotionModel primaryModel;
    private final MotionModel secondaryModel;
    private final NavFilterSettings settings;
    private final int maxRadios;
    private final LastSeenRadio lastSeenRadios;
    private final RadioBuffer radioBuffer;


    public ScanProcessor(MapGrid mapGrid, MotionModel primaryModel, MotionModel secondaryModel, NavFilterSettings settings, int maxRadios) {
        this.mapGrid = mapGrid;
        this.primaryModel = primaryModel;
        this.secondaryModel = secondaryModel;
        this.settings = settings;
        this.maxRadios = maxRadios;
        // Every radio id in the map starts as unseen. record removes ids as scans report them, so
        // withLastSeen passes on only the map radios not yet observed.
        this.lastSeenRadios = new LastSeenRadio(RadioMapUtils.radioIds(mapGrid.getRadioMap()));
        this.radioBuffer = new RadioBuffer(settings);
    }

    public ProcessedScan process(RadioScan radioScan) {

        List<Measurement2> relevantRadios;

        if (radioScan.isPrimary()) {
            relevantRadios = primaryModel.filter(radioScan.getMeasurements());
        } else if (radioScan.isSecondary()) {
            relevantRadios = secondaryModel.filter(radioScan.getMeasurements());
        } else {
            // A scan that is neither primary nor secondary stops processing with an unchecked
            // exception.
            throw new RuntimeException("Unknown scan type.");
        }

        // Only radios dropped by the motion model land here. Radios cut later by the grid or the
        // buffer are not included.
        Set<RadioId> mapFilteredIdentifies = idsNotIn(radioScan.getMeasurements(), relevantRadios);

        List<Measurement2> gridRadios = mapGrid.selectRadios(relevantRadios, settings.getGridFilterSetting());
        List<Measurement2> bufferedRadios = radioBuffer.buffer(gridRadios, radioScan.getScanTime());

        Fingerprint fingerprint = new Fingerprint(radioScan.getScanTime().receiveTimeNs, bufferedRadios, mapFilteredIdentifies, this.maxRadios);

        Set<RadioId> seenRadios = fingerprint.getRadioIds();
        // Recording first means withLastSeen also finds this scan's ids, besides any radio seen
        // within the last-seen timeout before the fingerprint time.
        lastSeenRadios.record(seenRadios, fingerprint.timeNs);


        return lastSeenRadios.withLastSeen(fingerprint, settings);
    }

    /**
     * Set difference by RadioId: scan {A, B, C} with kept {A, C} yields {B}, and repeated ids
     * collapse into one.
     */
    private static Set<RadioId> idsNotIn(List<? extends Measurement2> list, List<Measurement2> inList) {
        Set<RadioId> set = new HashSet<>(toRadioIds(list));
        set.removeAll(toRadioIds(inList));
        return set;
    }

    public static List<RadioId> toRadioIds(List<? extends Measurement2> list) {
        List<RadioId> ids = new ArrayList<>();
        for (Measurement2 m : list) {
            ids.add(m.getId());
        }
        return ids;
    }
}
