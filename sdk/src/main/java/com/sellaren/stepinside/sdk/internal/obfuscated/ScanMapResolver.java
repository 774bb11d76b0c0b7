/*
 * Chooses which cached building map matches the current BLE surroundings and publishes it. Each
 * cached map is loaded, turned into a MapGrid, and its radio ids are registered with a
 * RadioScanMatcher; this loading runs once at construction and again on each cache change. update
 * feeds scans to the matcher and, when its stable best key changes, loads that map on a new thread
 * and emits it on getBuildingMaps. Keys whose reads keep failing are emitted by MapFileLoader on
 * the failures flow that getKeys returns.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * An object for determining the best matching map from a frame of BLE RSSI data.
 * <p />
 * Maintain a set of RadioNetMaps representing physical construction of a building in different
 * configurations and match incoming scan data against these maps to determine which one is most
 * likely to represent the structure the user is currently in.
 */
public final class ScanMapResolver implements KeyedBuildingMapSource<String> {

    private final CacheStore cacheLoader;
    private final RadioScanMatcher radioMap;
    private final MutableSubject<KeyAndBuildingMap<String>> buildingMapSubject;
    private final MutableSubject<String> failuresSubject;
    /**
     * Holds keys already registered with the matcher. A key whose load failed is left out and
     * tried again on the next cache change.
     */
    private final List<String> matchedKeys;
    private final MapFileLoader mapFileLoader;
    private final Flow<KeyAndBuildingMap<String>> buildingMapObservable;
    private final Flow<String> failuresObservable;
    private final boolean ready;
    private String lastScanKey;

    public ScanMapResolver(CacheStore buildingMapCacheLoader, BuildingMapLoader buildingMapLoader) {
        this.radioMap = new RadioScanMatcher();
        this.buildingMapSubject = MutableSubject.create();
        this.failuresSubject = MutableSubject.create();
        this.matchedKeys = new ArrayList<>();

        cacheLoader = buildingMapCacheLoader;
        mapFileLoader = new MapFileLoader(cacheLoader, buildingMapLoader, failuresSubject);

        cacheLoader.entries().observeOn(SchedulerProvider.get())
                .subscribe(new ValueListener<Object>() {
                    @Override
                    public void onValue(Object value) {
                        ScanMapResolver.this.loadMatchingMaps();
                    }
                });

        SchedulerProvider.get().createWorker().schedule(new ActionListener() {
            @Override
            public void onAction() {
                ScanMapResolver.this.loadMatchingMaps();
            }
        });

        buildingMapObservable = buildingMapSubject;
        failuresObservable = failuresSubject;

        ready = true;
    }

    @Override
    public Flow<KeyAndBuildingMap<String>> getBuildingMaps() {
        return buildingMapObservable;
    }

    @Override
    public Flow<String> getKeys() {
        return failuresObservable;
    }

    @Override
    public boolean hasKeys() {
        return ready;
    }

    /**
     * Match a scan with available radio maps to determine which one, if any, that is the best match.
     */
    @Override
    public void update(final RadioScan scan) {
        radioMap.updateFromScan(scan);

        // Only a change of best key triggers a load. lastScanKey is not cleared when the best key
        // becomes null, so a sequence such as A, null, A emits nothing new.
        if (Intrinsics.areEqual((Object) lastScanKey, (Object) radioMap.getBestKey())) {
            return;
        }

        String bestKey = radioMap.getBestKey();

        if (bestKey == null) {
            return;
        }

        final String key = bestKey;
        lastScanKey = key;
        // The map is read on a new thread, so the emission happens off the caller's thread and may
        // come after later scans.
        new Thread(new Runnable() {
            @Override
            public void run() {
                BuildingMap buildingMap = mapFileLoader.loadMap(key);

                if (buildingMap != null) {
                    buildingMapSubject.emit(new KeyAndBuildingMap<String>(key, buildingMap));
                }
            }
        }).start();
    }

    private void loadMatchingMaps() {
        // Loads cached keys minus those already matched; for cached keys A, B and C with A
        // matched, only B and C are loaded.
        for (String key : CollectionsKt.minus((Iterable<String>) cacheLoader.listKeys(),
                matchedKeys)) {
            if (loadMap(key)) {
                ((Collection) matchedKeys).add(key);
            }
        }
    }

    private boolean loadMap(String key) {
        BuildingMap buildingMap = mapFileLoader.loadMap(key);

        if (buildingMap == null) {
            return false;
        }

        // Settings stored with the map supply the radio net map settings used to build the grid.
        ConfigType settings = new ConfigType();
        settings.update(buildingMap.getMapIncludedSettings());

        MapGrid mapGrid = MapGridFactory.create(buildingMap.getMapData(),
                DeviceOs.ANDROID,
                settings.getRadioNetMapSettings());

        radioMap.putRadioIds(key, mapGrid.getAllRadioIdsInMap());
        return true;
    }
}
