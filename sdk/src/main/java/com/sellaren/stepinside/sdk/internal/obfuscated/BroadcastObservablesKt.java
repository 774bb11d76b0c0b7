/*
 * Turns Android broadcasts into an RxJava Observable of Intents. observeActions wraps its varargs
 * as a list, observeActionList puts every action into one IntentFilter, and observeIntents does
 * the registering. Nothing is registered until someone subscribes. The stream never calls
 * onCompleted or onError, so it runs until the subscriber unsubscribes.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.Iterator;
import java.util.List;
import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.subscriptions.Subscriptions;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

public final class BroadcastObservablesKt {
    public static final Observable<Intent> observeActions(final Context $receiver, String... actions) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        Intrinsics.checkParameterIsNotNull(actions, "actions");
        // Both overloads end in observeIntents, so a call with actions A and B behaves like a
        // filter built by hand with addAction for A and then for B.
        return observeActionList($receiver, ArraysKt.toList(actions));
    }

    public static final Observable<Intent> observeActionList(final Context $receiver, List<String> actions) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        Intrinsics.checkParameterIsNotNull(actions, "actions");
        IntentFilter intentFilter = new IntentFilter();
        Iterator iterator = actions.iterator();

        while(iterator.hasNext()) {
            String action = (String)iterator.next();
            intentFilter.addAction(action);
        }

        return observeIntents($receiver, intentFilter);
    }

    /**
     * Each subscriber gets its own receiver, registered at subscription. The receiver is
     * unregistered when that subscription ends, so an unsubscribed stream holds no receiver.
     */
    public static final Observable<Intent> observeIntents(final Context $receiver, final IntentFilter intentFilter) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        Intrinsics.checkParameterIsNotNull(intentFilter, "intentFilter");
        Observable<Intent> observable = Observable.create((Observable.OnSubscribe)(new Observable.OnSubscribe<Intent>() {
            @Override
            public final void call(final Subscriber<? super Intent> subscriber) {
                // The receiver captures both the filter and this subscriber, so intents reach only
                // the subscriber whose subscription created it.
                final BroadcastReceiver receiver = (BroadcastReceiver)(new BroadcastReceiver() {
                    public void onReceive(Context context, Intent intent) {
                        Intrinsics.checkParameterIsNotNull(context, "context");
                        Intrinsics.checkParameterIsNotNull(intent, "intent");
                        // Only actions the filter matches are passed on; other parts of the filter
                        // are not checked here.
                        if (intentFilter.matchAction(intent.getAction())) {
                            subscriber.onNext(intent);
                        }

                    }
                });
                // Without a Handler argument, onReceive runs on the main thread, so subscribers
                // are called there.
                $receiver.registerReceiver(receiver, intentFilter);
                // Tying the unregister action to the subscriber makes it run once, when the
                // subscription ends. In RxJava, if the subscriber is already unsubscribed at this
                // point, the added action runs at once and the receiver is unregistered right
                // away.
                subscriber.add(Subscriptions.create((Action0) (new Action0() {
                    @Override
                    public final void call() {
                        $receiver.unregisterReceiver(receiver);
                    }
                })));
            }
        }));

        Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.create { sub \u2026eceiver)\n        })\n    }");
        return observable;
    }
}
