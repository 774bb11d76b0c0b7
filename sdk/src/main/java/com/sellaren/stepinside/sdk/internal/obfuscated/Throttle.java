package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * A gate that says whether network work can proceed now, and tells its listeners when that may
 * have changed while it watches ({@link #startWatching()} to {@link #stopWatching()}).
 */
public interface Throttle {
    boolean canProceed();

    void startWatching();

    void stopWatching();

    void addListener(Runnable listener);

    void removeListener(Runnable listener);
}
