package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Listener that listens to a heading angle (in radians).
 */
public interface HeadingListener {
    void onHeading(double heading);
    /**
     * HeadingFromGyroAndCompass passes the event time in nanoseconds as the first argument.
     */
    void onRotation(long deltaTime, double rotation, double deltaTimeSecs);
}
