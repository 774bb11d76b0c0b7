package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.support.annotation.NonNull;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The background thread on which BLE results are grouped, logged and handed on.
 */
public final class ScanExecutors {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    private ScanExecutors() {
    }

    @NonNull
    public static Executor getExecutor() {
        return executor;
    }
}
