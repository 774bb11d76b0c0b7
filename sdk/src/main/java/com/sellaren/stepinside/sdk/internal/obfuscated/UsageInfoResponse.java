/*
 * Holds the server's reply to a usage info and parses it from a stream with Jackson's streaming
 * parser. One pass over the top-level fields fills local variables, and readSettings reads each
 * nested settings object in place. The response is built only after the whole object has been
 * read, so field order in the JSON does not matter. Absent flags default to false, and absent
 * settings default to null.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The server's answer to a usage info: the request time it answers, the session id for the
 * uploads that follow, and whether (and how) positions and Wi-Fi fixes are to be uploaded.
 */
public final class UsageInfoResponse {
    private final long requestTime;
    private final String sessionId;
    private final boolean locationUploadEnabled;
    private final UploadSettings locationUploadSettings;
    private final boolean sensorUploadEnabled;
    private final UploadSettings sensorUploadSettings;

    public UsageInfoResponse(long requestTime, String sessionId, boolean locationUploadEnabled,
                             UploadSettings locationUploadSettings, boolean sensorUploadEnabled,
                             UploadSettings sensorUploadSettings) {
        this.requestTime = requestTime;
        this.sessionId = sessionId;
        this.locationUploadEnabled = locationUploadEnabled;
        this.locationUploadSettings = locationUploadSettings;
        this.sensorUploadEnabled = sensorUploadEnabled;
        this.sensorUploadSettings = sensorUploadSettings;
    }

    public long getRequestTime() {
        return requestTime;
    }

    public String getSessionId() {
        return sessionId;
    }

    public boolean isLocationUploadEnabled() {
        return locationUploadEnabled;
    }

    public UploadSettings getLocationUploadSettings() {
        return locationUploadSettings;
    }

    public boolean isSensorUploadEnabled() {
        return sensorUploadEnabled;
    }

    public UploadSettings getSensorUploadSettings() {
        return sensorUploadSettings;
    }

    /**
     * How one kind of upload is to be made: the most items kept waiting (0 = the client's default).
     */
    public static final class UploadSettings {
        private final int maxBuffered;

        public UploadSettings(int maxBuffered) {
            this.maxBuffered = maxBuffered;
        }

        public int getMaxBuffered() {
            return maxBuffered;
        }
    }

    /**
     * Reads the answer from its JSON object: {@code requestTime}, {@code sessionId},
     * {@code locationUploadEnabled}, {@code locationUploadSettings}, {@code sensorUploadEnabled},
     * {@code sensorUploadSettings} (each settings object with {@code maxBuffered}). Unknown fields
     * are skipped; a missing request time or session id is refused.
     */
    public static final class UsageInfoResponseParser {
        private static final JsonFactory JSON_FACTORY = new JsonFactory();

        public UsageInfoResponse parse(DataInputStream in) throws IOException, InvalidDataException {
            // Boxed, so a missing field can be told apart from a request time of 0.
            Long requestTime = null;
            String sessionId = null;
            boolean locationEnabled = false;
            boolean sensorEnabled = false;
            UploadSettings locationSettings = null;
            UploadSettings sensorSettings = null;
            // The cast makes the call use the InputStream form of createParser.
            try (JsonParser json = JSON_FACTORY.createParser((InputStream) in)) {
                if (json.nextToken() != JsonToken.START_OBJECT) {
                    throw new InvalidDataException("Usage info response is not a JSON object");
                }
                // Each pass starts on a field name, and the loop ends at the object's closing
                // token. Any content after that object is never read.
                while (json.nextToken() == JsonToken.FIELD_NAME) {
                    String name = json.getCurrentName();
                    // The value token is kept for readSettings, which must know whether the value
                    // is an object.
                    JsonToken value = json.nextToken();
                    switch (name) {
                        case "requestTime":
                            // getLongValue needs a numeric token, so a string or null here throws
                            // a parse error, which is an IOException.
                            requestTime = json.getLongValue();
                            break;
                        case "sessionId":
                            // A JSON null leaves sessionId null, so the check after the loop
                            // refuses the answer.
                            sessionId = json.getValueAsString();
                            break;
                        case "locationUploadEnabled":
                            // getValueAsBoolean is lenient: true, a non-zero integer or the string
                            // "true" give true, and anything else gives false.
                            locationEnabled = json.getValueAsBoolean();
                            break;
                        case "sensorUploadEnabled":
                            sensorEnabled = json.getValueAsBoolean();
                            break;
                        case "locationUploadSettings":
                            locationSettings = readSettings(json, value);
                            break;
                        case "sensorUploadSettings":
                            sensorSettings = readSettings(json, value);
                            break;
                        default:
                            // For an unknown object or array value, skipChildren moves past all of
                            // it so the next nextToken lands on the following field name. For a
                            // scalar value it does nothing.
                            json.skipChildren();
                    }
                }
            }
            // When a field appears more than once, the last value wins. For example, {"sessionId":
            // "s1"} alone is refused here because requestTime stayed null.
            if (requestTime == null || sessionId == null) {
                throw new InvalidDataException("Usage info response without requestTime or sessionId");
            }
            return new UsageInfoResponse(requestTime, sessionId, locationEnabled, locationSettings, sensorEnabled,
                    sensorSettings);
        }

        /**
         * Called with the parser on the field's value token, and returns with it on that value's
         * last token, so the outer loop carries on from there.
         */
        private static UploadSettings readSettings(JsonParser json, JsonToken value) throws IOException {
            // A null, number or array value yields null settings. For an array, skipChildren first
            // steps over its contents.
            if (value != JsonToken.START_OBJECT) {
                json.skipChildren();
                return null;
            }
            // Stays 0, meaning the client's default, when the object has no maxBuffered field.
            int maxBuffered = 0;
            while (json.nextToken() == JsonToken.FIELD_NAME) {
                String name = json.getCurrentName();
                // Moves to the field's value before it is read or skipped.
                json.nextToken();
                if ("maxBuffered".equals(name)) {
                    // getValueAsInt converts where it can: 5 or "5" give 5, 2.7 gives 2, and a
                    // non-numeric value gives 0.
                    maxBuffered = json.getValueAsInt();
                } else {
                    json.skipChildren();
                }
            }
            return new UploadSettings(maxBuffered);
        }
    }
}
