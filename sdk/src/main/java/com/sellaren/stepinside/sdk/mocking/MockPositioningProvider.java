package com.sellaren.stepinside.sdk.mocking;

import android.support.annotation.NonNull;

/**
 * Source of mock positioning events, set with
 * {@link com.sellaren.stepinside.sdk.StepInsideSdkManager.Builder#withMockPositioningProvider(MockPositioningProvider)}.
 *
 * <p>While the SDK is started, it asks for one event after another on a background thread and
 * delivers each after the event's delay.
 */
public interface MockPositioningProvider {

    /**
     * Gives the next event to deliver. Never null.
     *
     * @return the next mock positioning event
     */
    @NonNull
    MockPositioningEvent yieldNextMockPositioningEvent();
}
