/*
 * Contract for a pressure-fed tracker that reports readiness, its speed state and its filter
 * state.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public interface SpeedTracker {

	void setListener(SpeedListener listener);

	boolean isReady();

	SpeedState getSpeedState();

	Measurement getState();

	void update(PressureMeasurement measure);

}
