// Stand-in for Google Play services' location LocationListener (play-services-location, served
// only as an AAR): what FusedLocationProviderApi.requestLocationUpdates delivers fixes to.
package com.google.android.gms.location;

import android.location.Location;
import android.support.annotation.NonNull;

/**
 * Receives the fixes of a location request.
 */
public interface LocationListener {
    void onLocationChanged(@NonNull Location location);
}
