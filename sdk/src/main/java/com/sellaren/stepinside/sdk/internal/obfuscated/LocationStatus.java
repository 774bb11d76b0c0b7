package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.io.Serializable;

/**
 * A flag indicating if the location is confirmed, unconfirmed or unavailable
 */
public enum LocationStatus implements Serializable {
	/**
	 * The location is confirmed 
	 */
	CONFIRMED,

	/**
	 * The location is unconfirmed
	 */

	UNCONFIRMED,
	/**
	 * The location is unavailable
	 */
	NO_LOCATION_AVAILABLE
}
