/*
 * Estimates heading in radians from gyro, magnetometer and accelerometer streams with a one-state
 * Kalman filter, where headingEst is the estimate and headingP its variance. Accelerometer samples
 * feed an AccLowPassFilter whose vector serves as gravity. Gyro rates projected onto that vector
 * are integrated into the heading. Magnetometer samples are projected and rotated through the same
 * filter into a compass angle plus declination, then blended in by a Kalman gain. Gyro and
 * magnetometer handlers share one clock and call resetState on gaps of 2 s or more. Listeners
 * receive rotations and the headings that pass HeadingUpdateGate.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Kalman-style heading estimator that integrates gyro rotation rates around the gravity axis
 * and corrects the heading with compass measurements.
 */
public class HeadingFromGyroAndCompass implements HeadingEstimator {
    /**
     * Radians added to every compass angle; 0 until updateLocation is called.
     */
    private double declination;

    /**
     * Last rate from onGyro; null after a reset, in which case onMagnetometer predicts with rate 0
     * and the larger noise.
     */
    private Double lastRotation = null;

    /**
     * Most negative time step seen by gyroDeltaTime.
     */
    private double minDeltaTimeSec = 0;

    private ListenerRegistry<HeadingListener> listeners = new ListenerRegistry<HeadingListener>();
    private final HeadingSettings config;

    /**
     * Fed only accelerometer samples, in onAcceleration; its low-pass vector is the axis used to
     * project gyro and magnetometer readings.
     */
    private AccLowPassFilter magneticFilter;
    private HeadingUpdateGate headingGate;

    public HeadingFromGyroAndCompass(double declination, HeadingSettings settings) {
        this(declination, new AccLowPassFilter(), new HeadingUpdateGate(settings), settings);
    }

    /*package*/ HeadingFromGyroAndCompass(double declination, AccLowPassFilter magneticFilter, HeadingUpdateGate headingGate, HeadingSettings settings){
        this.config = settings;
        this.declination = declination;
        this.magneticFilter = magneticFilter;
        this.headingGate = headingGate;
        // Null here lets resetState keep headingEst at 0 on construction.
        this.lastCompassHeading = null;
        headingEst = 0;
        resetState();
    }

    @Override
    public void updateLocation(SLCoordinate2D coord){
        // computeDeclination returns radians.
        declination = computeDeclination(coord);
    }

    @Override
    public void addListener(HeadingListener listener) {
        listeners.addListener(listener);
    }

    @Override
    public void removeListener(HeadingListener listener) {
        listeners.removeListener(listener);
    }

    /**
     * Falls back to the last compass heading if one exists. With headingP = 1e3 the next compass
     * fusion has gain 1e3 / (1e3 + 0.1), about 0.9999, so it almost adopts the compass value.
     */
    private synchronized void resetState(){
        magneticFilter.reset();

        if(lastCompassHeading != null){
            headingEst = lastCompassHeading;
        }
        headingP = 1e3;
        lastRotation = null;
    }

    /**
     * Returns true if the given time difference is "reasonable",
     * and false if it something is wrong.
     */
    private boolean isPlausibleDelta(double deltaTimeSec) {
        // A delta of 2 s or more makes callers reset rather than integrate.
        return deltaTimeSec < 2;
    }

    private long lastGyroTimeInNanos = 0;
    private long lastCompassTimeInNanos = 0;

    private double headingP;
    private double headingEst;
    private Double lastCompassHeading;

    private double gyroDeltaTime(long timeInNanos) {
        // Both onMagnetometer and onGyro advance this one clock. Out-of-order timestamps
        // give 0 and leave lastGyroTimeInNanos unchanged, so the clock never goes backwards.
        double deltaTimeSec = 1e-9 * (timeInNanos - lastGyroTimeInNanos);
        if (deltaTimeSec < 0) {
            // minDeltaTimeSec keeps the most negative delta.
            if (deltaTimeSec < minDeltaTimeSec) {
                minDeltaTimeSec = deltaTimeSec;
            }
            deltaTimeSec = 0;
        } else {
            lastGyroTimeInNanos = timeInNanos;
        }
        return deltaTimeSec;
    }

