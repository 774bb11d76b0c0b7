package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Callbacks for the tracker lifecycle, plus one for each location, sensor fix and beacon scan,
 * each with the position reported alongside it.
 */
public interface LocationTracker2 {
	public abstract void start();

	public abstract void reset();

	public abstract void stop();

	public abstract void onLocation(LocationSource source,
			double latitude, double longitude, LocationQuality quality,
			SignalArea signalArea, Altitude altitude);

	public abstract void onSensorFix(WifiPositioningRequest wifiPositioningRequest,
			LocationSource source, double latitude, double longitude, LocationQuality quality,
			Altitude altitude);

	public abstract void onBeaconScan(BeaconMeasurement beaconMeasurement,
			LocationSource source, double latitude, double longitude, LocationQuality quality,
			Altitude altitude);
}
