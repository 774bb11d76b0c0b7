/*
 * Runs indoor positioning on top of BaseEngine and reports map data, Wi-Fi and BLE problems to the
 * status listener. start asks the cache loader to load map data, subscribes to loader failures and
 * building map errors, and checks BLE once. Each time the base class selects map data,
 * onMapDataSelected may reset the sensors, cancels the previous job in engineJob and builds a new
 * one from analyticsDriverFactory for the selected single map manager. The constructor adds
 * suppliers to the base class's start, stop, destroy, data and capture lists; they read engineJob
 * and the data log writer when invoked, so callers get whatever job is current then, possibly
 * null.
 */
package com.sellaren.stepinside.sdk.internal;

import android.util.Log;

import com.sellaren.stepinside.sdk.LocationAvailability;
import com.sellaren.stepinside.sdk.LocationSource;
import com.sellaren.stepinside.sdk.StepInsideSdk;
import com.sellaren.stepinside.sdk.StepInsideSdkError;
import com.sellaren.stepinside.sdk.internal.obfuscated.Action;
import com.sellaren.stepinside.sdk.internal.obfuscated.ArgAction;
import com.sellaren.stepinside.sdk.internal.obfuscated.CollectionUtils;
import com.sellaren.stepinside.sdk.internal.obfuscated.ConnectivityStatus;
import com.sellaren.stepinside.sdk.internal.obfuscated.Consumer;
import com.sellaren.stepinside.sdk.internal.obfuscated.DataLogWriter;
import com.sellaren.stepinside.sdk.internal.obfuscated.Function3;
import com.sellaren.stepinside.sdk.internal.obfuscated.Function4;
import com.sellaren.stepinside.sdk.internal.obfuscated.Function5;
import com.sellaren.stepinside.sdk.internal.obfuscated.GrayLogger;
import com.sellaren.stepinside.sdk.internal.obfuscated.HeadingDriver;
import com.sellaren.stepinside.sdk.internal.obfuscated.HeadingEstimator;
import com.sellaren.stepinside.sdk.internal.obfuscated.HeadingSwitcher;
import com.sellaren.stepinside.sdk.internal.obfuscated.Intrinsics;
import com.sellaren.stepinside.sdk.internal.obfuscated.Job;
import com.sellaren.stepinside.sdk.internal.obfuscated.LogCode;
import com.sellaren.stepinside.sdk.internal.obfuscated.Logger;
import com.sellaren.stepinside.sdk.internal.obfuscated.MapConfig;
import com.sellaren.stepinside.sdk.internal.obfuscated.MapDataSelector;
import com.sellaren.stepinside.sdk.internal.obfuscated.MapDataSelectorUpdater;
import com.sellaren.stepinside.sdk.internal.obfuscated.MapKey2;
import com.sellaren.stepinside.sdk.internal.obfuscated.MapProvider;
import com.sellaren.stepinside.sdk.internal.obfuscated.PositioningMapDataCacheLoader;
import com.sellaren.stepinside.sdk.internal.obfuscated.PositioningNotifier;
import com.sellaren.stepinside.sdk.internal.obfuscated.SensorManager2;
import com.sellaren.stepinside.sdk.internal.obfuscated.SensorStatusUpdater;
import com.sellaren.stepinside.sdk.internal.obfuscated.SingleMapDriver;
import com.sellaren.stepinside.sdk.internal.obfuscated.SingleMapManager;
import com.sellaren.stepinside.sdk.internal.obfuscated.WebLogKey;
import com.sellaren.stepinside.sdk.internal.obfuscated.WebLogValue;
import com.sellaren.stepinside.sdk.internal.obfuscated.WebLogger;

import java.util.Collection;
import java.util.List;

/**
 * Positioning engine that loads positioning map data, reports map data and sensor problems to the
 * status listener and runs an analytics job for the currently selected map.
 */
public final class PositioningEngine2 extends BaseEngine implements EngineListener {

    /**
     * Empty Callback implementation; the constructor creates its only instance and keeps it in
     * listener.
     */
    public final class Listener implements Callback {
    }

