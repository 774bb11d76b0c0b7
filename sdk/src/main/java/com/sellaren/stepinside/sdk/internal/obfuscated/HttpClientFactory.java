package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Opens the HTTP connections a client sends its requests over.
 */
public interface HttpClientFactory {
    HttpURLConnection open(URL url) throws IOException;
}
