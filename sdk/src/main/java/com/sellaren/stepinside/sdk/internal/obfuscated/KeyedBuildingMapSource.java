package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.support.annotation.NonNull;

/**
 * Chooses the building map to position on and publishes it with its key.
 *
 * @param <K> the key type
 */
public interface KeyedBuildingMapSource<K> {

    /**
     * @return a flow of the maps chosen, each with its key
     */
    @NonNull
    Flow<KeyAndBuildingMap<K>> getBuildingMaps();

    /**
     * @return a flow of the keys whose map could not be read
     */
    @NonNull
    Flow<K> getKeys();

    /**
     * @return true when radio scans are needed to choose the map
     */
    boolean hasKeys();

    /**
     * Takes a radio scan that may change the choice.
     */
    void update(@NonNull RadioScan scan);

    /**
     * A building map and the key it was loaded for.
     *
     * @param <K> the key type
     */
    final class KeyAndBuildingMap<K> {

        private final K key;
        private final BuildingMap buildingMap;

        public KeyAndBuildingMap(@NonNull K key, @NonNull BuildingMap buildingMap) {
            this.key = key;
            this.buildingMap = buildingMap;
        }

        @NonNull
        public K getKey() {
            return key;
        }

        @NonNull
        public BuildingMap component2() {
            return buildingMap;
        }
    }
}
