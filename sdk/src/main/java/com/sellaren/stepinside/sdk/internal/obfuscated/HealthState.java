package com.sellaren.stepinside.sdk.internal.obfuscated;

public class HealthState {

    /**
     * Current counter value
     */
    private int counter;
    private final int lowerBound;
    private final int upperBound;

    HealthState(NavFilterSettings settings) {
        super();

        // The counter stays within [-restartCount, 0] and starts at the upper bound.
        this.upperBound = 0;
        this.lowerBound = -settings.getRestartCount();

        reset();
    }

    public void reset() {
        this.counter = 0;
    }

    /**
     * Increase the state, up to the upper bound.
     */
    public void increment() {
        this.counter = Math.min(upperBound, ++this.counter);
    }

    /**
     * Decrease the state, down to the lower bound.
     */
    public void decrement() {
        this.counter = Math.max(lowerBound, --this.counter);
    }

    public boolean shouldRestart() {
        // With a restart count of 0, this is true right after reset.
        return this.counter <= lowerBound;
    }

    @Override
    public String toString() {
        return "HealthState [counter=" + counter + ", lowerBound=" + lowerBound + ", upperBound=" + upperBound + "]";
    }

}
