/*
 * Two-byte service UUID whose equality and hash compare byte contents, so equal UUIDs from
 * different arrays match in sets and maps.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.Arrays;

public class ServiceUuid16Bit extends Uuid {
    private final byte[] uuidBytes;

    @Override
    public byte[] getBytes() {
        return this.uuidBytes;
    }

    /**
     * Any other length throws IllegalArgumentException. The array is kept as given, so later
     * writes to it change this UUID.
     */
    public ServiceUuid16Bit(byte[] buf) {
        if (buf.length != 2) {
            throw new IllegalArgumentException("Wrong service uuid length");
        }
        this.uuidBytes = buf;
    }

    public String toString() {
        return "ServiceUuid16bit{serviceUuid=" + ByteUtils.toHex(this.uuidBytes) + '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ServiceUuid16Bit that = (ServiceUuid16Bit) o;
        return Arrays.equals(this.uuidBytes, that.uuidBytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(this.uuidBytes);
    }
}
