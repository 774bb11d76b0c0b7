package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Internal positioning states of the positioning engine.
 */
public interface NavState {

	boolean isReliable();

	LocationStatus getStatus();

	void onEnter();

	/**
	 * Handles one radio scan and returns the kind of update it produced. A state may reinitialise
	 * the context as a side effect.
	 */
	UpdateResult process(RadioScan scan);
}
