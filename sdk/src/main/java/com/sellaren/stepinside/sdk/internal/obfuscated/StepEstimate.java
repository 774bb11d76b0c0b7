package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * RelativeNavFilter's event for a step with a new pressure filter sample: the step, the heading
 * change and the time since the previous sample in seconds. The step is applied like a StepEvent.
 */
public class StepEstimate extends StepEvent {
    private final double headingChange;
    private final double dt;

    public StepEstimate(Step step, double headingChange, double dt) {
        super(step, 0L, MeasurementSource.STEP_AND_PRESSURE);
        this.headingChange = headingChange;
        this.dt = dt;
    }

    public double getHeadingChange() {
        return headingChange;
    }

    public double getDt() {
        return dt;
    }
}
