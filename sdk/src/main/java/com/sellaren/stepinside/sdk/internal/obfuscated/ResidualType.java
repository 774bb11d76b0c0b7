/*
 * Names the residual types by label and maps a label back to its constant, ignoring case, with
 * UNDEFINED returned when nothing matches.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public enum ResidualType {
    GAUSS("GAUSS"),
    @Deprecated
    NEGATIVE_INFO("NEGATIVE_INFO"),
    @Deprecated
    DEV("DEV"),
    UNDEFINED("UNDEFINED");

    private final String label;

    private ResidualType(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public static ResidualType fromLabel(String label) {
        for (ResidualType residualType : values()) {
            if (residualType.getLabel().equalsIgnoreCase(label)) {
                return residualType;
            }
        }

        return UNDEFINED;
    }
}
