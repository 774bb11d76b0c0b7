package com.sellaren.stepinside.sdk.internal;

import com.sellaren.stepinside.sdk.Subscription;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/** A class which can have listeners attached, and can {@link #addCallback broadcast} to those listeners. */
public abstract class ListenerBroadcaster<TListener> {

    /**
     * Each broadcaster instance keeps its own listener set.
     */
    private final ListenerSet<TListener> listeners = new ListenerSet<>();

    /** Adds a listener and returns its subscription. */
    public final Subscription subscribe(TListener f) {
        return listeners.addListener(f);
    }

    /**
     * Broadcasts data to the listeners.
     * To be called from subclasses.
     */
    protected final void addCallback(final Function1<? super TListener, Unit> f) {
        Intrinsics.checkParameterIsNotNull(f, "f");
        // Every listener in the set is passed to f through ListenerAdapter, which returns Unit for
        // each call.
        listeners.forEach((Function1) new ListenerAdapter<>(f));
    }
}
