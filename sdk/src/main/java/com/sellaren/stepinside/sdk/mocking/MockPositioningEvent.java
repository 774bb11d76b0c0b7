package com.sellaren.stepinside.sdk.mocking;

/**
 * A mock positioning event, delivered after its delay: the time waited after the previous event.
 */
public abstract class MockPositioningEvent {

    private final long delayMs;

    protected MockPositioningEvent(long delayMs) {
        this.delayMs = delayMs;
    }

    public long getDelayMs() {
        return delayMs;
    }
}
