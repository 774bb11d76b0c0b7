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
    int getHeadingSwitcherTransitionStepsAndroid();
    /**
     * The steps over which HeadingSwitcher blends a heading source change: the
     * "headingSwitcherTransitionSteps_android" setting.
     */
    default int getSmoothingWindow() {
        return getHeadingSwitcherTransitionStepsAndroid();
    }
    double getStepFrequencyLimit();
    double getStepLengthLimit();
}
