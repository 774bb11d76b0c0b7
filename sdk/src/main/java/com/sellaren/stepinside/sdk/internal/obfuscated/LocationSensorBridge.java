/*
 * Forwards location-engine callbacks to the LocationListener2.Defaults helpers, and turns each
 * incoming Wi-Fi or BLE scan result into a new scan request on the EngineHost. A new scan is
 * requested only while the session from the getter exists and reports its navigator as both
 * running and ready, so scan requests stop chaining once the navigator stops or the session is
 * gone. Settings updates go straight to the host as a scan configuration.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class LocationSensorBridge implements LocationListener2 {
    private final EngineHost sensorManager;
    private final Function0<LocationSession> mapManagerGetter;

    @Override
    public void onStart() {
        // Start handling is left to the default implementation, and no state of this class is set
        // here.
        LocationListener2.Defaults.initDefaults(this);
    }

    @Override
    public void onLocationUpdate(SLCoordinate3D location, double incline, LocationStatus status, MeasurementSource navFilterStatus, Availability locationAvailability, double speed, MotionType motionType, SerializableMarker locationSource) {
        Intrinsics.checkParameterIsNotNull(location, "location");
        Intrinsics.checkParameterIsNotNull(status, "status");
        Intrinsics.checkParameterIsNotNull(navFilterStatus, "navFilterStatus");
        Intrinsics.checkParameterIsNotNull(locationAvailability, "locationAvailability");
        Intrinsics.checkParameterIsNotNull(motionType, "motionType");
        Intrinsics.checkParameterIsNotNull(locationSource, "locationSource");
        LocationListener2.Defaults.onLocation(this, location, incline, status, navFilterStatus, locationAvailability, speed, motionType, locationSource);
    }

    @Override
    public void onMotionTypeUpdate(MotionType motionType) {
        Intrinsics.checkParameterIsNotNull(motionType, "motionType");
        LocationListener2.Defaults.onMotionType(this, motionType);
    }

    @Override
    public void onHeadingEstimateUpdate(HeadingEstimate navFilterHeadingEstimate) {
        Intrinsics.checkParameterIsNotNull(navFilterHeadingEstimate, "navFilterHeadingEstimate");
        LocationListener2.Defaults.onNavFilterHeadingEstimate(this, navFilterHeadingEstimate);
    }

    @Override
    public void onValueUpdate(double speed) {
        LocationListener2.Defaults.onSpeed(this, speed);
    }

    @Override
    public void onStop() {
        LocationListener2.Defaults.onReset(this);
    }

    @Override
    public void onWifiScan(WifiScan wifiScan) {
        Intrinsics.checkParameterIsNotNull(wifiScan, "wifiScan");
        // The scan contents are not read here; the result only triggers the next request.
        if (isReady()) {
            this.sensorManager.requestScan();
        }
    }

    @Override
    public void onBleScan(BeaconScan bleScan) {
        Intrinsics.checkParameterIsNotNull(bleScan, "bleScan");
        if (isReady()) {
            this.sensorManager.requestScan();
        }
    }

    @Override
    public void onSettingsUpdate(ConfigType settings) {
        Intrinsics.checkParameterIsNotNull(settings, "settings");
        EngineHost manager = this.sensorManager;
        // The cast requires the settings to be a ScanConfig; any other ConfigType throws
        // ClassCastException here.
        manager.applyScanConfig((ScanConfig) settings);
    }

    /**
     * Calls the getter on every check, so a session that is replaced or cleared later is seen; a
     * null session counts as not ready.
     */
    private final boolean isReady() {
        LocationSession session = this.mapManagerGetter.invoke();
        if (session != null) {
            LocationSession current = session;
            return current.isNavigatorRunning() && current.isNavigatorReady();
        }
        return false;
    }

    /**
     * The getter is stored rather than called, so the session may still be null when this object
     * is built.
     */
    public LocationSensorBridge(EngineHost sensorManager, Function0<? extends LocationSession> singleMapManagerGetter) {
        Intrinsics.checkParameterIsNotNull(sensorManager, "sensorManager");
        Intrinsics.checkParameterIsNotNull(singleMapManagerGetter, "singleMapManagerGetter");
        this.sensorManager = sensorManager;
        this.mapManagerGetter = (Function0<LocationSession>) singleMapManagerGetter;
    }
}
