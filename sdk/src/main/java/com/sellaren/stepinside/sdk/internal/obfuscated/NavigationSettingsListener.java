/*
 * Joins the heading, motion-sensor heading and location listener interfaces; DefaultImpls gives
 * Java implementers static bodies for the settings, value and stop callbacks, each forwarding to
 * the LocationListener3 defaults.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public interface NavigationSettingsListener extends HeadingListener, MotionSensorHeadingListener, LocationListener3 {

    /**
     * Implementers call these from their overrides, passing themselves as the listener.
     */
    final class DefaultImpls {
        public static void onSettingsUpdate(NavigationSettingsListener listener, ConfigType settings) {
            Intrinsics.checkNotNullParameter(settings, "settings");
            LocationListener3.DefaultImpls.onSettingsUpdate(listener, settings);
        }

        public static void onValueUpdate(NavigationSettingsListener listener, double value) {
            LocationListener3.DefaultImpls.onValueUpdate(listener, value);
        }

        public static void onStop(NavigationSettingsListener listener) {
            LocationListener3.DefaultImpls.onStop(listener);
        }
    }
}
