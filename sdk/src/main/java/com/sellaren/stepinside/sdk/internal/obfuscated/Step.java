package com.sellaren.stepinside.sdk.internal.obfuscated;

/*
 * Used for projecting steps
 * Does not include any position - length and heading should not be interpreted as typical x,y displacement
 */
public class Step {
    public double length;
    public double heading;

    public static final MeasurementSource DEFAULT_TYPE = MeasurementSource.STEP;

    /**
     * Copies both fields, so the copy can change independently.
     */
    public Step(Step s) {
        length = s.length;
        heading = s.heading;
    }

    public Step(double length, double heading) {
        this.length = length;
        this.heading = heading;
    }

    @Override
    public String toString() {
        return "Step; " +
                "length = " + length +
                ", heading = " + heading + '\n';
    }
}
