/*
 * Parses a JSON object string into a map of member names to text through RequestUtil.readMap,
 * closing the Jackson parser on both success and failure.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.io.Closeable;
import java.io.IOException;
import java.util.Map;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import kotlin.jvm.internal.Intrinsics;

public final class JsonMapParser {
    public static JsonMapParser INSTANCE;

    /**
     * The closed flag keeps finally from closing a second time after the catch has done so; on
     * success, finally closes the parser and any IOException from close reaches the caller.
     */
    public final Map<String, String> parseJson(String json) throws IOException {
        Intrinsics.checkParameterIsNotNull(json, "json");
        Closeable parser = (Closeable) new JsonFactory().createParser(json);
        boolean closed = false;
        try {
            return RequestUtil.readMap((JsonParser) parser);
        } catch (Exception e) {
            // Close quietly so the parsing error is the one that is thrown
            closed = true;
            try {
                if (parser != null) {
                    parser.close();
                }
            } catch (Exception ignored) {
            }
            throw e;
        } finally {
            if (!closed && parser != null) {
                parser.close();
            }
        }
    }


    private JsonMapParser() {
        INSTANCE = (JsonMapParser) this;
    }

    static {
        new JsonMapParser();
    }

}
