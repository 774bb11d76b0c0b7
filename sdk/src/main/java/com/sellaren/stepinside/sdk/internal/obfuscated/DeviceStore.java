/*
 * Persistence contract for the device id, the stored SDK Version and the beacon key JSON that
 * BeaconKeyStore reads and writes.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public interface DeviceStore {
    String getBeaconKeyStoreJson();

    String getDeviceId();

    Version getSdkVersion();

    void setBeaconKeyStoreJson(String str);

    void setSdkVersion(Version version);
}
