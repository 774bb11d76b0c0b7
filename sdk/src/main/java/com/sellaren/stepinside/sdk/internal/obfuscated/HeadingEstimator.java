package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Interface for estimating rotation updates and heading direction.
 * This can later be combined with a step length estimate, to compute dead reckoning.
 */
public interface HeadingEstimator {
    /**
     * Adds a listener.
     */
    void addListener(HeadingListener listener);

    /**
     * Removes a listener.
     */
    void removeListener(HeadingListener listener);

    /**
     * HeadingFromGyroAndCompass recomputes its declination from this coordinate.
     */
    void updateLocation(SLCoordinate2D coord);

    /**
     * Receives AccelerometerMeasurement samples; HeadingFromGyroAndCompass feeds them to its
     * low-pass gravity estimate.
     */
    void onAcceleration(AccelerometerMeasurement acc);
    /**
     * Updates the heading with the rotation rate of the given measurement.
     */
    void onGyro(GyroMeasurement gyro);

    /**
     * Compass update with the given magnetometer measurement.
     */
    void onMagnetometer(MagnetometerMeasurement mag);

    /**
     * Resets heading estimator state.
     */
    void reset();
}
