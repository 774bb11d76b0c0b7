/*
 * Wraps a Step as a navigation filter event with its time. The public constructor tags it
 * MeasurementSource.STEP, and subclasses such as StepEstimate pass their own source through the
 * protected one.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * A detected step.
 */
public class StepEvent extends NavFilterEvent {
    private final Step step;

    public StepEvent(Step step, long timeInNanos) {
        this(step, timeInNanos, MeasurementSource.STEP);
    }

    protected StepEvent(Step step, long timeInNanos, MeasurementSource source) {
        super(source, timeInNanos);
        this.step = step;
    }

    @Override
    public Step getStep() {
        return step;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{step=" + step + ", timeInNanos=" + getTimeInNanos() + "}";
    }
}