    private double compassDeltaTime(long timeInNanos) {
        // Same clamping as gyroDeltaTime, with its own timestamp; only onGyro advances it.
        double deltaTimeSec = 1e-9 * (timeInNanos - lastCompassTimeInNanos);
        if (deltaTimeSec < 0) {
            deltaTimeSec = 0;
        } else {
            lastCompassTimeInNanos = timeInNanos;
        }
        return deltaTimeSec;
    }

    /**
     * Until the filter has seen acceleration, raw x and y are used with no projection or rotation.
     */
    private Double computeCompassHeading(MagnetometerMeasurement measurement){
        if(magneticFilter.isStarted()) {
            Vector32 partialMgn = magneticFilter.projectAcceleration(measurement);
            Vector32 partialDecMgn = magneticFilter.rotate(partialMgn);
            return compassAngle(partialDecMgn.getX(), partialDecMgn.getY());
        }else{
            return compassAngle(measurement.getX(), measurement.getY());
        }
    }

    /**
     * Example: x = 0, y = 1 gives declination; x = 1, y = 0 gives -π/2 plus declination.
     */
    private double compassAngle(double x, double y ){
        return -Math.atan2(x,y) + declination;
    }

    /**
     * Prediction step: the heading advances by dt × rate and the variance grows by dt² × psd. With
     * dt 0.02 s and rate 0.5 rad/s the heading gains 0.01 rad and P gains 0.0004 × psd.
     */
    private void fuseMeasurement(double deltaTimeSec, double rotRate, double rotRatePsd){
        headingEst += deltaTimeSec * rotRate;
        headingEst = wrapAngle(headingEst);
        headingP += deltaTimeSec * deltaTimeSec * rotRatePsd;
    }

    private void updateFromCompass(double deltaTimeSec, double rotRate){
        // Small noise when a projected rate is available.
        double rotRatePsd = 1e-3;
        fuseMeasurement(deltaTimeSec, rotRate, rotRatePsd);
    }

    private void updateFromGyro(double deltaTimeSec){
        // Rate 0 with much larger noise: at dt 0.1 s, P grows by 0.04 instead of 0.00001.
        double rotRatePsd = 4;
        fuseMeasurement(deltaTimeSec, 0, rotRatePsd);
    }

    private void fuseCompassSample(MagnetometerMeasurement measurement){
        // Measurement noise 0 gives gain 1 whenever headingP is positive, so the estimate snaps to
        // the compass value.
        double compassPsd = config.isMagnetometerEnabled() ? 0.1 : 0.0;
        Double compassHeading = computeCompassHeading(measurement);
        if(compassHeading == null){
            resetState();
            return;
        }
        double innovation = wrapAngle(compassHeading - headingEst);
        double Pyy = headingP + compassPsd;
        // Example: headingP 0.1 and compassPsd 0.1 give gain 0.5, so the estimate moves halfway
        // toward the compass and headingP becomes 0.05.
        double kalmanGain = headingP / Pyy;
        headingEst += kalmanGain * innovation;
        headingEst = wrapAngle( headingEst );
        headingP = (1-kalmanGain) * headingP;
        lastCompassHeading = compassHeading;
    }

    /**
     * Get new magnetometer measure for compass update
     */
    @Override
    public void onMagnetometer(MagnetometerMeasurement measurement){
        // During large movements the state is reset and no heading is reported.
        if(magneticFilter.hasLargeMovements())
            resetState();
        else{
            synchronized(this) {
                // Uses the gyro clock, so magnetometer samples also advance the shared timestamp.
                double gyroDeltaTimeSec = gyroDeltaTime( measurement.getEventTimeInNanos() );
                if(!isPlausibleDelta(gyroDeltaTimeSec)){
                    resetState();
                    return;
                }
                // Predicts up to this sample's time before the compass correction.
                if(lastRotation == null){
                    updateFromGyro(gyroDeltaTimeSec);
                }else{
                    updateFromCompass(gyroDeltaTimeSec, lastRotation);
                }
                fuseCompassSample(measurement);
            }
            // Called after the lock is released.
            notifyHeading(measurement.getEventTimeInNanos());
        }
    }

