/*
 * The nav filter modules that NavFilterFactory can build, each with a code string for lookup and a
 * display label.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Available nav filter modules.
 */
public enum NavFilterModule {
    ORIGINAL("ORIGINAL", "Original"),
    MAG_FREE_HEADING("MAG_FREE_HEADING", "Mag-free heading"),
    NEG_INFO_DEV("NEG_INFO_DEV", "NegInfo (dev)"),
    NEG_INFO_GAUSS("NEG_INFO_GAUSS", "NegInfo (Gauss)"),
    PRESSURE_V1("PRESSURE_V1", "Pressure (v1)"),
    PRESSURE_DEV("PRESSURE_DEV", "Pressure (dev)"),
    PRESSURE_FALLBACK_ORIGINAL("PRESSURE_FALLBACK_ORIGINAL", "Pressure (fallback Original)"),
    SOFT_REINIT("SOFT_REINIT", "Soft reinit"),
    DEAD_RECKONING("DEAD_RECKONING", "Dead-reckoning"),
    UNDEFINED("UNDEFINED", "Undefined"),
    RECURSIVE_RELATIVE("RECURSIVE_RELATIVE", "Recursive relative"),
    RB_RELATIVE("RB_RELATIVE", "RB relative"),
    RB_LINE("RB_LINE", "RB line"),
    INDIVIDUAL_RELATIVE("INDIVIDUAL_RELATIVE", "Individual relative");

    /**
     * Equals the constant's name for every value, so fromCode accepts the same text as valueOf,
     * but ignoring case.
     */
    private final String code;
    private final String label;

    NavFilterModule(String code, String label) {
        this.code = code;
        this.label = label;
    }

    public String getCode() {
        return code;
    }

    /**
     * Linear search in declaration order; an unknown or null code gives UNDEFINED instead of
     * throwing, and "pressure_v1" gives PRESSURE_V1.
     */
    public static NavFilterModule fromCode(String code) {
        for (NavFilterModule module : NavFilterModule.values()) {
            if (module.getCode().equalsIgnoreCase(code)) {
                return module;
            }
        }
        return UNDEFINED;
    }
}
