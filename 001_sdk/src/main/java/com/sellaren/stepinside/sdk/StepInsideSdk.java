package com.sellaren.stepinside.sdk;

import android.support.annotation.NonNull;

/**
 * Implements functionality for the StepInsideSdk.
 */
public interface StepInsideSdk {
    /**
     * Call to start working with SDK services.
     */
    void start();

	/**
	 * Stops SDK services.
	 */
    void stop();

    /**
     * @return Positioning specific APIs.
     */
    @NonNull
    PositioningApi positioning();

    /**
     * @return GeoMessenger APIs.
     */
    @NonNull
    GeoMessengerApi geoMessenger();

    /**
     * @return Wayfinding APIs.
     */
    @NonNull
    WayfindingApi wayfinding();

    /**
     * Add a listener for status updates.
     *
     * @param listener Listener that should be notified about updates.
     * @return Subscription. Can be used to stop updates.
     */
    @NonNull
    Subscription addStatusListener(@NonNull StatusListener listener);

    /**
     * Listener for SDK status related updates.
     */
    public abstract class StatusListener {

        /**
         * Called when an error occurs.
         */
        public void onError(@NonNull StepInsideSdkError error) {
        }
    }
}
