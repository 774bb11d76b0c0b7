/*
 * Speed classes from the pressure trend: none, escalator-like, elevator-like.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public enum SpeedState {
	NONE,
	ESCALATOR_SPEED,
	ELEVATOR_SPEED
}
