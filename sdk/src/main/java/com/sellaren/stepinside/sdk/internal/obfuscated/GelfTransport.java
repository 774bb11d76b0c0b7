package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.net.URL;

/**
 * Where GELF messages go.
 */
public interface GelfTransport {
    URL getUrl();
}
