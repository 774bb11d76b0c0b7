package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

/**
 * Combines the service, lifecycle and LocationListener3 callbacks. Defaults holds the shared
 * bodies that implementers delegate to.
 */
public interface LocationListener2 extends ServiceListener, LifecycleListener, LocationListener3 {

  public final class Defaults {

    /**
     * Only the lifecycle defaults are set up here.
     */
    public static void initDefaults(LocationListener2 locationListener) {
      LifecycleListener.Defaults.initDefaults(locationListener);
    }

    /**
     * Forwards every argument unchanged, in the same order, to the onLocationUpdate default of
     * LocationListener3.
     */
    public static void onLocation(LocationListener2 locationListener, LocationData location, double incline, LocationStatus status, NavFilterStatus navFilterStatus, LocationAvailability locationAvailability, double speed, MotionType motionType, LocationSource locationSource) {
      Intrinsics.checkParameterIsNotNull(location, "location");
      Intrinsics.checkParameterIsNotNull(status, "status");
      Intrinsics.checkParameterIsNotNull(navFilterStatus, "navFilterStatus");
      Intrinsics.checkParameterIsNotNull(locationAvailability, "locationAvailability");
      Intrinsics.checkParameterIsNotNull(motionType, "motionType");
      Intrinsics.checkParameterIsNotNull(locationSource, "locationSource");
      LocationListener3.Defaults.onLocationUpdate(locationListener, location, incline, status, navFilterStatus, locationAvailability, speed, motionType, locationSource);
    }

    public static void onNavFilterHeadingEstimate(LocationListener2 locationListener, HeadingEstimate navFilterHeadingEstimate) {
      Intrinsics.checkParameterIsNotNull(navFilterHeadingEstimate, "navFilterHeadingEstimate");
      LocationListener3.Defaults.onHeadingEstimateUpdate(locationListener, navFilterHeadingEstimate);
    }

    public static void onMotionType(LocationListener2 locationListener, MotionType motionType) {
      Intrinsics.checkParameterIsNotNull(motionType, "motionType");
      LocationListener3.Defaults.onMotionTypeUpdate(locationListener, motionType);
    }

    public static void onSpeed(LocationListener2 locationListener, double speed) {
      LocationListener3.Defaults.onAccuracyUpdate(locationListener, speed);
    }

    public static void onReset(LocationListener2 locationListener) {
      LocationListener3.Defaults.onMapLoaded(locationListener);
    }
  }
}
