/*
 * Receives the shared estimate each time a heading update is applied.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public interface MotionSensorHeadingListener {
    void onHeadingUpdate(HeadingSwitcherEstimate estimate);
}
