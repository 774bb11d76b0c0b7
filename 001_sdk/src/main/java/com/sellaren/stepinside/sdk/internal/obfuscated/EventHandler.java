package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * The details varargs may be omitted. Java then passes an empty array.
 */
public interface EventHandler<TEventId> {
    void log(TEventId it, String... details);

    void logThrowable(TEventId it, Throwable throwable);

    void logThrowableWithDetails(TEventId it, Throwable throwable, String... details);
}
