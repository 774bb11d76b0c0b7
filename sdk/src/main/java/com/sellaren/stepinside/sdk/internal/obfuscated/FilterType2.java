/*
 * Filter kinds keyed by their text value, with UNDEFINED as the fallback.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public enum FilterType2 {
    ORIGINAL("ORIGINAL"),
    GAUSS("GAUSS"),
    NEGATIVE_INFO("NEGATIVE_INFO"),
    UNDEFINED("UNDEFINED");
    private final String value;

    FilterType2(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }

    /**
     * Case-insensitive match in declaration order: "gauss" returns GAUSS, while "median" or null
     * returns UNDEFINED.
     */
    public static FilterType2 fromValue(String value) {
        FilterType2[] types;
        int count = (types = values()).length;
        for (int i = 0; i < count; ++i) {
            FilterType2 t = types[i];
            if (t.getValue().equalsIgnoreCase(value)) {
                return t;
            }
        }
        return UNDEFINED;
    }
}
