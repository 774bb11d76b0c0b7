package com.sellaren.stepinside.sdk;

import android.support.annotation.NonNull;

/**
 * Provides access to the StepInside SDK and its APIs.
 *
 * <p>To create a StepInside SDK instance, use {@link StepInsideSdkManager.Builder}.
 */
public interface StepInsideSdk {

    /**
     * Enables the StepInside SDK.
     */
    void start();

    /**
     * Enables the StepInside SDK and runs it as a foreground service.
     *
     * <p>Running in the foreground requires a foreground notification to be configured using
     * {@link StepInsideSdkManager.Builder#withForegroundNotification(int, android.app.Notification)}.
     */
    void startInForeground();

    /**
     * Disables the StepInside SDK.
     *
     * @see #start()
     */
    void stop();

    /**
     * Access the positioning API.
     */
    @NonNull
    PositioningApi positioning();

    /**
     * Access the geo messenger API.
     */
    @NonNull
    GeoMessengerApi geoMessenger();

    /**
     * Access the wayfinding API.
     */
    @NonNull
    WayfindingApi wayfinding();

    /**
     * Add a status listener, listening for when internal errors occur.
     *
     * @param statusListener status listener to be added
     * @return a subscription handle that can be used to unsubscribe
     */
    @NonNull
    Subscription addStatusListener(@NonNull StatusListener statusListener);

    /**
     * Base class for StepInside SDK status listener.
     */
    abstract class StatusListener {

        /**
         * Called when an internal error occurs.
         *
         * @param error internal error
         */
        public void onError(@NonNull StepInsideSdkError error) {
        }
    }
}
