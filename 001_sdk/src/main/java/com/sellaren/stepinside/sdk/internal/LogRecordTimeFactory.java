/*
 * Supplies a new LogRecordTime on each request through the no-argument function interface;
 * MapManagerFactory hands the shared instance to LogRecordingListener.
 */
package com.sellaren.stepinside.sdk.internal;

import com.sellaren.stepinside.sdk.internal.obfuscated.Function0;
import com.sellaren.stepinside.sdk.internal.obfuscated.Lambda;
import com.sellaren.stepinside.sdk.internal.obfuscated.LogRecordTime;

final class LogRecordTimeFactory extends Lambda implements Function0 {
    public static final LogRecordTimeFactory instance = new LogRecordTimeFactory();

    @Override
    public Object a() {
        // a() delegates here, so every call returns a newly built LogRecordTime, never a cached
        // one.
        return createLogRecordTime();
    }

    public final LogRecordTime createLogRecordTime() {
        return new LogRecordTime();
    }

    LogRecordTimeFactory() {
        super(0);
    }
}
