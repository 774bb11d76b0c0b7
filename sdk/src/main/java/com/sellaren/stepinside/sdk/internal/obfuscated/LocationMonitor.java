/*
 * Forwards location fixes to the shared SensorRecorder. startListening asks the LocationManager
 * for every update from the network and GPS providers, using a separate listener for each, so
 * fixes are recorded as network or GPS depending on the listener that received them. Only
 * providers the device reports are requested. stopListening removes both listeners and must follow
 * startListening, because the manager and listeners are assigned there.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import java.util.List;

public class LocationMonitor {
	
	private SensorRecorder recorder = SensorRecorder.getInstance();
	
	private Context context;
	private LocationManager locationManager;
	private LocationListener networkListener;
	private LocationListener gpsListener;
	
	public LocationMonitor(Context context) {
		this.context = context;
	}
	
	public void startListening() {
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);	
		
		List<String> providers = locationManager.getProviders(true);
		for (String provider : providers) {
		}
		
		// Only location fixes are forwarded. Provider enable, disable and status changes are
		// ignored.
		gpsListener = new LocationListener() {
			@Override
			public void onLocationChanged(Location location) {
				recordGpsLocation(location);
			}
			
			@Override
			public void onProviderEnabled(String provider) {}
			
			@Override
			public void onProviderDisabled(String provider) {}
			
			@Override
			public void onStatusChanged(String provider, int status, Bundle extras) {}
		};
		
		// Kept separate from the GPS listener so that network fixes go to recordNetwork and not
		// recordGps.
		networkListener = new LocationListener() {
			@Override
			public void onLocationChanged(Location location) {
				recordNetworkLocation(location);
			}
			
			@Override
			public void onProviderEnabled(String provider) {}
			
			@Override
			public void onProviderDisabled(String provider) {}
			
			@Override
			public void onStatusChanged(String provider, int status, Bundle extras) {}
		};
		
		// A minimum time of 0 and a minimum distance of 0 ask for every update the provider
		// produces. Updates arrive on this thread's Looper. A provider that the device lacks is
		// skipped.
		List<String> allProviders = locationManager.getAllProviders();
		if (allProviders.contains(LocationManager.NETWORK_PROVIDER)) {
			locationManager.requestLocationUpdates(
					LocationManager.NETWORK_PROVIDER, 
					0, 
					0, 
					networkListener);
		}
		
		if (allProviders.contains(LocationManager.GPS_PROVIDER)) {
			locationManager.requestLocationUpdates(
					LocationManager.GPS_PROVIDER, 
					0, 
					0, 
					gpsListener);
		}
	}
	
	public void stopListening() {
		locationManager.removeUpdates(gpsListener);
		locationManager.removeUpdates(networkListener);
	}
	
	/**
	 * GPS fixes go to recordGps, while network fixes use recordNetwork, which keeps the two
	 * sources apart in the recording.
	 */
	private void recordGpsLocation(Location location) {
		recorder.recordGps(location);
	}
	
	private void recordNetworkLocation(Location location) {
		recorder.recordNetwork(location);
	}
	
}
