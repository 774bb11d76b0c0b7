package com.sellaren.stepinside.sdk;

import android.support.annotation.NonNull;

import java.util.List;

/**
 * API for checking GeoMessenger results.
 */
public interface GeoMessengerApi {
    /**
     * Returns a list of zones in which the system currently believes the user to be.
     */
    @NonNull
    List<GeoMessengerZone> getCurrentZones();

    /**
     * Add a listener for GeoMessenger updates.
     *
     * @return A subscription that can be used to stop further updates.
     */
    @NonNull
    Subscription addListener(@NonNull Listener listener);

    /**
     * Abstract with empty default bodies, so a subclass overrides only the zone callbacks it
     * needs; a callback left as is does nothing.
     */
    public static abstract class Listener {
        /**
         * Notifies the listener that the user entered a zone.
         */
        public void onZoneEntered(@NonNull GeoMessengerZone zone) {
        }

        /**
         * Notifies the listener that the user exited a zone.
         */
        public void onZoneExited(@NonNull GeoMessengerZone zone) {
        }
    }
}
