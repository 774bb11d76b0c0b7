package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * getMaxTimeDiffSec and getMaxHeadingDiff decide when HeadingUpdateGate reports a heading.
 */
public interface HeadingSettings {
    boolean isAccelerationEnabled();
    boolean isMagnetometerEnabled();
    boolean isAxisTransformEnabled();
    AxisTransform getAxisTransform();
    double getMaxTimeDiffSec();
    double getMaxHeadingDiff();
    int getSmoothingWindow();
    double getStepFrequencyLimit();
    double getStepLengthLimit();
}
