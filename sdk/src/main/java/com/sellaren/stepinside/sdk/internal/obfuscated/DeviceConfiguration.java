/*
 * Represents a device as an immutable value: its OS and four sensor-presence flags. The
 * constructor sets every field once. toString, equals and hashCode all cover the same five fields
 * in the same order, so two configurations with the same OS and flags compare and hash alike.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceConfiguration {

    /**
     * Required; the constructor rejects null, so every instance has an OS.
     */
    private final DeviceOs deviceOs;

    /**
     * hasAccelerometer and hasMagnetometer have no getter; only toString, equals and hashCode read
     * them.
     */
    private final boolean hasAccelerometer;
    private final boolean hasGyro;
    private final boolean hasMagnetometer;
    private final boolean hasBarometer;

    public final DeviceOs getDeviceOs() {
        return this.deviceOs;
    }

    public final boolean getHasGyro() {
        return this.hasGyro;
    }

    public final boolean getHasBarometer() {
        return this.hasBarometer;
    }

    /**
     * Each has* flag records whether the device offers that sensor.
     */
    public DeviceConfiguration(DeviceOs deviceOs,
                               boolean hasAccelerometer,
                               boolean hasGyro,
                               boolean hasMagnetometer,
                               boolean hasBarometer) {
        // Runs before any field is set, so a null OS fails construction and no partly built
        // instance is returned.
        Intrinsics.checkParameterIsNotNull(deviceOs, "deviceOs");
        this.deviceOs = deviceOs;
        this.hasAccelerometer = hasAccelerometer;
        this.hasGyro = hasGyro;
        this.hasMagnetometer = hasMagnetometer;
        this.hasBarometer = hasBarometer;
    }

    @Override
    public String toString() {
        return "DeviceConfiguration(deviceOs=" + this.deviceOs + ", hasAccelerometer=" + this.hasAccelerometer + ", hasGyro=" + this.hasGyro + ", hasMagnetometer=" + this.hasMagnetometer + ", hasBarometer=" + this.hasBarometer + ")";
    }

    @Override
    public int hashCode() {
        // Each flag adds 0 or 1 and is folded in with multiplier 31, in field order. Example: OS
        // hash 0 with all flags true gives 31, 992, 30783, then 30784.
        DeviceOs os = this.deviceOs;
        int result = (os != null ? os.hashCode() : 0) * 31;
        int flagHash = this.hasAccelerometer ? 1 : 0;
        if (flagHash != 0) {
            flagHash = 1;
        }

        // Each step multiplies the running total by 31 before the next flag is added. With OS hash
        // 1 and every flag false the result is 31 to the fourth power, 923521. Large OS hashes
        // wrap around in int arithmetic.
        result = (result + flagHash) * 31;
        flagHash = this.hasGyro ? 1 : 0;
        if (flagHash != 0) {
            flagHash = 1;
        }

        result = (result + flagHash) * 31;
        flagHash = this.hasMagnetometer ? 1 : 0;
        if (flagHash != 0) {
            flagHash = 1;
        }

        result = (result + flagHash) * 31;
        flagHash = this.hasBarometer ? 1 : 0;
        if (flagHash != 0) {
            flagHash = 1;
        }
        return result + flagHash;
    }

    @Override
    public boolean equals(Object obj) {
        // Compares the same five fields that hashCode uses, so equal objects hash equally.
        if (this != obj) {
            // The class is final, so instanceof here accepts exactly DeviceConfiguration
            // instances, as a getClass comparison would.
            if (obj instanceof DeviceConfiguration) {
                DeviceConfiguration other = (DeviceConfiguration) obj;
                // deviceOs is compared through its own equals, tolerating null on both sides; the
                // flags are compared directly.
                if (Intrinsics.areEqual(this.deviceOs, other.deviceOs)
                        && this.hasAccelerometer == other.hasAccelerometer
                        && this.hasGyro == other.hasGyro
                        && this.hasMagnetometer == other.hasMagnetometer
                        && this.hasBarometer == other.hasBarometer) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
