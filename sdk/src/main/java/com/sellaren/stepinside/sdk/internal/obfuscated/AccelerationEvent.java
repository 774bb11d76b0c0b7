package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * A horizontal displacement, x metres north and y metres east, applied like a step.
 */
public class AccelerationEvent extends NavFilterEvent {
    private final double x;
    private final double y;

    public AccelerationEvent(double x, double y, long timeInNanos) {
        super(MeasurementSource.STEP, timeInNanos);
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }
}
