package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Zero-argument Kotlin lambda used to initialize GuiDebugLogger's lazy instance. Invoking it
 * returns the logger held by GuiDebugLogger.InstanceHolder.
 */
final class LoggerSupplier extends Lambda implements Function0
{
    public final GuiDebugLogger getInstance()
    {
        return GuiDebugLogger.InstanceHolder.INSTANCE.getInstance();
    }

    @Override
    public Object invoke()
    {
        return this.getInstance();
    }

    LoggerSupplier()
    {
        super(0);
    }

    /**
     * Shared supplier passed to LazyKt.lazy.
     */
    public static final LoggerSupplier INSTANCE;
    static
    {
        INSTANCE = new LoggerSupplier();
    }

}
