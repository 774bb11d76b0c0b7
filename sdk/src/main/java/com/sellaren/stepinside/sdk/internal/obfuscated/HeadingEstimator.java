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
    void onGyro(AccelerometerMeasurement gyro);
    /**
     * Updates the heading with the rotation rate of the given measurement.
     */
    void onAcceleration(GyroMeasurement rotationVector);

    /**
     * Compass update with the given magnetometer measurement.
     */
    void onMagnetometer(MagnetometerMeasurement rotationVector);

    /**
     * Resets heading estimator state.
     */
    void reset();
}
