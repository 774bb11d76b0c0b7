/*
 * Recognises beacon messages carried in a complete local name, decodes them and hands the bytes to
 * SellarenMessageDataParser. isSellarenAdvertisement screens the raw field by its field type, its
 * total length and a three-byte prefix at offset 1. parse then drops the type byte and picks the
 * beacon mode and encryption from the prefix. It decodes the rest with PayloadDecoder. For an SLE
 * prefix it reads the key id and decrypts through SellarenMessageDataDecrypter before parsing. A
 * rejected or failed message gives null.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class SellarenAdvertisementParser {
    /**
     * Mode prefixes; parse skips as many bytes as the matched prefix has before decoding.
     */
    private static final byte[] activatedPrefix = "SLA".getBytes();
    private static final byte[] deliveryPrefix = "SLD".getBytes();
    private static final byte[] startupTestPrefix = "SLT".getBytes();
    private static final byte[] encryptedActivatedPrefix = "SLE".getBytes();

    /**
     * Accepted total field lengths: 4 bytes (type byte plus three-byte prefix) plus the encoded
     * size of a 10-byte or 13-byte plain message, or of an 18-byte encrypted one, matching the
     * sizes the parser and the decrypter accept.
     */
    private static final int shortMessageLength = 4 + ByteUtils.encodedLength(10);
    private static final int longMessageLength = 4 + ByteUtils.encodedLength(13);
    private static final int encryptedMessageLength = 4 + ByteUtils.encodedLength(18);

    private final SellarenMessageDataParser dataParser = new SellarenMessageDataParser();
    private final SellarenMessageDataDecrypter decrypter;

    /**
     * With an empty key map, every SLE message fails the key lookup, so parse returns null for it.
     */
    public SellarenAdvertisementParser() {
        this(new HashMap<Integer, EncryptionKey>());
    }

    /**
     * The map is passed on to the decrypter, which keeps it as given.
     */
    public SellarenAdvertisementParser(final Map<Integer, EncryptionKey> encryptionKeys) {
        this.decrypter = new SellarenMessageDataDecrypter(encryptionKeys);
    }

    public SellarenMessageData parse(final byte[] data) {
        if (isSellarenAdvertisement(data)) {
            // Drops the type byte, so prefixes are matched at offset 0 here but at offset 1 in
            // isSellarenAdvertisement.
            final byte[] shortenedLocalName = Arrays.copyOfRange(data, 1, data.length);

            final BeaconMode beaconMode;
            final int messageOffset;
            final boolean isEncryptedMessage;
            if (startsWithActivatedPrefix(shortenedLocalName, 0)) {
                // SLE also maps to ACTIVATED_MODE below; only isEncryptedMessage tells the two
                // apart.
                beaconMode = BeaconMode.ACTIVATED_MODE;
                messageOffset = activatedPrefix.length;
                isEncryptedMessage = false;
            } else if (startsWithDeliveryPrefix(shortenedLocalName, 0)) {
                beaconMode = BeaconMode.DELIVERY_MODE;
                messageOffset = deliveryPrefix.length;
                isEncryptedMessage = false;
            } else if (startsWithStartupTestPrefix(shortenedLocalName, 0)) {
                beaconMode = BeaconMode.STARTUP_TEST_MODE;
                messageOffset = startupTestPrefix.length;
                isEncryptedMessage = false;
            } else if (startsWithEncryptedActivatedPrefix(shortenedLocalName, 0)) {
                beaconMode = BeaconMode.ACTIVATED_MODE;
                messageOffset = encryptedActivatedPrefix.length;
                isEncryptedMessage = true;
            } else {
                return null;
            }

            // Skips the prefix; the remaining bytes are still encoded.
            final byte[] dataWithoutPrefix = Arrays.copyOfRange(shortenedLocalName, messageOffset, shortenedLocalName.length);
            final byte[] decodedData = PayloadDecoder.decode(dataWithoutPrefix);

            final Integer encryptionKeyId;
            final byte[] messageData;
            if (isEncryptedMessage) {
                try {
                    // The key id is read from the decoded bytes so that it can be attached to the
                    // result, although decrypt reads the same two bytes again.
                    encryptionKeyId = this.decrypter.readKeyId(decodedData);
                    messageData = decrypter.decrypt(decodedData);
                } catch (final InvalidDataException exception) {
                    SdkLogConfig.warn("Failed decryption of beacon message.");

                    return null;
                }
            } else {
                encryptionKeyId = null;
                messageData = decodedData;
            }

            // A non-null key id makes the parser set the rotating id status to ENABLED.
            return dataParser.parse(messageData, beaconMode, encryptionKeyId);
        }

        return null;
    }

    public static boolean isSellarenAdvertisement(final byte[] data) {
        // Fields that are not a complete local name are rejected before any length or prefix
        // check.
        if (!CompleteLocalName.isCompleteLocalName(data)) {
            return false;
        }
        return isPlainMessage(data) || isEncryptedMessage(data);
    }

    private static boolean isPlainMessage(final byte[] data) {
        return hasPlainLength(data) && hasModePrefix(data);
    }

    private static boolean isEncryptedMessage(final byte[] data) {
        // Only the SLE prefix at exactly the encrypted length counts as encrypted; SLE at a plain
        // length is rejected.
        return hasEncryptedLength(data) && startsWithEncryptedActivatedPrefix(data, 1);
    }

    private static boolean hasPlainLength(final byte[] data) {
        return (data.length == shortMessageLength || data.length == longMessageLength);
    }

    private static boolean hasEncryptedLength(final byte[] data) {
        return data.length == encryptedMessageLength;
    }

    private static boolean hasModePrefix(final byte[] data) {
        // Plain lengths accept SLA, SLD or SLT, checked at offset 1 to skip the type byte.
        return startsWithActivatedPrefix(data, 1) || startsWithDeliveryPrefix(data, 1) || startsWithStartupTestPrefix(data, 1);
    }

    private static boolean startsWithActivatedPrefix(final byte[] data, final int offset) {
        // Compares the prefix bytes at the given offset: 1 for raw fields that still have their
        // type byte, 0 once parse has dropped it.
        return ByteUtils.regionMatches(data, offset, activatedPrefix, 0, activatedPrefix.length);
    }

    private static boolean startsWithDeliveryPrefix(final byte[] data, final int offset) {
        return ByteUtils.regionMatches(data, offset, deliveryPrefix, 0, deliveryPrefix.length);
    }

    private static boolean startsWithStartupTestPrefix(final byte[] data, final int offset) {
        return ByteUtils.regionMatches(data, offset, startupTestPrefix, 0, startupTestPrefix.length);
    }

    private static boolean startsWithEncryptedActivatedPrefix(final byte[] data, final int offset) {
        return ByteUtils.regionMatches(data, offset, encryptedActivatedPrefix, 0, encryptedActivatedPrefix.length);
    }
}
