// Stand-in for Google Play services' LocationRequest (play-services-location, served only as an
// AAR): the interval and priority of a location request.
package com.google.android.gms.location;

import android.support.annotation.NonNull;

/**
 * How often and how precisely fixes are wanted. {@link FusedLocationProviderApi} reads the
 * interval and the priority; Android's LocationManager takes a single minimum time, so the
 * fastest interval is not used.
 */
public final class LocationRequest {

    /** The priority asking for the most precise fixes (served from the GPS provider). */
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    private long interval;
    private int priority;

    private LocationRequest() {
    }

    @NonNull
    public static LocationRequest create() {
        return new LocationRequest();
    }

    @NonNull
    public LocationRequest setInterval(long millis) {
        this.interval = millis;
        return this;
    }

    @NonNull
    public LocationRequest setFastestInterval(long millis) {
        return this;
    }

    @NonNull
    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public long getInterval() {
        return this.interval;
    }

    public int getPriority() {
        return this.priority;
    }
}
