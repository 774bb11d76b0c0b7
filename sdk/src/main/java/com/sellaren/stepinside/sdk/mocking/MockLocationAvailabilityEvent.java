package com.sellaren.stepinside.sdk.mocking;

import android.support.annotation.NonNull;

import com.sellaren.stepinside.sdk.LocationAvailability;

/**
 * A mock location availability, delivered as an availability update. Locations reach the
 * listeners only while the last availability is {@link LocationAvailability#Available}.
 */
public class MockLocationAvailabilityEvent extends MockPositioningEvent {

    private final LocationAvailability locationAvailability;

    public MockLocationAvailabilityEvent(long delayMs, @NonNull LocationAvailability locationAvailability) {
        super(delayMs);
        this.locationAvailability = locationAvailability;
    }

    @NonNull
    public LocationAvailability getLocationAvailability() {
        return locationAvailability;
    }
}
