/*
 * Checks beacon message decoding end to end. plainMessage builds a 16-byte message with a CRC,
 * encrypt turns it into one AES block, serviceData wraps the block in an advertisement tagged with
 * KEY_ID, and measure passes the result through RawBeaconFactory and
 * SellarenBeaconMeasurement.fromBeaconData. A missing key or a CRC mismatch gives null instead of
 * a measurement. The last test checks the helper codecs on their own inputs.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Vendor beacon messages: an encrypted service-data message is decrypted with the key of its key
 * id and checked by its CRC; the codecs give the standard results.
 */
@RunWith(RobolectricTestRunner.class)
public class BeaconCodecTest {
    private static final byte[] KEY = ByteUtils.hexToBytes("000102030405060708090a0b0c0d0e0f");
    /**
     * serviceData writes this id into the advertisement, and measure looks it up in the key map it
     * is given.
     */
    private static final int KEY_ID = 7;
    private static final byte[] IDENTIFIER = ByteUtils.hexToBytes("0102030405");

    @Test
    public void encryptedServiceDataGivesVendorBeaconMeasurement() throws Exception {
        SellarenBeaconMeasurement m = measure(serviceData(encrypt(plainMessage(), KEY)), Collections.singletonMap(KEY_ID, new EncryptionKey(KEY)));
        assertEquals("0102030405", m.getBeaconId().getSellarenBeaconId());
        assertEquals(Address.BLE_SENIONBEACON, m.getAddress());
        // -70 is the RSSI that measure hands to RawBeaconFactory.create.
        assertEquals(-70.0, m.getRssi(), 0.0);
        // 3.3 V is the 3300 mV that plainMessage writes into bytes 5 and 6.
        assertEquals(3.3, m.getMessage().getVoltage(), 1e-9);
        assertEquals(RotatingIdStatus.ENABLED, m.getMessage().getRotatingIdStatus());
    }

    @Test
    public void unknownKeyOrBadChecksumGivesNoMeasurement() throws Exception {
        Map<Integer, EncryptionKey> keys = Collections.singletonMap(KEY_ID, new EncryptionKey(KEY));
        // An empty key map has no key for id 7, so the message cannot be decrypted and nothing is
        // measured.
        assertNull(measure(serviceData(encrypt(plainMessage(), KEY)), Collections.<Integer, EncryptionKey>emptyMap()));
        byte[] corrupted = plainMessage();
        // Flipping the low bit of the stored CRC makes it disagree with the CRC of the first 15
        // bytes, even though decryption succeeds.
        corrupted[15] ^= 1;
        assertNull(measure(serviceData(encrypt(corrupted, KEY)), keys));
    }

    @Test
    public void codecsGiveStandardResults() {
        // For polynomial 0x107, 0xF4 is the usual CRC-8 check value of the ASCII string
        // "123456789".
        assertEquals((byte) 0xF4, Crc8.compute("123456789".getBytes(StandardCharsets.US_ASCII), 9, 0x107));
        assertArrayEquals("Man sure.".getBytes(StandardCharsets.US_ASCII), PayloadDecoder.decode("9jqo^F*2M7/c".getBytes(StandardCharsets.US_ASCII)));
        assertEquals(23, ByteUtils.encodedLength(18));
        // The bytes are read high byte first: 1 * 256 + 2 = 258.
        assertEquals(258, (int) ByteUtils.toInt(new byte[]{1, 2}));
    }

    private static SellarenBeaconMeasurement measure(byte[] advertisement, Map<Integer, EncryptionKey> keys) {
        RawBeaconScan scan = new RawBeaconFactory(keys).create(new LogRecordTime(), "00:11:22:33:44:55", -70, 0, advertisement);
        return SellarenBeaconMeasurement.fromBeaconData(scan);
    }

    /** 16 bytes: identifier, 3300 mV, 21 degrees, firmware 6, tx code 3, flags 1, padding, CRC. */
    private static byte[] plainMessage() {
        byte[] p = new byte[16];
        System.arraycopy(IDENTIFIER, 0, p, 0, 5);
        // 0x0C * 256 + 0xE4 = 3072 + 228 = 3300, high byte first.
        p[5] = 0x0C;
        p[6] = (byte) 0xE4;
        p[7] = 21;
        p[8] = 6;
        p[9] = 3;
        p[10] = 1;
        // The CRC covers bytes 0 to 14, with 11 to 14 left at zero, and is stored in the last
        // byte, where the check in unknownKeyOrBadChecksumGivesNoMeasurement looks.
        p[15] = Crc8.compute(p, 15, 0x107);
        return p;
    }

    private static byte[] encrypt(byte[] block, byte[] key) throws Exception {
        // The message is exactly one 16-byte AES block, so ECB with no padding encrypts it as it
        // is and returns 16 bytes for serviceData to copy.
        Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        return cipher.doFinal(block);
    }

    /** Flags, then service data of UUID 0xFE49: message type 1 (encrypted), mode 0, key id, block. */
    private static byte[] serviceData(byte[] encrypted) {
        // 3 flags bytes, the service-data length byte, and the 23 bytes that length counts: 27 in
        // all, filled by the 11-byte header and the 16-byte block.
        byte[] adv = new byte[3 + 1 + 23];
        System.arraycopy(new byte[]{2, 1, 6, 23, 0x16, 0x49, (byte) 0xFE, 0x01, 0x00, 0x00, KEY_ID}, 0, adv, 0, 11);
        // The encrypted block starts right after the header, which ends with KEY_ID.
        System.arraycopy(encrypted, 0, adv, 11, 16);
        return adv;
    }
}
