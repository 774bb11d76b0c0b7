/*
 * Keeps the bytes of an advertising field as given, without copying, and prints them in hex.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class UnknownAdField implements AdvertisingData {

    private final byte[] data;

    @Override
    public String toString() {
        return "UnknownAdField(data=" + HexConversionsKt.toHexString(this.data) + ')';
    }

    public UnknownAdField(final byte[] data) {
        super();
        // Rejects a null array through Intrinsics with the parameter name "data".
        Intrinsics.checkParameterIsNotNull(data, "data");
        this.data = data;
    }
}
