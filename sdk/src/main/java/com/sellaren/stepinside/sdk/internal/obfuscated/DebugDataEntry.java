/*
 * Holds one record of debug values: a timestamp, a geographic fix with its accuracies, two
 * GaussianState values, planar position, velocity and acceleration, bias matrices, heading values
 * and particle weights, plus a map for named extras. SDebugLogger creates each entry and then
 * fills the newest one through these setters. The class only stores what it is given.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.LinkedHashMap;
import java.util.Map;

public final class DebugDataEntry {

    private long timestamp;
    /**
     * These fields start at the shared DoubleDefaults initial value and keep it until their setter
     * is called for this entry.
     */
    private double latitude = DoubleDefaults.INSTANCE.initialValue();
    private double longitude = DoubleDefaults.INSTANCE.initialValue();
    private double altitude = DoubleDefaults.INSTANCE.initialValue();
    private double accuracy = DoubleDefaults.INSTANCE.initialValue();
    private double altitudeAccuracy = DoubleDefaults.INSTANCE.initialValue();
    private double headingAccuracy = DoubleDefaults.INSTANCE.initialValue();
    /**
     * Stays false unless setHeadingValid(true) is called.
     */
    private boolean headingValid;
    /**
     * Null until set. SDebugLogger passes a newly built GaussianState here, but for measurement it
     * passes the caller's own object.
     */
    private GaussianState state;
    private GaussianState measurement;
    private double x = DoubleDefaults.INSTANCE.initialValue();
    private double y = DoubleDefaults.INSTANCE.initialValue();
    private double vx = DoubleDefaults.INSTANCE.initialValue();
    /**
     * vy and the three accelerations start at Java's default 0.0, not at the DoubleDefaults value
     * used by x, y and vx.
     */
    private double vy;
    private double ax;
    private double ay;
    private double az;
    /**
     * Matrices and arrays are kept as the references passed in, so later changes to those objects
     * by the caller show up in this entry.
     */
    private Matrix2 biasLineState;
    private Matrix2 biasLineCovariance;
    private double[] headingBias;
    private double heading = DoubleDefaults.INSTANCE.initialValue();
    private double headingRate = DoubleDefaults.INSTANCE.initialValue();
    private double[] particleWeights;
    /**
     * Values that have no field of their own, by name, in the order they were logged.
     */
    private final Map<String, Object> values = new LinkedHashMap<>();

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public final void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public final void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public final void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public final void setAccuracy(double accuracy) {
        this.accuracy = accuracy;
    }

    public final void setAltitudeAccuracy(double altitudeAccuracy) {
        this.altitudeAccuracy = altitudeAccuracy;
    }

    public final void setHeadingAccuracy(double headingAccuracy) {
        this.headingAccuracy = headingAccuracy;
    }

    public final void setHeadingValid(boolean headingValid) {
        this.headingValid = headingValid;
    }

    public final void setState(GaussianState state) {
        this.state = state;
    }

    public final void setMeasurement(GaussianState measurement) {
        this.measurement = measurement;
    }


    public final void setX(double x) {
        this.x = x;
    }

    public final void setY(double y) {
        this.y = y;
    }

    public final void setVx(double vx) {
        this.vx = vx;
    }

    public final void setVy(double vy) {
        this.vy = vy;
    }

    public final void setAx(double ax) {
        this.ax = ax;
    }

    public final void setAy(double ay) {
        this.ay = ay;
    }

    public final void setAz(double az) {
        this.az = az;
    }

    public final void setBiasLineState(Matrix2 biasLineState) {
        this.biasLineState = biasLineState;
    }

    public final void setBiasLineCovariance(Matrix2 biasLineCovariance) {
        this.biasLineCovariance = biasLineCovariance;
    }

    public final void setHeadingBias(double[] headingBias) {
        this.headingBias = headingBias;
    }

    public final void setHeading(double heading) {
        this.heading = heading;
    }

    public final void setHeadingRate(double headingRate) {
        this.headingRate = headingRate;
    }

    public final void setParticleWeights(double[] particleWeights) {
        this.particleWeights = particleWeights;
    }

    /**
     * A repeated name replaces the earlier value but keeps its first position in the
     * insertion-ordered map. For example, putting "likelihood" 0.2 and then 0.7 leaves one entry
     * holding 0.7.
     */
    public final void putValue(String name, Object value) {
        values.put(name, value);
    }
}
