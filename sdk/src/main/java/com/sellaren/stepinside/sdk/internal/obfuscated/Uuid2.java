/*
 * Holds the 16 bytes of a UUID in a private copy. The constructor and getBytes each clone, so no
 * caller's array shares state with the stored bytes. Equality and hash go by content.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.support.annotation.NonNull;

import java.util.Arrays;
import java.util.Locale;

/**
 * A 128-bit UUID, e.g. the proximity UUID of an iBeacon.
 */
public class Uuid2 extends Uuid {
    private final byte[] bytes;

    /**
     * @throws IllegalArgumentException unless exactly 16 bytes are given
     */
    public Uuid2(@NonNull byte[] bytes) {
        if (bytes.length != 16) {
            throw new IllegalArgumentException("Wrong uuid length");
        }
        this.bytes = bytes.clone();
    }

    @Override
    public byte[] getBytes() {
        return bytes.clone();
    }

    /**
     * Lower-case hex in the 8-4-4-4-12 form.
     */
    @Override
    public String toString() {
        String hex = ByteUtils.toHex(bytes);
        // Splits the 32 hex digits at 8, 12, 16 and 20 to form the five groups.
        return String.format(Locale.ROOT, "%s-%s-%s-%s-%s", hex.substring(0, 8), hex.substring(8, 12),
                hex.substring(12, 16), hex.substring(16, 20), hex.substring(20));
    }

    @Override
    public boolean equals(Object o) {
        // Comparing getClass means a Uuid2 never equals a subclass instance or another Uuid kind,
        // even with the same bytes.
        return this == o || (o != null && getClass() == o.getClass() && Arrays.equals(bytes, ((Uuid2) o).bytes));
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }
}
