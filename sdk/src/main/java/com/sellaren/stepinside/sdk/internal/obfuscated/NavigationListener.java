/*
 * Gathers service, lifecycle and location callbacks into one listener type and adds a reset hook.
 * Static helpers take the implementer as an explicit argument, so a class such as
 * WebLoggingNavigationListener calls them with this from the callbacks it leaves at their
 * defaults.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

/**
 * Combines scan, lifecycle and location callbacks, and adds reset.
 */
public interface NavigationListener extends ServiceListener, LifecycleListener, LocationListener3 {
    /**
     * WebLoggingNavigationListener implements this by resetting its logger and clearing its
     * started flag, so its next ready location update calls start() again.
     */
    void reset();

    /**
     * Helpers for implementations. onStart forwards to the LifecycleListener default; the other
     * callbacks forward to the LocationListener3 defaults.
     */
    final class DefaultImpls {
        /**
         * onStart is the only helper routed to LifecycleListener, and it has no argument to check.
         */
        public static void onStart(NavigationListener listener) {
            LifecycleListener.DefaultImpls.onStart(listener);
        }

        /**
         * The estimate is null-checked before forwarding; the listener is passed on unchecked.
         */
        public static void onHeadingEstimateUpdate(NavigationListener listener, HeadingEstimate navFilterHeadingEstimate) {
            Intrinsics.checkNotNullParameter(navFilterHeadingEstimate, "navFilterHeadingEstimate");
            LocationListener3.DefaultImpls.onHeadingEstimateUpdate(listener, navFilterHeadingEstimate);
        }

        public static void onMotionTypeUpdate(NavigationListener listener, MotionType motionType) {
            Intrinsics.checkNotNullParameter(motionType, "motionType");
            LocationListener3.DefaultImpls.onMotionTypeUpdate(listener, motionType);
        }

        public static void onSettingsUpdate(NavigationListener listener, ConfigType settings) {
            Intrinsics.checkNotNullParameter(settings, "settings");
            LocationListener3.DefaultImpls.onSettingsUpdate(listener, settings);
        }

        public static void onValueUpdate(NavigationListener listener, double value) {
            LocationListener3.DefaultImpls.onValueUpdate(listener, value);
        }

        public static void onStop(NavigationListener listener) {
            LocationListener3.DefaultImpls.onStop(listener);
        }
    }
}
