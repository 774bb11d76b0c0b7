/*
 * Declares a single listener type that merges ServiceListener, LifecycleListener and
 * LocationListener3, plus static helpers in Defaults that an implementer such as
 * LocationSensorBridge calls from its overrides, passing itself as the first argument. Each helper
 * null-checks its object arguments and then hands off to one LifecycleListener or
 * LocationListener3 default. The helper names differ from the targets they call, so onSpeed
 * reaches onValueUpdate and onReset reaches onStop.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

/**
 * Combines the service, lifecycle and LocationListener3 callbacks. Defaults holds the shared
 * bodies that implementers delegate to.
 */
public interface LocationListener2 extends ServiceListener, LifecycleListener, LocationListener3 {

  /**
   * Defaults holds no state, and every method is static. The listener comes in as an explicit
   * first argument, and none of the methods null-check it.
   */
  public final class Defaults {

    /**
     * Only the lifecycle defaults are set up here.
     */
    public static void initDefaults(LocationListener2 locationListener) {
      LifecycleListener.DefaultImpls.onStart(locationListener);
    }

    /**
     * Forwards every argument unchanged, in the same order, to the onLocationUpdate default of
     * LocationListener3.
     */
    public static void onLocation(LocationListener2 locationListener, SLCoordinate3D location, double incline, LocationStatus status, MeasurementSource navFilterStatus, Availability locationAvailability, double speed, MotionType motionType, SerializableMarker locationSource) {
      // The six object arguments are checked before forwarding, so a null one throws here and the
      // LocationListener3 default is never reached. incline and speed are primitives and need no
      // check.
      Intrinsics.checkParameterIsNotNull(location, "location");
      Intrinsics.checkParameterIsNotNull(status, "status");
      Intrinsics.checkParameterIsNotNull(navFilterStatus, "navFilterStatus");
      Intrinsics.checkParameterIsNotNull(locationAvailability, "locationAvailability");
      Intrinsics.checkParameterIsNotNull(motionType, "motionType");
      Intrinsics.checkParameterIsNotNull(locationSource, "locationSource");
      LocationListener3.DefaultImpls.onLocationUpdate(locationListener, location, incline, status, navFilterStatus, locationAvailability, speed, motionType, locationSource);
    }

    public static void onNavFilterHeadingEstimate(LocationListener2 locationListener, HeadingEstimate navFilterHeadingEstimate) {
      Intrinsics.checkParameterIsNotNull(navFilterHeadingEstimate, "navFilterHeadingEstimate");
      // The helper is named for the nav filter, but it forwards to onHeadingEstimateUpdate, which
      // is the override that LocationSensorBridge calls it from.
      LocationListener3.DefaultImpls.onHeadingEstimateUpdate(locationListener, navFilterHeadingEstimate);
    }

    public static void onMotionType(LocationListener2 locationListener, MotionType motionType) {
      Intrinsics.checkParameterIsNotNull(motionType, "motionType");
      LocationListener3.DefaultImpls.onMotionTypeUpdate(locationListener, motionType);
    }

    public static void onSpeed(LocationListener2 locationListener, double speed) {
      // speed becomes the single value argument of onValueUpdate, with nothing else passed along.
      LocationListener3.DefaultImpls.onValueUpdate(locationListener, speed);
    }

    public static void onReset(LocationListener2 locationListener) {
      // The reset goes to the LocationListener3 default for onStop, while initDefaults goes
      // through the LifecycleListener default for onStart.
      LocationListener3.DefaultImpls.onStop(locationListener);
    }
  }
}
