/*
 * Immutable holder of the values that identify the device and SDK build, each set once in the
 * constructor and returned unchanged by its getter.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.support.annotation.NonNull;

/**
 * What identifies the device and the SDK build: the stored device id, the SDK version and type,
 * and the device's build fields.
 */
public final class DeviceInfo {
    private final String deviceId;
    private final Version sdkVersion;
    /**
     * The four build strings carry no non-null annotation, unlike the other fields, so they may
     * hold null.
     */
    private final String manufacturer;
    private final String model;
    private final String product;
    private final String fingerprint;
    private final SdkType sdkType;
    private final DeviceOs deviceOs;

    public DeviceInfo(@NonNull String deviceId, @NonNull Version sdkVersion, String manufacturer, String model,
                      String product, String fingerprint, @NonNull SdkType sdkType, @NonNull DeviceOs deviceOs) {
        this.deviceId = deviceId;
        this.sdkVersion = sdkVersion;
        this.manufacturer = manufacturer;
        this.model = model;
        this.product = product;
        this.fingerprint = fingerprint;
        this.sdkType = sdkType;
        this.deviceOs = deviceOs;
    }

    @NonNull
    public String getDeviceId() {
        return deviceId;
    }

    @NonNull
    public Version getSdkVersion() {
        return sdkVersion;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getModel() {
        return model;
    }

    public String getProduct() {
        return product;
    }

    public String getFingerprint() {
        return fingerprint;
    }

    @NonNull
    public SdkType getSdkType() {
        return sdkType;
    }

    @NonNull
    public DeviceOs getDeviceOs() {
        return deviceOs;
    }
}
