/*
 * Builds a positioning pipeline that loads building maps as they arrive and spreads engine
 * callbacks across a fixed set of helper components. start() subscribes to the building-map stream
 * and then registers one shared dispatcher with the engine host, the motion-sensor heading
 * estimator and the heading provider. Each incoming map replaces the current LocationSession and
 * announces a new LocationSource. Every engine callback reaching the dispatcher is forwarded, in
 * list order, to the components resolved through that callback's supplier list. Location, heading
 * and availability results come back through the inner PositioningListener and are handed to the
 * inherited dispatch methods.
 */
package com.sellaren.stepinside.sdk.internal;

import com.sellaren.stepinside.sdk.FloorId;
import com.sellaren.stepinside.sdk.Heading;
import com.sellaren.stepinside.sdk.Location;
import com.sellaren.stepinside.sdk.LocationAvailability;
import com.sellaren.stepinside.sdk.LocationSource;
import com.sellaren.stepinside.sdk.MapKey;
import com.sellaren.stepinside.sdk.PositioningApi;
import com.sellaren.stepinside.sdk.SellarenLocationSource;
import com.sellaren.stepinside.sdk.internal.obfuscated.HeadingEstimator;
import com.sellaren.stepinside.sdk.internal.obfuscated.HeadingListener;
import com.sellaren.stepinside.sdk.internal.obfuscated.BuildingMap;
import com.sellaren.stepinside.sdk.internal.obfuscated.InvalidDataException;
import com.sellaren.stepinside.sdk.internal.obfuscated.NetworkMap;
import com.sellaren.stepinside.sdk.internal.obfuscated.KeyedBuildingMapSource;
import com.sellaren.stepinside.sdk.internal.obfuscated.BleScanListener;
import com.sellaren.stepinside.sdk.internal.obfuscated.SensorListener;
import com.sellaren.stepinside.sdk.internal.obfuscated.WifiScanListener;
import com.sellaren.stepinside.sdk.internal.obfuscated.EngineHost;
import com.sellaren.stepinside.sdk.internal.obfuscated.PowerModeListener;
import com.sellaren.stepinside.sdk.internal.obfuscated.AccelerometerMeasurement;
import com.sellaren.stepinside.sdk.internal.obfuscated.BeaconScan;
import com.sellaren.stepinside.sdk.internal.obfuscated.GyroMeasurement;
import com.sellaren.stepinside.sdk.internal.obfuscated.MagnetometerMeasurement;
import com.sellaren.stepinside.sdk.internal.obfuscated.PressureMeasurement;
import com.sellaren.stepinside.sdk.internal.obfuscated.Pressure;
import com.sellaren.stepinside.sdk.internal.obfuscated.WifiScan;
import com.sellaren.stepinside.sdk.internal.obfuscated.Availability;
import com.sellaren.stepinside.sdk.internal.obfuscated.SerializableMarker;
import com.sellaren.stepinside.sdk.internal.obfuscated.SLCoordinate3D;
import com.sellaren.stepinside.sdk.internal.obfuscated.LocationStatus;
import com.sellaren.stepinside.sdk.internal.obfuscated.MotionType;
import com.sellaren.stepinside.sdk.internal.obfuscated.MeasurementSource;
import com.sellaren.stepinside.sdk.internal.obfuscated.ConfigType;
import com.sellaren.stepinside.sdk.internal.obfuscated.Subscription2;
import com.sellaren.stepinside.sdk.internal.obfuscated.ValueListener;
import rx.android.schedulers.AndroidSchedulers;
import com.sellaren.stepinside.sdk.internal.obfuscated.ScanListener2;
import com.sellaren.stepinside.sdk.internal.obfuscated.PressureListener;
import com.sellaren.stepinside.sdk.internal.obfuscated.MotionSettingsListener;
import com.sellaren.stepinside.sdk.internal.obfuscated.LocationListener2;
import com.sellaren.stepinside.sdk.internal.obfuscated.SensorEventListener2;
import com.sellaren.stepinside.sdk.internal.obfuscated.HeadingProvider;
import com.sellaren.stepinside.sdk.internal.obfuscated.HeadingSwitcherEstimate;
import com.sellaren.stepinside.sdk.internal.obfuscated.MotionSensorHeadingListener;
import com.sellaren.stepinside.sdk.internal.obfuscated.LocationSession;
import com.sellaren.stepinside.sdk.internal.obfuscated.LocationListener3;
import com.sellaren.stepinside.sdk.internal.obfuscated.NavFilterFactory;
import com.sellaren.stepinside.sdk.internal.obfuscated.HeadingEstimate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;

/**
 * Subclasses inherit the protected list getters and onBuildingMapChanged, so they can add
 * suppliers to the routing lists or extend map handling.
 */