    /**
     * Feeds accelerometer measurements to the low-pass filter that estimates the gravity vector.
     */
    @Override
    public void onAcceleration(AccelerometerMeasurement measurement){
        synchronized(this) {

            // Keeps the gravity estimate current for projections in onGyro and onMagnetometer.
            magneticFilter.update(measurement);
        }
    }


    /**
     * Rotation update method.
     * The rotation rate is projected onto the gravity vector given by the low-pass filter
     * and integrated into the heading estimate.
     */
    @Override
    public void onGyro(GyroMeasurement gyro) {
        // Both flags must be on for any gyro integration.
        if ( ! config.isAccelerationEnabled() ) return;
        if( ! config.isMagnetometerEnabled() ) return;

        // Replaces the measurement with one built from the original and the configured
        // AxisTransform components.
        if(config.isAxisTransformEnabled()){
            AxisTransform bias = config.getAxisTransform();
            gyro = new GyroMeasurement(gyro, new Vector3(bias.getX(), bias.getY(), bias.getZ()));
        }

        double deltaTimeSec, deltaTimeSecCompass;

        synchronized(this) {

            deltaTimeSec = gyroDeltaTime( gyro.getEventTimeInNanos() );
            // Computed before the plausibility check and used only for notifyRotation.
            deltaTimeSecCompass = compassDeltaTime( gyro.getEventTimeInNanos() );
            if(!isPlausibleDelta(deltaTimeSec)){
                resetState();
                return;
            }

            // Null until the filter has seen acceleration; otherwise the negative scalar
            // projection of the gyro vector onto gravity.
            Double magRotationAngle = magneticFilter.projectMagnetic(gyro);
            if(magRotationAngle != null){
                updateFromCompass(deltaTimeSec, magRotationAngle);
                lastRotation = magRotationAngle;
            }
            else{
                updateFromGyro(deltaTimeSec);
                // Set to 0.0 rather than null, so later magnetometer samples take the
                // updateFromCompass path.
                lastRotation = 0.0;
            }
            notifyRotation(gyro.getEventTimeInNanos(), deltaTimeSecCompass);
        }
        notifyHeading(gyro.getEventTimeInNanos());
    }

    @Override
    public void reset() {
        synchronized(this) {
            resetState();
        }
    }

    private double wrapAngle( double angle ) {
        return MathUtils.wrapAngle(angle);
    }

    /**
     * Checks the compass-clock delta, which can differ from the gyro delta because onMagnetometer
     * advances only the gyro clock.
     */
    private void notifyRotation(final long timeInNanos, final double deltaTimeSec){
        //only notify rotation if plausibleDelta
        if (isPlausibleDelta(deltaTimeSec)) {
            listeners.forEachListener(new Function1<HeadingListener, Unit>() {
                @Override
                public Unit invoke(HeadingListener listener) {
                    listener.onRotation(timeInNanos, lastRotation, deltaTimeSec);
                    return null;
                }
            });
        }
    }

    private void notifyHeading(final long timeInNanos) {
        // Java's % keeps the sign: 7.0 becomes about 0.717, and -0.5 stays -0.5.
        final double heading = headingEst % (2.0 * Math.PI);
        // A NaN estimate triggers a reset and is not reported.
        if (Double.isNaN(heading)) {
            resetState();
        } else if (headingGate.shouldReport(heading, timeInNanos)) {
            listeners.forEachListener(new Function1<HeadingListener, Unit>() {
                @Override
                public Unit invoke(HeadingListener listener) {
                    listener.onHeading(heading);
                    return null;
                }
            });
        }
    }

    /**
     * The model result is in degrees and is converted to radians.
     */
    private static double computeDeclination(SLCoordinate2D coord) {
        MagneticDeclinationModel model = new MagneticDeclinationModel();
        final double currentYear = 2016;
        return model.getDeclination(coord.getLatitude(), coord.getLongitude(), currentYear,0.0 ) / 180.0 * Math.PI;
    }

    @Override
    public String toString() {
        return "HeadingFromGyroAndCompass{" +
                "lastTimeInNanos=" + lastGyroTimeInNanos +
                ", headingEst=" + headingEst +
                ", headingP=" + headingP +
                ", lastRotation=" + lastRotation +
                ", declination=" + declination +
                '}';
    }
}
