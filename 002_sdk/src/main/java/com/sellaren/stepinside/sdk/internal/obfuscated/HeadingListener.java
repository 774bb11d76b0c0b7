/*
 * Receives smoothed headings in radians, and rotation-rate updates with their timestamp and the
 * interval since the previous gyro event.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public interface HeadingListener {
    void onHeading(double headingRadians);

    void onHeadingUpdate(long timeNanos, double rotationRate, double dt);
}
