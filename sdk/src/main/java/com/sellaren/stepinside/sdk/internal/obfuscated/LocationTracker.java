/*
 * Keeps one navigation filter per loaded map and floor module, forwards raw sensor events into it,
 * and caches the location, accuracy, status, heading and motion type it reports back. loadMapInfo
 * stores a building map, then loadSubMap or loadMap sets the current map and starts a navigator
 * through setFloor and startNavigator. Results flow back through the inner listener, which updates
 * the cached fields before passing them to the outer listener. Each navigator start restores the
 * live settings from a baseline copy held in defaultSettings, so the navigator is created with the
 * baseline values.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.ArrayList;
import java.util.List;

public class LocationTracker implements LocationSession {

    /**
     * Baseline settings copied in the constructor and updated with the live settings in
     * updateSettings; startNavigator restores the live settings from it.
     */
    private ConfigType defaultSettings;

    /**
     * Receives the navigator's callbacks. Each handler stores the new value in the tracker's
     * fields first, then notifies the outer listener, so the getters already return the new values
     * during the notification.
     */
    private final NavFilterListener navCallback = new NavFilterListener() {

        @Override
        public void onUpdate(SLCoordinate3D location,
                             double accuracy,
                             LocationStatus locationStatus,
                             MeasurementSource navFilterStatus) {
            // Availability is derived before the fields are stored: a null status gives null,
            // NO_LOCATION_AVAILABLE gives NOT_AVAILABLE, and any other status gives AVAILABLE.
            LocationTracker.this.locationAvailability = toLocationAvailability(locationStatus);

            LocationTracker.this.location = location;
            LocationTracker.this.accuracy = accuracy;
            LocationTracker.this.locationStatus = locationStatus;
            LocationTracker.this.navFilterStatus = navFilterStatus;

            // The forwarded heading comes from the last stored heading estimate, not from this
            // update, so it is the default HeadingEstimate until the navigator's first
            // onFilterEvent.
            LocationTracker.this.listener.onLocationUpdate(
                    LocationTracker.this.location,
                    LocationTracker.this.accuracy,
                    LocationTracker.this.locationStatus,
                    LocationTracker.this.navFilterStatus,
                    LocationTracker.this.locationAvailability,
                    LocationTracker.this.headingEstimate.getHeadingNedInRad(),
                    LocationTracker.this.motionType,
                    LocationTracker.this.locationSource);
        }

        @Override
        public void onFilterEvent(HeadingEstimate headingEstimate) {
            LocationTracker.this.headingEstimate = headingEstimate;
            LocationTracker.this.listener.onHeadingEstimateUpdate(headingEstimate);
        }

        @Override
        public void onActivityChanged(MotionType type) {
            LocationTracker.this.motionType = type;
            LocationTracker.this.listener.onMotionTypeUpdate(LocationTracker.this.motionType);
        }

        @Override
        public void onHeadingChanged(double heading) {
            LocationTracker.this.heading = heading;
            LocationTracker.this.listener.onValueUpdate(LocationTracker.this.heading);
        }
    };

    /**
     * Passed to the listener unchanged with every location update; reset does not clear it.
     */
    private final SerializableMarker locationSource;

    public LocationTracker(
            final LocationListener3 listener,
            ConfigType settings,
            SerializableMarker locationSource) {
        this.listener = listener;
        this.settings = settings;
        try {
            // If copying fails, the defaults become the same object as the live settings, so the
            // later restoreFrom call restores the settings from themselves.
            this.defaultSettings = settings.copy();
        } catch (Exception e) {
            this.defaultSettings = settings;
        }

        this.locationSource = locationSource;
        // reset also sets up the initial state, for example the non-null HeadingEstimate that
        // getHeadingEstimate needs.
        this.reset();
    }

    private NavFilter navigator = null;
    private SLCoordinate3D location = null;
    /**
     * Clears all navigation and location state, including the current map, but keeps mapVersion,
     * settings and the listener. Because navigator and floor become null, the next setFloor always
     * starts a new navigator with no position carried over.
     */
    protected void reset() {
        this.navigator = null;
        this.location = null;
        this.accuracy = 0.0;
        headingEstimate = new HeadingEstimate();
        this.locationStatus = null;
        this.navFilterStatus = null;
        this.motionType = MotionType.UNKNOWN;
        this.floor = null;
        this.heading = 0.0;
        this.currentMap = null;
        this.locationAvailability = Availability.NOT_AVAILABLE;
    }

    public void loadMap(
            NetworkMap map,
            NavFilterFactory navigatorFactory) throws InvalidDataException {
        // The check runs only when a building map has been stored. A map whose version id differs
        // from it is rejected before any state is changed.
        if (this.mapVersion != null && !this.mapVersion.getVersion().getId().equals(map.getVersion().getId())) {
            throw new InvalidDataException("ERROR: mapVersionId mismatch!");
        }

        this.reset();

        this.currentMap = map;

        // After reset the navigator is null, so this call always creates a new, unseeded navigator
        // for the new map.
        this.setFloor(this.settings.getNavFilterModule2(), navigatorFactory);
    }

    public void loadSubMap(
            SubMapId subMapId,
            NavFilterFactory navigatorFactory) throws InvalidDataException {
        // A sub-map id that is not in the stored building map gives null and leads to the
        // exception below.
        final NetworkMap map = this.mapVersion.getSubMap(subMapId);

        if (map == null) {
            throw new InvalidDataException("ERROR: Unknown subMapId cannot be loaded. (subMapId = " + subMapId + ")");
        }

        this.loadMap(map, navigatorFactory);
        // onStop fires only on this path, not when loadMap is called directly.
        LocationTracker.this.listener.onStop();
    }

    @Override
    public void loadOnlySubMap(NavFilterFactory navigatorFactory) throws InvalidDataException {
        // When there are zero sub-maps or more than one, nothing is loaded and no exception is
        // thrown.
        final List<SubMapId> subMapIds = new ArrayList<>(this.mapVersion.getSubMaps().keySet());
        if (subMapIds.size() == 1) {
            this.loadSubMap(subMapIds.get(0), navigatorFactory);
        }
    }

    private MeasurementSource navFilterStatus;

    @Override
    public SLCoordinate3D getLocation() {
        return this.location;
    }

    @Override
    public boolean isMapReady() {
        // A map must be both loaded and navigable to count as ready; with no current map the
        // result is false.
        if (this.currentMap == null) {
            return false;
        }
        return this.currentMap.isLoaded() && this.currentMap.isNavigable();
    }

    @Override
    public NetworkMap getMap() {
        return this.currentMap;
    }

    @Override
    public double getHeadingEstimate() {
        return this.headingEstimate.getHeadingNedInRad();
    }

    private double accuracy;

    @Override
    public double getAccuracy() {
        return this.accuracy;
    }

    @Override
    public LocationStatus getLocationStatus() {
        return this.locationStatus;
    }

    private NavFilterModule floor;
    private double heading = 0.0;
    private BuildingMap mapVersion = null;

    private NetworkMap currentMap = null;

    private Availability locationAvailability = Availability.NOT_AVAILABLE;

    /**
     * Returns null for a null status, and isLocationAvailable then returns false because null is
     * not AVAILABLE.
     */
    public static Availability toLocationAvailability(LocationStatus locationStatus) {
        if (locationStatus == null) return null;
        return locationStatus.equals(LocationStatus.NO_LOCATION_AVAILABLE) ? Availability.NOT_AVAILABLE : Availability.AVAILABLE;
    }

    /**
     * Switches to the given filter module.
     * <p>
     * A new navigator is started if none exists yet or the filter module changed.
     */
    public void setFloor(NavFilterModule filterModule, NavFilterFactory navigatorFactory) {
        NavFilterModule previousFloor = this.floor;
        this.floor = filterModule;

        // The modules are compared by reference. Passing the same instance while a navigator is
        // running does nothing, while a different instance, even one holding equal data, restarts
        // the navigator.
        if (this.navigator == null || previousFloor != this.floor) {
            this.startNavigator(navigatorFactory);
        }
    }

    private ConfigType settings;

    private LocationListener3 listener;

    @Override
    public SensorDataSource getSettings() {
        return this.settings;
    }

    /**
     * The defaults are updated first so the baseline matches the live settings, and a later
     * navigator start does not undo the update. The listener is told only when one is set.
     */
    private void updateSettings(ConfigType newSettings) throws InvalidDataException {
        this.defaultSettings.update(newSettings);
        this.settings.update(newSettings);
        if (this.listener != null) {
            this.listener.onSettingsUpdate(this.settings);
        }
    }

    /**
     * These getters read the live settings, which startNavigator overwrites from the defaults
     * whenever a navigator starts.
     */
    @Override
    public boolean isFloorDetectionEnabled() {
        return this.settings.getLogToDB2();
    }

    @Override
    public RadioEnableState getMotionSettings() {
        return this.settings.getSensorModel();
    }

    @Override
    public double getLatitudeScale() {
        return this.settings.getStdDevMin2();
    }

    @Override
    public double getLongitudeScale() {
        return this.settings.getStdDevMax2();
    }

    @Override
    public double getHeadingScale() {
        return this.settings.getStdToUncertaintyRadiusFactor2();
    }

    @Override
    public boolean isStepDetectionEnabled() {
        return this.settings.isAdaptive();
    }

    @Override
    public boolean isNavigatorReady() {
        return this.navigator.isReliable();
    }

    @Override
    public MapInfo getMapInfo() {
        if (this.currentMap == null) {
            // With no current map, every field of the result is null, rather than the method
            // returning null.
            return new MapInfo(null, null, null, null);
        }

        MapMetadata metadata = this.currentMap.getMapMetadata();
        return new MapInfo(this.currentMap.getVersion(), metadata.getName(), metadata.getDescription(), metadata.getLabel());
    }

    /***
     * @return true if the current location is available, false otherwise
     */
    @Override
    public boolean isLocationAvailable() {
        return this.locationAvailability == Availability.AVAILABLE;
    }

    /**
     * starts and restores a navigator
     * - creates and stores a new navigator from the factory
     * - if a navigator already exists it will be reset, and its position and position standard deviation carried over.
     */
    private void startNavigator(NavFilterFactory navigatorFactory) {
        // The position and standard deviation are read before the old navigator is reset. When
        // there is no previous navigator, they stay null and 0.
        SLCoordinate3D coordinate = null;
        double posStdDev = 0;
        if (this.navigator != null) {
            // Restore session between floor switches
            coordinate = this.navigator.getPosition();
            posStdDev = this.navigator.getPosStdDev();
            // Reset navigators
            this.navigator.reset();
        }

        try {
            // A failed restore is ignored, and the navigator is then created with the current
            // settings.
            this.settings.restoreFrom(this.defaultSettings);
        } catch (Exception e) {
            // NOP
        }

        // Create new navigators
        this.navigator = navigatorFactory.createNavFilter(this.floor, this.currentMap, this.settings);

        // A new navigator is seeded only when an old one existed. After reset or on the first
        // start it begins unseeded.
        if (coordinate != null) {
            try {
                // Seeds the new navigator with the old position and its standard deviation. If that
                // fails, it starts unseeded.
                this.navigator.updateTimed(coordinate, posStdDev);
            } catch (InvalidDataException e) {
                e.printStackTrace();
            }
        }

        // The callback is attached last, after the navigator has been created and possibly seeded.
        this.navigator.setListener(this.navCallback);
    }

    @Override
    public void loadMapInfo(BuildingMap mapVersion, boolean loadOnlySubMap) throws InvalidDataException {
        // Clears all state before storing the new building map, so the previous navigator is
        // dropped even if no sub-map is loaded afterwards.
        this.reset();
        this.mapVersion = mapVersion;

        if (loadOnlySubMap) {
            this.loadOnlySubMap(mapVersion.getNavFilterFactory());
        }
    }

    private HeadingEstimate headingEstimate;
    private LocationStatus locationStatus;
    private MotionType motionType;

    @Override
    public boolean isNavigatorRunning() {
        return this.navigator != null;
    }

    /**
     * This and the other sensor inputs below drop their event when no navigator has been started.
     */
    @Override
    public void onLocationListener(WifiScan event) {
        if (this.navigator != null) {
            this.navigator.addWifiScan(event);
        }
    }

    @Override
    public void onSensorListener(BeaconScan event) {
        if (this.navigator != null) {
            this.navigator.addBeaconScan(event);
        }
    }

    @Override
    public void onStepListener(AccelerometerMeasurement event) {
        if (this.navigator != null) {
            this.navigator.addAccelerometer(event);
        }
    }

    @Override
    public void onMotionListener(GyroMeasurement event) {
        if (this.navigator != null) {
            this.navigator.addGyro(event);
        }
    }

    @Override
    public void onHeadingListener(MagnetometerMeasurement event) {
        if (this.navigator != null) {
            this.navigator.addMagnetometer(event);
        }
    }

    @Override
    public void onFloorListener(PressureMeasurement event) {
        if (this.navigator != null) {
            this.navigator.addPressure(event);
        }
    }

    @Override
    public void stopNavigator() {
        // The navigator is reinitialised, not removed, so isNavigatorRunning still returns true
        // and later sensor events still reach it.
        if (this.navigator != null) {
            this.navigator.reinit();
        }
    }

    @Override
    public void onSensorUpdate(long customTime, double heading, double headingStd) {
        if (this.navigator != null) {
            this.navigator.predict(customTime, heading, headingStd);
        }
    }

    @Override
    public void onHeadingChanged(double location) {
        if (this.navigator != null) {
            this.navigator.setHeading(location);
        }
    }

    @Override
    public void onNavigationListener(Pressure event) {
        if (this.navigator != null) {
            this.navigator.addPowerMode(event);
        }
    }
}
