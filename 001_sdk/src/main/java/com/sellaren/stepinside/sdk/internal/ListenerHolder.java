package com.sellaren.stepinside.sdk.internal;

import com.sellaren.stepinside.sdk.Subscription;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class ListenerHolder<TListener> {
    private final ListenerSet<TListener> listeners = new ListenerSet<TListener>();

    public Subscription addListener(TListener listener) {
        return this.listeners.addListener(listener);
    }

    /**
     * Wraps f so that a Unit-returning function can sit in the listener set. Unlike addListener,
     * this method returns no Subscription.
     */
    protected final void addListenerFunction(Function1<? super TListener, Unit> f) {
        Intrinsics.checkParameterIsNotNull(f, "f");
        this.listeners.forEach((Function1)new FunctionListener(f));
    }
}