    /**
     * Receives every error this engine reports, always through onError with a StepInsideSdkError
     * value.
     */
    private final StepInsideSdk.StatusListener statusListener;
    private final SensorManager2 sensorManager;
    private final PositioningMapDataCacheLoader positioningMapDataCacheLoader;
    private final GrayLogger grayLogger;
    /**
     * Never called here; it is handed unchanged to analyticsDriverFactory on each map selection.
     */
    private final Function3<WebLogKey, WebLogValue, WebLogger> webLoggerFactory;
    /**
     * Builds the job stored in engineJob from the sensor manager, the selected map manager and
     * webLoggerFactory.
     */
    private final Function4<SensorManager2, SingleMapManager, Function3<? super WebLogKey, ? super WebLogValue, ? extends WebLogger>, Job> analyticsDriverFactory;
    private final Callback listener;
    /**
     * Analytics job for the selected map: null until the first map selection reaches the factory
     * call, cancelled before it is replaced, and cancelled again by stop.
     */
    private Job engineJob;

    private boolean started;

    /**
     * Foreground and background transitions do nothing in this engine; both overrides are empty
     * and do not call the base class.
     */
    @Override
    public void onForeground() {
    }

    @Override
    public void onBackground() {
    }

    @Override
    public void start() {
        super.start();

        Logger logger = Logger.INSTANCE;
        int priority = Log.INFO;
        // Logs only when the priority is at least the configured level and the level is non-zero,
        // so level 0 turns logging off; with level Log.DEBUG (3) this INFO (4) message prints,
        // with Log.WARN (5) it does not.
        if (priority >= logger.getLevel() && logger.getLevel() != 0) {
            Log.println(priority, logger.getTag(), "Starting the Sellaren positioning engine.");
        }

        // Availability starts as NotAvailable on every start; this method never sets it to
        // anything else.
        setAvailability(LocationAvailability.NotAvailable);

        // Calls load through the Kotlin default-arguments helper; mask 1 tells it to use load's
        // own default for its first parameter instead of the false passed here.
        PositioningMapDataCacheLoader.DefaultImpls.load$default(positioningMapDataCacheLoader, false, 1, null);
        // Both subscriptions go into the base class list; each LoadFailure is turned into an SDK
        // error by notifyMapDataLoadFailed.
        getSubscriptions().add(this.positioningMapDataCacheLoader.getLoadFailures().subscribe(new Consumer<PositioningMapDataCacheLoader.LoadFailure>() {
            @Override
            public final void accept(PositioningMapDataCacheLoader.LoadFailure it) {
                notifyMapDataLoadFailed(it);
            }
        }));
        // The error text from the selector is not used; every building map error becomes
        // FailedToLoadMapData.
        getSubscriptions().add(getMapDataSelector().getBuildingMapErrors().subscribe(new Consumer<String>() {
            @Override
            public final void accept(String it) {
                notifyBuildingMapLoadFailed(it);
            }
        }));

        // BLE is checked once per start; later BLE problems surface only through isBleDisabled
        // when a map is selected.
        checkBleAvailability();
    }

    @Override
    public void stop() {

        Logger logger = Logger.INSTANCE;
        int priority = Log.INFO;
        if (priority >= logger.getLevel() && logger.getLevel() != 0) {
            Log.println(priority, logger.getTag(), "Stopping the Sellaren positioning engine.");
        }

        // Without a map selection engineJob is still null and nothing is cancelled; the job is
        // cancelled before the base class stops.
        Job engineJob = this.engineJob;
        if (engineJob != null) {
            engineJob.cancel();
        }

        super.stop();
    }

    @Override
    public void destroy() {
        // Base teardown runs first, then the loader initialized in the constructor is disposed.
        super.destroy();
        positioningMapDataCacheLoader.dispose();
    }

