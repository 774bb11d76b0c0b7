// Stand-in for Google Play services' LocationServices (play-services-location, served only as an
// AAR): the location API's key and its fused location provider.
package com.google.android.gms.location;

import com.google.android.gms.common.api.Api;

/**
 * Entry point of the location API.
 */
public final class LocationServices {

    /** Added to a GoogleApiClient to use the location API. */
    public static final Api API = new Api("LocationServices.API");

    /** Requests fixes; hands on to Android's LocationManager. */
    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();

    private LocationServices() {
    }
}
