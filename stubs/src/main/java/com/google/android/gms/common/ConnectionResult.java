// Stand-in for Google Play services' ConnectionResult (play-services-basement, served only as an
// AAR): the outcome handed to GoogleApiClient.OnConnectionFailedListener. The stand-in client never
// fails to connect, so nothing creates one here; callers only print it.
package com.google.android.gms.common;

/**
 * Why a connection to Google Play services failed.
 */
public final class ConnectionResult {

    private ConnectionResult() {
    }
}
