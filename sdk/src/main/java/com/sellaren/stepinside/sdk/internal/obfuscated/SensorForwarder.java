/*
 * Routes callbacks to two collaborators fixed at construction and holds no other state. Callbacks
 * it does not route go to the PressureListener helpers: pressure, motion type, settings, value and
 * stop. Rotation samples end here unused.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

/**
 * Raw accelerometer, gyro and magnetometer samples go to the heading estimator. Heading inputs and
 * availability go to the heading switcher.
 */
public final class SensorForwarder implements PressureListener {
    /**
     * Receives three inputs from separate callbacks: the nav filter estimate, the motion-sensor
     * heading and the location availability. Their order of arrival is set by the caller, not by
     * this class.
     */
    private final HeadingProvider headingSwitcher;
    /**
     * Gets one call per raw sensor sample; reset is the only other call made on it.
     */
    private final HeadingEstimator motionSensorHeadingEstimator;

    @Override
    public void onAccelerometer(AccelerometerMeasurement acc) {
        // The null check runs before forwarding, so the estimator is never handed a null sample
        // from this path.
        Intrinsics.checkNotNullParameter(acc, "acc");
        motionSensorHeadingEstimator.onAcceleration(acc);
    }

    @Override
    public void onGyroscope(GyroMeasurement gyro) {
        Intrinsics.checkNotNullParameter(gyro, "gyro");
        motionSensorHeadingEstimator.onGyro(gyro);
    }

    @Override
    public void onMagnetometer(MagnetometerMeasurement mag) {
        Intrinsics.checkNotNullParameter(mag, "mag");
        motionSensorHeadingEstimator.onMagnetometer(mag);
    }

    /**
     * Only the estimator is reset; the switcher keeps its state.
     */
    @Override
    public void reset() {
        motionSensorHeadingEstimator.reset();
    }

    @Override
    public void onHeadingEstimateUpdate(final HeadingEstimate navFilterHeadingEstimate) {
        Intrinsics.checkNotNullParameter(navFilterHeadingEstimate, "navFilterHeadingEstimate");
        // The estimate is passed on as received, with no conversion or filtering.
        headingSwitcher.updateNavFilterEstimate(navFilterHeadingEstimate);
    }

    /**
     * The motion-sensor heading is given to the switcher alongside the nav filter estimate above.
     */
    @Override
    public void onHeading(double heading) {
        // The heading is a primitive double, so there is no null check, and the value reaches the
        // switcher unconverted.
        headingSwitcher.updateMotionSensorHeading(heading);
    }

    /**
     * Rotation samples are ignored.
     */
    @Override
    public void onRotation(long time, double rotX, double rotY) {

    }

    @Override
    public void onLocationUpdate(SLCoordinate3D location, double accuracy, LocationStatus status, MeasurementSource navFilterStatus, Availability locationAvailability, double headingRadians, MotionType motionType, SerializableMarker locationSource) {
        // All six object arguments are still checked, so a null location or status fails here even
        // though only availability is used below.
        Intrinsics.checkNotNullParameter(location, "location");
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(navFilterStatus, "navFilterStatus");
        Intrinsics.checkNotNullParameter(locationAvailability, "locationAvailability");
        Intrinsics.checkNotNullParameter(motionType, "motionType");
        Intrinsics.checkNotNullParameter(locationSource, "locationSource");
        // Of a location update, only the availability is passed on; every other field is unused
        // here.
        headingSwitcher.updateAvailability(locationAvailability);
    }

    /**
     * Both collaborators must be non-null; they are stored as given and never reassigned.
     */
    public SensorForwarder(
            HeadingProvider headingSwitcher,
            HeadingEstimator motionSensorHeadingEstimator) {
        Intrinsics.checkNotNullParameter(headingSwitcher, "headingSwitcher");
        Intrinsics.checkNotNullParameter(motionSensorHeadingEstimator, "motionSensorHeadingEstimator");
        this.headingSwitcher = headingSwitcher;
        this.motionSensorHeadingEstimator = motionSensorHeadingEstimator;
    }

    @Override
    public void onPressure(PressureMeasurement pressure) {
        Intrinsics.checkNotNullParameter(pressure, "pressure");
        // Pressure goes to the SensorListener default; this class passes nothing from it to the
        // estimator or the switcher.
        PressureListener.DefaultImpls.onPressure(this, pressure);
    }

    @Override
    public void onMotionTypeUpdate(final MotionType motionType) {
        Intrinsics.checkNotNullParameter(motionType, "motionType");
        // Neither collaborator is given the motion type; only the shared default runs.
        PressureListener.DefaultImpls.onMotionTypeUpdate(this, motionType);
    }

    @Override
    public void onSettingsUpdate(ConfigType settings) {
        Intrinsics.checkNotNullParameter(settings, "settings");
        PressureListener.DefaultImpls.onSettingsUpdate(this, settings);
    }

    @Override
    public void onValueUpdate(double value) {
        PressureListener.DefaultImpls.onValueUpdate(this, value);
    }

    @Override
    public void onStop() {
        // Stopping neither resets nor releases the estimator or the switcher; only the default
        // runs.
        PressureListener.DefaultImpls.onStop(this);
    }
}
