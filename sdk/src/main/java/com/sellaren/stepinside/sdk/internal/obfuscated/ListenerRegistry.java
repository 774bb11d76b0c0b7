/*
 * Keeps a thread-safe set of listeners and calls a function on each one. Every access to the set
 * locks on the set itself. forEachListener walks a copy taken under that lock, so callbacks run
 * without holding it.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ListenerRegistry<TListener> {
    /**
     * Insertion-ordered set: adding a listener twice keeps one entry, and callbacks follow
     * registration order.
     */
    private final Set<TListener> listeners;

    public final ListenerRegistration addListener(TListener listener) {
        ListenerRegistration registration;
        synchronized (this.listeners) {
            this.listeners.add(listener);
            // A new empty marker on each call. It holds no listener, so removal goes through
            // removeListener.
            registration = (ListenerRegistration) (new ListenerRegistration() {
            });
        }

        return registration;
    }

    public final void removeListener(TListener listener) {
        synchronized (this.listeners) {
            this.listeners.remove(listener);
        }

    }

    public final void forEachListener(Function1<? super TListener, Unit> f) {
        Intrinsics.checkParameterIsNotNull(f, "f");
        // Iterates over a snapshot so listeners may be added or removed during the callback
        for (TListener listener : this.getListeners()) {
            f.invoke(listener);
        }

    }

    public final List<TListener> getListeners() {
        List<TListener> snapshot;
        synchronized (this.listeners) {
            snapshot = new ArrayList<>(this.listeners);
        }
        return snapshot;
    }

    public ListenerRegistry() {
        this.listeners = new LinkedHashSet<>();
    }
}
