package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * RelativeNavFilter's event for a pressure filter sample without a step: the heading change and
 * the time since the previous sample in seconds.
 */
public class HeadingDeltaEstimate extends NavFilterEvent {
    private final double headingChange;
    private final double dt;

    public HeadingDeltaEstimate(double headingChange, double dt) {
        super(MeasurementSource.PRESSURE, 0L);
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
