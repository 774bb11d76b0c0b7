/*
 * Parses beacon messages carried in 16-bit service data fields. isSellarenServiceData checks the
 * length, the type byte 22 and the service UUID in bytes 1 and 2. parse reads the mode code from
 * byte 4 and the message type from byte 3. It decrypts bytes 5 onward when the type is 1, or takes
 * them as they are when it is 0. The result goes to SellarenMessageDataParser with the key id when
 * one was read.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class SellarenServiceDataParser {
    /**
     * Compared against bytes 1 and 2 of each field.
     */
    public static final ServiceUuid16Bit manufacturerId = new ServiceUuid16Bit(new byte[]{0x49, (byte) 0xFE});

    private final SellarenMessageDataDecrypter decrypter;
    private final SellarenMessageDataParser parser = new SellarenMessageDataParser();

    public SellarenServiceDataParser() {
        this(new HashMap<Integer, EncryptionKey>());
    }

    public SellarenServiceDataParser(final Map<Integer, EncryptionKey> encryptionKeys) {
        this.decrypter = new SellarenMessageDataDecrypter(encryptionKeys);
    }

    public SellarenMessageData parse(final byte[] data) {
        if (isSellarenServiceData(data)) {
            // The mode is read before the message type is checked.
            final BeaconMode beaconMode = BeaconMode.fromCode(data[4]);
            final byte[] messageData;
            Integer keyId = null;
            // Type 1 needs a 23-byte field, which leaves the 18 bytes decrypt requires.
            if (data[3] == 0x01) {
                final byte[] encryptedMessageData = Arrays.copyOfRange(data, 5, data.length);

                try {
                    keyId = this.decrypter.readKeyId(encryptedMessageData);
                    messageData = this.decrypter.decrypt(encryptedMessageData);
                } catch (final InvalidDataException e) {
                    SdkLogConfig.warn("Failed decryption of beacon message.");
                    return null;
                } catch (final IllegalArgumentException e) {
                    SdkLogConfig.warn("Failed decryption of beacon message.");
                    return null;
                }
            } else if (data[3] == 0x00) {
                // Type 0 with an 18-byte field leaves the 13 bytes the parser accepts as its long
                // form.
                messageData = Arrays.copyOfRange(data, 5, data.length);
            } else {
                SdkLogConfig.error("Invalid message type in Sellaren service!");

                return null;
            }

            return this.parser.parse(messageData, beaconMode, keyId);
        }

        return null;
    }

    public static boolean isSellarenServiceData(final byte[] data) {
        // Only 18 and 23 pass: a five-byte header plus 13 plain or 18 encrypted message bytes.
        if (data.length != 18 && data.length != 23) {
            return false;
        }
        if (data[0] != 22) {
            return false;
        }
        if (!ByteUtils.regionMatches(data, 1, manufacturerId.getBytes(), 0, 2)) {
            return false;
        }
        return true;
    }
}
