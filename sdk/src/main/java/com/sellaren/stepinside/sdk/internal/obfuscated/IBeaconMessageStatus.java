package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.support.annotation.NonNull;

/**
 * Whether a vendor beacon also sends iBeacon messages. Written to JSON by its name.
 */
public enum IBeaconMessageStatus {
    UNKNOWN,
    ENABLED,
    DISABLED;

    @NonNull
    public String getValue() {
        return name();
    }

    /**
     * @throws IllegalArgumentException for a name that is not one of the constants
     */
    @NonNull
    public static IBeaconMessageStatus fromValue(@NonNull String value) {
        return valueOf(value);
    }
}
