/*
 * Final fields hold a reading and its time, and equality, hashing and text are all built from both
 * fields in declaration order.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

/**
 * A radio measurement paired with the scan time it was buffered at; RadioBuffer compares that time
 * against its timeout.
 */
final class BufferedRadioMeasurement {
    private final Measurement2 radioMeasurement;
    private final LogRecordTime scanTime;

    public final Measurement2 getRadioMeasurement() {
        return this.radioMeasurement;
    }

    /**
     * RadioBuffer subtracts this time's receiveTimeNs from the current scan's and drops the entry
     * once the gap exceeds the buffer timeout.
     */
    public final LogRecordTime getScanTime() {
        return this.scanTime;
    }

    public BufferedRadioMeasurement(Measurement2 radioMeasurement, LogRecordTime scanTime) {
        // Null arguments are rejected here with an exception, so a constructed entry always holds
        // both a reading and a time.
        Intrinsics.checkParameterIsNotNull(radioMeasurement, "radioMeasurement");
        Intrinsics.checkParameterIsNotNull(scanTime, "scanTime");
        this.radioMeasurement = radioMeasurement;
        this.scanTime = scanTime;
    }

    @Override
    public String toString() {
        return "BufferedRadioMeasurement(radioMeasurement=" + this.radioMeasurement + ", scanTime=" + this.scanTime + ")";
    }

    @Override
    public int hashCode() {
        Measurement2 radioMeasurement = this.radioMeasurement;
        // hashCode counts a null field as 0 and combines the fields with factor 31, in field
        // order.
        int result = (radioMeasurement != null ? radioMeasurement.hashCode() : 0) * 31;
        LogRecordTime scanTime = this.scanTime;
        return result + (scanTime != null ? scanTime.hashCode() : 0);
    }

    @Override
    public boolean equals(Object o) {
        // The same reference gives true at once; otherwise the other object must be of this type
        // with both fields equal under null-tolerant comparison, and any other type gives false.
        if (this != o) {
            if (o instanceof BufferedRadioMeasurement) {
                BufferedRadioMeasurement other = (BufferedRadioMeasurement) o;
                if (Intrinsics.areEqual(this.radioMeasurement, other.radioMeasurement) && Intrinsics.areEqual(this.scanTime, other.scanTime)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
