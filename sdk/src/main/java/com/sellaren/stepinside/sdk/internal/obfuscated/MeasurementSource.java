package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * The source that have been used to get a measurement
 */
public enum MeasurementSource {
	/**
	 * Each label equals its constant's name, so getLabel and name() agree.
	 */
	STEP("STEP"),

	PRESSURE("PRESSURE"),

	STEP_AND_PRESSURE("STEP_AND_PRESSURE"),

	/**Bluetooth Low Energy*/
	BLE("BLE"),

	/**Wi-Fi*/
	WIFI("WIFI"),

	MANUAL("MANUAL"),

	/**Not Available*/
	UNDEFINED("UNDEFINED");

	private final String label;

	MeasurementSource(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}

	/**
	 * Matching ignores case. An unmatched or null label gives UNDEFINED instead of throwing.
	 */
	public static MeasurementSource fromLabel(String label) {
		for (MeasurementSource item : MeasurementSource.values()) {
			if (item.getLabel().equalsIgnoreCase(label)) {
				return item;
			}
		}
		return UNDEFINED;
	}
}
