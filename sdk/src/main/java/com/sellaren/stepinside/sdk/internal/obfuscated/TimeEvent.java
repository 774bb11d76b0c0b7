package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * A position set from outside the filter (NavFilter.updateTimed).
 */
public class TimeEvent extends NavFilterEvent {
    public TimeEvent(long timeInNanos) {
        super(MeasurementSource.MANUAL, timeInNanos);
    }
}
