// Stand-in for Google Play services' FusedLocationProviderApi (play-services-location, served only
// as an AAR, and needing the Play services app at run time): requests hand on to Android's
// LocationManager of the client's context, on the main looper. As in Play services, a client's
// requests end when it disconnects.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Starts and stops location updates for a {@link LocationListener}. A high-accuracy request uses
 * the GPS provider, any other the network provider.
 */
public final class FusedLocationProviderApi {

    private final Map<LocationListener, android.location.LocationListener> adapters = new HashMap<>();
    private final Map<LocationListener, GoogleApiClient> clients = new HashMap<>();

    FusedLocationProviderApi() {
    }

    /**
     * Requests fixes for {@code listener} at the request's interval; a listener already requesting
     * is moved to the new request.
     *
     * @throws IllegalStateException when the client is not connected
     */
    public synchronized void requestLocationUpdates(@NonNull GoogleApiClient client,
            @NonNull LocationRequest request, @NonNull final LocationListener listener) {
        if (!client.isConnected()) {
            throw new IllegalStateException("GoogleApiClient is not connected yet.");
        }
        LocationManager locationManager = getLocationManager(client);
        android.location.LocationListener previous = this.adapters.remove(listener);
        if (previous != null) {
            locationManager.removeUpdates(previous);
        }
        String provider = request.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY
                ? LocationManager.GPS_PROVIDER
                : LocationManager.NETWORK_PROVIDER;
        android.location.LocationListener adapter = new android.location.LocationListener() {
            @Override
            public void onLocationChanged(@NonNull Location location) {
                listener.onLocationChanged(location);
            }
        };
        this.adapters.put(listener, adapter);
        this.clients.put(listener, client);
        locationManager.requestLocationUpdates(provider, request.getInterval(), 0f, adapter, Looper.getMainLooper());
    }

    /** Stops the fixes requested for {@code listener}; does nothing if it requested none. */
    public synchronized void removeLocationUpdates(@NonNull GoogleApiClient client, @NonNull LocationListener listener) {
        android.location.LocationListener adapter = this.adapters.remove(listener);
        this.clients.remove(listener);
        if (adapter != null) {
            getLocationManager(client).removeUpdates(adapter);
        }
    }

    /** Stops the fixes that {@code client} requested; called when it disconnects. */
    public synchronized void removeAllLocationUpdates(@NonNull GoogleApiClient client) {
        for (LocationListener listener : new ArrayList<>(this.clients.keySet())) {
            if (this.clients.get(listener) == client) {
                removeLocationUpdates(client, listener);
            }
        }
    }

    private static LocationManager getLocationManager(GoogleApiClient client) {
        return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
    }
}
