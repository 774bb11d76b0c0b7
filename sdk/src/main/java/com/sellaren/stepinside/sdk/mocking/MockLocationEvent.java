/*
 * Pairs one location with the delay that comes before its delivery. The base class holds the
 * delay, and this class holds the location, fixed at construction.
 */
package com.sellaren.stepinside.sdk.mocking;

import android.support.annotation.NonNull;

import com.sellaren.stepinside.sdk.Location;

/**
 * A mock location, delivered as a location update.
 */
public class MockLocationEvent extends MockPositioningEvent {

    private final Location location;

    public MockLocationEvent(long delayMs, @NonNull Location location) {
        super(delayMs);
        this.location = location;
    }

    @NonNull
    public Location getLocation() {
        return location;
    }
}
