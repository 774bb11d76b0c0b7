package com.sellaren.stepinside.sdk.internal;

import com.sellaren.stepinside.sdk.internal.obfuscated.Function0;
import com.sellaren.stepinside.sdk.internal.obfuscated.Lambda;
import com.sellaren.stepinside.sdk.internal.obfuscated.LogRecordTime;

/**
 * Supplies a new LogRecordTime on every call. Arity 0 matches invoke.
 */
final class LogRecordTimeFactory extends Lambda implements Function0<LogRecordTime> {
    public static final LogRecordTimeFactory instance = new LogRecordTimeFactory();

    @Override
    public final LogRecordTime invoke() {
        return new LogRecordTime();
    }

    LogRecordTimeFactory() {
        super(0);
    }
}
