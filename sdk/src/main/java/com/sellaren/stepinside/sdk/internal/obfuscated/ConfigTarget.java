/*
 * Enumerates fourteen configuration target categories; each constant stores a label spelled
 * exactly like its own name.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public enum ConfigTarget {
	ANDROID("ANDROID"),
	BACKGROUND("BACKGROUND"),
	FREQUENT("FREQUENT"),
	HEADING("HEADING"),
	IOS("IOS"),
	NAVFILTER_OUTPUT("NAVFILTER_OUTPUT"),
	OUTLIER_REJECTION("OUTLIER_REJECTION"),
	RADIO("RADIO"),
	STEP_DETECT("STEP_DETECT"),
	EXPERIMENTAL("EXPERIMENTAL"),
	DETECT_OUTSIDE_MAP("DETECT_OUTSIDE_MAP"),
	DEBUGGING("DEBUGGING"),
	STATE_MACHINE("STATE_MACHINE"),
	DEPRECATED("DEPRECATED");

    /** Name. */
    private final String label;
    
    /**
     * Enum constructors are implicitly private and run once per constant.
     */
    private ConfigTarget(String label) {
        this.label = label;
    }
}
