/*
 * Builds a ready-to-run PositioningEngine2 from the caller's context, customer id, map keys,
 * listener, sensor manager, settings and main-thread handler. One NetworkStatusMonitor is created
 * per call and shared by the web logger factory and the map data cache loader. The one settings
 * object feeds the map manager factory, the heading estimator and the heading switcher. The map
 * key values are gathered into a string list for the cache loader, and the number of keys decides
 * which map data selector is built. Stateless factory singletons are passed to the engine so that
 * it can construct sensor fusion, sources and wrappers later.
 */
package com.sellaren.stepinside.sdk.internal;

import android.content.Context;

import com.sellaren.stepinside.sdk.MapKey;
import com.sellaren.stepinside.sdk.StepInsideSdk;
import com.sellaren.stepinside.sdk.internal.obfuscated.Clocks;
import com.sellaren.stepinside.sdk.internal.obfuscated.CollectionsKt;
import com.sellaren.stepinside.sdk.internal.obfuscated.ConfigRules;
import com.sellaren.stepinside.sdk.internal.obfuscated.DataLogBackend;
import com.sellaren.stepinside.sdk.internal.obfuscated.DataLogSource;
import com.sellaren.stepinside.sdk.internal.obfuscated.DataLogSourceImpl;
import com.sellaren.stepinside.sdk.internal.obfuscated.DataLogWriter;
import com.sellaren.stepinside.sdk.internal.obfuscated.DataLogWriterImpl;
import com.sellaren.stepinside.sdk.internal.obfuscated.DataLogger;
import com.sellaren.stepinside.sdk.internal.obfuscated.HeadingEstimator;
import com.sellaren.stepinside.sdk.internal.obfuscated.HeadingEstimatorFactory;
import com.sellaren.stepinside.sdk.internal.obfuscated.HeadingSettings;
import com.sellaren.stepinside.sdk.internal.obfuscated.HeadingSwitcher;
import com.sellaren.stepinside.sdk.internal.obfuscated.HeadingSwitcherImpl;
import com.sellaren.stepinside.sdk.internal.obfuscated.Intrinsics;
import com.sellaren.stepinside.sdk.internal.obfuscated.MapDataSelector;
import com.sellaren.stepinside.sdk.internal.obfuscated.MultiMapDataSelector;
import com.sellaren.stepinside.sdk.internal.obfuscated.NetworkMonitor;
import com.sellaren.stepinside.sdk.internal.obfuscated.NetworkStatusMonitor;
import com.sellaren.stepinside.sdk.internal.obfuscated.PositioningMapDataCacheLoader;
import com.sellaren.stepinside.sdk.internal.obfuscated.PositioningMapDataCacheLoaderImpl;
import com.sellaren.stepinside.sdk.internal.obfuscated.PositioningMapSource;
import com.sellaren.stepinside.sdk.internal.obfuscated.ProviderConfig;
import com.sellaren.stepinside.sdk.internal.obfuscated.ProviderConfigBuilder;
import com.sellaren.stepinside.sdk.internal.obfuscated.ResourceStore;
import com.sellaren.stepinside.sdk.internal.obfuscated.ResourceStoreImpl;
import com.sellaren.stepinside.sdk.internal.obfuscated.SensorManager2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Holds no state between calls, so each call to create builds a fresh, independent set of
 * collaborators around the shared singletons.
 */
public final class PositioningFactory {
    public static final PositioningFactory instance = new PositioningFactory();

    private PositioningFactory() {
    }

