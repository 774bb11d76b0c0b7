/*
 * Holds one advertisement together with the fields RawBeaconFactory parsed from its bytes, so
 * later steps can read the parsed fields without parsing again. All values are fixed at
 * construction.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.support.annotation.NonNull;

import java.util.List;

/**
 * One received BLE advertisement: when and from which device it came, its signal strength, its
 * raw bytes and the advertising fields parsed from them.
 */
public class RawBeaconScan {
    private final LogRecordTime logRecordTime;
    private final String address;
    private final int rssi;
    private final int deviceType;
    /**
     * Stored and returned as given, with no copy, so a change made to the array through
     * getScanRecord shows in every holder of this scan.
     */
    private final byte[] scanRecord;
    private final List<AdvertisingData> advertisingData;

    public RawBeaconScan(@NonNull LogRecordTime logRecordTime, @NonNull String address, int rssi, int deviceType,
                         @NonNull byte[] scanRecord, @NonNull List<AdvertisingData> advertisingData) {
        this.logRecordTime = logRecordTime;
        this.address = address;
        this.rssi = rssi;
        this.deviceType = deviceType;
        this.scanRecord = scanRecord;
        this.advertisingData = advertisingData;
    }

    @NonNull
    public LogRecordTime getLogRecordTime() {
        return logRecordTime;
    }

    @NonNull
    public String getAddress() {
        return address;
    }

    public int getRssi() {
        return rssi;
    }

    public int getDeviceType() {
        return deviceType;
    }

    @NonNull
    public byte[] getScanRecord() {
        return scanRecord;
    }

    @NonNull
    public List<AdvertisingData> getAdvertisingData() {
        return advertisingData;
    }

    @Override
    public String toString() {
        // Leaves out the time, the device type and the raw bytes.
        return "RawBeaconScan [address=" + address + ", rssi=" + rssi + ", advertisingData=" + advertisingData + "]";
    }
}
