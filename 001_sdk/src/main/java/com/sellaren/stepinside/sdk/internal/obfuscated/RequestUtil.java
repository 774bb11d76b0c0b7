package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

/**
 * Rebuilds JSON text from a token stream. Nested objects and arrays are returned as compact
 * strings.
 */
public final class RequestUtil {

    /**
     * Members keep document order because the result is a LinkedHashMap. Top-level scalars are
     * stored without the quotes that readValue adds to strings nested in objects or arrays.
     */
    public static final Map<String, String> readMap(mj $receiver) throws IOException {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        Map<String, String> result = (Map<String, String>) (new LinkedHashMap());
        $receiver.a();

        // The loop stops at END_OBJECT or when c() returns null. Input that ends early therefore
        // yields only the members read so far.
        while (!Intrinsics.areEqual($receiver.a(), mm.END_OBJECT) && $receiver.c() != null) {
            String name = $receiver.d();
            String value;
            $receiver.a();

            mm token = $receiver.c();
            if (token != null) {
                switch (token) {
                    case START_ARRAY: {
                        value = readArray($receiver);
                        break;
                    }
                    case START_OBJECT: {
                        value = readObject($receiver);
                        break;
                    }
                    default: {
                        value = $receiver.f();
                    }
                }
            } else {
                value = $receiver.f();
            }

            Intrinsics.checkExpressionValueIsNotNull(name, "name");
            String text = (String) value;
            Intrinsics.checkExpressionValueIsNotNull(text, "text");
            // A repeated name keeps its first position in the map but takes the last value.
            result.put(name, text);
        }

        return result;
    }

    /**
     * Keys are quoted, and members are joined with commas and no whitespace. Any current token
     * other than START_OBJECT is rejected.
     */
    public static final String readObject(mj $receiver) throws IOException {

        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        if (!Intrinsics.areEqual($receiver.c(), mm.START_OBJECT)) {
            throw new IllegalArgumentException("not an object");
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append($receiver.f());
            $receiver.a();

            // An empty object has no members to read
            if (!Intrinsics.areEqual($receiver.c(), mm.END_OBJECT)) {
                boolean first = true;
                do {
                    if (!first) {
                        sb.append(",");
                    }
                    first = false;

                    sb.append("\"" + $receiver.f() + "\"" + ":");
                    $receiver.a();
                    sb.append(readValue($receiver));
                } while (!Intrinsics.areEqual($receiver.a(), mm.END_OBJECT) && $receiver.c() != null);
            }

            sb.append($receiver.f());
            String json = sb.toString();
            Intrinsics.checkExpressionValueIsNotNull(json, "sb.toString()");
            return json;
        }
    }

    /**
     * Elements are joined with commas and no whitespace. The END_ARRAY check below means an empty
     * array adds nothing between the opening and closing tokens.
     */
    public static final String readArray(mj $receiver) throws IOException {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        if (!Intrinsics.areEqual($receiver.c(), mm.START_ARRAY)) {
            throw new IllegalArgumentException("not an array");
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append($receiver.f());
            $receiver.a();

            boolean first = true;
            do {
                if (!first) {
                    sb.append(",");
                }
                first = false;

                if (!Intrinsics.areEqual($receiver.c(), mm.END_ARRAY)) {
                    sb.append(readValue($receiver));
                    $receiver.a();
                }
            } while (!Intrinsics.areEqual($receiver.c(), mm.END_ARRAY) && $receiver.c() != null);

            sb.append($receiver.f());
            String json = sb.toString();
            return json;
        }
    }

    /**
     * Only VALUE_STRING is wrapped in quotes. Every other scalar token, and a null token, is
     * appended as is.
     */
    public static final String readValue(mj $receiver) throws IOException {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        StringBuilder sb = new StringBuilder();

        mm token = $receiver.c();
        if (token != null) {
            switch (token) {
                case START_ARRAY: {
                    sb.append(readArray($receiver));
                    break;
                }
                case START_OBJECT: {
                    sb.append(readObject($receiver));
                    break;
                }
                case VALUE_STRING: {
                    sb.append("\"" + $receiver.f() + "\"");
                    break;
                }
                default: {
                    sb.append($receiver.f());
                }
            }
        } else {
            sb.append($receiver.f());
        }

        String json = sb.toString();
        return json;
    }

}
