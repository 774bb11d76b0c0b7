package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.support.annotation.NonNull;

/**
 * The transmit power setting a vendor beacon reports, as its unsigned code byte (0..255). The
 * code has no table from codes to power levels, so the code itself is the value (written to JSON
 * as its decimal text).
 */
public final class TxPowerLevel {
    private final int code;

    private TxPowerLevel(int code) {
        this.code = code;
    }

    /**
     * @throws IllegalArgumentException for a code outside 0..255
     */
    @NonNull
    public static TxPowerLevel fromCode(int code) {
        if (code < 0 || code > 255) {
            throw new IllegalArgumentException("Invalid tx power code " + code);
        }
        return new TxPowerLevel(code);
    }

    /**
     * @throws NumberFormatException if the text is not a number
     */
    @NonNull
    public static TxPowerLevel fromValue(@NonNull String value) {
        return fromCode(Integer.parseInt(value));
    }

    public int getCode() {
        return code;
    }

    @NonNull
    public String getValue() {
        return Integer.toString(code);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TxPowerLevel && ((TxPowerLevel) o).code == code;
    }

    @Override
    public int hashCode() {
        return code;
    }

    @Override
    public String toString() {
        return "TxPowerLevel(" + code + ")";
    }
}
