/*
 * Reports whether the device currently has a connected network, and relays connectivity-change
 * broadcasts to a list of Runnable listeners. canProceed queries the ConnectivityManager on each
 * call and does not depend on watching. startWatching subscribes to the broadcast stream and keeps
 * the Subscription. stopWatching unsubscribes it, which unregisters the underlying receiver.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import rx.Subscription;
import rx.functions.Action1;
import kotlin.jvm.internal.Intrinsics;

public final class NetworkMonitor implements Throttle {
    private final Context context;
    private final List<Runnable> listeners = (List)(new ArrayList());
    private Subscription subscription;

    /**
     * True only when an active network exists and reports itself connected. A missing
     * ConnectivityManager counts as offline.
     */
    @Override
    public boolean canProceed() {
        // "connectivity" is the service name for ConnectivityManager. The instanceof check turns a
        // null or differently typed result into null.
        Object systemService = context.getSystemService("connectivity");
        if (!(systemService instanceof ConnectivityManager)) {
            systemService = null;
        }

        ConnectivityManager manager = (ConnectivityManager)systemService;

        if ((manager != null ? manager.getActiveNetworkInfo() : null) != null) {
            NetworkInfo activeNetworkInfo;
            boolean connected;
            if (manager != null && (activeNetworkInfo = manager.getActiveNetworkInfo()) != null) {
                connected = activeNetworkInfo.isConnected();
            } else {
                connected = false;
            }
            if (connected) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void startWatching() {
        // Every connectivity-change broadcast notifies all listeners, whether the network went up
        // or down. Listeners must check canProceed themselves.
        this.subscription = BroadcastObservablesKt.observeActions(this.context, new String[]{"android.net.conn.CONNECTIVITY_CHANGE"}).subscribe((Action1)(new Action1<Intent>() {
            @Override
            public final void call(Intent intent) {
                NetworkMonitor monitor = NetworkMonitor.this;
                monitor.notifyListeners();
            }
        }));
    }

    @Override
    public void stopWatching() {
        // subscription is null until startWatching runs. It is kept after unsubscribing, and a
        // repeated unsubscribe does nothing in RxJava.
        if (this.subscription != null) {
            this.subscription.unsubscribe();
        }

    }

    @Override
    public void addListener(Runnable l) {
        Intrinsics.checkParameterIsNotNull(l, "l");
        // Duplicates are allowed, so a Runnable added twice runs twice per broadcast.
        this.listeners.add(l);
    }

    @Override
    public void removeListener(Runnable l) {
        Intrinsics.checkParameterIsNotNull(l, "l");
        // remove drops only the first entry equal to l and does nothing when l is absent.
        this.listeners.remove(l);
    }

    /**
     * Listeners run in insertion order on the thread that delivers the broadcast.
     */
    private final void notifyListeners() {
        Iterator iterator = this.listeners.iterator();

        // The ArrayList is iterated directly, so a listener must not add or remove listeners from
        // run, because the fail-fast iterator would throw ConcurrentModificationException.
        while(iterator.hasNext()) {
            Runnable l = (Runnable)iterator.next();
            l.run();
        }

    }

    public NetworkMonitor(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
    }
}
