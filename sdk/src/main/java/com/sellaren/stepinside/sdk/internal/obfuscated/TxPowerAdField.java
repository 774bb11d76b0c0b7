/*
 * Holds the transmit power from a two-byte advertising field whose first byte is 10. The Companion
 * checks that shape and parse reads the second byte.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TxPowerAdField implements AdvertisingData {

    private final int txPower;
    public static final Companion companion = new Companion(null);

    @Override
    public String toString() {
        return "TxPowerAdField(txPower=" + this.txPower + ')';
    }

    public TxPowerAdField(final int txPower) {
        super();
        this.txPower = txPower;
    }

    public static final class Companion {
        public final boolean isTxPowerAd(final byte[] data) {
            Intrinsics.checkParameterIsNotNull(data, "data");
            // Only an exact length of 2 passes.
            return data.length == 2 && data[0] == 10;
        }

        public final TxPowerAdField parse(final byte[] data) {
            Intrinsics.checkParameterIsNotNull(data, "data");
            // Does not check the shape, so callers use isTxPowerAd first; the byte is
            // sign-extended, so 0xF4 gives -12.
            final TxPowerAdField result = new TxPowerAdField(data[1]);
            return result;
        }

        private Companion() {
            super();
        }

        public Companion(final DefaultConstructorMarker marker) {
            this();
        }
    }
}
