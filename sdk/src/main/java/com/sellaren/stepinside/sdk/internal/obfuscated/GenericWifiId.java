/*
 * Identifies a beacon by proximity UUID, major and minor. Its type is always BLE_IBEACON, so
 * Fingerprint puts it in the iBeacon list. Equality and hashing use all three values.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.support.annotation.NonNull;

/**
 * The iBeacon identity of a beacon: proximity UUID, major and minor.
 */
public class GenericWifiId extends RadioId {
    private final String uuid;
    private final int major;
    private final int minor;

    public GenericWifiId(@NonNull String uuid, int major, int minor) {
        this.uuid = uuid;
        this.major = major;
        this.minor = minor;
    }

    /**
     * The proximity UUID in its usual text form (lower-case hex, 8-4-4-4-12).
     */
    @NonNull
    public String getUuid() {
        return uuid;
    }

    public int getMajor() {
        return major;
    }

    public int getMinor() {
        return minor;
    }

    @NonNull
    @Override
    public Address getType() {
        return Address.BLE_IBEACON;
    }

    @NonNull
    @Override
    public String getIdString() {
        // Joins the three parts with underscores; major 1 and minor 2 give the uuid followed by
        // "_1_2".
        return uuid + "_" + major + "_" + minor;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Compares exact classes, so an instance of a subclass never equals a GenericWifiId, even
        // with the same three values.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        GenericWifiId that = (GenericWifiId) o;
        return major == that.major && minor == that.minor && uuid.equals(that.uuid);
    }

    @Override
    public int hashCode() {
        // Uses the same three values as equals, so equal ids always get equal hashes.
        return (uuid.hashCode() * 31 + major) * 31 + minor;
    }
}
