package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * What made a nav filter publish a position: a step, a pressure or radio update, a timed location
 * update. The source is passed on to NavFilterListener.onUpdate.
 */
public abstract class NavFilterEvent {
    private final MeasurementSource source;
    private final long timeInNanos;

    protected NavFilterEvent(MeasurementSource source, long timeInNanos) {
        this.source = source;
        this.timeInNanos = timeInNanos;
    }

    public MeasurementSource getSource() {
        return source;
    }

    public long getTimeInNanos() {
        return timeInNanos;
    }

    /**
     * The step of this event, or null.
     */
    public Step getStep() {
        return null;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{source=" + source + ", timeInNanos=" + timeInNanos + "}";
    }
}
