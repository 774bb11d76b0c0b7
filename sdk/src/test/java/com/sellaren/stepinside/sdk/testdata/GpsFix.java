package com.sellaren.stepinside.sdk.testdata;

import android.location.Location;
import android.location.LocationManager;

/** A GPS provider's fix for the native fallback tests: 12 m accuracy, a fixed time. */
public final class GpsFix {

    private GpsFix() {
    }

    public static Location at(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(12f);
        fix.setTime(1_700_000_000_000L);
        return fix;
    }
}
