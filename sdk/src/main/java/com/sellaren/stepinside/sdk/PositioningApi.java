package com.sellaren.stepinside.sdk;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Positioning specific APIs.
 */
public interface PositioningApi {
    /**
     * Returns last known Location if any.
     *
     * @return Location if available, null otherwise.
     */
    @Nullable
    Location getLastLocation();

    /**
     * Returns last known Heading if any.
     *
     * @return Heading if available, null otherwise.
     */
    @Nullable
    Heading getLastHeading();

    /**
     * Returns last position availability.
     */
    @NonNull
    LocationAvailability getLastLocationAvailability();

    /**
     * Add a positioning listener for updates from SDK core.
     *
     * @return Subscription that is used to stop subscribing positioning updates.
     */
    @NonNull
    Subscription addListener(@NonNull Listener listener);

    /**
     * Abstract with empty default methods, so a listener overrides only the updates it cares
     * about. Location, heading, availability and source changes arrive through separate callbacks,
     * each with a non-null argument. The last delivered values can also be read via the getLast
     * methods above.
     */
    public static abstract class Listener {
        /**
         * Location updated with newer info.
         *
         * @param location New location info.
         */
        public void onLocationUpdated(@NonNull Location location) { }

        /**
         * Notification about change in heading.
         *
         * @param heading New heading.
         */
        public void onHeadingUpdated(@NonNull Heading heading) { }

        /**
         * Notification about change in location availability.
         *
         * @param locationAvailability Current location availability.
         */
        public void onLocationAvailabilityUpdated(@NonNull LocationAvailability locationAvailability) { }

        /**
         * Notification about change in location source.
         *
         * @param locationSource New location source.
         */
        public void onLocationSourceUpdated(@NonNull LocationSource locationSource) { }
    }
}
