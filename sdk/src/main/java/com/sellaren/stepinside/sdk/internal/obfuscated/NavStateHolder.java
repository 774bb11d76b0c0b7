package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * The location state of a nav filter: whether its position is reliable, which status it reports,
 * and how radio scans change it.
 */
public interface NavStateHolder {
    NavState getState();

    LocationStatus getStatus();

    boolean isReliable();

    /**
     * Called on every detected step.
     */
    void onEnter();

    void process(RadioScan scan);

    void reset();
}
