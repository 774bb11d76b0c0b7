package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * Process-wide logger that forwards text messages to a LogListener when one is attached.
 * InstanceHolder's static initializer creates the instance once. Callers reach it through
 * FACTORY.getInstance(), which reads a Kotlin lazy whose initializer, LoggerSupplier, returns that
 * holder's instance.
 */
public final class GuiDebugLogger
{
    static final class InstanceHolder
    {
        private static GuiDebugLogger instance;
        public static InstanceHolder INSTANCE;

        /**
         * Runs from the holder's static initializer, so loading the holder class both publishes
         * INSTANCE and builds the single GuiDebugLogger.
         */
        private InstanceHolder()
        {
            INSTANCE = this;
            instance = new GuiDebugLogger((DefaultConstructorMarker)null);
        }

        public final GuiDebugLogger getInstance()
        {
            return instance;
        }

        static
        {
            new InstanceHolder();
        }
    }

    public static final class Factory
    {
        /**
         * Returns lazyInstance's value. The first call runs LoggerSupplier, and later calls return
         * the cached logger.
         */
        public final GuiDebugLogger getInstance()
        {
            Lazy lazy = GuiDebugLogger.getLazyInstance();
            GuiDebugLogger.Factory factory = this;
            KProperty property = properties[0];
            return (GuiDebugLogger)lazy.getValue();
        }

        private Factory()
        {
        }

        public Factory(DefaultConstructorMarker $constructor_marker)
        {
            this();
        }

        static
        {
            KProperty[] delegates = new KProperty[]{(KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(GuiDebugLogger.Factory.class), "instance", "getInstance()Lcom/senionlab/slutilities/util/GuiDebugLogger;"))};
            properties = delegates;
        }

        static final KProperty[] properties;
    }

    public static final Factory FACTORY;

    private LogListener listener;

    /**
     * Returns Unit.INSTANCE when a listener received the message and null when none is attached,
     * so callers can tell whether it was delivered. A null msg is rejected before the listener
     * check.
     */
    public final Unit log(String msg) {
        Intrinsics.checkParameterIsNotNull(msg, "msg");
        LogListener listener = this.listener;
        Unit result;
        if (listener != null) {
            listener.onMessage(msg);
            result = Unit.INSTANCE;
        } else {
            result = null;
        }
        return result;
    }

    private GuiDebugLogger()
    {
    }

    public GuiDebugLogger(DefaultConstructorMarker $constructor_marker)
    {
        this();
    }

    public static final Lazy getLazyInstance() {
        return lazyInstance;
    }

    private static final Lazy lazyInstance;

    static {
        FACTORY = new Factory((DefaultConstructorMarker)null);
        // Kotlin's lazy uses synchronized initialization by default, so concurrent first calls
        // still get one logger.
        lazyInstance = LazyKt.lazy((Function0)LoggerSupplier.INSTANCE);
    }
}