    /**
     * Every argument is null-checked before any object is built, so a null argument fails fast
     * with nothing half-created; an empty mapKeys list is not rejected and falls into the
     * multi-map branch below.
     */
    public final PositioningEngine2 create(Context context, String customerId, List<? extends MapKey> mapKeys, StepInsideSdk.StatusListener statusListener, SensorManager2 sensorManager, ConfigRules settings, MainThreadHandler mainThreadHandler) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(customerId, "customerId");
        Intrinsics.checkParameterIsNotNull(mapKeys, "mapKeys");
        Intrinsics.checkParameterIsNotNull(statusListener, "statusListener");
        Intrinsics.checkParameterIsNotNull(sensorManager, "sensorManager");
        Intrinsics.checkParameterIsNotNull(settings, "settings");
        Intrinsics.checkParameterIsNotNull(mainThreadHandler, "mainThreadHandler");
        NetworkStatusMonitor networkStatusMonitor = new NetworkStatusMonitor(context);
        SingleMapManagerFactory singleMapManagerFactory = new SingleMapManagerFactory(settings);
        WebLoggerFactory webLoggerFactory = new WebLoggerFactory(context, customerId, networkStatusMonitor);
        List<? extends MapKey> keyList = mapKeys;
        // The list's initial capacity comes from collectionSizeOrDefault on the key list, with 10
        // as the fallback passed to it.
        Collection<String> mapKeyValues = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(keyList, 10));
        // Keeps the order of mapKeys and keeps duplicates; values are not null-checked here, only
        // the first key's value is checked further down.
        for (MapKey mapKey : keyList) {
            mapKeyValues.add(mapKey.getValue());
        }
        // The cache loader receives the customer id, every key value and the shared network
        // monitor, plus a ProviderConfig built fresh from the context.
        PositioningMapDataCacheLoaderImpl mapDataCacheLoader = new PositioningMapDataCacheLoaderImpl(customerId, (List) mapKeyValues, (NetworkMonitor) networkStatusMonitor, (ProviderConfig) new ProviderConfigBuilder.Builder(context).build());
        MapDataSelector mapDataSelector;
        // Exactly one key gives a PositioningMapSource bound to that key's value; zero keys or two
        // or more keys give a MultiMapDataSelector. Both use the same cache loader and get their
        // own new ResourceStoreImpl.
        if (mapKeys.size() == 1) {
            String value = mapKeys.get(0).getValue();
            Intrinsics.checkExpressionValueIsNotNull(value, "mapKeys[0].value");
            mapDataSelector = new PositioningMapSource(value, (PositioningMapDataCacheLoader) mapDataCacheLoader, (ResourceStore) new ResourceStoreImpl());
        } else {
            mapDataSelector = new MultiMapDataSelector((PositioningMapDataCacheLoader) mapDataCacheLoader, (ResourceStore) new ResourceStoreImpl());
        }
        // settings is cast to HeadingSettings here and on the next line, so a ConfigRules object
        // that does not also implement HeadingSettings fails with ClassCastException.
        HeadingEstimator headingEstimator = HeadingEstimatorFactory.create((HeadingSettings) settings);
        HeadingSwitcherImpl headingSwitcher = new HeadingSwitcherImpl((HeadingSettings) settings);
        // The process-wide DataLogger is wrapped by a source that stamps records through
        // LogRecordTimeFactory, and the writer built on it is handed to the engine.
        DataLogger logger = DataLogger.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(logger, "DataLogger.getInstance()");
        DataLogWriterImpl dataLogWriter = new DataLogWriterImpl((DataLogSource) new DataLogSourceImpl((DataLogBackend) logger, LogRecordTimeFactory.instance));
        PositioningMapDataCacheLoader positioningMapDataCacheLoader = mapDataCacheLoader;
        HeadingSwitcher headingSwitcher2 = (HeadingSwitcher) headingSwitcher;
        Intrinsics.checkExpressionValueIsNotNull(headingEstimator, "motionSensorHeadingEstimator");
        // The constructor is positional, so the argument order must match it exactly: the two
        // function wrappers bind this call's map manager and web logger factories, while the
        // remaining instances are shared constructor references the engine invokes on demand.
        return new PositioningEngine2(statusListener, sensorManager, positioningMapDataCacheLoader, mapDataSelector, headingSwitcher2, headingEstimator, Clocks.getDefault(), new SingleMapManagerFactoryFunction(singleMapManagerFactory), new WebLoggerFactoryFunction(webLoggerFactory), SensorFusionFactory.instance, MapDataSelectorFactory.instance, SensorSourceFactory.instance, PositioningSourceFactory.instance, MapManagerProviderFactory.instance, HeadingSwitcherFactory.instance, (DataLogWriter) dataLogWriter, mainThreadHandler);
    }
}
