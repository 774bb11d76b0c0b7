/*
 * Builds a new PositioningEngine2 on each createManager call from the caller's context, customer
 * id, map keys, listener, sensor host, settings and main-thread handler. It reduces the keys to
 * their string values, puts one MapDownloader over them, and chooses a single-map or scanning
 * resolver that reads through that downloader. The builders for sessions, loggers and other parts
 * go to the engine as function objects, and this method calls none of them. Only the static
 * instance is kept between calls.
 */
package com.sellaren.stepinside.sdk.internal;

import android.content.Context;

import com.sellaren.stepinside.sdk.MapKey;
import com.sellaren.stepinside.sdk.StepInsideSdk;
import com.sellaren.stepinside.sdk.internal.obfuscated.CacheStore;
import com.sellaren.stepinside.sdk.internal.obfuscated.ConfigType;
import com.sellaren.stepinside.sdk.internal.obfuscated.LogWriter;
import com.sellaren.stepinside.sdk.internal.obfuscated.DataLoggerRegistry;
import com.sellaren.stepinside.sdk.internal.obfuscated.DeviceRegistrar;
import com.sellaren.stepinside.sdk.internal.obfuscated.EngineHost;
import com.sellaren.stepinside.sdk.internal.obfuscated.HeadingEstimator;
import com.sellaren.stepinside.sdk.internal.obfuscated.HeadingEstimatorFactory;
import com.sellaren.stepinside.sdk.internal.obfuscated.HeadingProvider;
import com.sellaren.stepinside.sdk.internal.obfuscated.HeadingSettings;
import com.sellaren.stepinside.sdk.internal.obfuscated.HeadingSwitcher;
import com.sellaren.stepinside.sdk.internal.obfuscated.KeyedBuildingMapSource;
import com.sellaren.stepinside.sdk.internal.obfuscated.BuildingMapLoader;
import com.sellaren.stepinside.sdk.internal.obfuscated.LogRecordingListener;
import com.sellaren.stepinside.sdk.internal.obfuscated.MapDownloader;
import com.sellaren.stepinside.sdk.internal.obfuscated.MapHandler;
import com.sellaren.stepinside.sdk.internal.obfuscated.MapHandler2;
import com.sellaren.stepinside.sdk.internal.obfuscated.NavigationSettingsListener;
import com.sellaren.stepinside.sdk.internal.obfuscated.NetworkStatusMonitor;
import com.sellaren.stepinside.sdk.internal.obfuscated.RegionMonitor;
import com.sellaren.stepinside.sdk.internal.obfuscated.ScanMapResolver;
import com.sellaren.stepinside.sdk.internal.obfuscated.SingleMapResolver;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * This object builds and wires the dependencies for a {@link PositioningEngine2}.
 *
 */
public final class MapManagerFactory {
    /**
     * The private constructor assigns this during class initialization, so it is set before any
     * caller can read it.
     */
    public static MapManagerFactory instance;

    static {
        // The object is discarded here because the constructor stores it in instance.
        new MapManagerFactory();
    }

    public final PositioningEngine2 createManager(Context context, String customerId,
            List<? extends MapKey> mapKeys, StepInsideSdk.StatusListener statusListener,
            EngineHost sensorManager, ConfigType settings,
            MainThreadHandler mainThreadHandler) {
        // Every argument is checked before any object is built, so a null fails with its parameter
        // name and leaves no partial wiring.
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(customerId, "customerId");
        Intrinsics.checkParameterIsNotNull(mapKeys, "mapKeys");
        Intrinsics.checkParameterIsNotNull(statusListener, "statusListener");
        Intrinsics.checkParameterIsNotNull(sensorManager, "sensorManager");
        Intrinsics.checkParameterIsNotNull(settings, "settings");
        Intrinsics.checkParameterIsNotNull(mainThreadHandler, "mainThreadHandler");
        SingleMapManagerFactory singleMapManagerFactory = new SingleMapManagerFactory(settings);
        WebLoggerBuilder webLoggerBuilder = new WebLoggerBuilder(context, customerId);
        List<? extends MapKey> keyList = mapKeys;
        // For a List this presizes to the list's size, and 10 is only the fallback for
        // non-collections. Three keys give three values in key order.
        Collection mapKeyValues = new ArrayList<>(CollectionsKt.collectionSizeOrDefault((Iterable) keyList, 10));
        for (MapKey mapKey : keyList) {
            mapKeyValues.add(mapKey.getValue());
        }
        // The same downloader is passed as CacheStore to the resolver and to the engine, so both
        // read from one cache.
        MapDownloader mapDownloader = new MapDownloader(customerId, (List) mapKeyValues,
                (RegionMonitor) new NetworkStatusMonitor(context),
                (MapHandler) new MapHandler2.Builder(context).build());
        KeyedBuildingMapSource keyedBuildingMapSource;
        // Exactly one key binds the resolver to that key, and zero or several keys use the
        // scanning resolver. A list holding only A yields SingleMapResolver over A's value, while
        // an empty list or A with B yields ScanMapResolver.
        if (mapKeys.size() == 1) {
            String mapKeyValue = ((MapKey) mapKeys.get(0)).getValue();
            Intrinsics.checkExpressionValueIsNotNull(mapKeyValue, "mapKeys[0].value");
            keyedBuildingMapSource = (KeyedBuildingMapSource) new SingleMapResolver(mapKeyValue,
                    (CacheStore) mapDownloader, new BuildingMapLoader());
        } else {
            keyedBuildingMapSource = new ScanMapResolver((CacheStore) mapDownloader,
                    new BuildingMapLoader());
        }
        // The estimator gets a fresh ConfigType, while the switcher below gets the caller's
        // settings.
        HeadingSettings headingSettings = new ConfigType();
        HeadingEstimator motionSensorHeadingEstimator = HeadingEstimatorFactory.create((HeadingSettings) headingSettings);
        HeadingSwitcher headingSwitcher = new HeadingSwitcher((HeadingSettings) settings);
        DataLoggerRegistry dataLogger = DataLoggerRegistry.getInstance();
        // These checks fail if the registry singleton or the estimator factory returned null,
        // before either value reaches the engine.
        Intrinsics.checkExpressionValueIsNotNull((Object) dataLogger, "DataLogger.getInstance()");
        Intrinsics.checkExpressionValueIsNotNull(motionSensorHeadingEstimator, "motionSensorHeadingEstimator");
        // Several slots take raw Function1, Function2 or Function3, so swapping two builders of
        // the same arity still compiles but wires the wrong part into the engine.
        return new PositioningEngine2(statusListener, sensorManager, (CacheStore) mapDownloader,
                keyedBuildingMapSource, (HeadingProvider) headingSwitcher,
                motionSensorHeadingEstimator, DeviceRegistrar.getLogger(),
                (Function1) new SingleMapManagerFunction(singleMapManagerFactory),
                (Function2) new WebLoggerFunction(webLoggerBuilder),
                (Function3) SensorFusionFactory.instance,
                (Function1) MapSelectorFactory.instance,
                (Function2) SensorSourceFactory.instance,
                (Function3) PositioningFactory.instance, (Function1) ProviderFactory.instance,
                (Function2) SensorForwarderFactory.instance,
                (NavigationSettingsListener) new LogRecordingListener((LogWriter) dataLogger,
                        (Function0) LogRecordTimeFactory.instance),
                mainThreadHandler);
    }

    private MapManagerFactory() {
        instance = this;
    }
}