public abstract class PositioningManager extends AbstractPositioningApi {
    /**
     * Each routing list holds suppliers rather than listeners: the dispatcher calls every supplier
     * at event time and skips a null result, so a component only needs to exist when an event
     * arrives, not when it is wired.
     */
    private final List<Function0<WifiScanListener>> wifiScanListeners;
    private final List<Function0<BleScanListener>> bleScanListeners;
    private final List<Function0<LocationListener3>> locationListeners;
    private final List<Function0<SensorListener>> sensorListeners;
    private final List<Function0<HeadingListener>> motionListeners;
    private final List<Function0<MotionSensorHeadingListener>> headingListeners;
    private final List<Function0<PowerModeListener>> powerModeListeners;
    /**
     * Built once in the constructor from useNavFilter and the engine host's sensor settings, then
     * passed to loadOnlySubMap for every map that is loaded.
     */
    private final NavFilterFactory navFilterConfig;
    private final HeadingProvider headingSwitcher;
    /**
     * Collects the building-map subscriptions made in start() so that stop() can dispose each of
     * them.
     */
    private final List<Subscription2> subscriptions;
    private final ScanListener2 buildingMapSelectorUpdater;
    private final LocationListener2 sensorManagerStatusUpdater;
    private final MotionSettingsListener positioningNotifier;
    private final SensorEventListener2 singleMapDriver;
    private final PressureListener headingDriver;
    private final HeadingEstimator motionSensorHeadingEstimator;
    private final Function1<LocationListener3, LocationSession> singleMapManagerFactory;
    /**
     * Decides in start() whether map changes are observed on the main thread, and is also an input
     * to navFilterConfig.
     */
    private final boolean useNavFilter;
    private final boolean debugMode;
    /**
     * Typed as Object but holds the ListenerDispatcher, which implements all seven listener
     * interfaces; each register and unregister call casts it to the interface that call needs.
     */
    private final Object listenerDispatcher;
    private final EngineHost sensorManager;
    /**
     * Null before the first map arrives, while a new map is loading, and after a load that threw;
     * getState() and every session supplier return this field as it currently stands.
     */
    private LocationSession singleMapManager;
    /**
     * Starts empty and is then set to the key of the most recently loaded map.
     */
    private String currentMapKey;
    private final KeyedBuildingMapSource<String> buildingMapSelector;
    /**
     * Replaced on each map change and read lazily by the positioning notifier through
     * LocationSourceSupplier.
     */
    private LocationSource locationSource2;

    protected final KeyedBuildingMapSource<String> getBuildingMapSelector() {
        return this.buildingMapSelector;
    }

    protected final ScanListener2 getBuildingMapSelectorUpdater() {
        return this.buildingMapSelectorUpdater;
    }

    /**
     * Returns the live list rather than a copy, so a supplier added here by a subclass is
     * consulted on the next Wi-Fi event.
     */
    protected final List<Function0<WifiScanListener>> getWifiScanListeners() {
        return this.wifiScanListeners;
    }

    protected final List<Function0<BleScanListener>> getBleScanListeners() {
        return this.bleScanListeners;
    }

    protected final List<Function0<LocationListener3>> getLocationListeners() {
        return this.locationListeners;
    }

    protected final List<Function0<SensorListener>> getSensorListeners() {
        return this.sensorListeners;
    }

    protected final List<Function0<HeadingListener>> getMotionListeners() {
        return this.motionListeners;
    }

    protected final List<Function0<MotionSensorHeadingListener>> getHeadingListeners() {
        return this.headingListeners;
    }

    protected final List<Function0<PowerModeListener>> getPowerModeListeners() {
        return this.powerModeListeners;
    }

    /**
     * Read by the session suppliers handed to the status updater, the notifier and the map driver,
     * so those components always see the session that is current at call time.
     */
    protected final LocationSession getSingleMapManager() {
        return this.singleMapManager;
    }

    protected final LocationSource getLocationSource2() {
        return this.locationSource2;
    }

    protected final List<Subscription2> getSubscriptions() {
        return this.subscriptions;
    }

    @Override
    public NetworkMap getState() {
        LocationSession manager = this.singleMapManager;
        return manager != null ? manager.getMap() : null;
    }

