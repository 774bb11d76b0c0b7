/*
 * Marks a Location as coming from the native Android location service, and keeps the provider name
 * given at construction.
 */
package com.sellaren.stepinside.sdk;

import android.support.annotation.NonNull;

/**
 * LocationSource implementation connected to native Android location service.
 */
public class AndroidLocationSource implements LocationSource {
    private final String providerName;

    public AndroidLocationSource(String providerName) {
        this.providerName = providerName;
    }

    @NonNull
    public String getProviderName() {
        return providerName;
    }
}
