/*
 * Keeps an insertion-ordered set of listeners, locking on the set itself, and gives each added
 * listener a subscription that removes it again. forEach iterates a copy taken under the lock, so
 * callbacks run outside the lock and may add or remove listeners without disturbing the iteration.
 */
package com.sellaren.stepinside.sdk.internal;

import com.sellaren.stepinside.sdk.Subscription;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ListenerSet<TListener>
{
    private final Set<TListener> listeners;

    /**
     * Adding a listener that is already present leaves the set unchanged but still returns a new
     * subscription. Unsubscribing any one of them removes the single entry.
     */
    public final Subscription addListener(TListener listener) {
        Set lock = this.listeners;
        synchronized(lock) {
            this.listeners.add(listener);
            return (Subscription)(new ListenerSubscription(this, listener));
        }
    }

    public final void forEach(Function1<? super TListener, Unit> f) {
        Intrinsics.checkParameterIsNotNull(f, "f");
        Iterator iterator = this.snapshot().iterator();

        while(iterator.hasNext()) {
            Object element = iterator.next();
            f.invoke((TListener)element);
        }

    }

    public final List<TListener> snapshot() {
        Set lock = this.listeners;
        synchronized(lock) {
            return (List)(new ArrayList((Collection)this.listeners));
        }
    }

    private final void removeListener(TListener listener) {
        Set lock = this.listeners;
        synchronized(lock) {
            this.listeners.remove(listener);
        }
    }

    public ListenerSet() {
        this.listeners = (Set)(new LinkedHashSet());
    }

    private static final class ListenerSubscription<TListener> implements Subscription {
        private ListenerSet<TListener> owner;
        private final TListener listener;

        @Override
        public void unsubscribe() {
            // Clearing the owner afterwards makes unsubscribe idempotent: a second call finds null
            // and does nothing.
            if (this.owner != null) {
                ListenerSet<TListener> currentOwner = this.owner;
                currentOwner.removeListener(this.listener);
            }

            this.owner = (ListenerSet)null;
        }

        public ListenerSubscription(ListenerSet<TListener> owner, TListener listener) {
            this.owner = owner;
            this.listener = listener;
        }
    }
}
