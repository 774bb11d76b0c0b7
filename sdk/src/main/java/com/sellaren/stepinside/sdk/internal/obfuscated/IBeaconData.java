/*
 * Decodes the beacon payload passed on after the two-byte prefix: 16 UUID bytes, then big-endian
 * major and minor, then a signed power byte, all handed to BeaconBase.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.Arrays;

public class IBeaconData extends BeaconBase implements AdvertisingData {

    public IBeaconData(Uuid2 proximityUuid, int major, int minor, int txPower) {
        super(proximityUuid, major, minor, txPower);
    }

    /**
     * Reads indexes 0 and 1 without a length check, so callers must pass at least two bytes.
     */
    public static boolean isIBeaconPrefix(byte[] data) {
        return data[0] == 2
            && data[1] == 21;
    }

    public static IBeaconData fromBytes(byte[] bytes) {
        if (bytes == null || bytes.length < 21) {
            return null;
        }
        byte[] proximityUuidBytes = Arrays.copyOfRange(bytes, 0, 16);
        Uuid2 proximityUuid = new Uuid2(proximityUuidBytes);
        // Example: bytes 0x01, 0x02 give 1*256+2 = 258; masking keeps the result in 0..65535.
        int major = (bytes[16] & 255) * 256 + (bytes[17] & 255);
        int minor = (bytes[18] & 255) * 256 + (bytes[19] & 255);
        byte txPower = bytes[20];
        return new IBeaconData(proximityUuid, major, minor, txPower);
    }
}
