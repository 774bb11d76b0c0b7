/*
 * Runs indoor positioning on top of PositioningManager. The constructor wires the data-logger
 * writer and lazy suppliers of the current navigation driver into the base class's listener lists,
 * then starts the map cache loader. start() resets availability and loader retries, subscribes
 * error reporting to the loader's failure stream and the selector's key stream, and checks BLE.
 * Each building-map change builds a new driver from analyticsDriverFactory, resetting the previous
 * one, and reports radio problems through the status listener. positioningDriver is the shared
 * state: the suppliers read it on every call, so they reach the newest driver.
 */
package com.sellaren.stepinside.sdk.internal;

import android.util.Log;

import com.sellaren.stepinside.sdk.LocationAvailability;
import com.sellaren.stepinside.sdk.LocationSource;
import com.sellaren.stepinside.sdk.StepInsideSdk;
import com.sellaren.stepinside.sdk.StepInsideSdkError;
import com.sellaren.stepinside.sdk.internal.obfuscated.CacheStore;
import com.sellaren.stepinside.sdk.internal.obfuscated.EngineHost;
import com.sellaren.stepinside.sdk.internal.obfuscated.EventLogger;
import com.sellaren.stepinside.sdk.internal.obfuscated.HeadingEstimator;
import com.sellaren.stepinside.sdk.internal.obfuscated.HeadingProvider;
import com.sellaren.stepinside.sdk.internal.obfuscated.KeyedBuildingMapSource;
import com.sellaren.stepinside.sdk.internal.obfuscated.LocationListener2;
import com.sellaren.stepinside.sdk.internal.obfuscated.LocationListener3;
import com.sellaren.stepinside.sdk.internal.obfuscated.LocationSession;
import com.sellaren.stepinside.sdk.internal.obfuscated.LocationTracker2;
import com.sellaren.stepinside.sdk.internal.obfuscated.MapInfo;
import com.sellaren.stepinside.sdk.internal.obfuscated.MotionSettingsListener;
import com.sellaren.stepinside.sdk.internal.obfuscated.NavigationListener;
import com.sellaren.stepinside.sdk.internal.obfuscated.NavigationSettingsListener;
import com.sellaren.stepinside.sdk.internal.obfuscated.PressureListener;
import com.sellaren.stepinside.sdk.internal.obfuscated.RadioEnableState;
import com.sellaren.stepinside.sdk.internal.obfuscated.ScanListener2;
import com.sellaren.stepinside.sdk.internal.obfuscated.SdkEvent;
import com.sellaren.stepinside.sdk.internal.obfuscated.SdkLogConfig;
import com.sellaren.stepinside.sdk.internal.obfuscated.SensorDataSource;
import com.sellaren.stepinside.sdk.internal.obfuscated.SensorEventListener2;
import com.sellaren.stepinside.sdk.internal.obfuscated.Subscription2;
import com.sellaren.stepinside.sdk.internal.obfuscated.ValueListener;

