package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Enumeration to hold the different motion types.
 */
public enum MotionType {
	/**
	 * Declaration order fixes ordinal() and compareTo, so reordering changes both.
	 */
	UNKNOWN,
	STANDING,
	WALKING,
	RUNNING,
	STAIR,
	ESCALATOR,
	ELEVATOR
}
