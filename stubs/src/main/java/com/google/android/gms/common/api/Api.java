// Stand-in for Google Play services' Api (play-services-base, served only as an AAR): the key of an
// API that a GoogleApiClient is built with. Only LocationServices.API exists here.
package com.google.android.gms.common.api;

import android.support.annotation.NonNull;

/**
 * Names an API added to a {@link GoogleApiClient} with {@link GoogleApiClient.Builder#addApi(Api)}.
 */
public final class Api {

    private final String name;

    public Api(@NonNull String name) {
        this.name = name;
    }

    @NonNull
    @Override
    public String toString() {
        return this.name;
    }
}
