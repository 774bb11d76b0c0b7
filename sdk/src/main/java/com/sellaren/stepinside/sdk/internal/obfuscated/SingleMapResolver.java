/*
 * Serves one fixed building map key, whatever the radio scans show. Each time the cache signals a
 * change, the key's map is read through MapFileLoader and, if it loads, emitted on
 * getBuildingMaps. Keys that use up their retries appear on the failures flow that getKeys
 * returns. update only checks its argument, since there is no choice between maps.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class SingleMapResolver implements KeyedBuildingMapSource<String> {

    private final String mapKey;
    private final MutableSubject<KeyAndBuildingMap<String>> buildingMapSubject;
    private final MutableSubject<String> failuresSubject;
    private final MapFileLoader mapFileLoader;
    private final Flow<KeyAndBuildingMap<String>> buildingMapObservable;
    private final Flow<String> failuresObservable;
    private boolean ready;

    public SingleMapResolver(String mapKey, CacheStore buildingMapCacheLoader, BuildingMapLoader buildingMapLoader) {
        Intrinsics.checkParameterIsNotNull(mapKey, "mapKey");
        Intrinsics.checkParameterIsNotNull(buildingMapCacheLoader, "buildingMapCacheLoader");
        Intrinsics.checkParameterIsNotNull(buildingMapLoader, "buildingMapLoader");

        this.mapKey = mapKey;
        this.buildingMapSubject = MutableSubject.create();
        this.failuresSubject = MutableSubject.create();

        mapFileLoader = new MapFileLoader(buildingMapCacheLoader, buildingMapLoader, failuresSubject);

        // Unlike ScanMapResolver, no load is scheduled at construction, so nothing is emitted
        // until the cache emits.
        buildingMapCacheLoader.entries()
                .observeOn(SchedulerProvider.get())
                .subscribe(new ValueListener<Object>() {
                    @Override
                    public void onValue(Object value) {
                        SingleMapResolver.this.publishMap();
                    }
                });

        buildingMapObservable = buildingMapSubject;
        failuresObservable = failuresSubject;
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

    @Override
    public void update(RadioScan scan) {
        Intrinsics.checkParameterIsNotNull(scan, "scan");
    }

    private void publishMap() {
        // A null result, whether from a missing file, used-up retries or a read error, emits
        // nothing.
        BuildingMap buildingMap = mapFileLoader.loadMap(mapKey);
        if (buildingMap != null) {
            buildingMapSubject.emit(new KeyAndBuildingMap<>(mapKey, buildingMap));
        }
    }
}
