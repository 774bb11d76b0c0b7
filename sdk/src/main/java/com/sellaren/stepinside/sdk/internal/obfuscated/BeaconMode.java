package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * The mode a vendor beacon reports. In a local-name message the mode is the prefix ("SLA", "SLD",
 * "SLT", "SLE"); in service data it is a code byte. The code does not fix the code values: they
 * are taken as the declaration order (0, 1, 2). Written to JSON by its name.
 */
public enum BeaconMode {
    ACTIVATED_MODE,
    DELIVERY_MODE,
    STARTUP_TEST_MODE;

    /**
     * @return the mode of the code, or null for an unknown code
     */
    @Nullable
    public static BeaconMode fromCode(byte code) {
        BeaconMode[] modes = values();
        return code >= 0 && code < modes.length ? modes[code] : null;
    }

    @NonNull
    public String getValue() {
        return name();
    }

    /**
     * @throws IllegalArgumentException for a name that is not one of the constants
     */
    @NonNull
    public static BeaconMode fromValue(@NonNull String value) {
        return valueOf(value);
    }
}
