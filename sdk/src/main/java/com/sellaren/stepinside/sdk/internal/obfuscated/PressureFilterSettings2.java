/*
 * Mutable tuning values with defaults for a pressure Kalman filter, exposed as public fields with
 * no validation.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public class PressureFilterSettings2 {

	public double initialP11 = 1.0;
	public double initialP12 = 0.0;
	public double initialP22 = 1.0;
	public double measurementNoise = 0.01; // R
	public double initialQ = 0.001; // Q
	public double p22MaxThreshold = 0.001;
	public double x2ChangedThreshold = 0.012;
	public double escalatorSpeedUpperThreshold = 0.05;
	public boolean useQboosting = false;

	@Override
	public String toString() {
		return "PressureFilterSettings2{" +
				"P11_0=" + initialP11 +
				", P12_0=" + initialP12 +
				", P22_0=" + initialP22 +
				", R_0=" + measurementNoise +
				", Q_0=" + initialQ +
				", P22MaxThreshold=" + p22MaxThreshold +
				", x2ChangedThreshold=" + x2ChangedThreshold +
				", escalatorSpeedUpperThreshold=" + escalatorSpeedUpperThreshold +
				", useQboosting=" + useQboosting +
				'}';
	}
}
