package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.support.annotation.NonNull;

import rx.Scheduler;

/**
 * A stream of values that listeners subscribe to. A listener gets the values emitted while it is
 * subscribed; nothing is replayed.
 *
 * @param <T> the value type
 */
public abstract class Flow<T> {

    /**
     * Adds a listener until the returned subscription is disposed.
     */
    @NonNull
    public abstract Subscription2 subscribe(@NonNull ValueListener<? super T> listener);

    /**
     * A flow of the same values, each delivered to a listener on the given scheduler. Every
     * subscription gets its own worker, so its values arrive in order.
     */
    @NonNull
    public Flow<T> observeOn(@NonNull final Scheduler scheduler) {
        final Flow<T> source = this;
        return new Flow<T>() {
            @NonNull
            @Override
            public Subscription2 subscribe(@NonNull final ValueListener<? super T> listener) {
                final Scheduler.Worker worker = scheduler.createWorker();
                final Subscription2 upstream = source.subscribe(new ValueListener<T>() {
                    @Override
                    public void onValue(final T value) {
                        worker.schedule(new ActionListener() {
                            @Override
                            public void onAction() {
                                listener.onValue(value);
                            }
                        });
                    }
                });
                return Disposables.create(new ActionListener() {
                    @Override
                    public void onAction() {
                        upstream.dispose();
                        worker.unsubscribe();
                    }
                });
            }
        };
    }
}
