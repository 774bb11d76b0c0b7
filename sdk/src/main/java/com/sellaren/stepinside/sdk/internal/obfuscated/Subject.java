package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.support.annotation.NonNull;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A {@link Flow} that its owner feeds with {@link #onNext}; each value goes to the listeners
 * subscribed at that moment, on the calling thread.
 *
 * @param <T> the value type
 */
public class Subject<T> extends Flow<T> {

    private final CopyOnWriteArrayList<ValueListener<? super T>> listeners = new CopyOnWriteArrayList<>();

    @NonNull
    public static <T> Subject<T> create() {
        return new Subject<>();
    }

    public void onNext(T value) {
        for (ValueListener<? super T> listener : listeners) {
            listener.onValue(value);
        }
    }

    @NonNull
    @Override
    public Subscription2 subscribe(@NonNull final ValueListener<? super T> listener) {
        listeners.add(listener);
        return Disposables.create(new ActionListener() {
            @Override
            public void onAction() {
                listeners.remove(listener);
            }
        });
    }
}
