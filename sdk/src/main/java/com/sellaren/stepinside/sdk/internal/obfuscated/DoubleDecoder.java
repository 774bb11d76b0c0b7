package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.support.annotation.NonNull;

/**
 * Number decoding of the vendor beacon frames, and the vendor manufacturer-data frame other than
 * the identifier/voltage/temperature one.
 * <p>
 * The code fixes only that the voltage takes two bytes; it is read here as unsigned big-endian
 * millivolts. No other manufacturer-data frame is defined anywhere in the code, so
 * {@link #isValidType} accepts no header and such frames stay unknown fields.
 */
public final class DoubleDecoder {

    private DoubleDecoder() {
    }

    /**
     * Two bytes, unsigned big-endian millivolts, in volts.
     */
    public static double decodeVoltage(@NonNull byte[] bytes) {
        return ByteUtils.toInt(bytes) / 1000.0;
    }

    public static boolean isValidType(byte header) {
        return false;
    }

    @NonNull
    public static AdvertisingData parse(@NonNull byte[] payload) {
        return new UnknownAdField(payload);
    }
}
