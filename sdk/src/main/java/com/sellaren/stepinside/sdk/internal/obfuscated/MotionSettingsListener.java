/*
 * Each helper is static and takes the implementing listener as its first argument. An implementer
 * such as PositioningListenerAdapter calls them with this from the overrides it does not handle
 * itself. The callbacks then behave exactly as the LocationListener3 defaults do.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

/**
 * Joins motion-sensor heading and location callbacks.
 */
public interface MotionSettingsListener extends MotionSensorHeadingListener, LocationListener3 {

    /**
     * Helpers that forward heading estimate, motion type, settings, value and stop to the
     * LocationListener3 defaults.
     */
    final class DefaultImpls {
        /**
         * A null estimate fails at this check, before the LocationListener3 default is reached;
         * the listener argument itself is not checked.
         */
        public static void onHeadingEstimateUpdate(MotionSettingsListener listener, HeadingEstimate navFilterHeadingEstimate) {
            Intrinsics.checkNotNullParameter(navFilterHeadingEstimate, "navFilterHeadingEstimate");
            LocationListener3.DefaultImpls.onHeadingEstimateUpdate(listener, navFilterHeadingEstimate);
        }

        public static void onMotionTypeUpdate(MotionSettingsListener listener, MotionType motionType) {
            Intrinsics.checkNotNullParameter(motionType, "motionType");
            LocationListener3.DefaultImpls.onMotionTypeUpdate(listener, motionType);
        }

        public static void onSettingsUpdate(MotionSettingsListener listener, ConfigType settings) {
            Intrinsics.checkNotNullParameter(settings, "settings");
            LocationListener3.DefaultImpls.onSettingsUpdate(listener, settings);
        }

        /**
         * Only the listener and a primitive are passed, so there is nothing to null-check here and
         * the call goes straight on.
         */
        public static void onValueUpdate(MotionSettingsListener listener, double value) {
            LocationListener3.DefaultImpls.onValueUpdate(listener, value);
        }

        public static void onStop(MotionSettingsListener listener) {
            LocationListener3.DefaultImpls.onStop(listener);
        }
    }
}
