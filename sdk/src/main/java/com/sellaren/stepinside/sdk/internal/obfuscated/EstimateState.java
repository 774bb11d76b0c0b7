package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * A flag indicating if the location is predicted, confirmed, unconfirmed or in undefined state
 */
public enum EstimateState {
	/**
	 * Declaration order fixes ordinal() and compareTo, so reordering changes both.
	 */
	PREDICTED,

	/**
	 * The location is confirmed 
	 */
	CONFIRMED,

	/**
	 * The location is unconfirmed
	 */

	UNCONFIRMED,
	/**
	 * The location is in undefined state
	 */
	UNDEFINED
}
