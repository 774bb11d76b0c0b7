/*
 * Three simulation modes whose labels equal their constant names. fromLabel compares labels
 * without regard to case and throws IllegalArgumentException, without a message, for an unknown or
 * null label.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public enum SimulationMode {
	HEADING_DEPENDENT_SIM("HEADING_DEPENDENT_SIM"),
	HEADING_AND_JUMP_DEPENDENT_SIM("HEADING_AND_JUMP_DEPENDENT_SIM"),
	HEADING_AND_JUMP_DEPENDENT_SIM_STICK_TO_DEAD_ENDS("HEADING_AND_JUMP_DEPENDENT_SIM_STICK_TO_DEAD_ENDS");

	private final String label;

	SimulationMode(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}

	public static SimulationMode fromLabel(String label) {
		for (SimulationMode settingValue : values()) {
			if (settingValue.getLabel().equalsIgnoreCase(label)) {
				return settingValue;
			}
		}
		throw new IllegalArgumentException();
	}
}
