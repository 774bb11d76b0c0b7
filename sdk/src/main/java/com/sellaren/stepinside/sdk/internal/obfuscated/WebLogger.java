package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The web logger of one positioning session: the {@link LocationSessionUploader} that reports the
 * session's usage, positions, Wi-Fi fixes and beacon sightings to the server, fed by the
 * navigation listener. It uploads only while the device has a connected network.
 */
public final class WebLogger extends LocationSessionUploader implements LocationTracker2 {
    private final Throttle network;

    public WebLogger(Context context, String customerId, DeviceInfo deviceInfo, MapInfo mapInfo,
                     SensorDataSource settings) {
        super(new UsageInfo(customerId, deviceInfo, mapInfo.getMapId(), mapInfo.getMapVersionId()), settings);
        this.network = new NetworkMonitor(context);
    }

    @Override
    protected boolean isOnline() {
        return network.canProceed();
    }

    @Override
    public void start() {
        startUsageUpload();
    }

    /**
     * The navigation listener is reset when the engine stops or loads another map: the session
     * ends, and the next start begins a new one.
     */
    @Override
    public void reset() {
        flushLocations();
        stopTracking();
    }

    @Override
    public void stop() {
        stopTracking();
    }

    @Override
    public void onLocation(SLCoordinate3D location, double accuracy, double headingRadians, LocationStatus status,
                           MeasurementSource source, Pressure navigationState) {
        addLocation(source, location.getLatitude(), location.getLongitude(),
                new LocationQuality(accuracy, headingRadians, status),
                new SignalArea(navigationState == null ? null : navigationState.name()),
                new Altitude(location.getFloorNr()));
    }

    @Override
    public void onSensorFix(WifiScan wifiScan, SLCoordinate3D location, double accuracy, double headingRadians,
                            LocationStatus status, Pressure navigationState) {
        Map<String, Double> rssiById = new LinkedHashMap<>();
        for (Measurement2 measurement : wifiScan.getMeasurements()) {
            rssiById.put(measurement.getId().toString(), measurement.getRssi());
        }
        addSensorFix(new WifiPositioningRequest(wifiScan.getLogRecordTime().receiveTimeMs1970, rssiById),
                MeasurementSource.WIFI, location.getLatitude(), location.getLongitude(),
                new LocationQuality(accuracy, headingRadians, status), new Altitude(location.getFloorNr()));
    }

    @Override
    public void onBeaconScan(BeaconScan beaconScan, SLCoordinate3D location, double accuracy, double headingRadians,
                             LocationStatus status, Pressure navigationState) {
        addBeaconScan(beaconScan, MeasurementSource.BLE, location.getLatitude(), location.getLongitude(),
                new LocationQuality(accuracy, headingRadians, status), new Altitude(location.getFloorNr()));
    }
}
