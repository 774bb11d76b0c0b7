/*
 * Carries the length and heading of one step. The copy constructor duplicates both fields, and
 * every step shares the STEP event type.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public class Step {
    public static final EventType STEP_TYPE;
    public double length;
    public double heading;

    /**
     * Copies only the two numeric fields, so the copy can be changed without touching the source
     * step.
     */
    public Step(Step step) {
        this.length = step.length;
        this.heading = step.heading;
    }

    public Step(double length, double heading) {
        this.length = length;
        this.heading = heading;
    }

    @Override
    public String toString() {
        return "Step; length = " + this.length + ", heading = " + this.heading + "\n";
    }

    static {
        STEP_TYPE = EventType.STEP;
    }
}
