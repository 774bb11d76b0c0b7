/*
 * Immutable three-axis value with value-based equality, plus a Builder that parses it from and
 * prints it to JSON text. Reading walks the tokens of a single object, keeps the last x, y and z
 * it sees, skips other fields, and requires all three axes to be present. Writing emits exactly
 * those three number fields, so written text reads back to an equal value.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.support.annotation.NonNull;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.io.StringWriter;

/**
 * A gyroscope bias per axis (x, y, z), which the heading estimator subtracts from gyro readings.
 * The "gyroBias" setting; stored as a JSON object such as {"x":0.0,"y":0.0,"z":0.0}.
 */
public final class AxisTransform {
    private final double x;
    private final double y;
    private final double z;

    public AxisTransform(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * No bias on any axis.
     */
    @NonNull
    public static AxisTransform defaultInstance() {
        return new AxisTransform(0.0, 0.0, 0.0);
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AxisTransform)) {
            return false;
        }
        AxisTransform that = (AxisTransform) other;
        // Double.compare counts NaN as equal to NaN and 0.0 as unequal to -0.0, the same rules
        // Double.hashCode follows, so equal values always have equal hash codes.
        return Double.compare(x, that.x) == 0 && Double.compare(y, that.y) == 0
                && Double.compare(z, that.z) == 0;
    }

    @Override
    public int hashCode() {
        return (Double.hashCode(x) * 31 + Double.hashCode(y)) * 31 + Double.hashCode(z);
    }

    @Override
    public String toString() {
        return "AxisTransform(x=" + x + ", y=" + y + ", z=" + z + ")";
    }

    /**
     * Reads and writes the JSON form. All three axes must be present when reading.
     */
    public static final class Builder {

        /**
         * @throws IllegalArgumentException if the text is not an object with numeric x, y and z
         */
        @NonNull
        public Object readObjectFromString(@NonNull String json) {
            // Left null until the matching field is read, so an absent axis can be detected after
            // the loop.
            Double x = null;
            Double y = null;
            Double z = null;
            // try-with-resources closes the parser even when one of the checks below throws.
            try (JsonParser parser = new JsonFactory().createParser(json)) {
                // Rejects any text that does not start with an object, such as "[0,0,0]" or "5".
                if (parser.nextToken() != JsonToken.START_OBJECT) {
                    throw new IllegalArgumentException("gyroBias is not a JSON object: " + json);
                }
                // Stops at the first token that is not a field name, normally the closing brace of
                // the object.
                while (parser.nextToken() == JsonToken.FIELD_NAME) {
                    String name = parser.getCurrentName();
                    // Moves from the field name to its value, which the branches below read or
                    // skip.
                    parser.nextToken();
                    if ("x".equals(name)) {
                        // A non-numeric value makes Jackson throw a parse exception, which is an
                        // IOException and so becomes an IllegalArgumentException below. If a key
                        // repeats, its last value wins.
                        x = parser.getDoubleValue();
                    } else if ("y".equals(name)) {
                        y = parser.getDoubleValue();
                    } else if ("z".equals(name)) {
                        z = parser.getDoubleValue();
                    } else {
                        // Skips a nested object or array under an unknown key; for a scalar value
                        // it does nothing, and the next nextToken moves past it.
                        parser.skipChildren();
                    }
                }
            } catch (IOException e) {
                throw new IllegalArgumentException("gyroBias is not valid JSON: " + json, e);
            }
            if (x == null || y == null || z == null) {
                // For example, {"x":1,"y":2} fails here because z is still null.
                throw new IllegalArgumentException("gyroBias needs x, y and z: " + json);
            }
            // The declared return type is Object, but the value returned is always an
            // AxisTransform.
            return new AxisTransform(x, y, z);
        }

        @NonNull
        public String writeObjectToString(@NonNull AxisTransform value) {
            StringWriter out = new StringWriter();
            // Closing the generator at the end of try flushes its buffer into the StringWriter,
            // which must happen before out.toString() reads it.
            try (JsonGenerator generator = new JsonFactory().createGenerator(out)) {
                generator.writeStartObject();
                generator.writeNumberField("x", value.x);
                generator.writeNumberField("y", value.y);
                generator.writeNumberField("z", value.z);
                generator.writeEndObject();
            } catch (IOException e) {
                // A StringWriter does not fail on writes, so an IOException here is treated as an
                // unexpected state rather than bad input.
                throw new IllegalStateException(e);
            }
            return out.toString();
        }
    }
}
