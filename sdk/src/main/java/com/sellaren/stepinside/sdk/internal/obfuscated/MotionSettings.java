package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Time update, pressure, link network and heading bias settings, as {@link ConfigType} reads
 * them.
 */
public interface MotionSettings {
    boolean isInterpolateWithLevelFloor2();

    double getPressureUpdateIntervalTimeInSec();

    double getHorizontalTimeUpdateStdDev();

    double getVerticalTimeUpdateStdDev();

    double getEscalatorSpeed();

    double getMinNodeDistThreshold();

    double getHeadingBiasProcessNoiseUniformRatioAndroid();

    double getHeadingBiasProcessNoiseStdDevAndroid();

    double getHeadingBiasRadioProcessNoiseUniformRatioAndroid();

    double getHeadingBiasRadioProcessNoiseStdDevAndroid();
}
