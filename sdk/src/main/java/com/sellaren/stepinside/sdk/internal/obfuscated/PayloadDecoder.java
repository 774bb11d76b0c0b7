package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.support.annotation.NonNull;

/**
 * Decodes the vendor payload that a beacon carries as text in its Complete Local Name.
 * <p>
 * The code fixes only the lengths: 10, 13 and 18 payload bytes in {@link ByteUtils#encodedLength}
 * characters, and the 18-byte form must fit a legacy advertisement (31 bytes) after the flags
 * field, the name field's length and type bytes and the 3-character prefix, i.e. in 23
 * characters. Base64 needs 24; the standard encoding that fits is Ascii85 (Adobe alphabet
 * '!'..'u', 5 characters per 4 bytes, a last group of n bytes as n + 1 characters, no 'z'
 * shortcut so the length is fixed), which is what this class decodes.
 */
public final class PayloadDecoder {
    private static final int FIRST = '!';

    private PayloadDecoder() {
    }

    /**
     * @throws IllegalArgumentException if a character is outside the alphabet or a group is too
     *                                  large
     */
    @NonNull
    public static byte[] decode(@NonNull byte[] encoded) {
        int groups = encoded.length / 5;
        int rest = encoded.length % 5;
        if (rest == 1) {
            throw new IllegalArgumentException("Invalid encoded length " + encoded.length);
        }
        byte[] out = new byte[groups * 4 + (rest == 0 ? 0 : rest - 1)];
        int o = 0;
        for (int i = 0; i < encoded.length; i += 5) {
            int n = Math.min(5, encoded.length - i);
            long value = 0;
            for (int j = 0; j < 5; j++) {
                // A partial group is padded with the last character of the alphabet.
                int digit = j < n ? (encoded[i + j] & 0xFF) - FIRST : 84;
                if (digit < 0 || digit > 84) {
                    throw new IllegalArgumentException("Invalid character in encoded payload");
                }
                value = value * 85 + digit;
            }
            if (value > 0xFFFFFFFFL) {
                throw new IllegalArgumentException("Invalid group in encoded payload");
            }
            for (int j = 0; j < n - 1; j++) {
                out[o++] = (byte) (value >>> (24 - 8 * j));
            }
        }
        return out;
    }
}
