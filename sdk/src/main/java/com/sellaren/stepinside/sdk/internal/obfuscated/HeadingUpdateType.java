/*
 * Names the heading-update modes by string; fromValue finds a constant by case-insensitive match
 * on that string.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public enum HeadingUpdateType {
    HEADING_AND_DISTANCE_DEPENDENT_UPDATE("HEADING_AND_DISTANCE_DEPENDENT_UPDATE"),
    HEADING_DEPENDENT_UPDATE_SOFT_DEAD_END("HEADING_DEPENDENT_UPDATE_SOFT_DEAD_END");
    
    private final String value;

    private HeadingUpdateType(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }

    public static HeadingUpdateType fromValue(String value) {
        for (HeadingUpdateType ut : values()) {
            if (ut.getValue().equalsIgnoreCase(value)) {
                return ut;
            }
        }
        // Unknown or null input reaches this line and throws an IllegalArgumentException with no
        // message.
        throw new IllegalArgumentException();
    }
}
