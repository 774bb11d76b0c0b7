package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.ArrayList;
import java.util.List;

/**
 * Records what a nav filter reports: each location with its status, and the stride of each
 * walking state change (sent as onHeadingChanged).
 */
final class NavFilterRecorder implements NavFilterListener {
    final List<SLCoordinate3D> locations = new ArrayList<>();
    final List<LocationStatus> statuses = new ArrayList<>();
    final List<Double> strides = new ArrayList<>();

    @Override
    public void onUpdate(SLCoordinate3D coordinate, double acc, LocationStatus locationStatus,
            MeasurementSource measurementSource) {
        locations.add(coordinate);
        statuses.add(locationStatus);
    }

    @Override
    public void onFilterEvent(HeadingEstimate estimate) {
    }

    @Override
    public void onActivityChanged(MotionType motionType) {
    }

    @Override
    public void onHeadingChanged(double heading) {
        strides.add(heading);
    }
}
