/*
 * Flattens a JSON object read from a Jackson parser into an ordered map from member names to
 * strings. Scalar members keep their raw token text, while nested arrays and objects are rebuilt
 * as compact JSON text by readArray, readObject and readValue, which call each other recursively.
 * readArray and readObject expect the parser on their start token and leave it on the matching end
 * token, so the caller's next nextToken() moves past the whole value.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.io.JsonStringEncoder;
import kotlin.jvm.internal.Intrinsics;

public final class RequestUtil {

    public static final Map<String, String> readMap(JsonParser $receiver) throws IOException {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        Map<String, String> result = (Map<String, String>) (new LinkedHashMap());
        // Steps onto the opening token of a fresh parser; that it is START_OBJECT is assumed, not
        // checked.
        $receiver.nextToken();

        // The loop stops at END_OBJECT or when getCurrentToken() returns null. Input that ends early
        // therefore yields only the members read so far.
        while (!Intrinsics.areEqual($receiver.nextToken(), JsonToken.END_OBJECT) && $receiver.getCurrentToken() != null) {
            String name = $receiver.getCurrentName();
            String value;
            $receiver.nextToken();

            JsonToken token = $receiver.getCurrentToken();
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
                        // Scalars keep their token text: a JSON string keeps its unescaped content
                        // without quotes, a number such as 1.50 stays "1.50", and true or null
                        // become those words.
                        value = $receiver.getText();
                    }
                }
            } else {
                value = $receiver.getText();
            }

            Intrinsics.checkExpressionValueIsNotNull(name, "name");
            String text = (String) value;
            Intrinsics.checkExpressionValueIsNotNull(text, "text");
            // A repeated member name overwrites the earlier value, and the LinkedHashMap keeps the
            // position where that name first appeared.
            result.put(name, text);
        }

        return result;
    }

    public static final String readObject(JsonParser $receiver) throws IOException {

        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        // Example: for {"k": [1, "x"]} the result is {"k":[1,"x"]}, with whitespace dropped and
        // names escaped again.
        if (!Intrinsics.areEqual($receiver.getCurrentToken(), JsonToken.START_OBJECT)) {
            throw new IllegalArgumentException("not an object");
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append($receiver.getText());
            $receiver.nextToken();

            // An empty object has no members to read
            if (!Intrinsics.areEqual($receiver.getCurrentToken(), JsonToken.END_OBJECT)) {
                boolean first = true;
                do {
                    if (!first) {
                        sb.append(",");
                    }
                    first = false;

                    // getText() on a field name returns the unescaped name, so it is escaped again
                    // before being quoted.
                    sb.append("\"").append(JsonStringEncoder.getInstance().quoteAsString($receiver.getText())).append("\"" + ":");
                    $receiver.nextToken();
                    // readValue leaves the parser on the value's last token, so the nextToken() in
                    // the loop test reaches the next name or END_OBJECT.
                    sb.append(readValue($receiver));
                } while (!Intrinsics.areEqual($receiver.nextToken(), JsonToken.END_OBJECT) && $receiver.getCurrentToken() != null);
            }

            sb.append($receiver.getText());
            String json = sb.toString();
            Intrinsics.checkExpressionValueIsNotNull(json, "sb.toString()");
            return json;
        }
    }

    public static final String readArray(JsonParser $receiver) throws IOException {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        if (!Intrinsics.areEqual($receiver.getCurrentToken(), JsonToken.START_ARRAY)) {
            throw new IllegalArgumentException("not an array");
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append($receiver.getText());
            $receiver.nextToken();

            // The do-while with an inner END_ARRAY test covers []: the body appends nothing, the
            // test ends the loop and the result is "[]"; for [1,"a"] the comma goes in before the
            // second element.
            boolean first = true;
            do {
                if (!first) {
                    sb.append(",");
                }
                first = false;

                if (!Intrinsics.areEqual($receiver.getCurrentToken(), JsonToken.END_ARRAY)) {
                    sb.append(readValue($receiver));
                    // Steps past the element's last token, which for a nested array or object is
                    // its closing token.
                    $receiver.nextToken();
                }
            } while (!Intrinsics.areEqual($receiver.getCurrentToken(), JsonToken.END_ARRAY) && $receiver.getCurrentToken() != null);

            sb.append($receiver.getText());
            String json = sb.toString();
            return json;
        }
    }

    public static final String readValue(JsonParser $receiver) throws IOException {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        StringBuilder sb = new StringBuilder();

        JsonToken token = $receiver.getCurrentToken();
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
                    // Strings are quoted and escaped again; numbers, booleans and null are copied
                    // as their literal text.
                    sb.append("\"").append(JsonStringEncoder.getInstance().quoteAsString($receiver.getText())).append("\"");
                    break;
                }
                default: {
                    sb.append($receiver.getText());
                }
            }
        } else {
            sb.append($receiver.getText());
        }

        String json = sb.toString();
        return json;
    }

}