    private final void notifyMapDataLoadFailed(PositioningMapDataCacheLoader.LoadFailure error) {
        // NoConnection maps to the no-internet error and Failure to the generic one; any other
        // LoadFailure subtype reports nothing.
        if (error instanceof PositioningMapDataCacheLoader.LoadFailure.NoConnection) {
            statusListener.onError(StepInsideSdkError.FailedToLoadMapDataDueToNoInternetConnection);
        } else if (error instanceof PositioningMapDataCacheLoader.LoadFailure.Failure) {
            statusListener.onError(StepInsideSdkError.FailedToLoadMapData);
        }
    }

    private final void notifyBuildingMapLoadFailed(String error) {
        statusListener.onError(StepInsideSdkError.FailedToLoadMapData);
    }

    @Override
    protected void onMapDataSelected(MapDataSelector.KeyedData<String> keyAndPositioningMapData) {
        Intrinsics.checkParameterIsNotNull(keyAndPositioningMapData, 
                "keyAndPositioningMapData");

        try {
            // Every step, including the base class's own handling, sits in the try, so any
            // exception becomes a gray log entry plus FailedToLoadMapData. If the factory throws,
            // engineJob still holds the job cancelled just before.
            super.onMapDataSelected(keyAndPositioningMapData);

            // Sensors are reset only for maps that do not need BLE and whose map manager asks for
            // a reset.
            if (!getMapDataSelector().isBleRequired()) {
                SingleMapManager singleMapManager = getSingleMapManager();
                // A null map manager throws NullPointerException here, which the catch below
                // reports as FailedToLoadMapData.
                if (singleMapManager == null) {
                    Intrinsics.throwNpe();
                }

                if (singleMapManager.requiresSensorReset()) {
                    this.sensorManager.reset();
                }
            }

            // The old job is cancelled before the new one is built, so it does not keep running
            // alongside it.
            Job engineJobTemp = this.engineJob;
            if (engineJobTemp != null) {
                engineJobTemp.cancel();
            }

            SingleMapManager selectedMapManager = getSingleMapManager();
            if (selectedMapManager == null) {
                Intrinsics.throwNpe();
            }
            engineJobTemp = (Job) this.analyticsDriverFactory.invoke(this.sensorManager, 
                    selectedMapManager, this.webLoggerFactory);
            this.engineJob = engineJobTemp;
            
            // The Wi-Fi and BLE checks are independent, so one selection can report both errors.
            if (isWifiDisabled()) {
                this.statusListener.onError(StepInsideSdkError.WiFiNotEnabled);
            }

            if (isBleDisabled()) {
                this.statusListener.onError(StepInsideSdkError.BLENotEnabled);
            }

            Logger logger = Logger.INSTANCE;
            int priority = Log.INFO;
            if (priority >= logger.getLevel() && logger.getLevel() != 0) {
                Log.println(priority, logger.getTag(),
                        "Positioning started on map for map key: " + keyAndPositioningMapData.getKey() + '.');
            }
        } catch (Exception exception) {
            // The exception is logged with a fixed code and the listener only sees the generic map
            // data error.
            this.grayLogger.log(LogCode.NAV_FILTER_POSITIONING_ENGINE__FAILED_TO_INITIALIZE_BUILDING_MAP,
                    exception);
            this.statusListener.onError(StepInsideSdkError.FailedToLoadMapData);
        }

    }

    /**
     * True only when the map's connectivity status needs Wi-Fi and the sensor manager reports
     * Wi-Fi off; with no map manager or no status it is false.
     */
    private final boolean isWifiDisabled() {
        SingleMapManager singleMapManager = getSingleMapManager();
        ConnectivityStatus connectivityStatus = singleMapManager != null ? singleMapManager.getConnectivityStatus() : null;
        return (connectivityStatus != null && connectivityStatus.isWifiNeeded()) && !this.sensorManager.isWifiEnabled();
    }

