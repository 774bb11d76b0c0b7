package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * The positions and Wi-Fi fixes waiting for a location upload, oldest first. Each kind is kept up
 * to the most the server's upload settings allow (1000 until it says), dropping the oldest of that
 * kind; a kind the server turned off is no longer kept. Safe to use from the upload thread and the
 * engine at once.
 */
public final class LocationBuffer {
    static final int DEFAULT_MAX_BUFFERED = 1000;
    /** The most samples one upload carries. */
    static final int MAX_BATCH = 100;

    private final LinkedList<BeaconSample> samples = new LinkedList<>();
    private boolean locationsEnabled = true;
    private boolean sensorFixesEnabled = true;
    private int maxLocations = DEFAULT_MAX_BUFFERED;
    private int maxSensorFixes = DEFAULT_MAX_BUFFERED;
    private ArrayList<BeaconSample> inFlight = new ArrayList<>();

    /**
     * The session's settings decide nothing here yet; the server's upload settings do.
     */
    public LocationBuffer(SensorDataSource settings) {
    }

    public synchronized void addLocation(MeasurementSource source, double latitude, double longitude,
                                         LocationQuality quality, SignalArea signalArea, Altitude altitude) {
        if (!locationsEnabled) {
            return;
        }
        add(new BeaconSample(BeaconSample.Kind.LOCATION, System.currentTimeMillis(), source, latitude, longitude,
                quality, signalArea, altitude, null), maxLocations);
    }

    public synchronized void addSensorFix(WifiPositioningRequest wifiPositioningRequest, MeasurementSource source,
                                          double latitude, double longitude, LocationQuality quality,
                                          Altitude altitude) {
        if (!sensorFixesEnabled) {
            return;
        }
        add(new BeaconSample(BeaconSample.Kind.SENSOR_FIX, System.currentTimeMillis(), source, latitude, longitude,
                quality, null, altitude, wifiPositioningRequest), maxSensorFixes);
    }

    /**
     * Drops the positions still waiting (not the Wi-Fi fixes): the engine was reset, so they no
     * longer lead up to the positions that follow.
     */
    public synchronized void flush() {
        removeKind(BeaconSample.Kind.LOCATION);
    }

    public synchronized void disableLocations() {
        locationsEnabled = false;
        removeKind(BeaconSample.Kind.LOCATION);
    }

    public synchronized void disableSensorFixes() {
        sensorFixesEnabled = false;
        removeKind(BeaconSample.Kind.SENSOR_FIX);
    }

    public synchronized void setLocationSettings(UsageInfoResponse.UploadSettings uploadSettings) {
        if (uploadSettings != null && uploadSettings.getMaxBuffered() > 0) {
            maxLocations = uploadSettings.getMaxBuffered();
        }
    }

    public synchronized void setSensorSettings(UsageInfoResponse.UploadSettings uploadSettings) {
        if (uploadSettings != null && uploadSettings.getMaxBuffered() > 0) {
            maxSensorFixes = uploadSettings.getMaxBuffered();
        }
    }

    public synchronized int size() {
        return samples.size();
    }

    /**
     * The oldest waiting samples, at most {@link #MAX_BATCH}; they stay in the buffer until
     * {@link #removeFirst(int)}.
     */
    public synchronized ArrayList<BeaconSample> getPending() {
        ArrayList<BeaconSample> pending = new ArrayList<>();
        for (BeaconSample sample : samples) {
            if (pending.size() == MAX_BATCH) {
                break;
            }
            pending.add(sample);
        }
        inFlight = new ArrayList<>(pending);
        return pending;
    }

    public synchronized void removeFirst(int count) {
        for (int i = 0; i < count && i < inFlight.size(); i++) {
            BeaconSample sent = inFlight.get(i);
            samples.removeIf(s -> s == sent);
        }
    }

    private void add(BeaconSample sample, int max) {
        int ofKind = 0;
        for (BeaconSample s : samples) {
            if (s.getKind() == sample.getKind()) {
                ofKind++;
            }
        }
        if (ofKind >= max) {
            for (Iterator<BeaconSample> it = samples.iterator(); it.hasNext(); ) {
                if (it.next().getKind() == sample.getKind()) {
                    it.remove();
                    break;
                }
            }
        }
        samples.addLast(sample);
    }

    private void removeKind(BeaconSample.Kind kind) {
        samples.removeIf(s -> s.getKind() == kind);
    }
}
