/*
 * A beacon message key whose bytes are copied on the way in and on the way out, so no caller can
 * change a stored key, and which compares by content so keys with equal bytes match as map keys.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.support.annotation.NonNull;

import java.util.Arrays;

/**
 * A beacon message key (from the map service, kept by {@link BeaconKeyStore}).
 */
public class EncryptionKey {
    private final byte[] bytes;

    public EncryptionKey(@NonNull byte[] bytes) {
        this.bytes = bytes.clone();
    }

    @NonNull
    public byte[] getBytes() {
        return bytes.clone();
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof EncryptionKey && Arrays.equals(bytes, ((EncryptionKey) o).bytes));
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }

    @Override
    public String toString() {
        // Only the length is shown, so the key bytes never reach a log through toString.
        return "EncryptionKey(" + bytes.length + " bytes)";
    }
}
