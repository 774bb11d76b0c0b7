/*
 * Deprecated list of map modes, each pairing an upper-case code with a human-readable display name
 * fixed at construction.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

@Deprecated
public enum MapMode {
    ORIGINAL("ORIGINAL", "Original"),
    OLD("OLD", "Old"),
    DETECT_OUTSIDE_MAP("DETECT_OUTSIDE_MAP", "Detect-outside-map"),
    UNDEFINED("UNDEFINED", "Undefined");


    private final String code;
    private final String displayName;

    MapMode(String code, String displayName) {
        this.code = code;
        this.displayName = displayName;
    }
}
