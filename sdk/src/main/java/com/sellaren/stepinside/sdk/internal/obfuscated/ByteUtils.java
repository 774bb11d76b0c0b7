package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.support.annotation.NonNull;

import java.util.Locale;

/**
 * Byte helpers of the advertising parsers: hex text, unsigned reads, region compare, and the
 * length of a payload in {@link PayloadDecoder}'s text encoding.
 */
public final class ByteUtils {
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private ByteUtils() {
    }

    /**
     * Lower-case hex, two digits a byte.
     */
    @NonNull
    public static String toHex(@NonNull byte[] bytes) {
        return bytesToHexString(bytes).toLowerCase(Locale.ROOT);
    }

    /**
     * Upper-case hex, two digits a byte.
     */
    @NonNull
    public static String bytesToHexString(@NonNull byte[] bytes) {
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            out[2 * i] = HEX[(bytes[i] >> 4) & 0x0F];
            out[2 * i + 1] = HEX[bytes[i] & 0x0F];
        }
        return new String(out);
    }

    /**
     * Parses hex text (either case, even length).
     *
     * @throws IllegalArgumentException if the text is not hex
     */
    @NonNull
    public static byte[] hexToBytes(@NonNull String hex) {
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException("Odd length of hex string");
        }
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int hi = Character.digit(hex.charAt(2 * i), 16);
            int lo = Character.digit(hex.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0) {
                throw new IllegalArgumentException("Not a hex string: " + hex);
            }
            out[i] = (byte) ((hi << 4) | lo);
        }
        return out;
    }

    @NonNull
    public static byte[] hexStringToByteArray(@NonNull String hex) {
        return hexToBytes(hex);
    }

    public static int unsigned(byte b) {
        return b & 0xFF;
    }

    /**
     * Whether {@code length} bytes of {@code a} from {@code aOffset} equal those of {@code b} from
     * {@code bOffset}; false when either range runs past its array.
     */
    public static boolean regionMatches(@NonNull byte[] a, int aOffset, @NonNull byte[] b, int bOffset, int length) {
        if (aOffset < 0 || bOffset < 0 || aOffset + length > a.length || bOffset + length > b.length) {
            return false;
        }
        for (int i = 0; i < length; i++) {
            if (a[aOffset + i] != b[bOffset + i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * The bytes as one unsigned big-endian number, e.g. {0x01, 0x02} gives 258.
     */
    @NonNull
    public static Integer toInt(@NonNull byte[] bytes) {
        int value = 0;
        for (byte b : bytes) {
            value = (value << 8) | (b & 0xFF);
        }
        return value;
    }

    /**
     * Number of characters {@link PayloadDecoder} uses for {@code rawLength} bytes: five for each
     * whole group of four bytes, and one more than the bytes of a last partial group.
     */
    public static int encodedLength(int rawLength) {
        int rest = rawLength % 4;
        return rawLength / 4 * 5 + (rest == 0 ? 0 : rest + 1);
    }
}
