/*
 * Marks a navigation filter event as coming from Wi-Fi, timed in nanoseconds.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * A Wi-Fi scan update.
 */
public class WifiEvent extends NavFilterEvent {
    public WifiEvent(long timeInNanos) {
        super(MeasurementSource.WIFI, timeInNanos);
    }
}
