package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Interface for nav filters.
 */
public interface NavFilter {

    /**
     * Provide the nav filter with an existing sample set.
     *
     * @param sampleSet the sample set
     */
    void setSampleSet(ParticleSet sampleSet);

    /**
     * Get the estimated distribution of particle positions in the nav filter.
     *
     * @return the sample set
     */
    ParticleSet getSampleSet();

    /**
     * Set listener to be notified about nav filter updates.
     *
     * @param listener the listener
     */
    void setListener(NavFilterListener listener);

    /**
     * Reset the navigation filter.
     */
    void reset();

    /**
     * Update nav filter using an external location update.
     *
     * @param coordinate the coordinate
     * @throws InvalidDataException the invalid data exception
     */
    void update(SLCoordinate3D coordinate) throws InvalidDataException;

    /**
     * Update nav filter using an external location update.
     *
     * @param coordinate             the coordinate
     * @param resolutionNumberOfMeters the resolutionNumberOfMeters
     * @throws InvalidDataException the invalid data exception
     */
    void updateTimed(SLCoordinate3D coordinate, double resolutionNumberOfMeters) throws InvalidDataException;

    /**
     * Get current estimated position.
     *
     * @return the current position
     */
    SLCoordinate3D getPosition();

    /**
     * Standard deviation of the position estimate in metres, as NavFilterListener.onUpdate
     * reports it.
     */
    double getPosStdDev();

    /**
     * Is the estimated position reliable based on obtained filter update(s).
     *
     * @return the isNavFilterReliable
     */
    boolean isReliable();

    /**
     * Boxed Boolean, so null is a possible result and callers must not unbox it without checking.
     * RelativeNavFilter returns settings.getOverride() unchanged.
     */
    Boolean getValidity();

    /**
     * Each add method passes one sensor record into the filter, with the record type given by its
     * signature.
     */
    void addWifiScan(WifiScan wifiScanRecord);

    void addBeaconScan(BeaconScan beaconScan);

    void addAccelerometer(AccelerometerMeasurement dataPoint);

    void addGyro(GyroMeasurement event);

    void addMagnetometer(MagnetometerMeasurement event);

    void addPressure(PressureMeasurement event);

    void addPowerMode(Pressure event);

    /**
     * Declared separately from reset(); the two are distinct operations.
     */
    void reinit();

    /**
     * Replaces the current heading with a value supplied from outside the filter.
     */
    void setHeading(double actualHeading);

    /**
     * @param timestamp        the timestamp
     * @param gyroZ            the gyro z
     * @param velocityEstimate the velocity estimate
     */
    void predict(long timestamp, double gyroZ, double velocityEstimate);
}
