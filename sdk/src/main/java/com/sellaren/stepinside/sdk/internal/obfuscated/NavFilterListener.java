package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Interface to receive events from a NavFilter.
 */

public interface NavFilterListener {

    /**
     * Called once per position update with its accuracy, location status and measurement source.
     */
    void onUpdate(SLCoordinate3D coordinate, double acc, LocationStatus locationStatus, MeasurementSource measurementSource);

    void onFilterEvent(HeadingEstimate estimate);

    void onActivityChanged(MotionType motionType);

    void onHeadingChanged(double heading);
}
