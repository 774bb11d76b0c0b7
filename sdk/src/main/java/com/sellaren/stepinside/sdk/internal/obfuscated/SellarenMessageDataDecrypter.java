/*
 * Decrypts 18-byte beacon messages with a key chosen by the id in their first two bytes, verifies
 * the checksum computed by Crc8.compute and returns the 13 plain message bytes that
 * SellarenMessageDataParser accepts. Callers may call readKeyId before decrypt to keep the id,
 * since decrypt does not return it.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.Arrays;
import java.util.Map;

public class SellarenMessageDataDecrypter {
    /**
     * Held by reference, so keys added to the caller's map later are used too.
     */
    private Map<Integer, EncryptionKey> keyMap;

    public SellarenMessageDataDecrypter(final Map<Integer, EncryptionKey> encryptionKeys) {
        this.keyMap = encryptionKeys;
    }

    public byte[] decrypt(final byte[] data) throws InvalidDataException {
        // A wrong length throws IllegalArgumentException rather than InvalidDataException;
        // SellarenServiceDataParser catches both.
        if (data.length != 18) {
            throw new IllegalArgumentException("Invalid length of encrypted data");
        }

        final Integer keyId = this.readKeyId(data);
        // An id with no entry in the map gives null here and then InvalidDataException.
        final EncryptionKey key = this.keyMap.get(keyId);

        if (key == null) {
            throw new InvalidDataException("SellarenMessageDataEncrypter: No valid key found.");
        }

        // Bytes 2 to 17, the 16 bytes after the key id.
        final byte[] encryptedPayload = Arrays.copyOfRange(data, 2, 18);

        MessageDecryptor decryptor;
        try {
            // Any failure while creating the decryptor is turned into InvalidDataException.
            decryptor = new MessageDecryptor(key, MessageDecryptor.CipherMode.DECRYPT);
        } catch (final Exception e) {
            e.printStackTrace();
            throw new InvalidDataException("SellarenMessageDataEncrypter: Failed in decryption.");
        }

        final byte[] decryptedData = decryptor.process(encryptedPayload);
        // Byte 15 of the 16 decrypted bytes is the stored checksum.
        final byte dataChecksum = decryptedData[15];

        // The last byte holds a checksum over the first 15 decrypted bytes.
        if (Crc8.compute(decryptedData, 15, 263) != dataChecksum) {
            throw new InvalidDataException("SellarenMessageDataEncrypter: Invalid checksum.");
        }

        // Returns 13 bytes, the long length that SellarenMessageDataParser accepts. Bytes 13 and 14
        // are covered only by the checksum.
        return Arrays.copyOfRange(decryptedData, 0, 13);
    }

    public Integer readKeyId(final byte[] data) {
        // Converts the first two bytes with ByteUtils.toInt.
        return ByteUtils.toInt(Arrays.copyOfRange(data, 0, 2));
    }
}
