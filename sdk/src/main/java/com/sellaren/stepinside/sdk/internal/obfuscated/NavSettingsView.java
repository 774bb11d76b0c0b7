package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * When the filter's output counts as confirmed, unconfirmed or unavailable, as {@link ConfigType}
 * reads it.
 */
public interface NavSettingsView {
    int getStepsToUnconfirmedAndroid();

    int getStepsToNoLocationAvailable2();

    double getFloorNrProbabilityThreshold2();

    double getPosStdDevThreshold2();

    int getNbrOfLocationNotAvailableThreshold2();
}
