/*
 * Keeps the SDK version as a fixed string and as a parsed Version object, returned through a
 * singleton getter and a static getter.
 */
package com.sellaren.stepinside.sdk.internal;

import com.sellaren.stepinside.sdk.internal.obfuscated.Version;

public final class SdkVersion {
    private static final String versionName = "5.5.0";
    private static final Version versionInfo = new Version("5.5.0");
    public static final SdkVersion INSTANCE = new SdkVersion();

    public final String getVersion() {
        return versionName;
    }

    public static final Version getVersionInfo() {
        return versionInfo;
    }

    private SdkVersion() {
    }
}
