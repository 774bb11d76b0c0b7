/*
 * Splits manufacturer-specific advertising bytes into a two-byte manufacturer id and the remaining
 * payload, and prints both in hex. The id length is a static constant in the outer class. The
 * constructor reads it through the shared Companion instance on each split.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.Arrays;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Manufacturer specific AD field, split into the manufacturer id and the remaining payload.
 */
public final class ManufacturerSpecificData implements AdvertisingData {

    /**
     * Number of leading bytes taken as the manufacturer id when the constructor splits its input.
     */
    private static final int manufacturerIdLength = 2;
    private final byte[] manufacturerId;
    private final byte[] data;

    /**
     * Shared instance through which the constructor reads the id length.
     */
    public static final Companion companion = new Companion(null);

    @Override
    public String toString() {
        return "ManufacturerSpecificData(manufacturerId=" + HexConversionsKt.toHexString(this.manufacturerId) + ", data=" + HexConversionsKt.toHexString(this.data) + ')';
    }

    public ManufacturerSpecificData(final byte[] adData) {
        super();
        Intrinsics.checkParameterIsNotNull(adData, "adData");
        // Input of at least two bytes is split at index 2: {0x01, 0x02, 0x03} gives id 0102 and
        // data 03, and exactly two bytes give empty data.
        if (adData.length >= Companion.getLengthOf(companion)) {
            byte[] range = Arrays.copyOfRange(adData, 0, Companion.getLengthOf(companion));
            Intrinsics.checkExpressionValueIsNotNull((Object) range, "java.util.Arrays.copyOfR\u2026this, fromIndex, toIndex)");
            this.manufacturerId = range;
            range = Arrays.copyOfRange(adData, Companion.getLengthOf(companion), adData.length);
            Intrinsics.checkExpressionValueIsNotNull((Object) range, "java.util.Arrays.copyOfR\u2026this, fromIndex, toIndex)");
            this.data = range;
        } else {
            // Shorter input gets an empty id and keeps the given array itself as data, without a
            // copy.
            this.manufacturerId = new byte[0];
            this.data = adData;
        }

    }

    public static final class Companion {
        private final int getManufacturerIdLength() {
            return ManufacturerSpecificData.getManufacturerIdLength();
        }

        private Companion() {
            super();
        }

        public static final int getLengthOf(final Companion companion) {
            return companion.getManufacturerIdLength();
        }

        public Companion(final DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final int getManufacturerIdLength() {
        return manufacturerIdLength;
    }
}
