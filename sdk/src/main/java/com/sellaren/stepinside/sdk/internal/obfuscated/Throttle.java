package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * A gate that says whether network work can proceed now, and tells its listeners when that may
 * have changed. {@link #pause()} starts watching for changes, {@link #resume()} stops watching.
 */
public interface Throttle {
    boolean canProceed();

    void pause();

    void resume();

    void addListener(Runnable listener);

    void removeListener(Runnable listener);
}
