// Stand-in for Google Play services' ConnectionResult (play-services-basement, served only as an
// AAR): the outcome handed to GoogleApiClient.OnConnectionFailedListener. The stand-in client never
// fails to connect, so nothing creates one here; callers only print it.
package com.google.android.gms.common;

import android.support.annotation.NonNull;

/**
 * Why a connection to Google Play services failed.
 */
public final class ConnectionResult {

    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    @NonNull
    @Override
    public String toString() {
        return "ConnectionResult{errorCode=" + this.errorCode + "}";
    }
}
