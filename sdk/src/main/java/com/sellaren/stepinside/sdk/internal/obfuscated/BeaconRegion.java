/*
 * Regions compare field by field, and equals goes through compareTo, so two regions with the same
 * UUID, major and minor are one, whether those values are present or not. hashCode mixes the same
 * three values and counts a missing major or minor as 0. The nested Builder turns a list into the
 * JSON array and back. It writes only the fields that are set, so a region reads back with its
 * nulls kept.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * An iBeacon region: a proximity UUID, optionally narrowed to one major and one minor value. The
 * monitored and ranged regions settings hold sets of these, stored as a JSON array such as
 * [{"uuid":"...","major":1,"minor":2}]. Regions sort by UUID, then major, then minor, a missing
 * value first.
 */
public final class BeaconRegion implements Comparable<BeaconRegion> {
    private final String uuid;
    private final Integer major;
    private final Integer minor;

    public BeaconRegion(@NonNull String uuid, @Nullable Integer major, @Nullable Integer minor) {
        this.uuid = uuid;
        this.major = major;
        this.minor = minor;
    }

    @NonNull
    public String getUuid() {
        return uuid;
    }

    @Nullable
    public Integer getMajor() {
        return major;
    }

    @Nullable
    public Integer getMinor() {
        return minor;
    }

    @Override
    public int compareTo(@NonNull BeaconRegion other) {
        // UUIDs compare in plain String order, which is case-sensitive, so "ABC" and "abc" are
        // different regions.
        int c = uuid.compareTo(other.uuid);
        if (c == 0) {
            c = compareNullable(major, other.major);
        }
        if (c == 0) {
            c = compareNullable(minor, other.minor);
        }
        return c;
    }

    /**
     * A missing value sorts first: (null, 5) gives -1, (5, null) gives 1, (null, null) gives 0 and
     * (3, 5) gives -1.
     */
    private static int compareNullable(Integer a, Integer b) {
        if (a == null) {
            return b == null ? 0 : -1;
        }
        return b == null ? 1 : a.compareTo(b);
    }

    @Override
    public boolean equals(Object other) {
        // instanceof is false for null, so equals(null) returns false without reaching compareTo.
        return other instanceof BeaconRegion && compareTo((BeaconRegion) other) == 0;
    }

    @Override
    public int hashCode() {
        // A null major and a major of 0 hash alike but are not equal; they only share a hash
        // bucket.
        return (uuid.hashCode() * 31 + (major == null ? 0 : major)) * 31 + (minor == null ? 0 : minor);
    }

    @Override
    public String toString() {
        return "BeaconRegion(uuid=" + uuid + ", major=" + major + ", minor=" + minor + ")";
    }

    /**
     * Reads and writes the JSON array form.
     */
    public static final class Builder {

        @NonNull
        public String serialize(@NonNull List<BeaconRegion> regions) {
            StringWriter out = new StringWriter();
            // Closing the generator in try-with-resources flushes its buffered output into the
            // StringWriter before out.toString() reads it.
            try (JsonGenerator generator = new JsonFactory().createGenerator(out)) {
                generator.writeStartArray();
                for (BeaconRegion region : regions) {
                    generator.writeStartObject();
                    generator.writeStringField("uuid", region.uuid);
                    if (region.major != null) {
                        generator.writeNumberField("major", region.major);
                    }
                    if (region.minor != null) {
                        generator.writeNumberField("minor", region.minor);
                    }
                    generator.writeEndObject();
                }
                generator.writeEndArray();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return out.toString();
        }

        /**
         * @throws IllegalArgumentException if the text is not an array of regions with a uuid
         */
        @NonNull
        public List<BeaconRegion> parse(@NonNull String json) {
            List<BeaconRegion> regions = new ArrayList<>();
            try (JsonParser parser = new JsonFactory().createParser(json)) {
                // Empty text makes nextToken return null, which fails this check too.
                if (parser.nextToken() != JsonToken.START_ARRAY) {
                    throw new IllegalArgumentException("beacon regions are not a JSON array: " + json);
                }
                // The loop ends at the first token that is not an object start, normally
                // END_ARRAY, and nothing after the array is read.
                while (parser.nextToken() == JsonToken.START_OBJECT) {
                    String uuid = null;
                    Integer major = null;
                    Integer minor = null;
                    while (parser.nextToken() == JsonToken.FIELD_NAME) {
                        String name = parser.getCurrentName();
                        // This steps onto the value so the getters below read it; for an unknown
                        // field, skipChildren passes over a nested object or array and does
                        // nothing for a scalar.
                        parser.nextToken();
                        if ("uuid".equals(name)) {
                            uuid = parser.getValueAsString();
                        } else if ("major".equals(name)) {
                            // For a non-numeric value getIntValue throws a Jackson parse
                            // exception, an IOException, which becomes the
                            // IllegalArgumentException below.
                            major = parser.getIntValue();
                        } else if ("minor".equals(name)) {
                            minor = parser.getIntValue();
                        } else {
                            parser.skipChildren();
                        }
                    }
                    // Unknown fields are ignored and major and minor stay null when absent, but
                    // every object needs a uuid.
                    if (uuid == null) {
                        throw new IllegalArgumentException("beacon region without uuid: " + json);
                    }
                    regions.add(new BeaconRegion(uuid, major, minor));
                }
            } catch (IOException e) {
                throw new IllegalArgumentException("beacon regions are not valid JSON: " + json, e);
            }
            return regions;
        }
    }
}
