/*
 * Receives what the location tracker reports: navigator location updates, heading estimates,
 * motion type and heading value, plus settings changes. LocationTracker stores each value before
 * calling, so its getters already return the new value inside a callback.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public interface LocationListener3 {
    /**
     * LocationTracker calls this only after loadSubMap has loaded a map and started a fresh
     * navigator.
     */
    void onStop();
    /**
     * headingRad, motionType and locationSource are the tracker's last stored values.
     * locationAvailability is null when status is null.
     */
    void onLocationUpdate(SLCoordinate3D location, double accuracyInMeters, LocationStatus status, MeasurementSource navFilterStatus,
                          Availability locationAvailability, double headingRad,
                          MotionType motionType, SerializableMarker locationSource);
    void onHeadingEstimateUpdate(HeadingEstimate navFilterHeadingEstimate);

    void onMotionTypeUpdate(MotionType motionType);

    /**
     * LocationTracker calls this with the value from its navigator's onHeadingChanged.
     */
    void onValueUpdate(double accuracy);

    /**
     * Receives the tracker's own settings object after the update has been applied to it and to
     * the defaults.
     */
    void onSettingsUpdate(ConfigType settings);

    /**
     * Empty bodies that take the listener first. An implementation can delegate any callback it
     * ignores to these.
     */
    final class DefaultImpls {
        public static void onStop(LocationListener3 thiz) {
        }
        public static void onLocationUpdate(LocationListener3 thiz, SLCoordinate3D location, double accuracyInMeters, LocationStatus status, MeasurementSource navFilterStatus, Availability locationAvailability, double headingRad, MotionType motionType, SerializableMarker locationSource) {
        }

        public static void onHeadingEstimateUpdate(LocationListener3 thiz, HeadingEstimate navFilterHeadingEstimate) {
        }
        public static void onMotionTypeUpdate(LocationListener3 thiz, MotionType motionType) {
        }

        public static void onValueUpdate(LocationListener3 thiz, double accuracy) {
        }

        public static void onSettingsUpdate(LocationListener3 thiz, ConfigType settings) {
        }
    }
}
