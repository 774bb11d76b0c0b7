package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.support.annotation.NonNull;

/**
 * Whether a vendor beacon sends the iOS wake-up message. Written to JSON by its name.
 */
public enum IosWakeupMessageStatus {
    IWM_UNKNOWN,
    IWM_ENABLED,
    IWM_DISABLED;

    @NonNull
    public String getValue() {
        return name();
    }

    /**
     * @throws IllegalArgumentException for a name that is not one of the constants
     */
    @NonNull
    public static IosWakeupMessageStatus fromValue(@NonNull String value) {
        return valueOf(value);
    }
}
