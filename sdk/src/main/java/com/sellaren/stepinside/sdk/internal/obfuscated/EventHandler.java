/*
 * Logs an event id with detail strings, a throwable, or both.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public interface EventHandler<TEventId> {
    void log(TEventId it, String... details);

    void log(TEventId it, Throwable throwable);

    void log(TEventId it, Throwable throwable, String... details);
}
