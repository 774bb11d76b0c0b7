/*
 * Smoothing filter choices with string labels. fromLabel compares labels without regard to case,
 * so "lambda_filter" gives LAMBDA_FILTER, and it throws IllegalArgumentException when no label
 * matches, null included.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public enum FilterType {
	NONE("NONE"),
	LAMBDA_FILTER("LAMBDA_FILTER");

	private final String label;

	FilterType(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}

	public static FilterType fromLabel(String label) {
		for (FilterType settingValue : values()) {
			if (settingValue.getLabel().equalsIgnoreCase(label)) {
				return settingValue;
			}
		}
		throw new IllegalArgumentException();
	}

}
