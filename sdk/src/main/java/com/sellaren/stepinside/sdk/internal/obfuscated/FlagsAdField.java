/*
 * Wraps a field whose type byte is 1 and keeps only the bytes after it. fromBytes returns null for
 * other types, and toString shows the kept bytes as hex.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.Arrays;

public class FlagsAdField implements AdvertisingData {
    private final byte[] data;

    public FlagsAdField(byte[] data) {
        this.data = data;
    }

    public static boolean isFlags(byte[] data) {
        return data.length > 0 && data[0] == 1;
    }

    public static FlagsAdField fromBytes(byte[] data) {
        if (!isFlags(data)) {
            return null;
        }
        return new FlagsAdField(Arrays.copyOfRange(data, 1, data.length));
    }

    public String toString() {
        return "Flags{data=" + ByteUtils.toHex(this.data) + '}';
    }
}