import java.util.Collection;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class PositioningEngine2
        extends PositioningManager
        implements ExtendedPositioningEngine {

	/**
	 * Receives every StepInsideSdkError raised here, whether it comes from load failures, radio
	 * checks or exceptions during a map change.
	 */
	private final StepInsideSdk.StatusListener statusListener;
	private final EngineHost sensorManager2;
	private final CacheStore buildingMapCacheLoader;
	/**
	 * Records the exception when handling a building-map change fails.
	 */
	private final EventLogger grayLogger;
	/**
	 * Holds the factory passed in as webLoggerFactory. It is never invoked here; it is only handed
	 * to analyticsDriverFactory whenever a driver is built.
	 */
	private final Function2<MapInfo, SensorDataSource, LocationTracker2> webLogger;
	/**
	 * Builds a navigation driver from the engine host, the current session and the webLogger
	 * factory. It is called once per building-map change.
	 */
	private final Function3<EngineHost, LocationSession, Function2<? super MapInfo, ? super SensorDataSource, ? extends LocationTracker2>, NavigationListener> analyticsDriverFactory;
	private final ExtendedPositioningEngine.EngineMarker engineListener;
	/**
	 * Null until the first building-map change that gets past driver creation. It is replaced on
	 * every later change and read lazily by the driver suppliers registered in the constructor.
	 */
	private NavigationListener positioningDriver;
	private boolean active;

	/**
	 * An empty implementation of the marker interface; it holds no state and adds no methods.
	 */
	public final class EngineListener implements ExtendedPositioningEngine.EngineMarker {}

	/**
	 * Maps a loader result to an error. A Success result reports the no-internet-connection error,
	 * a Failure reports FailedToLoadMapData, and any other result type reports nothing.
	 */
	private final void onMapLoadFailed(final CacheStore.Result result) {
		if (result instanceof CacheStore.Result.Success) {
			this.statusListener.onError(StepInsideSdkError.FailedToLoadMapDataDueToNoInternetConnection);
		} else if (result instanceof CacheStore.Result.Failure) {
			this.statusListener.onError(StepInsideSdkError.FailedToLoadMapData);
		}
	}

	/**
	 * Runs only when the selector has keys. BLENotAvailable takes precedence over BLENotEnabled,
	 * so at most one error is sent: when BLE is unavailable, its enabled state is never checked.
	 */
	private final void checkBleAvailability() {
		if (!this.getBuildingMapSelector().hasKeys()) {
			return;
		}
		if (!this.sensorManager2.isBleAvailable()) {
			this.statusListener.onError(StepInsideSdkError.BLENotAvailable);
		} else if (!this.sensorManager2.isBleEnabled()) {
			this.statusListener.onError(StepInsideSdkError.BLENotEnabled);
		}
	}

	@Override
	public final void start() {
		super.start();
		Object object;
		SdkLogConfig sdkLogConfig = SdkLogConfig.INSTANCE;
		object = null;
		// Level 0 turns logging off. Otherwise this INFO message is written when the configured
		// level is Log.INFO or lower.
		if (Log.INFO >= sdkLogConfig.getLogLevel() && sdkLogConfig.getLogLevel() != 0) {
			Log.println(Log.INFO, sdkLogConfig.getTag(), "Starting the Lumen positioning engine.");
		}
		// Availability reads NotAvailable from each start onward until something else dispatches a
		// new value.
		this.dispatchAvailability(LocationAvailability.NotAvailable);
		// Clears the loader's retry state through its defaults helper before the failure stream is
		// subscribed.
		CacheStore.Defaults.resetActiveRetries(this.buildingMapCacheLoader, false, 1, null);
		object = this.getSubscriptions();
		// Every result the loader publishes on its failure stream is routed to onMapLoadFailed.
		// The subscription is kept in the base class's subscription list.
		Subscription2 subscription = this.buildingMapCacheLoader.failures().subscribe((ValueListener<CacheStore.Result>)((ValueListener)new ValueListener<CacheStore.Result>(){
			@Override
			public final void onValue(CacheStore.Result result) {
				Intrinsics.checkExpressionValueIsNotNull(result, "it");
				onMapLoadFailed(result);
			}
		}));
		Intrinsics.checkExpressionValueIsNotNull(subscription, (String)"buildingMapCacheLoader.l\u2026LoadFailure(it)\n        }");
		((List)object).add(subscription);
		object = this.getSubscriptions();
		// Each key emitted by the selector's key stream reports FailedToLoadMapData; the handler
		// does not use the key value.
		subscription = this.getBuildingMapSelector().getKeys().subscribe((ValueListener<String>)((ValueListener)new ValueListener<String>(){
			@Override
			public final void onValue(String string) {
				Intrinsics.checkExpressionValueIsNotNull(string, "it");
				onBuildingMapLoadFailed(string);
			}
		}));
		Intrinsics.checkExpressionValueIsNotNull(subscription, (String)"buildingMapSelector.fail\u2026ildingMapLoadFailed(it) }");
		((List)object).add(subscription);
		// BLE is checked last, after both subscriptions are in place.
		this.checkBleAvailability();
	}

	@Override
	public final void stop() {
		SdkLogConfig sdkLogConfig = SdkLogConfig.INSTANCE;
		if (Log.INFO >= sdkLogConfig.getLogLevel() && sdkLogConfig.getLogLevel() != 0) {
			String tag = sdkLogConfig.getTag();
			String s = "Stopping the Lumen positioning engine.";
			Log.println(Log.INFO, tag, s);
		}
		// The driver is reset, but the field keeps its reference, so the next building-map change
		// resets it again before replacing it.
		NavigationListener driver = this.positioningDriver;
		if (driver != null) {
			driver.reset();
		}
		super.stop();
	}

	/**
	 * Does nothing and does not call the base class, so pausing leaves this engine's state
	 * untouched; resume() is the same.
	 */
	@Override
	public final void pause() {
	}

	@Override
	public final void resume() {
	}

	@Override
	public final void release() {
		// Releases the base class first, then stops the cache loader that the constructor started.
		// stop() alone leaves the loader running.
		super.release();
		this.buildingMapCacheLoader.stop();
	}

	@Override
	public final boolean isEngineRunning() {
		return this.active;
	}

	/**
	 * The key argument is ignored; every call reports the same error.
	 */
	private final void onBuildingMapLoadFailed(String string) {
		this.statusListener.onError(StepInsideSdkError.FailedToLoadMapData);
	}

	@Override
	protected final void onBuildingMapChanged(KeyedBuildingMapSource.KeyAndBuildingMap<String> keyAndBuildingMap) {
		// Any exception thrown while switching maps, including the null-session failures raised
		// below, is logged through grayLogger and reported as FailedToLoadMapData instead of
		// propagating.
		Intrinsics.checkParameterIsNotNull(keyAndBuildingMap, "keyAndBuildingMap");
		try {
			super.onBuildingMapChanged(keyAndBuildingMap);
			// When the selector has no keys, sensors are started here, but only if the session
			// reports its map ready. A null session throws and lands in the catch.
			boolean bl = this.getBuildingMapSelector().hasKeys();
			if (!bl) {
				LocationSession session = this.getSingleMapManager();
				if (session == null) {
					Intrinsics.throwNpe();
				}
				if (session.isMapReady()) {
					this.sensorManager2.startSensors();
				}
			}
			// A fresh analytics driver is created for every newly loaded map.
			NavigationListener driver = this.positioningDriver;
			if (driver != null) {
				driver.reset();
			}
			// The factory receives the host, the current session and the webLogger factory. A null
			// session throws before a new driver is stored, which leaves the old, already reset
			// driver in the field.
			Function3<EngineHost, LocationSession, Function2<? super MapInfo, ? super SensorDataSource, ? extends LocationTracker2>, NavigationListener> factory = this.analyticsDriverFactory;
			EngineHost engineHost = this.sensorManager2;
			LocationSession singleMapManager = this.getSingleMapManager();
			if (singleMapManager == null) {
				Intrinsics.throwNpe();
			}
			this.positioningDriver = (NavigationListener)factory.invoke(engineHost, singleMapManager, this.webLogger);
			// Radio warnings follow driver creation, and both can be sent for one map. For
			// example, if the settings require Wi-Fi and BLE, Wi-Fi is off, and BLE is available
			// but off, both errors fire.
			if (this.isWifiNotEnabled()) {
				this.statusListener.onError(StepInsideSdkError.WiFiNotEnabled);
			}
			if (this.isBleNotEnabled()) {
				this.statusListener.onError(StepInsideSdkError.BLENotEnabled);
			}
			SdkLogConfig sdkLogConfig = SdkLogConfig.INSTANCE;
			if (Log.INFO >= sdkLogConfig.getLogLevel()) {
				if (sdkLogConfig.getLogLevel() != 0) {
					String message = "Positioning started on map for map key: " + keyAndBuildingMap.getKey() + ".";
					Log.println(Log.INFO, sdkLogConfig.getTag(), message);
				}
			}
		}
		catch (Exception exception) {
			grayLogger.log(
					SdkEvent.NAV_FILTER_POSITIONING_ENGINE__FAILED_TO_INITIALIZE_BUILDING_MAP,
					(Throwable)exception
			);
			statusListener.onError(StepInsideSdkError.FailedToLoadMapData);
		}
	}

	/**
	 * True only when a session exists, its motion settings require BLE, and BLE is available but
	 * disabled. With no session, no settings or no BLE it returns false; checkBleAvailability is
	 * what reports missing BLE.
	 */
	private final boolean isBleNotEnabled() {
		LocationSession session = this.getSingleMapManager();
		boolean bl = false;
		if (session != null) {
			RadioEnableState radioState = session.getMotionSettings();
			if (radioState != null) {
				bl = radioState.requiresBle();
			}
		} else {
			bl = false;
		}
		return bl && !this.sensorManager2.isBleEnabled() && this.sensorManager2.isBleAvailable();
	}

	/**
	 * True only when a session exists whose settings require Wi-Fi and Wi-Fi is off. Unlike the
	 * BLE check, it makes no availability test.
	 */
	private final boolean isWifiNotEnabled() {
		LocationSession session = this.getSingleMapManager();
		boolean bl = false;
		if (session != null) {
			RadioEnableState radioState = session.getMotionSettings();
			if (radioState != null) {
				bl = radioState.requiresWifi();
			}
		} else {
			bl = false;
		}
		return bl && !this.sensorManager2.isWifiEnabled();
	}

	/**
	 * A static entry point that forwards to the private onMapLoadFailed without adding behavior;
	 * the next method does the same for onBuildingMapLoadFailed.
	 */
	public static final void dispatchMapLoadFailed(final PositioningEngine2 engine, final CacheStore.Result result) {
		engine.onMapLoadFailed(result);
	}

	public static final void dispatchBuildingMapLoadFailed(final PositioningEngine2 engine, final String str) {
		engine.onBuildingMapLoadFailed(str);
	}

	/**
	 * Read by the driver suppliers on every invoke. It may return null until a driver has been
	 * built.
	 */
	public static final NavigationListener getPositioningDriver(final PositioningEngine2 positioningEngine) {
		return positioningEngine.positioningDriver;
	}

	public PositioningEngine2(final StepInsideSdk.StatusListener statusListener, final EngineHost sensorManager, final CacheStore buildingMapCacheLoader, final KeyedBuildingMapSource<String> buildingMapSelector, final HeadingProvider headingSwitcher, final HeadingEstimator motionSensorHeadingEstimator, final EventLogger grayLogger, final Function1<? super LocationListener3, ? extends LocationSession> singleMapManagerFactory, final Function2<? super MapInfo, ? super SensorDataSource, ? extends LocationTracker2> webLoggerFactory, final Function3<? super EngineHost, ? super LocationSession, ? super Function2<? super MapInfo, ? super SensorDataSource, ? extends LocationTracker2>, ? extends NavigationListener> analyticsDriverFactory, final Function1<? super KeyedBuildingMapSource<String>, ? extends ScanListener2> buildingMapSelectorUpdaterFactory, final Function2<? super EngineHost, ? super Function0<? extends LocationSession>, ? extends LocationListener2> sensorManagerStatusUpdaterFactory, final Function3<? super Function0<? extends LocationSession>, ? super Function0<? extends LocationSource>, ? super PositioningManager.PositioningListener, ? extends MotionSettingsListener> positioningNotifierFactory, final Function1<? super Function0<? extends LocationSession>, ? extends SensorEventListener2> singleMapDriverFactory, final Function2<? super HeadingProvider, ? super HeadingEstimator, ? extends PressureListener> headingDriverFactory, final NavigationSettingsListener dataLoggerWriter, final MainThreadHandler mainThreadHandler) {
		super(sensorManager, singleMapManagerFactory, buildingMapSelector, headingSwitcher, motionSensorHeadingEstimator, buildingMapSelectorUpdaterFactory, sensorManagerStatusUpdaterFactory, positioningNotifierFactory, singleMapDriverFactory, headingDriverFactory, mainThreadHandler, true, true);
		Intrinsics.checkParameterIsNotNull(statusListener, "statusListener");
		Intrinsics.checkParameterIsNotNull(sensorManager, "sensorManager");
		Intrinsics.checkParameterIsNotNull(buildingMapCacheLoader, "buildingMapCacheLoader");
		Intrinsics.checkParameterIsNotNull(buildingMapSelector, "buildingMapSelector");
		Intrinsics.checkParameterIsNotNull(headingSwitcher, "headingSwitcher");
		Intrinsics.checkParameterIsNotNull(motionSensorHeadingEstimator, "motionSensorHeadingEstimator");
		Intrinsics.checkParameterIsNotNull(grayLogger, "grayLogger");
		Intrinsics.checkParameterIsNotNull(singleMapManagerFactory, "singleMapManagerFactory");
		Intrinsics.checkParameterIsNotNull(webLoggerFactory, "webLoggerFactory");
		Intrinsics.checkParameterIsNotNull(analyticsDriverFactory, "analyticsDriverFactory");
		Intrinsics.checkParameterIsNotNull(buildingMapSelectorUpdaterFactory, "buildingMapSelectorUpdaterFactory");
		Intrinsics.checkParameterIsNotNull(sensorManagerStatusUpdaterFactory, "sensorManagerStatusUpdaterFactory");
		Intrinsics.checkParameterIsNotNull(positioningNotifierFactory, "positioningNotifierFactory");
		Intrinsics.checkParameterIsNotNull(singleMapDriverFactory, "singleMapDriverFactory");
		Intrinsics.checkParameterIsNotNull(headingDriverFactory, "headingDriverFactory");
		Intrinsics.checkParameterIsNotNull(dataLoggerWriter, "dataLoggerWriter");
		Intrinsics.checkParameterIsNotNull(mainThreadHandler, "mainThreadHandler");
		this.statusListener = statusListener;
		this.sensorManager2 = sensorManager;
		this.buildingMapCacheLoader = buildingMapCacheLoader;
		this.grayLogger = grayLogger;
		// Unchecked casts narrow the wildcard function types to the field types; no conversion
		// happens at runtime.
		this.webLogger = (Function2<MapInfo, SensorDataSource, LocationTracker2>)webLoggerFactory;
		this.analyticsDriverFactory = (Function3<EngineHost, LocationSession, Function2<? super MapInfo, ? super SensorDataSource, ? extends LocationTracker2>, NavigationListener>)(Function3)analyticsDriverFactory;
		this.engineListener = new EngineListener();
		// Each supplier class looks the driver up on every invoke instead of capturing it, because
		// the field is null at construction and replaced on each map change.
		class DriverSupplier1 extends Lambda<NavigationListener> implements Function0<NavigationListener>
		{
			@Override
			public final NavigationListener invoke() {
				return PositioningEngine2.getPositioningDriver(PositioningEngine2.this);
			}

			DriverSupplier1() {
				super(0);
			}
		}
		// Wi-Fi scan listeners get only the driver supplier; the BLE scan listeners below are set
		// up the same way.
		this.getWifiScanListeners().addAll((Collection)CollectionsKt.listOf(new DriverSupplier1()));
		class DriverSupplier2 extends Lambda<NavigationListener> implements Function0<NavigationListener>
		{
			@Override
			public final NavigationListener invoke() {
				return PositioningEngine2.getPositioningDriver(PositioningEngine2.this);
			}

			DriverSupplier2() {
				super(0);
			}
		}
		this.getBleScanListeners().addAll((Collection)CollectionsKt.listOf(new DriverSupplier2()));
		class DriverSupplier3 extends Lambda<NavigationListener> implements Function0<NavigationListener>
		{
			@Override
			public final NavigationListener invoke() {
				return PositioningEngine2.getPositioningDriver(PositioningEngine2.this);
			}

			DriverSupplier3() {
				super(0);
			}
		}
		// Location listeners get both the data-logger writer and the current driver, while the
		// motion and heading lists get only the writer.
		this.getLocationListeners().addAll((Collection)CollectionsKt.listOf((Function0<Object>[])new Function0[]{new DataLoggerSupplier1(dataLoggerWriter), new DriverSupplier3()}));
		this.getMotionListeners().addAll((Collection)CollectionsKt.listOf(new DataLoggerSupplier2(dataLoggerWriter)));
		this.getHeadingListeners().addAll((Collection)CollectionsKt.listOf(new DataLoggerSupplier3(dataLoggerWriter)));
		// The loader starts at construction, not in start(), and only release() stops it.
		buildingMapCacheLoader.start();
	}


}
