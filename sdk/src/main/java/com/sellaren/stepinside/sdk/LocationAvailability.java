package com.sellaren.stepinside.sdk;

/**
 * Availability of positioning.
 */
public enum LocationAvailability {
	/**
	 * Positioning is available at the current time.
	 */
	Available,

	/**
	 * Positioning cannot be provided.
	 */
	NotAvailable
}
