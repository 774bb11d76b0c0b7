/*
 * Phases of pressure-trend change detection, from transient through in-progress to detected.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public enum ChangePhase {
	UNKNOWN,
	TRANSIENT_PHASE, // in-between change states
	UNCHANGED,
	DOWN_CHANGE_IN_PROGRESS,
	UP_CHANGE_IN_PROGRESS,
	DOWN_CHANGE_DETECTED,
	UP_CHANGE_DETECTED
}
