/*
 * Tags a nav-filter event as coming from BLE, at the given nanosecond time.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * A BLE scan update.
 */
public class BeaconEvent extends NavFilterEvent {
    public BeaconEvent(long timeInNanos) {
        super(MeasurementSource.BLE, timeInNanos);
    }
}
