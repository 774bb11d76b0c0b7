package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Opens a plain {@link HttpURLConnection} with 10 s connect and read timeouts and no caching.
 */
public final class DefaultHttpClientFactory implements HttpClientFactory {
    static final int TIMEOUT_MILLIS = 10000;

    @Override
    public HttpURLConnection open(URL url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(TIMEOUT_MILLIS);
        connection.setReadTimeout(TIMEOUT_MILLIS);
        connection.setUseCaches(false);
        return connection;
    }
}
