/*
 * Supplies the enable flags and the reporting, windowing and noise parameters read by heading
 * components.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public interface HeadingSettings {
    boolean isGyroEnabled();

    boolean isCompassEnabled();

    double getMinIntervalSec();

    double getMinHeadingChange();

    int getSampleWindow();

    double getTimeWeight();

    double getNoiseFloor();
}
