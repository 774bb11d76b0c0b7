package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * The value a debug entry's double fields hold until they are set: NaN, so an unset value cannot
 * be taken for a measured 0.
 */
public final class DoubleDefaults {

    public static final DoubleDefaults INSTANCE = new DoubleDefaults();

    private DoubleDefaults() {
    }

    public double initialValue() {
        return Double.NaN;
    }
}
