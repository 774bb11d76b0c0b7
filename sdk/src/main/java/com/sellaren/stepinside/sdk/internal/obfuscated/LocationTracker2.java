/*
 * Declares a tracker lifecycle (start, reset, stop) and three callbacks: a plain location, a
 * location tied to a Wi-Fi scan, and one tied to a beacon scan. Each callback carries accuracy,
 * heading in radians, status and navigation state.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public interface LocationTracker2 {
	public abstract void start();

	public abstract void reset();

	public abstract void stop();

	public abstract void onLocation(SLCoordinate3D location,
			double accuracy, double headingRadians, LocationStatus status,
			MeasurementSource source, Pressure navigationState);

	public abstract void onSensorFix(WifiScan wifiScan,
			SLCoordinate3D location, double accuracy, double headingRadians, LocationStatus status,
			Pressure navigationState);

	public abstract void onBeaconScan(BeaconScan beaconScan,
			SLCoordinate3D location, double accuracy, double headingRadians, LocationStatus status,
			Pressure navigationState);
}
