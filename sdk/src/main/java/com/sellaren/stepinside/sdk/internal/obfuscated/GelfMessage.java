package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.support.annotation.NonNull;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;
import java.io.StringWriter;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One log message for a GELF (Graylog Extended Log Format) server. Its writer fills the fields;
 * {@link #toJson(String, long)} gives the GELF 1.1 form, where {@code fields} and
 * {@code additionalFields} both become additional fields ({@code _name}).
 */
public class GelfMessage {
    public String facility;
    public Map<String, Object> fields = new LinkedHashMap<>();
    public String shortMessage;
    public String fullMessage;
    public Map<String, Object> additionalFields = new LinkedHashMap<>();

    private static final JsonFactory JSON_FACTORY = new JsonFactory();

    /**
     * The syslog level of the message, from its {@code event_type} field: ERROR 3, INFO 6,
     * DEBUG 7, otherwise -1 (not given).
     */
    public int getLevel() {
        Object eventType = additionalFields.get("event_type");
        if ("ERROR".equals(eventType)) {
            return 3;
        }
        if ("INFO".equals(eventType)) {
            return 6;
        }
        if ("DEBUG".equals(eventType)) {
            return 7;
        }
        return -1;
    }

    /**
     * The GELF 1.1 JSON object: version, host, short_message, full_message, timestamp (seconds),
     * level when known, then _facility and every field as {@code _name}. Numbers stay numbers,
     * anything else is written as text.
     */
    @NonNull
    public String toJson(@NonNull String host, long timeMillis) {
        StringWriter out = new StringWriter();
        try (JsonGenerator json = JSON_FACTORY.createGenerator(out)) {
            json.writeStartObject();
            json.writeStringField("version", "1.1");
            json.writeStringField("host", host);
            json.writeStringField("short_message", shortMessage == null || shortMessage.isEmpty() ? "-" : shortMessage);
            if (fullMessage != null) {
                json.writeStringField("full_message", fullMessage);
            }
            json.writeNumberField("timestamp", timeMillis / 1000.0);
            int level = getLevel();
            if (level >= 0) {
                json.writeNumberField("level", level);
            }
            if (facility != null) {
                json.writeStringField("_facility", facility);
            }
            writeFields(json, fields);
            writeFields(json, additionalFields);
            json.writeEndObject();
        } catch (IOException e) {
            // A StringWriter does not fail.
            throw new IllegalStateException(e);
        }
        return out.toString();
    }

    private static void writeFields(JsonGenerator json, Map<String, Object> values) throws IOException {
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            // GELF reserves "_id".
            if ("id".equals(entry.getKey())) {
                continue;
            }
            String name = "_" + entry.getKey();
            Object value = entry.getValue();
            if (value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte) {
                json.writeNumberField(name, ((Number) value).longValue());
            } else if (value instanceof Number) {
                json.writeNumberField(name, ((Number) value).doubleValue());
            } else {
                json.writeStringField(name, String.valueOf(value));
            }
        }
    }
}
