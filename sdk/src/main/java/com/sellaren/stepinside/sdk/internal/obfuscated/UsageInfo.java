/*
 * Holds the facts a session reports when it starts, fixed at construction, plus a request time
 * that callers stamp with updateRequestTime before sending. The nested writer turns these facts
 * into a JSON string with Jackson's streaming generator. It writes the fields in a fixed order and
 * drops every null string, so the server sees only the keys that have values.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;
import java.io.StringWriter;

/**
 * What a positioning session tells the server when it starts: the customer, the device and SDK,
 * the map, and the time of the request (which the answer must echo).
 */
public final class UsageInfo {
    private final String customerId;
    private final DeviceInfo deviceInfo;
    private final String mapId;
    private final String mapVersionId;
    /**
     * Not final: this stays 0 until updateRequestTime is called, and each call overwrites it, so
     * the stamp must come just before the request is written.
     */
    private long requestTime;

    public UsageInfo(String customerId, DeviceInfo deviceInfo, String mapId, String mapVersionId) {
        this.customerId = customerId;
        this.deviceInfo = deviceInfo;
        this.mapId = mapId;
        this.mapVersionId = mapVersionId;
    }

    /**
     * Stamps the request with the current time (milliseconds since 1970).
     */
    public void updateRequestTime() {
        requestTime = System.currentTimeMillis();
    }

    public long getRequestTime() {
        return requestTime;
    }

    public String getCustomerId() {
        return customerId;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public String getMapId() {
        return mapId;
    }

    public String getMapVersionId() {
        return mapVersionId;
    }

    /**
     * Writes a usage info as one flat JSON object; null values are left out.
     */
    public static final class UsageInfoJsonWriter {
        private static final JsonFactory JSON_FACTORY = new JsonFactory();

        public String write(UsageInfo usageInfo) throws IOException {
            StringWriter out = new StringWriter();
            // Closing the generator at the end of the try flushes its buffered output into the
            // StringWriter, which is why out.toString() is read only after the block.
            try (JsonGenerator json = JSON_FACTORY.createGenerator(out)) {
                json.writeStartObject();
                // A primitive, so this field is always written, as 0 if the request was never
                // stamped.
                json.writeNumberField("requestTime", usageInfo.requestTime);
                writeString(json, "customerId", usageInfo.customerId);
                DeviceInfo device = usageInfo.deviceInfo;
                // A null device leaves out all eight device fields and does not fail, so the
                // object then has at most requestTime, customerId, mapId and mapVersionId.
                if (device != null) {
                    writeString(json, "deviceId", device.getDeviceId());
                    // String.valueOf sends the SDK version as a JSON string, not a number.
                    writeString(json, "sdkVersion", String.valueOf(device.getSdkVersion()));
                    writeString(json, "sdkType", device.getSdkType().name());
                    writeString(json, "deviceOs", device.getDeviceOs().name());
                    writeString(json, "manufacturer", device.getManufacturer());
                    writeString(json, "model", device.getModel());
                    writeString(json, "product", device.getProduct());
                    writeString(json, "fingerprint", device.getFingerprint());
                }
                writeString(json, "mapId", usageInfo.mapId);
                writeString(json, "mapVersionId", usageInfo.mapVersionId);
                json.writeEndObject();
            }
            return out.toString();
        }

        /**
         * Skipping nulls means an absent value leaves no key at all, rather than a JSON null.
         */
        private static void writeString(JsonGenerator json, String name, String value) throws IOException {
            if (value != null) {
                json.writeStringField(name, value);
            }
        }
    }
}
