/*
 * Subscribes to location updates from the network and GPS providers the device knows of and hands
 * every fix to the shared logging registry. start fetches the system location service, builds both
 * listeners and subscribes them. stop unsubscribes both from the manager that the latest start
 * fetched.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import java.util.List;

public class LocationScanner {

    private LocationManager locationManager;
    private LocationListener gpsListener;
    private LocationListener networkListener;
    private Context context;
    private DataLoggerRegistry dispatcher;

    public LocationScanner(Context context) {
        // The registry is the process-wide instance, taken once here and used for every fix this
        // scanner logs.
        dispatcher = DataLoggerRegistry.getInstance();
        this.context = context;
    }

    public void start() {
        // The manager is looked up again on every start, so stop works on whichever manager the
        // most recent start stored.
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        List<String> providers = locationManager.getProviders(true);

        for (String provider : providers) {
        }

        // Separate listeners send GPS fixes and network fixes to different logger calls.
        gpsListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                onGpsLocation(location);
            }

            // Provider enable, disable and status callbacks are left empty, so only location fixes
            // reach the registry.
            @Override
            public void onProviderEnabled(String provider) {

            }

            @Override
            public void onProviderDisabled(String provider) {

            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {

            }
        };

        networkListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                onNetworkLocation(location);
            }

            @Override
            public void onProviderEnabled(String provider) {

            }

            @Override
            public void onProviderDisabled(String provider) {

            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {

            }
        };

        // Zero minimum time and distance request every update the provider sends. Callbacks run on
        // the Looper of the calling thread, which must have one.
        List<String> allProviders = locationManager.getAllProviders();
        // getAllProviders lists known providers whether enabled or not, so a provider that is
        // currently switched off is still subscribed here.
        if (allProviders.contains(LocationManager.NETWORK_PROVIDER)) {
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, networkListener);
        }
        if (allProviders.contains(LocationManager.GPS_PROVIDER)) {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, gpsListener);
        }
    }

    /**
     * locationManager and the listeners are set only in start, so start must come before stop.
     */
    public void stop() {
        // Both listeners are removed even when one provider was absent and its listener was never
        // registered.
        locationManager.removeUpdates(gpsListener);
        locationManager.removeUpdates(networkListener);
    }

    /**
     * Each fix is passed to the registry as received, with no filtering or copying here.
     */
    private void onGpsLocation(Location location) {
        dispatcher.logGpsLocation(location);
    }

    private void onNetworkLocation(Location location) {
        dispatcher.logNetworkLocation(location);
    }
}
