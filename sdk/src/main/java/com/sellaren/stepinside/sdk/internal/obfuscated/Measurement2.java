package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.support.annotation.NonNull;

/**
 * One radio seen in a scan: which radio and how strong.
 */
public interface Measurement2 {

    @NonNull
    RadioId getId();

    /**
     * Received signal strength in dBm.
     */
    double getRssi();

    @NonNull
    Address getAddress();

    boolean isValid();
}
