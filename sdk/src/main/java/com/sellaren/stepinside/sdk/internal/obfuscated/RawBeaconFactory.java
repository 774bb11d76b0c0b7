package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.support.annotation.NonNull;

import java.util.Map;

/**
 * Builds a {@link RawBeaconScan} from a received advertisement, parsing its bytes with one
 * {@link AdvertisingDataParser} that decrypts vendor messages with the given keys.
 */
public class RawBeaconFactory {
    private final AdvertisingDataParser parser;

    public RawBeaconFactory(@NonNull Map<Integer, EncryptionKey> encryptionKeyMap) {
        this.parser = new AdvertisingDataParser(encryptionKeyMap);
    }

    @NonNull
    public RawBeaconScan create(@NonNull LogRecordTime logRecordTime, @NonNull String address, int rssi, int deviceType,
                                @NonNull byte[] scanRecord) {
        return new RawBeaconScan(logRecordTime, address, rssi, deviceType, scanRecord, parser.parse(scanRecord));
    }
}
