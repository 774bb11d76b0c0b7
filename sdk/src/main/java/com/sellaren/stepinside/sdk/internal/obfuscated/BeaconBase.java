/*
 * Holds one beacon frame's four values, fixed at construction and read through getters. The text
 * form prints them all, labelled with the runtime class's simple name.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.support.annotation.NonNull;

/**
 * The fields of an iBeacon frame: proximity UUID, major, minor and the calibrated transmit power
 * (dBm at 1 m).
 */
public class BeaconBase {
    private final Uuid2 proximityUuid;
    private final int major;
    private final int minor;
    private final int txPower;

    public BeaconBase(@NonNull Uuid2 proximityUuid, int major, int minor, int txPower) {
        this.proximityUuid = proximityUuid;
        this.major = major;
        this.minor = minor;
        this.txPower = txPower;
    }

    @NonNull
    public Uuid2 getProximityUuid() {
        return proximityUuid;
    }

    public int getMajor() {
        return major;
    }

    public int getMinor() {
        return minor;
    }

    public int getTxPower() {
        return txPower;
    }

    @Override
    public String toString() {
        // getSimpleName comes from the runtime class, so a subclass prints under its own name
        // without overriding this method.
        return getClass().getSimpleName() + "{uuid=" + proximityUuid + ", major=" + major + ", minor=" + minor + ", txPower=" + txPower + '}';
    }
}
