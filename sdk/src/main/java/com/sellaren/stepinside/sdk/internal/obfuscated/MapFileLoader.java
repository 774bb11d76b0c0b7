package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.util.Log;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

/**
 * An object for loading {@link BuildingMap}:s from cached map files, with a limited number of
 * read retries per map key.
 */
public final class MapFileLoader {

    private final CacheStore cacheLoader;
    private final BuildingMapLoader mapLoader;
    private final FailureObserver<String> failuresObserver;
    private final int maxRetries;
    /**
     * Counts are kept per key for the life of the loader. Only recordFailure changes a count, and
     * it only increments it.
     */
    private final Map<String, Integer> failureCounts;

    public MapFileLoader(CacheStore buildingMapCacheLoader,
                         BuildingMapLoader buildingMapLoader,
                         FailureObserver<String> failuresObserver) {
        Intrinsics.checkParameterIsNotNull(buildingMapCacheLoader, "buildingMapCacheLoader");
        Intrinsics.checkParameterIsNotNull(buildingMapLoader, "buildingMapLoader");
        Intrinsics.checkParameterIsNotNull(failuresObserver, "failuresObserver");

        this.cacheLoader = buildingMapCacheLoader;
        this.mapLoader = buildingMapLoader;
        this.failuresObserver = failuresObserver;
        this.maxRetries = 5;
        this.failureCounts = new LinkedHashMap<>();
    }

    /**
     * Read the {@link BuildingMap} from the cached file that is associated with the given key. When
     * reading fails the file is removed from the cache so it can be fetched again, until the
     * maximum amount of retries is reached and the key is reported as a failure.
     *
     * @param mapKey the key used to identify the map
     *
     * @return The map read from the cached file, or {@code null} if there is no cached file, the
     * retries are used up or the map data could not be read
     */
    public final BuildingMap loadMap(String mapKey) {
        Intrinsics.checkParameterIsNotNull(mapKey, "mapKey");

        File file = cacheLoader.fileFor(mapKey);
        if (file == null) {
            return null;
        }

        File mapFile = file;

        // Once a key has more failures than maxRetries (6 failures when maxRetries is 5), it is
        // skipped without reading the file.
        if (getFailureCount(mapKey) > maxRetries) {
            return null;
        }

        BuildingMap buildingMap = null;

        // A log level of 0 turns logging off
        try {
            buildingMap = mapLoader.load(mapFile);
            SdkLogConfig log = SdkLogConfig.INSTANCE;
            // A message is printed only when its priority is at or above the configured level.
            if (Log.INFO >= log.getLogLevel() && log.getLogLevel() != 0) {
                Log.println(Log.INFO, log.getTag(),
                        "Successfully read map data for map key: " + mapKey + '.');
            }
        } catch (Exception exception) {
            recordFailure(mapKey);

            SdkLogConfig log = SdkLogConfig.INSTANCE;
            if (Log.DEBUG >= log.getLogLevel() && log.getLogLevel() != 0) {
                if (exception != null) {
                    Log.println(Log.DEBUG, log.getTag(),
                            "An exception was thrown while reading map data for map key: "
                                    + mapKey + '.' + "\n" + Log.getStackTraceString(exception));
                } else {
                    Log.println(Log.DEBUG, log.getTag(),
                            "An exception was thrown while reading map data for map key: "
                                    + mapKey + '.');
                }
            }

            // Failures 1 to 5 remove the cached file so that it can be fetched again. The 6th
            // failure reports the key once and leaves the file in place. Later calls stop at the
            // count check above.
            if (getFailureCount(mapKey) > maxRetries) {
                if (Log.WARN >= log.getLogLevel() && log.getLogLevel() != 0) {
                    Log.println(Log.WARN, log.getTag(),
                            "Maximum amount of retries reached when trying to read map data for map key: "
                                    + mapKey + '.');
                }

                failuresObserver.emit(mapKey);
            } else {
                if (Log.WARN >= log.getLogLevel() && log.getLogLevel() != 0) {
                    Log.println(Log.WARN, log.getTag(),
                            "Failed to read map data for map key: " + mapKey + ". Will retry.");
                }

                // Removing the file lets the cache fetch a fresh copy before the next read.
                cacheLoader.remove(mapKey);
            }

            buildingMap = null;
        }

        return buildingMap;
    }

    private void recordFailure(String mapKey) {
        failureCounts.put(mapKey, getFailureCount(mapKey) + 1);
    }

    /**
     * Looking up a key that is not present stores 0 for it, so every key that is queried gets an
     * entry.
     */
    private int getFailureCount(final String mapKey) {
        Map<String, Integer> counts = failureCounts;
        Integer value = counts.get(mapKey);
        if (value == null) {
            Integer answer = 0;
            counts.put(mapKey, answer);
            value = answer;
        }

        return value;
    }
}
