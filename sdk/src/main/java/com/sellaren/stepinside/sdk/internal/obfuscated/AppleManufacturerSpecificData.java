/*
 * Holds the raw payload of a manufacturer field whose ID matched but whose bytes did not fit the
 * beacon layout; toString prints it as hex.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class AppleManufacturerSpecificData implements AdvertisingData {
    private final byte[] data;

    public AppleManufacturerSpecificData(byte[] data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        this.data = data;
    }

    public String toString() {
        return "AppleManufacturerSpecificData(data=" + HexConversionsKt.toHexString(this.data) + ")";
    }
}
