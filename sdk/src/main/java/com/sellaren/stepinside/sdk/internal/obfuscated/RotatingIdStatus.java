package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.support.annotation.NonNull;

/**
 * Whether a vendor beacon rotates its identifier (its messages are then encrypted). Written to JSON by its name.
 */
public enum RotatingIdStatus {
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
    public static RotatingIdStatus fromValue(@NonNull String value) {
        return valueOf(value);
    }
}
