/*
 * Pairs a heading with the delay that comes before its delivery. The base class keeps the delay,
 * and this class holds only the heading, which is set once.
 */
package com.sellaren.stepinside.sdk.mocking;

import android.support.annotation.NonNull;

import com.sellaren.stepinside.sdk.Heading;

/**
 * A mock heading, delivered as a heading update.
 */
public class MockHeadingEvent extends MockPositioningEvent {

    private final Heading heading;

    public MockHeadingEvent(long delayMs, @NonNull Heading heading) {
        super(delayMs);
        this.heading = heading;
    }

    @NonNull
    public Heading getHeading() {
        return heading;
    }
}
