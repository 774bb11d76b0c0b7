/*
 * Names the bias model variants, each labelled with its own name, and maps a label string back to
 * its constant.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public enum RadioBiasModelType {
    STANDARD("STANDARD"),
    RELATIVE("RELATIVE"),
    RECURSIVE_RELATIVE("RECURSIVE_RELATIVE"),
    RAO_BLACKWELLIZED_RELATIVE("RAO_BLACKWELLIZED_RELATIVE"),
    RAO_BLACKWELLIZED_LINE("RAO_BLACKWELLIZED_LINE"),
    INDIVIDUAL_RECURSIVE_RELATIVE("INDIVIDUAL_RECURSIVE_RELATIVE"),

    CONSTANT_RELATIVE("CONSTANT_RELATIVE"),

    UNDEFINED("UNDEFINED");

    private final String label;

    private RadioBiasModelType(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public static RadioBiasModelType fromLabel(String label) {
        for (RadioBiasModelType model : RadioBiasModelType.values()) {
            // Matching ignores case, so rao_blackwellized_relative finds
            // RAO_BLACKWELLIZED_RELATIVE; a null or unknown label falls through to UNDEFINED
            // because equalsIgnoreCase returns false for it.
            if (model.getLabel().equalsIgnoreCase(label)) {
                return model;
            }
        }

        return UNDEFINED;
    }
}
