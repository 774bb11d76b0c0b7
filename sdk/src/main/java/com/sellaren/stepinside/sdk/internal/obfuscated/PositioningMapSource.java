/*
 * Publishes positioning map data for one map key as observables. The constructor builds a
 * PositioningMapReader that reports keys whose load attempts are exhausted to the failures
 * subject. It also subscribes to the cache loader's change stream on the main thread. Each change
 * triggers a cache read, and when data comes back, a Result pairing the key with the data is
 * emitted.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public final class PositioningMapSource implements MapDataSelector<String> {
    private final Subject<String> failures;
    private final PositioningMapReader cache;

    private final Observable<MapDataSelector.Result<String>> positioningMapDataObservable;
    private final Subject<MapDataSelector.Result<String>> positioningMapData;

    private final Observable<String> failuresObservable;

    private boolean ready;

    private final String mapKey;

    /**
     * Emits nothing when the reader returns null, whether because no file exists, the retry limit
     * is exceeded or the load failed. A failed load is reported, if at all, on the failures
     * stream.
     */
    private final void loadCachedMapData() {
        MapProvider mapData = this.cache.readMapData(this.mapKey);
        if (mapData != null) {
            this.positioningMapData.onNext(new MapDataSelector.Result(this.mapKey, mapData));
        }
    }

    @Override
    public boolean isReady() {
        return this.ready;
    }

    public PositioningMapSource(String mapKey, PositioningMapDataCacheLoader positioningMapDataCacheLoader, PositioningMapDataLoader positioningMapDataLoader) {
        this.mapKey = mapKey;
        this.positioningMapData = Subject.create();
        this.failures = Subject.create();
        // The reader is given the failures subject as its Observer, so keys it gives up on appear
        // on getFailures().
        this.cache = new PositioningMapReader(positioningMapDataCacheLoader, positioningMapDataLoader, (Observer) this.failures);
        // cache and positioningMapData are assigned before this subscription, so a change that
        // arrives immediately still finds them set.
        positioningMapDataCacheLoader.observeChanges().observeOn(MainThreadSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public final void accept(Object it) {
                PositioningMapSource.this.loadCachedMapData();
            }
        });
        // The returned observables are the subjects themselves, so subscribers see only emissions
        // made after they subscribe, as far as Subject.create() allows.
        this.positioningMapDataObservable = (Observable) this.positioningMapData;
        this.failuresObservable = (Observable) this.failures;
    }

    @Override
    public Observable<MapDataSelector.Result<String>> getPositioningMapData() {
        return this.positioningMapDataObservable;
    }

    @Override
    public Observable<String> getFailures() {
        return this.failuresObservable;
    }

    @Override
    public void onScan(ScanEvent scan) {
    }
}
