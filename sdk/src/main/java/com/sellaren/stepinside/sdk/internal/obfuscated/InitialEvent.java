package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * The event a nav filter starts with, before any update.
 */
public class InitialEvent extends NavFilterEvent {
    public InitialEvent() {
        super(MeasurementSource.UNDEFINED, 0L);
    }
}
