/*
 * Bundles one upload element, fixed at construction, and writes it as one flat JSON object. Type
 * and time always go out. Source, floor, quality, sensor power mode and the Wi-Fi readings go out
 * only when their part is set. The kind is not tied to the parts: write emits whatever parts are
 * present, whatever the kind.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;
import java.util.Map;

/**
 * One element of a location upload: a position the engine reported ({@link Kind#LOCATION}), or a
 * Wi-Fi scan with the position it was made at ({@link Kind#SENSOR_FIX}).
 */
public final class BeaconSample {

    public enum Kind {
        LOCATION,
        SENSOR_FIX
    }

    private final Kind kind;
    private final long timeMillis;
    private final MeasurementSource source;
    private final double latitude;
    private final double longitude;
    private final LocationQuality quality;
    /**
     * signalArea and altitude have no getters and reach only the JSON that write produces.
     */
    private final SignalArea signalArea;
    private final Altitude altitude;
    private final WifiPositioningRequest wifiScan;

    public BeaconSample(Kind kind, long timeMillis, MeasurementSource source, double latitude, double longitude,
                        LocationQuality quality, SignalArea signalArea, Altitude altitude,
                        WifiPositioningRequest wifiScan) {
        this.kind = kind;
        this.timeMillis = timeMillis;
        this.source = source;
        this.latitude = latitude;
        this.longitude = longitude;
        this.quality = quality;
        this.signalArea = signalArea;
        this.altitude = altitude;
        this.wifiScan = wifiScan;
    }

    public Kind getKind() {
        return kind;
    }

    public long getTimeMillis() {
        return timeMillis;
    }

    public MeasurementSource getSource() {
        return source;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public LocationQuality getQuality() {
        return quality;
    }

    public WifiPositioningRequest getWifiScan() {
        return wifiScan;
    }

    /**
     * Writes the sample as one JSON object; absent parts are left out.
     */
    public void write(JsonGenerator json) throws IOException {
        json.writeStartObject();
        // The kind goes out by its enum name, "LOCATION" or "SENSOR_FIX", so renaming a constant
        // changes the uploaded text.
        json.writeStringField("type", kind.name());
        json.writeNumberField("time", timeMillis);
        if (source != null) {
            json.writeStringField("source", source.getLabel());
        }
        // The coordinates are always written as given, with no range check.
        json.writeNumberField("latitude", latitude);
        json.writeNumberField("longitude", longitude);
        if (altitude != null) {
            json.writeNumberField("floorNr", altitude.getFloorNumberValue());
        }
        if (quality != null) {
            json.writeNumberField("accuracy", quality.getAccuracy());
            json.writeNumberField("heading", quality.getHeadingRadians());
            // The status is optional even when quality is present, and it is written by its enum
            // name.
            if (quality.getStatus() != null) {
                json.writeStringField("status", quality.getStatus().name());
            }
        }
        // The power mode is written only when a signal area is present and reports a non-null
        // mode.
        if (signalArea != null && signalArea.getSensorPowerMode() != null) {
            json.writeStringField("sensorPowerMode", signalArea.getSensorPowerMode());
        }
        if (wifiScan != null) {
            json.writeNumberField("scanTime", wifiScan.getTimeMillis());
            json.writeArrayFieldStart("wifi");
            // Each reading becomes {"id": ..., "rssi": ...} in the map's own iteration order. An
            // empty map still writes "wifi": [] along with scanTime.
            for (Map.Entry<String, Double> entry : wifiScan.getRssiById().entrySet()) {
                json.writeStartObject();
                json.writeStringField("id", entry.getKey());
                json.writeNumberField("rssi", entry.getValue());
                json.writeEndObject();
            }
            json.writeEndArray();
        }
        json.writeEndObject();
    }
}
