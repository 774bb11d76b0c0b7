/*
 * Lists heading update modes, each carrying its own name as its string value. fromValue finds a
 * mode by case-insensitive match. It throws IllegalArgumentException for any other string, null
 * included, since equalsIgnoreCase(null) is false.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public enum HeadingUpdateMode {
    HEADING_AND_DISTANCE_DEPENDENT_UPDATE ("HEADING_AND_DISTANCE_DEPENDENT_UPDATE"),
    HEADING_DEPENDENT_UPDATE ("HEADING_DEPENDENT_UPDATE"),
    HEADING_DEPENDENT_UPDATE_SOFT_DEAD_END ("HEADING_DEPENDENT_UPDATE_SOFT_DEAD_END"),
    HEADING_DEPENDENT_UPDATE_SOFT_DEAD_END_LINK_TYPE ("HEADING_DEPENDENT_UPDATE_SOFT_DEAD_END_LINK_TYPE"),
    IGNORE_HEADING_UPDATE ("IGNORE_HEADING_UPDATE");
    
    private final String value;

    HeadingUpdateMode(String v) {
        value = v;
    }

    public String getValue() {
        return value;
    }

    public static HeadingUpdateMode fromValue(String v) {
        for (HeadingUpdateMode e: HeadingUpdateMode.values()) {
            if (e.getValue().equalsIgnoreCase(v)) {
                return e;
            }
        }
        throw new IllegalArgumentException();
    }

    
}
