/*
 * Static helpers take the implementing listener as their first argument. SensorForwarder calls
 * them with this for the callbacks it does not route to its own collaborators.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

/**
 * Joins heading, raw sensor and location callbacks.
 */
public interface PressureListener extends HeadingListener, SensorListener, LocationListener3 {

    /**
     * Helpers: pressure goes to the SensorListener default; motion type, settings, value and stop
     * go to the LocationListener3 defaults.
     */
    final class DefaultImpls {
        /**
         * Pressure is the only callback here routed to a SensorListener default, and the null
         * check runs before it.
         */
        public static void onPressure(PressureListener listener, PressureMeasurement pressure) {
            Intrinsics.checkNotNullParameter(pressure, "pressure");
            SensorListener.DefaultImpls.onPressure(listener, pressure);
        }

        /**
         * No heading-estimate helper is offered in this set; SensorForwarder handles that callback
         * itself by passing it to its heading switcher.
         */
        public static void onMotionTypeUpdate(PressureListener listener, MotionType motionType) {
            Intrinsics.checkNotNullParameter(motionType, "motionType");
            LocationListener3.DefaultImpls.onMotionTypeUpdate(listener, motionType);
        }

        public static void onSettingsUpdate(PressureListener listener, ConfigType settings) {
            Intrinsics.checkNotNullParameter(settings, "settings");
            LocationListener3.DefaultImpls.onSettingsUpdate(listener, settings);
        }

        public static void onValueUpdate(PressureListener listener, double value) {
            LocationListener3.DefaultImpls.onValueUpdate(listener, value);
        }

        public static void onStop(PressureListener listener) {
            LocationListener3.DefaultImpls.onStop(listener);
        }
    }
}
