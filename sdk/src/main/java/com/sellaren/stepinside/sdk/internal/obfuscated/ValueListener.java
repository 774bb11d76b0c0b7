package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Receives the values of a {@link Flow}.
 *
 * @param <T> the value type
 */
public interface ValueListener<T> {

    void onValue(T value);
}
