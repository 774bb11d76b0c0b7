/*
 * Reads full or basic positioning map data from cache files, with a per-key limit on failed loads.
 * Each read gets the key's cache file and returns null when there is none, or when that method's
 * failure count for the key already exceeds maxRetries. A load that throws increments the counter
 * and logs the error. Up to the limit, it evicts the cache entry so a later call can try again.
 * Once the count passes the limit, it reports the key to the failures observer. The two read
 * methods keep separate counters, and no counter is ever reset.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.util.Log;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.Pair;

public final class PositioningMapReader {
    private final PositioningMapDataCacheLoader cacheLoader;
    private final PositioningMapDataLoader dataLoader;
    private final Observer<String> failuresObserver;
    private final int maxRetries;
    /**
     * Separate counters mean failures to read full map data do not block reading basic map data
     * for the same key, and vice versa.
     */
    private final PositioningMapReader.RetryCounter mapDataRetries;
    private final PositioningMapReader.RetryCounter basicMapDataRetries;

    /**
     * Returns the loaded MapProvider, or null when there is no cache file, the retry limit is
     * exceeded, or the load throws.
     */
    public final MapProvider readMapData(String mapKey) {
        File cacheFile = this.cacheLoader.getCacheFile(mapKey);
        if (cacheFile != null) {
            // With maxRetries 5, this guard trips after the sixth failure. The key is then not
            // loaded again by this reader.
            if (this.mapDataRetries.getCount(mapKey) > this.maxRetries) {
                return null;
            }
            MapProvider mapData;
            try {
                MapProvider loadedMapData = this.dataLoader.loadMapData(cacheFile);
                SdkLogConfig logger = SdkLogConfig.INSTANCE;
                int level = 4;
                // A message is printed only when its priority is at least the configured level. A
                // configured level of 0 turns off all of these messages. Priorities 3, 4 and 5 are
                // Android's DEBUG, INFO and WARN.
                if (level >= logger.getLogLevel() && logger.getLogLevel() != 0) {
                    Log.println(level, logger.getTag(), "Successfully read map data for map key: " + mapKey + '.');
                }
                mapData = loadedMapData;
            } catch (Exception e) {
                this.mapDataRetries.increment(mapKey);
                SdkLogConfig logger = SdkLogConfig.INSTANCE;
                int level = 3;
                if (level >= logger.getLogLevel() && logger.getLogLevel() != 0) {
                    if (e != null) {
                        Log.println(level, logger.getTag(),
                                "" + ("An exception was thrown while reading map data for map key: " + mapKey + '.')
                                + '\n' + e + '\n' + ThrowableFormatter.format(e));
                    } else {
                        Log.println(level, logger.getTag(),
                                "An exception was thrown while reading map data for map key: " + mapKey + '.');
                    }
                }

                // Failures 1 to 5 leave the count at 5 or less and take the retry branch. The
                // sixth makes it 6, which exceeds 5, so onNext fires for the key. Later calls
                // return early at the guard above, so the key is reported only once.
                if (this.mapDataRetries.getCount(mapKey) > this.maxRetries) {
                    SdkLogConfig warnLogger = SdkLogConfig.INSTANCE;
                    int warnLevel = 5;
                    if (warnLevel >= warnLogger.getLogLevel() && warnLogger.getLogLevel() != 0) {
                        Log.println(warnLevel, warnLogger.getTag(),
                                "Maximum amount of retries reached when trying to read map data for map key: " + mapKey + '.');
                    }

                    this.failuresObserver.onNext(mapKey);
                } else {
                    SdkLogConfig warnLogger = SdkLogConfig.INSTANCE;
                    int warnLevel = 5;
                    if (warnLevel >= warnLogger.getLogLevel() && warnLogger.getLogLevel() != 0) {
                        Log.println(warnLevel, warnLogger.getTag(),
                                "Failed to read map data for map key: " + mapKey + ". Will retry.");
                    }

                    // Evicts the cached entry for the key. The next read uses whatever file
                    // getCacheFile returns at that point.
                    this.cacheLoader.evict(mapKey);
                }

                mapData = null;
            }

            return mapData;
        }
        return null;
    }

    /**
     * Follows the same flow as readMapData but uses basicMapDataRetries. It returns the rules and
     * quantities pair, or null in the same cases.
     */
    public final Pair<ConfigRules, QuantityContainer> readBasicMapData(String mapKey) {
        File cacheFile = this.cacheLoader.getCacheFile(mapKey);
        if (cacheFile != null) {
            if (this.basicMapDataRetries.getCount(mapKey) > this.maxRetries) {
                return null;
            }
            Pair basicMapData;
            try {
                Pair loadedBasicMapData = this.dataLoader.loadBasicMapData(cacheFile);
                SdkLogConfig logger = SdkLogConfig.INSTANCE;
                int level = 4;
                if (level >= logger.getLogLevel() && logger.getLogLevel() != 0) {
                    Log.println(level, logger.getTag(), "Successfully read basic map data for map key: " + mapKey + '.');
                }
                basicMapData = loadedBasicMapData;
            } catch (Exception e) {
                this.basicMapDataRetries.increment(mapKey);
                SdkLogConfig logger = SdkLogConfig.INSTANCE;
                int level = 3;
                if (level >= logger.getLogLevel() && logger.getLogLevel() != 0) {
                    if (e != null) {
                        Log.println(level, logger.getTag(),
                                "" + ("An exception was thrown while reading basic map data for map key: "
                                + mapKey + '.')
                                + '\n' + e + '\n' + ThrowableFormatter.format(e));
                    } else {
                        Log.println(level, logger.getTag(),
                                "An exception was thrown while reading basic map data for map key: "
                                + mapKey + '.');
                    }
                }

                if (this.basicMapDataRetries.getCount(mapKey) > this.maxRetries) {
                    SdkLogConfig warnLogger = SdkLogConfig.INSTANCE;
                    int warnLevel = 5;
                    if (warnLevel >= warnLogger.getLogLevel() && warnLogger.getLogLevel() != 0) {
                        Log.println(warnLevel, warnLogger.getTag(),
                                "Maximum amount of retries reached when trying to read basic map data for map key: "
                                + mapKey + '.');
                    }

                    this.failuresObserver.onNext(mapKey);
                } else {
                    SdkLogConfig warnLogger = SdkLogConfig.INSTANCE;
                    int warnLevel = 5;
                    if (warnLevel >= warnLogger.getLogLevel() && warnLogger.getLogLevel() != 0) {
                        Log.println(warnLevel, warnLogger.getTag(),
                                "Failed to read basic map data for map key: " + mapKey + ". Will retry.");
                    }

                    this.cacheLoader.evict(mapKey);
                }

                basicMapData = null;
            }

            return basicMapData;
        }
        return null;
    }

    public PositioningMapReader(PositioningMapDataCacheLoader positioningMapDataCacheLoader,
            PositioningMapDataLoader positioningMapDataLoader,
            Observer<String> failuresObserver) {
        this.cacheLoader = positioningMapDataCacheLoader;
        this.dataLoader = positioningMapDataLoader;
        this.failuresObserver = failuresObserver;
        // A limit of 5 allows up to six failed loads per key and method before the reader gives
        // up.
        this.maxRetries = 5;
        this.mapDataRetries = new PositioningMapReader.RetryCounter();
        this.basicMapDataRetries = new PositioningMapReader.RetryCounter();
    }

    /**
     * Per-key failure counts kept in a plain LinkedHashMap.
     */
    private static final class RetryCounter {
        private final Map<String, Integer> counts = new LinkedHashMap<>();

        public final void increment(String mapKey) {
            // Goes through getCount, so a key's first failure moves its count from 0 to 1.
            this.counts.put(mapKey, this.getCount(mapKey) + 1);
        }

        /**
         * A lookup of an unseen key also stores 0 for it, so reading a count adds an entry to the
         * map.
         */
        public final int getCount(String mapKey) {
            Map var2 = this.counts;
            Object count = var2.get(mapKey);
            if (count == null) {
                Integer initialCount = 0;
                var2.put(mapKey, initialCount);
                count = initialCount;
            }

            return ((Number) count).intValue();
        }

        public RetryCounter() {
        }
    }
}
