package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.support.annotation.NonNull;

/**
 * A {@link Subject} that is also a {@link FailureObserver}: {@link #emit} passes the value on.
 *
 * @param <T> the value type
 */
public class MutableSubject<T> extends Subject<T> implements FailureObserver<T> {

    @NonNull
    public static <T> MutableSubject<T> create() {
        return new MutableSubject<>();
    }

    @Override
    public void emit(T value) {
        onNext(value);
    }
}
