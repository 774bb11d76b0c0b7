/*
 * Enumerates location availability as three constants whose labels equal their names, with a
 * lenient reverse lookup.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * A flag indicating if a location is available or not
 */
public enum Availability {
	AVAILABLE("AVAILABLE"), NOT_AVAILABLE("NOT_AVAILABLE"),
	UNKNOWN("UNKNOWN");
	
	private final String label;
	
	private Availability(String label) {
		this.label = label;
	}
	
	public String getLabel() {
		return label;
	}

	/**
	 * The match ignores case, so "available" gives AVAILABLE; null or any unmatched label gives
	 * UNKNOWN.
	 */
	public static Availability fromLabel(String label) {
		for (Availability item : Availability.values()) {
			if(item.getLabel().equalsIgnoreCase(label)) {
				return item;
			}
		}
		return UNKNOWN;
	}
}
