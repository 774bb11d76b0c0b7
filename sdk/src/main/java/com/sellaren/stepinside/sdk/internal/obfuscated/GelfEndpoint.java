package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * A GELF HTTP input, given by its URL (such as {@code https://host:12205/gelf}).
 */
public final class GelfEndpoint implements GelfTransport {
    private final URL url;

    public GelfEndpoint(String url) throws MalformedURLException {
        this.url = new URL(url);
    }

    @Override
    public URL getUrl() {
        return url;
    }
}