    @Override
    public void start() {
        // Subscribes before registering listeners, so a map emitted right away can already build a
        // session before any sensor event is routed.
        if (this.useNavFilter) {
            // Building map changes are delivered on the main thread in this mode
            List subscriptions = this.subscriptions;
            Subscription2 subscription = buildingMapSelector.getBuildingMaps().observeOn(AndroidSchedulers.mainThread()).subscribe((ValueListener) new ValueListener<KeyedBuildingMapSource.KeyAndBuildingMap<String>>() {
                @Override
                public final void onValue(KeyedBuildingMapSource.KeyAndBuildingMap<String> entry) {
                    PositioningManager manager = PositioningManager.this;
                    Intrinsics.checkExpressionValueIsNotNull(entry, "it");
                    manager.onBuildingMapChanged(entry);
                }
            });
            Intrinsics.checkExpressionValueIsNotNull(subscription, "buildingMapSelector.buil…nBuildingMapChanged(it) }");
            subscriptions.add(subscription);
        } else {
            List subscriptions = this.subscriptions;
            // No observeOn is applied here, so onBuildingMapChanged runs on whichever thread the
            // building-map stream emits on.
            Subscription2 subscription = buildingMapSelector.getBuildingMaps().subscribe((ValueListener) new ValueListener<KeyedBuildingMapSource.KeyAndBuildingMap<String>>() {
                @Override
                public final void onValue(KeyedBuildingMapSource.KeyAndBuildingMap<String> entry) {
                    PositioningManager manager = PositioningManager.this;
                    Intrinsics.checkExpressionValueIsNotNull(entry, "it");
                    manager.onBuildingMapChanged(entry);
                }
            });
            Intrinsics.checkExpressionValueIsNotNull(subscription, "buildingMapSelector.buil…nBuildingMapChanged(it) }");
            subscriptions.add(subscription);
        }
        // Sensors are registered last; before this, no engine callback reaches the dispatcher.
        registerSensors();
    }

    @Override
    public void stop() {
        // Disposes the map subscriptions first, so no new session is built while the sensor
        // listeners are being detached.
        for (Subscription2 subscription : this.subscriptions) {
            subscription.dispose();
        }
        unregisterSensors();
    }

    @Override
    public void release() {
        stop();
    }

    /**
     * Each call passes the same dispatcher object under a different interface; adding a listener
     * type means implementing it in ListenerDispatcher and registering and unregistering it in
     * both methods.
     */
    private void registerSensors() {
        sensorManager.addWifiScanListener((WifiScanListener) listenerDispatcher);
        sensorManager.addBleScanListener((BleScanListener) listenerDispatcher);
        sensorManager.addSensorListener((SensorListener) listenerDispatcher);
        sensorManager.addPowerModeListener((PowerModeListener) listenerDispatcher);
        motionSensorHeadingEstimator.addListener((HeadingListener) listenerDispatcher);
        headingSwitcher.addListener((MotionSensorHeadingListener) listenerDispatcher);
    }

    /**
     * Mirrors registerSensors one for one so that every registration made in start() is undone.
     */
    private void unregisterSensors() {
        sensorManager.removeWifiScanListener((WifiScanListener) listenerDispatcher);
        sensorManager.removeBleScanListener((BleScanListener) listenerDispatcher);
        sensorManager.removeSensorListener((SensorListener) listenerDispatcher);
        sensorManager.removePowerModeListener((PowerModeListener) listenerDispatcher);
        motionSensorHeadingEstimator.removeListener((HeadingListener) listenerDispatcher);
        headingSwitcher.removeListener((MotionSensorHeadingListener) listenerDispatcher);
    }

    @Override
    public Integer getFloorNr(FloorId floorId) {
        Intrinsics.checkParameterIsNotNull(floorId, "floorId");
        Integer integer;
        try {
            integer = Integer.parseInt(floorId.getValue());
        } catch (Exception ignored) {
            integer = null;
        }
        return integer;
    }

    /**
     * Swaps in a session for a new building map: it clears the current session, builds and loads a
     * new one, updates the heading estimator, publishes the session and then builds and dispatches
     * a matching LocationSource.
     */
    protected void onBuildingMapChanged(KeyedBuildingMapSource.KeyAndBuildingMap<String> keyAndBuildingMap) {
        Intrinsics.checkParameterIsNotNull(keyAndBuildingMap, "keyAndBuildingMap");
        KeyedBuildingMapSource.KeyAndBuildingMap<String> entry = (KeyedBuildingMapSource.KeyAndBuildingMap<String>)keyAndBuildingMap;
        String key = (String)entry.getKey();
        // component2 is the Kotlin destructuring accessor and yields the entry's building map; the
        // key is read through getKey just above.
        BuildingMap buildingMap = entry.component2();
        // The old session is dropped before the new one loads, so suppliers and getState() return
        // null for the whole load instead of a session that belongs to the previous map.
        this.singleMapManager = (LocationSession)null;
        // The dispatcher is the new session's LocationListener3, so the session's location,
        // heading-estimate, motion-type, value, settings and stop callbacks fan out through
        // locationListeners to the heading driver, notifier and status updater.
        Object created = this.singleMapManagerFactory.invoke((LocationListener3) this.listenerDispatcher);
        PositioningManager self = this;
        try {
            ((LocationSession)created).loadMapInfo(buildingMap, this.debugMode);
            ((LocationSession)created).loadOnlySubMap(this.navFilterConfig);
        } catch (InvalidDataException e) {
            // A map that fails to load is rethrown unchecked to the subscription callback;
            // singleMapManager then stays null and the source and key are left as they were for
            // the previous map.
            throw new IllegalStateException(e);
        }
        // The heading estimator gets the new map's heading parameters before the session is
        // published.
        this.motionSensorHeadingEstimator.updateLocation(buildingMap.getHeadingParameters());
        // The session becomes visible to the suppliers only once both load steps have succeeded.
        self.singleMapManager = (LocationSession) created;
        // The source pairs the map key with the debug information from the map's metadata.
        this.locationSource2 = (LocationSource)(new SellarenLocationSource(new MapKey(key), new SellarenLocationSource.DebugInformation(buildingMap.getMetadata().getDebugInfo())));
        self.currentMapKey = key;
        LocationSource source = self.locationSource2;
        // The source was assigned non-null just above, so this branch does not throw here.
        if (source == null) {
            Intrinsics.throwNpe();
        }
        // Announces the new source through the inherited dispatcher once session, source and key
        // have all been updated.
        self.dispatchSource((LocationSource)source);
    }

