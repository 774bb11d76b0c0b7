package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * CRC-8 over the first bytes of an array, MSB first with the given polynomial (the caller passes
 * 0x107, x^8 + x^2 + x + 1). The code fixes only the polynomial; initial value 0, no reflection
 * and no final XOR are the plain form of that CRC (CRC-8/SMBUS).
 */
public final class Crc8 {

    private Crc8() {
    }

    public static byte compute(byte[] data, int length, int polynomial) {
        int crc = 0;
        for (int i = 0; i < length; i++) {
            crc ^= data[i] & 0xFF;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 0x80) != 0 ? (crc << 1) ^ polynomial : crc << 1;
                crc &= 0xFF;
            }
        }
        return (byte) crc;
    }
}
