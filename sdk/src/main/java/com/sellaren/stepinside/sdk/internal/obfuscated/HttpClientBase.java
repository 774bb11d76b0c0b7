package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * A small HTTP client for GET requests against one base URL. Each request sends the headers set
 * in {@link #headers} (a header with a null value is left out) and succeeds only with a response
 * code in {@link #acceptedResponseCodes} (200 unless a subclass adds more).
 */
public class HttpClientBase {

    private final String baseUrl;

    private final int timeoutMillis;

    /** The response codes {@link #openConnection} accepts. */
    protected final Set<Integer> acceptedResponseCodes = new HashSet<Integer>();

    /** The request headers sent with every request; null values are not sent. */
    protected final Map<String, String> headers = new HashMap<String, String>();

    public HttpClientBase(String baseUrl, int timeoutMillis) {
        this.baseUrl = baseUrl;
        this.timeoutMillis = timeoutMillis;
        this.acceptedResponseCodes.add(HttpURLConnection.HTTP_OK);
    }

    /**
     * Sends a GET request for {@code baseUrl + path} and returns the connection once the response
     * code is known. The caller reads the response and then calls {@link #closeConnection}.
     *
     * @throws IOException if the request fails or the response code is not accepted
     */
    public HttpURLConnection openConnection(String path) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + path).openConnection();
        try {
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(timeoutMillis);
            connection.setReadTimeout(timeoutMillis);
            connection.setUseCaches(false);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                if (header.getValue() != null) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            int responseCode = connection.getResponseCode();
            if (!acceptedResponseCodes.contains(responseCode)) {
                throw new IOException("Unexpected response code " + responseCode + " for " + path);
            }
            return connection;
        } catch (IOException e) {
            connection.disconnect();
            throw e;
        }
    }

    /** Releases the connection. */
    public void closeConnection(HttpURLConnection connection) {
        if (connection != null) {
            connection.disconnect();
        }
    }
}
