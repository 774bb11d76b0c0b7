/*
 * Forwards sensor, scan, reset and power-mode callbacks to whichever LocationSession the stored
 * getter returns at the moment of the call. Every event handler invokes the getter once and, if it
 * gets a session, calls one session method, passing the event value where there is one. The getter
 * is the only state, so nothing is kept between events. onStart alone bypasses the session and
 * runs the SensorEventListener2 defaults.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Passes each sensor, scan and power-mode event to the current LocationSession. Events that arrive
 * while the getter returns null are dropped, not queued.
 */
public final class SensorEventForwarder implements SensorEventListener2 {
    /**
     * This is the forwarder's only field, and it is set once in the constructor. A change of
     * session therefore has to come from what the getter returns, never from this class.
     */
    private final Function0<LocationSession> mapManagerGetter;

    @Override
    public void onRotation(long timestamp, double yaw, double pitch) {
        // The session is looked up again for each event, so a replaced session takes effect on the
        // next event without re-creating this forwarder.
        LocationSession session = this.mapManagerGetter.invoke();
        if (session != null) {
            session.onSensorUpdate(timestamp, yaw, pitch);
        }
    }

    @Override
    public void onHeading(double heading) {
        LocationSession session = this.mapManagerGetter.invoke();
        if (session != null) {
            session.onHeadingChanged(heading);
        }
    }

    @Override
    public void onWifiScan(WifiScan wifiScan) {
        // The argument is checked before the session lookup, so a null scan throws even when no
        // session exists.
        Intrinsics.checkParameterIsNotNull(wifiScan, "wifiScan");
        LocationSession session = this.mapManagerGetter.invoke();
        if (session != null) {
            // Wi-Fi scans go to onLocationListener and BLE scans to onSensorListener. The session
            // method is picked per event type here, so keep this mapping in step when changing
            // either side.
            session.onLocationListener(wifiScan);
        }
    }

    @Override
    public void onBleScan(BeaconScan bleScan) {
        Intrinsics.checkParameterIsNotNull(bleScan, "bleScan");
        LocationSession session = this.mapManagerGetter.invoke();
        if (session != null) {
            session.onSensorListener(bleScan);
        }
    }

    @Override
    public void onAccelerometer(AccelerometerMeasurement acc) {
        Intrinsics.checkParameterIsNotNull(acc, "acc");
        LocationSession session = this.mapManagerGetter.invoke();
        if (session != null) {
            // The three motion sensors are routed the same way: accelerometer to onStepListener,
            // gyroscope to onMotionListener and magnetometer to onHeadingListener.
            session.onStepListener(acc);
        }
    }

    @Override
    public void onGyroscope(GyroMeasurement gyro) {
        Intrinsics.checkParameterIsNotNull(gyro, "gyro");
        LocationSession session = this.mapManagerGetter.invoke();
        if (session != null) {
            session.onMotionListener(gyro);
        }
    }

    @Override
    public void onMagnetometer(MagnetometerMeasurement mag) {
        Intrinsics.checkParameterIsNotNull(mag, "mag");
        LocationSession session = this.mapManagerGetter.invoke();
        if (session != null) {
            session.onHeadingListener(mag);
        }
    }

    @Override
    public void onPressure(PressureMeasurement pressure) {
        Intrinsics.checkParameterIsNotNull(pressure, "pressure");
        LocationSession session = this.mapManagerGetter.invoke();
        if (session != null) {
            // Pressure readings go to onFloorListener. As with the other handlers, no session
            // means the reading is lost.
            session.onFloorListener(pressure);
        }
    }

    @Override
    public void reset() {
        // A reset stops the navigator of the session; with no session it does nothing.
        LocationSession session = this.mapManagerGetter.invoke();
        if (session != null) {
            session.stopNavigator();
        }
    }

    @Override
    public void onPowerModeChanged(Pressure sensorPowerMode) {
        Intrinsics.checkParameterIsNotNull(sensorPowerMode, "sensorPowerMode");
        LocationSession session = this.mapManagerGetter.invoke();
        if (session != null) {
            // The power mode, typed as Pressure, is handed to onNavigationListener.
            session.onNavigationListener(sensorPowerMode);
        }
    }

    /**
     * The getter itself must not be null, but it may return null. No session is fetched here, so
     * the forwarder can be built before any session exists.
     */
    public SensorEventForwarder(Function0<? extends LocationSession> singleMapManagerGetter) {
        Intrinsics.checkParameterIsNotNull(singleMapManagerGetter, "singleMapManagerGetter");
        this.mapManagerGetter = (Function0<LocationSession>) singleMapManagerGetter;
    }

    @Override
    public void onStart() {
        // onStart never invokes the getter and never touches the session; it only runs the
        // LifecycleListener default through SensorEventListener2.Defaults.
        SensorEventListener2.Defaults.initDefaults(this);
    }
}