    /**
     * Also requires BLE to be available, so a device without BLE never gets BLENotEnabled here:
     * needed, off and available gives true; needed, off and unavailable gives false.
     */
    private final boolean isBleDisabled() {
        SingleMapManager singleMapManager = getSingleMapManager();
        ConnectivityStatus connectivityStatus = singleMapManager != null ? singleMapManager.getConnectivityStatus() : null;
        return (connectivityStatus != null && connectivityStatus.isBleNeeded()) && (!this.sensorManager.isBleEnabled()
                && this.sensorManager.isBleAvailable());
    }

    /**
     * Runs only when the selector requires BLE; unavailability is checked first, so at most one of
     * the two errors is reported.
     */
    private final void checkBleAvailability() {
        if (getMapDataSelector().isBleRequired()) {
            if (!this.sensorManager.isBleAvailable()) {
                this.statusListener.onError(StepInsideSdkError.BLENotAvailable);
            } else if (!this.sensorManager.isBleEnabled()) {
                this.statusListener.onError(StepInsideSdkError.BLENotEnabled);
            }
        }

    }

    @Override
    public boolean isStarted() {
        return started;
    }

    public PositioningEngine2(StepInsideSdk.StatusListener statusListener,
                              SensorManager2 sensorManager,
                              PositioningMapDataCacheLoader positioningMapDataCacheLoader,
                              MapDataSelector<String> positioningMapDataSelector,
                              HeadingSwitcher headingSwitcher,
                              HeadingEstimator motionSensorHeadingEstimator,
                              GrayLogger grayLogger,
                              Function5<? super MapConfig, ? super MapKey2, ? super MapProvider, ? super Boolean, ? extends SingleMapManager> singleMapManagerFactory,
                              Function3<? super WebLogKey, ? super WebLogValue, ? extends WebLogger> webLoggerFactory,
                              Function4<? super SensorManager2, ? super SingleMapManager, ? super Function3<? super WebLogKey, ? super WebLogValue, ? extends WebLogger>, ? extends Job> analyticsDriverFactory,
                              ArgAction<? super MapDataSelector<String>, ? extends MapDataSelectorUpdater> positioningMapDataSelectorUpdaterFactory,
                              Function3<? super SensorManager2, ? super Action<? extends SingleMapManager>, ? extends SensorStatusUpdater> sensorManagerStatusUpdaterFactory,
                              Function4<? super Action<? extends SingleMapManager>, ? super Action<? extends LocationSource>, ? super Options, ? extends PositioningNotifier> positioningNotifierFactory,
                              ArgAction<? super Action<? extends SingleMapManager>, ? extends SingleMapDriver> singleMapDriverFactory,
                              Function3<? super HeadingSwitcher, ? super HeadingEstimator, ? extends HeadingDriver> headingDriverFactory,
                              final DataLogWriter dataLoggerWriter,
                              MainThreadHandler mainThreadHandler) {
        // Java requires the super call first, so the null checks below run after the arguments
        // have already reached the base constructor.
        super(sensorManager, singleMapManagerFactory, positioningMapDataSelector, headingSwitcher, 
                motionSensorHeadingEstimator, positioningMapDataSelectorUpdaterFactory, 
                sensorManagerStatusUpdaterFactory, positioningNotifierFactory, singleMapDriverFactory, 
                headingDriverFactory, mainThreadHandler, true, true);

        Intrinsics.checkParameterIsNotNull(statusListener, "statusListener");
        Intrinsics.checkParameterIsNotNull(sensorManager, "sensorManager");
        Intrinsics.checkParameterIsNotNull(positioningMapDataCacheLoader, 
                "positioningMapDataCacheLoader");
        Intrinsics.checkParameterIsNotNull(positioningMapDataSelector, 
                "positioningMapDataSelector");
        Intrinsics.checkParameterIsNotNull(headingSwitcher, "headingSwitcher");
        Intrinsics.checkParameterIsNotNull(motionSensorHeadingEstimator, 
                "motionSensorHeadingEstimator");
        Intrinsics.checkParameterIsNotNull(grayLogger, "grayLogger");
        Intrinsics.checkParameterIsNotNull(singleMapManagerFactory, "singleMapManagerFactory");
        Intrinsics.checkParameterIsNotNull(webLoggerFactory, "webLoggerFactory");
        Intrinsics.checkParameterIsNotNull(analyticsDriverFactory, "analyticsDriverFactory");
        Intrinsics.checkParameterIsNotNull(positioningMapDataSelectorUpdaterFactory, 
                "positioningMapDataSelectorUpdaterFactory");
        Intrinsics.checkParameterIsNotNull(sensorManagerStatusUpdaterFactory, 
                "sensorManagerStatusUpdaterFactory");
        Intrinsics.checkParameterIsNotNull(positioningNotifierFactory, 
                "positioningNotifierFactory");
        Intrinsics.checkParameterIsNotNull(singleMapDriverFactory, "singleMapDriverFactory");
        Intrinsics.checkParameterIsNotNull(headingDriverFactory, "headingDriverFactory");
        Intrinsics.checkParameterIsNotNull(dataLoggerWriter, "dataLoggerWriter");
        Intrinsics.checkParameterIsNotNull(mainThreadHandler, "mainThreadHandler");

        this.statusListener = statusListener;
        this.sensorManager = sensorManager;
        this.positioningMapDataCacheLoader = positioningMapDataCacheLoader;
        this.grayLogger = grayLogger;
        // The casts only narrow wildcard generics and do nothing at run time because of erasure.
        this.webLoggerFactory = (Function3<WebLogKey, WebLogValue, WebLogger>) webLoggerFactory;
        // Java does not allow a direct cast between these two parameterizations of Function4, so
        // the value goes through the raw type.
        this.analyticsDriverFactory = (Function4<SensorManager2, SingleMapManager, Function3<? super WebLogKey, ? super WebLogValue, ? extends WebLogger>, Job>) (Function4) analyticsDriverFactory;
        listener = (Callback) (new Listener());
        List startJobs = getStartJobs();
        Collection jobs = (Collection) CollectionUtils.listOf(new Action() {
            @Override
            public Object invoke() {
                // Reads the engineJob field at call time, not at construction, so later
                // reassignments are seen.
                return this.getJob();
            }

            public final Job getJob() {
                return engineJob;
            }
        });
        startJobs.addAll(jobs);

        List stopJobs = getStopJobs();
        jobs = (Collection) CollectionUtils.listOf(new Action() {
            @Override
            public Object invoke() {
                return this.getJob();
            }

            public final Job getJob() {
                return engineJob;
            }
        });
        stopJobs.addAll(jobs);

        // The destroy list gets two suppliers in this order: the data log writer, then the current
        // job.
        List destroyJobSuppliers = getDestroyJobs();
        jobs = (Collection) CollectionUtils.listOfAll((Action) (new Action() {
            @Override
            public Object invoke() {
                return this.getDataLogWriter();
            }

            public final DataLogWriter getDataLogWriter() {
                return dataLoggerWriter;
            }
        }), (Action) (new Action() {
            @Override
            public Object invoke() {
                return this.getJob();
            }

            public final Job getJob() {
                return engineJob;
            }
        }));
        destroyJobSuppliers.addAll(jobs);

        // The data and capture lists each get a supplier returning the same data log writer passed
        // to the constructor.
        List dataSuppliers = getDataSuppliers();
        jobs = (Collection) CollectionUtils.listOf(new Action() {
            @Override
            public Object invoke() {
                return this.getDataLogWriter();
            }

            public final DataLogWriter getDataLogWriter() {
                return dataLoggerWriter;
            }
        });
        dataSuppliers.addAll(jobs);

        List captureSuppliers = getCaptureSuppliers();
        jobs = (Collection) CollectionUtils.listOf(new Action() {
            @Override
            public Object invoke() {
                return this.getDataLogWriter();
            }

            public final DataLogWriter getDataLogWriter() {
                return dataLoggerWriter;
            }
        });
        captureSuppliers.addAll(jobs);

        // The loader is initialized last, after all supplier lists are filled; destroy disposes
        // it.
        positioningMapDataCacheLoader.initialize();
    }
}
