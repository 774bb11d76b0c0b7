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
     * Calls f with each listener of the set (a snapshot taken under the set's lock); the
     * dispatchers of the subclasses notify their listeners through it.
     */
    protected final void forEachListener(Function1<? super TListener, Unit> f) {
        Intrinsics.checkParameterIsNotNull(f, "f");
        this.listeners.forEach((Function1)new FunctionListener(f));
    }
}