    /**
     * Wires the helper components from the factories it is given, fills each routing list with
     * suppliers and creates the shared dispatcher last. Every parameter apart from the two flags
     * is checked for null at entry. Fields used by later steps are assigned first: the selector
     * before its updater, and useNavFilter and the engine host before navFilterConfig.
     */
    public PositioningManager(EngineHost sensorManager, Function1<? super LocationListener3, ? extends LocationSession> singleMapManagerFactory, KeyedBuildingMapSource<String> buildingMapSelector, HeadingProvider headingSwitcher, HeadingEstimator motionSensorHeadingEstimator, Function1<? super KeyedBuildingMapSource<String>, ? extends ScanListener2> buildingMapSelectorUpdaterFactory, Function2<? super EngineHost, ? super Function0<? extends LocationSession>, ? extends LocationListener2> sensorManagerStatusUpdaterFactory, Function3<? super Function0<? extends LocationSession>, ? super Function0<? extends LocationSource>, ? super PositioningListener, ? extends MotionSettingsListener> positioningNotifierFactory, Function1<? super Function0<? extends LocationSession>, ? extends SensorEventListener2> singleMapDriverFactory, Function2<? super HeadingProvider, ? super HeadingEstimator, ? extends PressureListener> headingDriverFactory, MainThreadHandler mainThreadHandler, boolean useNavFilter, boolean debugMode) {
        super(mainThreadHandler);
        Intrinsics.checkParameterIsNotNull(sensorManager, "sensorManager");
        Intrinsics.checkParameterIsNotNull(singleMapManagerFactory, "singleMapManagerFactory");
        Intrinsics.checkParameterIsNotNull(buildingMapSelector, "buildingMapSelector");
        Intrinsics.checkParameterIsNotNull(headingSwitcher, "headingSwitcher");
        Intrinsics.checkParameterIsNotNull(motionSensorHeadingEstimator, "motionSensorHeadingEstimator");
        Intrinsics.checkParameterIsNotNull(buildingMapSelectorUpdaterFactory, "buildingMapSelectorUpdaterFactory");
        Intrinsics.checkParameterIsNotNull(sensorManagerStatusUpdaterFactory, "sensorManagerStatusUpdaterFactory");
        Intrinsics.checkParameterIsNotNull(positioningNotifierFactory, "positioningNotifierFactory");
        Intrinsics.checkParameterIsNotNull(singleMapDriverFactory, "singleMapDriverFactory");
        Intrinsics.checkParameterIsNotNull(headingDriverFactory, "headingDriverFactory");
        Intrinsics.checkParameterIsNotNull(mainThreadHandler, "mainThreadHandler");
        this.sensorManager = sensorManager;
        this.singleMapManagerFactory = (Function1<LocationListener3, LocationSession>)singleMapManagerFactory;
        this.buildingMapSelector = buildingMapSelector;
        this.headingSwitcher = headingSwitcher;
        this.motionSensorHeadingEstimator = motionSensorHeadingEstimator;
        this.useNavFilter = useNavFilter;
        this.debugMode = debugMode;
        // The selector updater is built around the building-map selector, which has to be assigned
        // just above.
        this.buildingMapSelectorUpdater = buildingMapSelectorUpdaterFactory.invoke(this.buildingMapSelector);
        List arrayList;
        List arrayList2;
        List arrayList3;
        List arrayList4;
        List arrayList5;
        List arrayList6;
        List arrayList7;
        arrayList = (List)(new ArrayList());
        this.wifiScanListeners = (List)arrayList;
        arrayList2 = (List)(new ArrayList());
        this.bleScanListeners = (List)arrayList2;
        arrayList3 = (List)(new ArrayList());
        this.locationListeners = (List)arrayList3;
        arrayList4 = (List)(new ArrayList());
        this.sensorListeners = (List)arrayList4;
        arrayList5 = (List)(new ArrayList());
        this.motionListeners = (List)arrayList5;
        arrayList6 = (List)(new ArrayList());
        this.headingListeners = (List)arrayList6;
        arrayList7 = (List)(new ArrayList());
        this.powerModeListeners = (List)arrayList7;
        // Requires useNavFilter and sensorManager to be set already, which happens a few lines
        // earlier.
        this.navFilterConfig = new NavFilterFactory(this.useNavFilter, this.sensorManager.getSensorSettings());
        // Empty until the first map has loaded.
        this.currentMapKey = "";
        arrayList = (List)(new ArrayList());
        this.subscriptions = (List)arrayList;
        // The suppliers below resolve their targets lazily, so components created later are picked up
        final class StatusUpdaterMapManagerSupplier extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return get();
            }

