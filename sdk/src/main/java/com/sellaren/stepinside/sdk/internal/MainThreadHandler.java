/*
 * Schedules Kotlin actions: run now or post, post, or post after a delay in milliseconds.
 */
package com.sellaren.stepinside.sdk.internal;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;


public interface MainThreadHandler
{
    void runOrPost(Function0<Unit> action);

    void post(Function0<Unit> action);

    void postDelayed(long delayMillis, Function0<Unit> action);
}
