package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.support.annotation.NonNull;

/**
 * Whether a vendor beacon sends its name message. Written to JSON by its name.
 */
public enum NameMessageStatus {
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
    public static NameMessageStatus fromValue(@NonNull String value) {
        return valueOf(value);
    }
}
