package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Hands the SDebugLogger from InstanceHolder to the lazy value, and invoke returns it as an
 * Object.
 */
final class DebugLoggerSupplier extends Lambda implements ZeroArgFunction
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

    public static final DebugLoggerSupplier INSTANCE;
    static
    {
        INSTANCE = new DebugLoggerSupplier();
    }

}
