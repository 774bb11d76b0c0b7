package com.sellaren.stepinside.stubs.server;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * One request the stand-in server received, with the status it answered.
 */
public final class RecordedRequest {
    public final String method;
    /** The decoded path. */
    public final String path;
    /** The decoded query parameters (the first value of each). */
    public final Map<String, String> query;
    /** The request headers (the first value of each, names in lower case). */
    public final Map<String, String> headers;
    public final byte[] body;
    public final int status;

    RecordedRequest(String method, String path, Map<String, String> query, Map<String, String> headers,
                    byte[] body, int status) {
        this.method = method;
        this.path = path;
        this.query = query;
        this.headers = headers;
        this.body = body;
        this.status = status;
    }

    /** The body as UTF-8 text. */
    public String bodyText() {
        return new String(body, StandardCharsets.UTF_8);
    }

    @Override
    public String toString() {
        return method + " " + path + (query.isEmpty() ? "" : " " + query) + " -> " + status
                + (body.length == 0 ? "" : " body: " + bodyText());
    }
}
