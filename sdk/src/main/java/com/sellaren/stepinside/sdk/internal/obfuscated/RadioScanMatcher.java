package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

/**
 * An object for determining the best matching resource key from a radio scan.
 * <p>
 * This object uses a best-guess approach in declaring the best key given a streak of events. This
 * means that it can provide eventual consistency to the best key, but not instant results.
 */
public final class RadioScanMatcher {

    private final Map<String, Set<RadioId>> radioIdsByKey;
    /**
     * A key becomes best only after it wins more than this many scans in a row, which means at
     * least 3 in a row.
     */
    private final int streakThreshold;
    private int streakCount;

    private String bestKey;
    private String lastKey;

    public RadioScanMatcher() {
        this(new HashMap<String, Set<RadioId>>());
    }

    /**
     * The given map is kept as it is, and putRadioIds writes into it.
     */
    public RadioScanMatcher(Map<String, Set<RadioId>> radioIdsInMaps) {
        Intrinsics.checkParameterIsNotNull(radioIdsInMaps, "radioIdsInMaps");

        this.radioIdsByKey = radioIdsInMaps;
        this.streakThreshold = 2;
    }

    /**
     * Get the last set key representing the best match to all incoming scans.
     */
    public final String getBestKey() {
        return bestKey;
    }

    /**
     * Add a map key and a list of radio ids which are expected to be detected when standing in a
     * map.
     */
    public final Set<RadioId> putRadioIds(String key, List<? extends RadioId> radioIds) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        Intrinsics.checkParameterIsNotNull(radioIds, "radioIds");

        synchronized (this) {
            // This replaces any earlier id set for the key and returns that set, or null. The
            // HashSet gives evaluateKey fast contains checks.
            return radioIdsByKey.put(key, new HashSet<RadioId>(radioIds));
        }
    }

    /**
     * Match a scan with available radio maps to determine which one, if any, that is the best match.
     */
    public final void updateFromScan(RadioScan radioScan) {
        Intrinsics.checkParameterIsNotNull(radioScan, "radioScan");

        // Scans that are not BLE, and iOS iBeacon scans, leave bestKey unchanged.
        if (!radioScan.isBleScan() || radioScan.getType() == LogRecordType.IOS_IBEACON_SCAN) {
            return;
        }

        // Example: the winners A, A, A give null, null, A. A later win by B gives null until B has
        // won three times.
        bestKey = pickStableKey(findBestMatch(radioScan));
    }

    private String pickStableKey(ScanEvalResult result) {
        // A scan that no key wins leaves the streak alone, so the current best key survives scans
        // that match nothing.
        if (result.getKey() != null) {
            if (Intrinsics.areEqual((Object) lastKey, (Object) result.getKey())) {
                ++streakCount;
            } else {
                lastKey = result.getKey();
                streakCount = 1;
            }
        }

        return streakCount > streakThreshold ? lastKey : null;
    }

    private ScanEvalResult findBestMatch(RadioScan radioScan) {
        synchronized (this) {
            // The baseline needs a key to have at least 3 matches and a score above 3 + (-90) =
            // -87. For example, 3 matches at -85 scores -82 and wins, while 3 matches at -95
            // scores -92 and loses.
            ScanEvalResult bestSoFar = new ScanEvalResult(null, COMPANION.getDefaultStreak(), -90);

            for (Map.Entry<String, Set<RadioId>> entry : radioIdsByKey.entrySet()) {
                ScanEvalResult result = evaluateKey(entry.getKey(), entry.getValue(), radioScan);

                // The comparison is strict, so on a tie the earlier entry stays. HashMap iteration
                // order is unspecified.
                if (result.isBetterThan(bestSoFar)) {
                    bestSoFar = result;
                }
            }
            return bestSoFar;
        }
    }

    private ScanEvalResult evaluateKey(String key,
                                       Set<? extends RadioId> radioIds,
                                       RadioScan radioScan) {
        int matchCount = 0;
        // A key with no matching measurement keeps this level.
        double maxLevel = -150;

        for (Measurement2 meas : radioScan.getMeasurements()) {
            if (radioIds.contains(new MapGrid.MapRadioId(MapGrid.toQuantityId(meas.getId())))) {
                matchCount += 1;

                if (maxLevel < meas.getRssi()) {
                    maxLevel = meas.getRssi();
                }
            }
        }

        return new ScanEvalResult(key, matchCount, maxLevel);
    }

    private static final class ScanEvalResult {

        private final String key;
        private final int matchCount;
        private final double maxLevel;

        public ScanEvalResult(String key, int matchCount, double maxLevel) {
            this.key = key;
            this.matchCount = matchCount;
            this.maxLevel = maxLevel;
        }

        public final String getKey() {
            return key;
        }

        public final boolean isBetterThan(ScanEvalResult other) {
            Intrinsics.checkParameterIsNotNull(other, "other");

            // Below 3 matches only the count matters. From 3 matches up, the count is added to the
            // strongest RSSI, so one extra match is worth 1 dB. For example, 4 matches at -80
            // (-76) beats 5 matches at -82 (-77).
            return this.matchCount < COMPANION.getDefaultStreak()
                    ? this.matchCount > other.matchCount
                    : this.matchCount + this.maxLevel > other.matchCount + other.maxLevel;
        }

        @Override
        public String toString() {
            return "ScanEvalResult(key=" + key + ", nMatches=" + matchCount + ", maxLevel="
                    + maxLevel + ')';
        }

        @Override
        public int hashCode() {
            int result = (key != null) ? key.hashCode() : 0;
            result = result * 31 + matchCount;
            result = result * 31 + (int) (Double.doubleToLongBits(maxLevel) ^
                    (Double.doubleToLongBits(maxLevel) >>> 32));
            return result;
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) return !(o instanceof ScanEvalResult)
                    ? false
                    : (!Intrinsics.areEqual((Object) key, (Object) ((ScanEvalResult) o).key) ||
                    this.matchCount != ((ScanEvalResult) o).matchCount ||
                    Double.compare(this.maxLevel, ((ScanEvalResult) o).maxLevel) != 0)
                    ? false
                    : true;
            return true;
        }
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * Match count below which scan results are ranked by their match count alone.
         */
        private final int getDefaultStreak() {
            return 3;
        }
    }

    public static final Companion COMPANION = new Companion();
}
