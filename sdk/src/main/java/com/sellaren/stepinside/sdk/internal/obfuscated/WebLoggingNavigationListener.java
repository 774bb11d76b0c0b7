/*
 * Feeds navigation output and sensor scans into a LocationTracker2 built once at construction from
 * the session map info and settings. The location and scan callbacks first require isReady: floor
 * detection on, plus either an available location or step detection. The first ready location
 * update starts the tracker; WIFI and BLE fixes are logged as locations, a STEP fix stops it, and
 * reset clears the tracker and the started flag so the next ready update starts it again. Wi-Fi
 * and BLE scans are logged with the session's current location, accuracy, heading estimate and
 * status.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;

public final class WebLoggingNavigationListener implements NavigationListener {
    private final EngineHost sensorManager;
    private final LocationSession singleMapManager;
    private final LocationTracker2 logger;

    /**
     * True from the first ready location update until reset, so start runs once per run.
     */
    private boolean started;

    @Override
    public void reset() {
        logger.reset();
        started = false;
    }

    @Override
    public void onLocationUpdate(
            SLCoordinate3D location,
            double accuracy,
            LocationStatus status,
            MeasurementSource navFilterStatus,
            Availability locationAvailability,
            double headingRadians,
            MotionType motionType,
            SerializableMarker locationSource
    ) {

        Intrinsics.checkNotNullParameter(location, "location");
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(navFilterStatus, "navFilterStatus");
        Intrinsics.checkNotNullParameter(locationAvailability, "locationAvailability");
        Intrinsics.checkNotNullParameter(motionType, "motionType");
        Intrinsics.checkNotNullParameter(locationSource, "locationSource");
        if (!isReady()) {
            return;
        }
        // Start comes before the fix is routed, so a first STEP fix starts and then stops the
        // tracker in one call; started stays true after stop, so later Wi-Fi or BLE fixes are
        // logged without another start until reset.
        if (!started) {
            started = true;
            logger.start();
        }
        // Any MeasurementSource other than the three listed matches no case and is not logged.
        switch (navFilterStatus) {
            case WIFI:
            case BLE:
                logger.onLocation(
                        location, accuracy, headingRadians, status, navFilterStatus, sensorManager.getNavigationState());
                break;
            case STEP:
                logger.stop();
                break;
        }
    }

    @Override
    public void onWifiScan(WifiScan wifiScan) {
        Intrinsics.checkNotNullParameter(wifiScan, "wifiScan");
        if (!isReady()) {
            return;
        }
        // A scan is logged only while the session has both a location and a status; if either is
        // null the scan is dropped.
        LocationSession location = singleMapManager;
        SLCoordinate3D coordinate3D = location.getLocation();
        if (coordinate3D != null) {
            SLCoordinate3D c = coordinate3D;

            LocationStatus status = location.getLocationStatus();
            if (status != null) {
                LocationStatus s = status;

                logger.onSensorFix(
                        wifiScan,
                        c,
                        location.getAccuracy(),
                        location.getHeadingEstimate(),
                        s,
                        sensorManager.getNavigationState());
            }
        }
    }

    @Override
    public void onBleScan(BeaconScan bleScan) {
        Intrinsics.checkNotNullParameter(bleScan, "bleScan");
        if (!isReady()) {
            return;
        }
        LocationSession location = singleMapManager;
        SLCoordinate3D coordinate3D = location.getLocation();
        if (coordinate3D != null) {
            SLCoordinate3D c = coordinate3D;

            LocationStatus status = location.getLocationStatus();
            if (status != null) {
                LocationStatus s = status;

                logger.onBeaconScan(
                        bleScan,
                        c,
                        location.getAccuracy(),
                        location.getHeadingEstimate(),
                        s,
                        sensorManager.getNavigationState());
            }
        }
    }

    /**
     * Floor detection is always required, and location availability and step detection are
     * alternatives; e.g. floor detection on, no location and step detection on gives true.
     */
    private boolean isReady() {
        return singleMapManager.isFloorDetectionEnabled() && (
                singleMapManager.isLocationAvailable() || singleMapManager.isStepDetectionEnabled());
    }

    public WebLoggingNavigationListener(
            EngineHost sensorManager,
            LocationSession singleMapManager,
            Function2<? super MapInfo, ? super SensorDataSource, ? extends LocationTracker2> webLoggerFactory) {
        Intrinsics.checkNotNullParameter(sensorManager, "sensorManager");
        Intrinsics.checkNotNullParameter(singleMapManager, "singleMapManager");
        Intrinsics.checkNotNullParameter(webLoggerFactory, "webLoggerFactory");
        this.sensorManager = sensorManager;
        this.singleMapManager = singleMapManager;
        // The tracker is built once from the map info and settings read here, and the final field
        // means it is not rebuilt later.
        this.logger = webLoggerFactory.invoke(this.singleMapManager.getMapInfo(), this.singleMapManager.getSettings());
    }

    /**
     * The start, heading-estimate, motion-type, settings, value and stop callbacks are left to the
     * NavigationListener defaults.
     */
    @Override
    public void onStart() {
        NavigationListener.DefaultImpls.onStart(this);
    }

    @Override
    public void onHeadingEstimateUpdate(final HeadingEstimate navFilterHeadingEstimate) {
        Intrinsics.checkNotNullParameter(navFilterHeadingEstimate, "navFilterHeadingEstimate");
        NavigationListener.DefaultImpls.onHeadingEstimateUpdate(this, navFilterHeadingEstimate);
    }

    @Override
    public void onMotionTypeUpdate(final MotionType motionType) {
        Intrinsics.checkNotNullParameter(motionType, "motionType");
        NavigationListener.DefaultImpls.onMotionTypeUpdate(this, motionType);
    }

    @Override
    public void onSettingsUpdate(ConfigType settings) {
        Intrinsics.checkNotNullParameter(settings, "settings");
        NavigationListener.DefaultImpls.onSettingsUpdate(this, settings);
    }

    @Override
    public void onValueUpdate(double value) {
        NavigationListener.DefaultImpls.onValueUpdate(this, value);
    }

    @Override
    public void onStop() {
        NavigationListener.DefaultImpls.onStop(this);
    }
}
