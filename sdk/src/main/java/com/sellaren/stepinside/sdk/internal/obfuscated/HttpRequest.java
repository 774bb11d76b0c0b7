package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * One HTTP request whose answer a subclass reads: {@link #onResponse} gets the body of a 2xx
 * answer, {@link #onError} the body of any other (an empty stream when there is none).
 *
 * @param <T> what the answer is read into
 */
public abstract class HttpRequest<T> {

    public enum Method {
        GET,
        POST,
        PUT,
        DELETE
    }

    private final String url;
    private final String contentType;
    private final Method method;
    private final HttpClientFactory httpClientFactory = new DefaultHttpClientFactory();

    public HttpRequest(String url, String contentType, Method method) {
        this.url = url;
        this.contentType = contentType;
        this.method = method;
    }

    public abstract T onResponse(InputStream inputStream) throws IOException;

    public abstract T onError(InputStream errorStream) throws IOException;

    /**
     * Sends the request without a body.
     */
    public T execute() throws IOException, UnexpectedTokenException, InvalidDataException {
        return execute(null);
    }

    /**
     * Sends the request with the body as UTF-8 text (none when null) and reads the answer.
     */
    public T execute(String body) throws IOException, UnexpectedTokenException, InvalidDataException {
        HttpURLConnection connection = httpClientFactory.open(new URL(url));
        try {
            connection.setRequestMethod(method.name());
            if (contentType != null) {
                connection.setRequestProperty("Content-Type", contentType);
            }
            if (body != null || method == Method.POST || method == Method.PUT) {
                byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
                connection.setDoOutput(true);
                connection.setFixedLengthStreamingMode(bytes.length);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(bytes);
                }
            }
            int status = connection.getResponseCode();
            if (status >= 200 && status < 300) {
                try (InputStream in = connection.getInputStream()) {
                    return onResponse(in);
                }
            }
            InputStream error = connection.getErrorStream();
            try (InputStream in = error != null ? error : new ByteArrayInputStream(new byte[0])) {
                return onError(in);
            }
        } finally {
            connection.disconnect();
        }
    }
}