            public final LocationSession get() {
                return PositioningManager.this.getSingleMapManager();
            }

            StatusUpdaterMapManagerSupplier() {
                super(0);
            }
        }
        // The status updater gets the engine host and a supplier that reads singleMapManager on
        // each call, so it follows session swaps without being rebuilt.
        this.sensorManagerStatusUpdater = sensorManagerStatusUpdaterFactory.invoke(this.sensorManager, (Function0<? extends LocationSession>)(new StatusUpdaterMapManagerSupplier()));
        final class SingleMapManagerSupplier extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return get();
            }

            public final LocationSession get() {
                return PositioningManager.this.getSingleMapManager();
            }

            SingleMapManagerSupplier() {
                super(0);
            }
        }
        final class LocationSourceSupplier extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return get();
            }

            public final LocationSource get() {
                return PositioningManager.this.getLocationSource2();
            }

            LocationSourceSupplier() {
                super(0);
            }
        }
        // The notifier reads both the session and the location source lazily and reports its
        // results through a new PositioningListener, which forwards them to the inherited dispatch
        // methods.
        this.positioningNotifier = positioningNotifierFactory.invoke((Function0<? extends LocationSession>)(new SingleMapManagerSupplier()), (Function0<? extends LocationSource>)(new LocationSourceSupplier()), new PositioningListener());
        final class DriverMapManagerSupplier extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return get();
            }

            public final LocationSession get() {
                return PositioningManager.this.getSingleMapManager();
            }

            DriverMapManagerSupplier() {
                super(0);
            }
        }
        // The map driver resolves the active session through its own supplier each time it needs
        // one.
        this.singleMapDriver = singleMapDriverFactory.invoke((Function0<? extends LocationSession>)(new DriverMapManagerSupplier()));
        // The heading driver is built from the heading provider and the motion-sensor heading
        // estimator, the two objects that registerSensors also subscribes the dispatcher to.
        this.headingDriver = headingDriverFactory.invoke((HeadingProvider)headingSwitcher, motionSensorHeadingEstimator);
        final class WifiSingleMapDriverSupplier extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return get();
            }

            public final SensorEventListener2 get() {
                return PositioningManager.getSingleMapDriver(PositioningManager.this);
            }

            WifiSingleMapDriverSupplier() {
                super(0);
            }
        }
        final class WifiStatusUpdaterSupplier extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return get();
            }

            public final LocationListener2 get() {
                return PositioningManager.getSensorManagerStatusUpdater(PositioningManager.this);
            }

            WifiStatusUpdaterSupplier() {
                super(0);
            }
        }
        // Wi-Fi scans and scan failures go to the map driver first and then to the status updater.
        this.wifiScanListeners.addAll((Collection)CollectionsKt.listOf(new Function0[]{(Function0)(new WifiSingleMapDriverSupplier()), (Function0)(new WifiStatusUpdaterSupplier())}));
        final class BuildingMapUpdaterSupplier extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return get();
            }

            public final ScanListener2 get() {
                return PositioningManager.this.getBuildingMapSelectorUpdater();
            }

            BuildingMapUpdaterSupplier() {
                super(0);
            }
        }
        final class BleSingleMapDriverSupplier extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return get();
            }

            public final SensorEventListener2 get() {
                return PositioningManager.getSingleMapDriver(PositioningManager.this);
            }

            BleSingleMapDriverSupplier() {
                super(0);
            }
        }
        final class BleStatusUpdaterSupplier extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return get();
            }

            public final LocationListener2 get() {
                return PositioningManager.getSensorManagerStatusUpdater(PositioningManager.this);
            }

            BleStatusUpdaterSupplier() {
                super(0);
            }
        }
        // BLE scans go first to the building-map selector updater, then to the map driver, then to
        // the status updater.
        this.bleScanListeners.addAll((Collection)CollectionsKt.listOf(new Function0[]{(Function0)(new BuildingMapUpdaterSupplier()), (Function0)(new BleSingleMapDriverSupplier()), (Function0)(new BleStatusUpdaterSupplier())}));
        final class LocationHeadingDriverSupplier extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return get();
            }

            public final PressureListener get() {
                return PositioningManager.getHeadingDriver(PositioningManager.this);
            }

            LocationHeadingDriverSupplier() {
                super(0);
            }
        }
        final class LocationNotifierSupplier extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return get();
            }

            public final MotionSettingsListener get() {
                return PositioningManager.getPositioningNotifier(PositioningManager.this);
            }

            LocationNotifierSupplier() {
                super(0);
            }
        }
        final class LocationStatusUpdaterSupplier extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return get();
            }

            public final LocationListener2 get() {
                return PositioningManager.getSensorManagerStatusUpdater(PositioningManager.this);
            }

            LocationStatusUpdaterSupplier() {
                super(0);
            }
        }
        // Session callbacks go to the heading driver, then the positioning notifier, then the
        // status updater.
        this.locationListeners.addAll((Collection)CollectionsKt.listOf(new Function0[]{(Function0)(new LocationHeadingDriverSupplier()), (Function0)(new LocationNotifierSupplier()), (Function0)(new LocationStatusUpdaterSupplier())}));
        final class SensorHeadingDriverSupplier extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return get();
            }

            public final PressureListener get() {
                return PositioningManager.getHeadingDriver(PositioningManager.this);
            }

            SensorHeadingDriverSupplier() {
                super(0);
            }
        }
        final class SensorSingleMapDriverSupplier extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return get();
            }

            public final SensorEventListener2 get() {
                return PositioningManager.getSingleMapDriver(PositioningManager.this);
            }

            SensorSingleMapDriverSupplier() {
                super(0);
            }
        }
        // Accelerometer, gyroscope, magnetometer, pressure and sensors-unavailable events go to
        // the heading driver and then the map driver.
        this.sensorListeners.addAll((Collection)CollectionsKt.listOf(new Function0[]{(Function0)(new SensorHeadingDriverSupplier()), (Function0)(new SensorSingleMapDriverSupplier())}));
        final class MotionHeadingDriverSupplier extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return get();
            }

            public final PressureListener get() {
                return PositioningManager.getHeadingDriver(PositioningManager.this);
            }

            MotionHeadingDriverSupplier() {
                super(0);
            }
        }
        final class MotionSingleMapDriverSupplier extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return get();
            }

            public final SensorEventListener2 get() {
                return PositioningManager.getSingleMapDriver(PositioningManager.this);
            }

            MotionSingleMapDriverSupplier() {
                super(0);
            }
        }
        // Rotation and heading callbacks from the motion-sensor heading estimator go to the
        // heading driver and then the map driver.
        this.motionListeners.addAll((Collection)CollectionsKt.listOf(new Function0[]{(Function0)(new MotionHeadingDriverSupplier()), (Function0)(new MotionSingleMapDriverSupplier())}));
        final class HeadingNotifierSupplier extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return get();
            }

            public final MotionSettingsListener get() {
                return PositioningManager.getPositioningNotifier(PositioningManager.this);
            }

            HeadingNotifierSupplier() {
                super(0);
            }
        }
        // Heading-provider updates go only to the positioning notifier.
        this.headingListeners.addAll((Collection)CollectionsKt.listOf((Function0)(new HeadingNotifierSupplier())));
        final class PowerModeSingleMapDriverSupplier extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return get();
            }

            public final SensorEventListener2 get() {
                return PositioningManager.getSingleMapDriver(PositioningManager.this);
            }

            PowerModeSingleMapDriverSupplier() {
                super(0);
            }
        }
        // Power-mode changes go only to the map driver.
        this.powerModeListeners.addAll((Collection)CollectionsKt.listOf((Function0)(new PowerModeSingleMapDriverSupplier())));
        // Forwards every engine callback to the components currently supplied by the matching list
        final class ListenerDispatcher implements HeadingListener, BleScanListener, SensorListener, WifiScanListener, PowerModeListener, MotionSensorHeadingListener, LocationListener3 {
            /**
             * The raw supplier result is cast to the list's interface only here, so each supplied
             * component must implement that interface or this cast fails with a ClassCastException
             * when the event arrives.
             */
            @Override
            public void onWifiScan(WifiScan wifiScan) {
                Intrinsics.checkParameterIsNotNull(wifiScan, "wifiScan");
                Iterator iterator = PositioningManager.this.getWifiScanListeners().iterator();
                while (iterator.hasNext()) {
                    Function0 supplier = (Function0)iterator.next();
                    WifiScanListener listener = (WifiScanListener) supplier.invoke();
                    if (listener != null) {
                        listener.onWifiScan(wifiScan);
                    }
                }
            }

            @Override
            public void onWifiScanFailed() {
                Iterator iterator = PositioningManager.this.getWifiScanListeners().iterator();
                while (iterator.hasNext()) {
                    Function0 supplier = (Function0)iterator.next();
                    WifiScanListener listener = (WifiScanListener) supplier.invoke();
                    if (listener != null) {
                        listener.onWifiScanFailed();
                    }
                }
            }

            @Override
            public void onBleScan(BeaconScan bleScan) {
                Intrinsics.checkParameterIsNotNull(bleScan, "bleScan");
                Iterator iterator = PositioningManager.this.getBleScanListeners().iterator();
                while (iterator.hasNext()) {
                    Function0 supplier = (Function0)iterator.next();
                    BleScanListener listener = (BleScanListener) supplier.invoke();
                    if (listener != null) {
                        listener.onBleScan(bleScan);
                    }
                }
            }

            @Override
            public void onAccelerometer(AccelerometerMeasurement acc) {
                Intrinsics.checkParameterIsNotNull(acc, "acc");
                Iterator iterator = PositioningManager.this.getSensorListeners().iterator();
                while (iterator.hasNext()) {
                    Function0 supplier = (Function0)iterator.next();
                    SensorListener listener = (SensorListener) supplier.invoke();
                    if (listener != null) {
                        listener.onAccelerometer(acc);
                    }
                }
            }

            @Override
            public void onGyroscope(GyroMeasurement gyro) {
                Intrinsics.checkParameterIsNotNull(gyro, "gyro");
                Iterator iterator = PositioningManager.this.getSensorListeners().iterator();
                while (iterator.hasNext()) {
                    Function0 supplier = (Function0)iterator.next();
                    SensorListener listener = (SensorListener) supplier.invoke();
                    if (listener != null) {
                        listener.onGyroscope(gyro);
                    }
                }
            }

            @Override
            public void onMagnetometer(MagnetometerMeasurement mag) {
                Intrinsics.checkParameterIsNotNull(mag, "mag");
                Iterator iterator = PositioningManager.this.getSensorListeners().iterator();
                while (iterator.hasNext()) {
                    Function0 supplier = (Function0)iterator.next();
                    SensorListener listener = (SensorListener) supplier.invoke();
                    if (listener != null) {
                        listener.onMagnetometer(mag);
                    }
                }
            }

            @Override
            public void onPressure(PressureMeasurement pressure) {
                Intrinsics.checkParameterIsNotNull(pressure, "pressure");
                Iterator iterator = PositioningManager.this.getSensorListeners().iterator();
                while (iterator.hasNext()) {
                    Function0 supplier = (Function0)iterator.next();
                    SensorListener listener = (SensorListener) supplier.invoke();
                    if (listener != null) {
                        listener.onPressure(pressure);
                    }
                }
            }

            @Override
            public void onSensorsUnavailable() {
                Iterator iterator = PositioningManager.this.getSensorListeners().iterator();
                while (iterator.hasNext()) {
                    Function0 supplier = (Function0)iterator.next();
                    SensorListener listener = (SensorListener) supplier.invoke();
                    if (listener != null) {
                        listener.onSensorsUnavailable();
                    }
                }
            }

            @Override
            public void onStop() {
                Iterator iterator = PositioningManager.this.getLocationListeners().iterator();
                while (iterator.hasNext()) {
                    Function0 supplier = (Function0)iterator.next();
                    LocationListener3 listener = (LocationListener3) supplier.invoke();
                    if (listener != null) {
                        listener.onStop();
                    }
                }
            }

            @Override
            public void onLocationUpdate(SLCoordinate3D location, double firstValue, LocationStatus status, MeasurementSource navFilterStatus, Availability locationAvailability, double secondValue, MotionType motionType, SerializableMarker locationSource) {
                Intrinsics.checkParameterIsNotNull(location, "location");
                Intrinsics.checkParameterIsNotNull(status, "status");
                Intrinsics.checkParameterIsNotNull(navFilterStatus, "navFilterStatus");
                Intrinsics.checkParameterIsNotNull(locationAvailability, "locationAvailability");
                Intrinsics.checkParameterIsNotNull(motionType, "motionType");
                Intrinsics.checkParameterIsNotNull(locationSource, "locationSource");
                Iterator iterator = PositioningManager.this.getLocationListeners().iterator();
                while (iterator.hasNext()) {
                    Function0 supplier = (Function0)iterator.next();
                    LocationListener3 listener = (LocationListener3) supplier.invoke();
                    if (listener != null) {
                        listener.onLocationUpdate(location, firstValue, status, navFilterStatus, locationAvailability, secondValue, motionType, locationSource);
                    }
                }
            }

            @Override
            public void onHeadingEstimateUpdate(HeadingEstimate navFilterHeadingEstimate) {
                Intrinsics.checkParameterIsNotNull(navFilterHeadingEstimate, "navFilterHeadingEstimate");
                Iterator iterator = PositioningManager.this.getLocationListeners().iterator();
                while (iterator.hasNext()) {
                    Function0 supplier = (Function0)iterator.next();
                    LocationListener3 listener = (LocationListener3) supplier.invoke();
                    if (listener != null) {
                        listener.onHeadingEstimateUpdate(navFilterHeadingEstimate);
                    }
                }
            }

            @Override
            public void onMotionTypeUpdate(MotionType motionType) {
                Intrinsics.checkParameterIsNotNull(motionType, "motionType");
                Iterator iterator = PositioningManager.this.getLocationListeners().iterator();
                while (iterator.hasNext()) {
                    Function0 supplier = (Function0)iterator.next();
                    LocationListener3 listener = (LocationListener3) supplier.invoke();
                    if (listener != null) {
                        listener.onMotionTypeUpdate(motionType);
                    }
                }
            }

            @Override
            public void onValueUpdate(double accuracy) {
                Iterator iterator = PositioningManager.this.getLocationListeners().iterator();
                while (iterator.hasNext()) {
                    Function0 supplier = (Function0)iterator.next();
                    LocationListener3 listener = (LocationListener3) supplier.invoke();
                    if (listener != null) {
                        listener.onValueUpdate(accuracy);
                    }
                }
            }

            @Override
            public void onSettingsUpdate(ConfigType settings) {
                Intrinsics.checkParameterIsNotNull(settings, "settings");
                Iterator iterator = PositioningManager.this.getLocationListeners().iterator();
                while (iterator.hasNext()) {
                    Function0 supplier = (Function0)iterator.next();
                    LocationListener3 listener = (LocationListener3) supplier.invoke();
                    if (listener != null) {
                        listener.onSettingsUpdate(settings);
                    }
                }
            }

            @Override
            public void onRotation(long timestamp, double first, double second) {
                Iterator iterator = PositioningManager.this.getMotionListeners().iterator();
                while (iterator.hasNext()) {
                    Function0 supplier = (Function0)iterator.next();
                    HeadingListener listener = (HeadingListener) supplier.invoke();
                    if (listener != null) {
                        listener.onRotation(timestamp, first, second);
                    }
                }
            }

            @Override
            public void onHeading(double heading) {
                Iterator iterator = PositioningManager.this.getMotionListeners().iterator();
                while (iterator.hasNext()) {
                    Function0 supplier = (Function0)iterator.next();
                    HeadingListener listener = (HeadingListener) supplier.invoke();
                    if (listener != null) {
                        listener.onHeading(heading);
                    }
                }
            }

            @Override
            public void onHeadingUpdate(HeadingSwitcherEstimate headingEstimate) {
                Intrinsics.checkParameterIsNotNull(headingEstimate, "headingEstimate");
                Iterator iterator = PositioningManager.this.getHeadingListeners().iterator();
                while (iterator.hasNext()) {
                    Function0 supplier = (Function0)iterator.next();
                    MotionSensorHeadingListener listener = (MotionSensorHeadingListener) supplier.invoke();
                    if (listener != null) {
                        listener.onHeadingUpdate(headingEstimate);
                    }
                }
            }

            @Override
            public void onPowerModeChanged(Pressure sensorPowerMode) {
                Intrinsics.checkParameterIsNotNull(sensorPowerMode, "sensorPowerMode");
                Iterator iterator = PositioningManager.this.getPowerModeListeners().iterator();
                while (iterator.hasNext()) {
                    Function0 supplier = (Function0)iterator.next();
                    PowerModeListener listener = (PowerModeListener) supplier.invoke();
                    if (listener != null) {
                        listener.onPowerModeChanged(sensorPowerMode);
                    }
                }
            }

            ListenerDispatcher() {
            }
        }
        // Created last, after every routing list is filled, so any event it handles finds complete
        // lists.
        this.listenerDispatcher = new ListenerDispatcher();
    }

    /**
     * Bridges the positioning notifier's results back into the public API by passing each
     * location, heading and availability value to the matching inherited dispatch method.
     */
    public final class PositioningListener extends PositioningApi.Listener {
        @Override
        public void onLocationUpdated(Location location) {
            Intrinsics.checkParameterIsNotNull(location, "location");
            PositioningManager.this.dispatchLocation(location);
        }

        @Override
        public void onHeadingUpdated(Heading heading) {
            Intrinsics.checkParameterIsNotNull(heading, "heading");
            PositioningManager.this.dispatchHeading(heading);
        }

        @Override
        public void onLocationAvailabilityUpdated(LocationAvailability locationAvailability) {
            Intrinsics.checkParameterIsNotNull(locationAvailability, "locationAvailability");
            PositioningManager.this.dispatchAvailability(locationAvailability);
        }
    }

    /**
     * Static accessors that return the manager's private helper fields; the local supplier classes
     * call them on each invocation, so every event reads the field as it is set at that moment.
     */
    public static final SensorEventListener2 getSingleMapDriver(final PositioningManager manager) {
        return manager.singleMapDriver;
    }

    public static final LocationListener2 getSensorManagerStatusUpdater(final PositioningManager manager) {
        return manager.sensorManagerStatusUpdater;
    }

    public static final PressureListener getHeadingDriver(final PositioningManager manager) {
        return manager.headingDriver;
    }

    public static final MotionSettingsListener getPositioningNotifier(final PositioningManager manager) {
        return manager.positioningNotifier;
    }
}
