package com.sellaren.stepinside.sdk;

/**
 * Used by the users of the StepInsideSdk to control it.
 */
public interface StepInsideSdkHandle extends StepInsideSdk {
    /**
     * Use this method to detach from SDK, when you no longer need it.
     */
    void detach();
}
