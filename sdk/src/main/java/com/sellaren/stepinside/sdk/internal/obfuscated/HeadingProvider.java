/*
 * Lets a heading consumer register listeners and feed motion sensor headings, nav filter estimates
 * and availability changes into one heading.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public interface HeadingProvider {
    void addListener(MotionSensorHeadingListener listener);

    void removeListener(MotionSensorHeadingListener listener);

    void updateMotionSensorHeading(double heading);

    void updateNavFilterEstimate(HeadingEstimate navFilterHeadingEstimate);

    void updateAvailability(Availability availability);
}
