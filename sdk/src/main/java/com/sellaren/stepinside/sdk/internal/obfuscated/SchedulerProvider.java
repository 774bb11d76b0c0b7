package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.support.annotation.NonNull;

import rx.Scheduler;
import rx.schedulers.Schedulers;

/**
 * The scheduler on which map files are read: rx's I/O scheduler.
 */
public final class SchedulerProvider {

    private SchedulerProvider() {
    }

    @NonNull
    public static Scheduler get() {
        return Schedulers.io();
    }
}
