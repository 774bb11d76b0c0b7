/*
 * Kotlin Function0 singleton used as a factory: callers share one instance, and each invoke gives
 * them a separate LogRecordTime object.
 */
package com.sellaren.stepinside.sdk.internal;

import com.sellaren.stepinside.sdk.internal.obfuscated.LogRecordTime;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies a new LogRecordTime on every call. Arity 0 matches invoke.
 */
final class LogRecordTimeFactory extends Lambda<LogRecordTime> implements Function0<LogRecordTime> {
    /**
     * One shared instance is enough because invoke reads no fields.
     */
    public static final LogRecordTimeFactory instance = new LogRecordTimeFactory();

    @Override
    public final LogRecordTime invoke() {
        return new LogRecordTime();
    }

    LogRecordTimeFactory() {
        super(0);
    }
}
