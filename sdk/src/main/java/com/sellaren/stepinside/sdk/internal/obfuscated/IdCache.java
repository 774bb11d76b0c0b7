package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.support.annotation.NonNull;

import java.util.HashMap;

import kotlin.jvm.functions.Function1;

/**
 * Hands out one id object per int value, made by the given factory on first use.
 *
 * @param <T> the id type
 */
public final class IdCache<T> {

    private final Function1<? super Integer, ? extends T> factory;
    private final HashMap<Integer, T> ids = new HashMap<>();

    public IdCache(@NonNull Function1<? super Integer, ? extends T> factory) {
        this.factory = factory;
    }

    @NonNull
    public synchronized T get(int value) {
        T id = ids.get(value);
        if (id == null) {
            id = factory.invoke(value);
            ids.put(value, id);
        }
        return id;
    }
}
