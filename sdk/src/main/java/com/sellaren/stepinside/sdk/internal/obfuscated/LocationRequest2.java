/*
 * Holds one location upload and turns it into a JSON string. The nested writer reads the request's
 * private fields directly and passes the same generator to each sample, so each sample adds its
 * own element to the "locations" array.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;

/**
 * One location upload: the session it belongs to, when it was sent (UTC milliseconds) and the
 * samples it carries.
 */
public final class LocationRequest2 {
    private final String sessionId;
    private final long sentTime;
    private final ArrayList<BeaconSample> samples;

    public LocationRequest2(String sessionId, long sentTime, ArrayList<BeaconSample> samples) {
        this.sessionId = sessionId;
        this.sentTime = sentTime;
        // The list is kept as passed in, and getSamples returns that same list, so later changes
        // to it show up in what the writer produces.
        this.samples = samples;
    }

    public String getSessionId() {
        return sessionId;
    }

    public long getSentTime() {
        return sentTime;
    }

    public ArrayList<BeaconSample> getSamples() {
        return samples;
    }

    /**
     * Writes {@code {"deviceSessionId":..,"sentDeviceTime":..,"locations":[..]}}, each sample as
     * {@link BeaconSample#write} gives it.
     */
    public static final class LocationRequestJsonWriter {
        private static final JsonFactory JSON_FACTORY = new JsonFactory();

        public String write(LocationRequest2 request) throws IOException {
            StringWriter out = new StringWriter();
            // Closing the generator at the end of this try block flushes it into the StringWriter;
            // reading the writer before that could give cut-off text.
            try (JsonGenerator json = JSON_FACTORY.createGenerator(out)) {
                json.writeStartObject();
                json.writeStringField("deviceSessionId", request.sessionId);
                json.writeNumberField("sentDeviceTime", request.sentTime);
                json.writeArrayFieldStart("locations");
                // An empty list writes "locations":[]; a null list throws NullPointerException
                // here.
                for (BeaconSample sample : request.samples) {
                    sample.write(json);
                }
                json.writeEndArray();
                json.writeEndObject();
            }
            return out.toString();
        }
    }
}
