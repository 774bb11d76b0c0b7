/*
 * Declares what a location session offers: flags and scale values read from settings, map loading
 * and readiness checks, the latest location with its accuracy, status and heading, a set of sensor
 * event inputs, and navigator control. In LocationTracker, sensor events are dropped until a map
 * is loaded and a navigator has started.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public interface LocationSession {

    boolean isStepDetectionEnabled();

    SensorDataSource getSettings();

    boolean isFloorDetectionEnabled();

    boolean isNavigatorRunning();

    public boolean isNavigatorReady();

    public MapInfo getMapInfo();

    boolean isMapReady();

    NetworkMap getMap();

    double getLatitudeScale();

    double getLongitudeScale();

    double getHeadingScale();

    /***
     * @return true if the current location is available, false otherwise
     */
    boolean isLocationAvailable();

    /***
     * Returns the last known position
     *
     * @return last known position
     */
    SLCoordinate3D getLocation();

    LocationStatus getLocationStatus();
    double getAccuracy();
    double getHeadingEstimate();

    RadioEnableState getMotionSettings();
    void loadOnlySubMap(NavFilterFactory navigatorFactory) throws InvalidDataException;
    /**
     * In LocationTracker, passing true also loads the building map's sub-map, but only when it has
     * exactly one; otherwise a sub-map must be loaded separately.
     */
    void loadMapInfo(BuildingMap mapVersion, boolean loadOnlySubMap) throws InvalidDataException;

    public void onLocationListener(WifiScan event);
    void onSensorListener(BeaconScan event);
    void onStepListener(AccelerometerMeasurement event);
    void onMotionListener(GyroMeasurement event);
    void onHeadingListener(MagnetometerMeasurement event);
    void onFloorListener(PressureMeasurement event);
    void onNavigationListener(Pressure event);

    void stopNavigator();

    void onSensorUpdate(long customTime, double heading, double headingStd);
    void onHeadingChanged(double location);
}
