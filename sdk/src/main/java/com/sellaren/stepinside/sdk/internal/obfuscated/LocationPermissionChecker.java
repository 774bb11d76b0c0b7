/*
 * Reports whether the app holds either fine or coarse location permission; either one is enough.
 * When neither is granted, it logs an error through the SDK log settings.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;
import kotlin.jvm.internal.Intrinsics;

public final class LocationPermissionChecker {
    public static final boolean hasLocationPermission(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Checks the package's own grant for fine location first and asks about coarse only when
        // fine is denied.
        boolean hasLocationPermission = context.getPackageManager().checkPermission("android.permission.ACCESS_FINE_LOCATION", context.getPackageName()) == PackageManager.PERMISSION_GRANTED || context.getPackageManager().checkPermission("android.permission.ACCESS_COARSE_LOCATION", context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
        if (!hasLocationPermission) {
            SdkLogConfig logConfig = SdkLogConfig.INSTANCE;
            // A configured level of 0 turns this message off.
            int priority = Log.ERROR;
            // Log.ERROR is 6, so a configured level of 3 prints the message, while 7 suppresses
            // it.
            if (priority >= logConfig.getLogLevel() && logConfig.getLogLevel() != 0) {
                Log.println(priority, logConfig.getTag(), "Permission ACCESS_FINE_LOCATION (or ACCESS_COARSE_LOCATION) not granted by user, which is needed for bluetooth or wifi scans");
            }
        }

        return hasLocationPermission;
    }

    private LocationPermissionChecker() {
        INSTANCE = (LocationPermissionChecker) this;
    }

    public static LocationPermissionChecker INSTANCE;

    static {
        // Creating the instance at class load sets INSTANCE before any caller can read it.
        new LocationPermissionChecker();
    }
}
