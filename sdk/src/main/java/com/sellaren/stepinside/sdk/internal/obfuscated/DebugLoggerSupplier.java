package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Zero-argument Kotlin lambda used as the initializer of SDebugLogger's lazy instance. Invoking it
 * returns the logger that SDebugLogger.InstanceHolder created.
 */
final class DebugLoggerSupplier extends Lambda implements Function0
{
    public final SDebugLogger getInstance()
    {
        return SDebugLogger.InstanceHolder.INSTANCE.getInstance();
    }

    @Override
    public Object invoke()
    {
        return this.getInstance();
    }

    DebugLoggerSupplier()
    {
        super(0);
    }

    /**
     * Single shared supplier handed to LazyKt.lazy.
     */
    public static final DebugLoggerSupplier INSTANCE;
    static
    {
        INSTANCE = new DebugLoggerSupplier();
    }

}
