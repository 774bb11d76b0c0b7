package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.support.annotation.NonNull;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts one 16-byte block of a vendor beacon message with the beacon's key. The code fixes
 * only the block length (16) and that the key comes from the key store; the standard 16-byte
 * block cipher for that is AES, used here on the single block (AES/ECB/NoPadding).
 */
public class MessageDecryptor {
    private final Cipher cipher;

    public enum CipherMode {
        DECRYPT
    }

    /**
     * @throws GeneralSecurityException if the key is not a valid AES key (16, 24 or 32 bytes)
     */
    public MessageDecryptor(@NonNull EncryptionKey key, @NonNull CipherMode mode) throws GeneralSecurityException {
        cipher = Cipher.getInstance("AES/ECB/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(), "AES"));
    }

    /**
     * @throws IllegalArgumentException if the input is not a whole number of 16-byte blocks
     */
    @NonNull
    public byte[] process(@NonNull byte[] block) {
        try {
            return cipher.doFinal(block);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException("Cannot decrypt beacon message", e);
        }
    }
}
