package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Takes values to pass on, such as the keys of maps that could not be read.
 *
 * @param <T> the value type
 */
public interface FailureObserver<T> {

    void emit(T value);
}
