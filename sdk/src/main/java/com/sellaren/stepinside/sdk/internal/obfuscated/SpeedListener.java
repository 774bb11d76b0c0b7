/*
 * Callbacks for speed-state changes, filter-state updates and resets.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public interface SpeedListener {

	void onSpeedChanged(SpeedState speedState);

	void onStateChanged(Measurement measure);

	void onReset();

}
