package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.support.annotation.NonNull;

/**
 * Which way a link of network-core.bin may be walked. The byte code is the constant's ordinal.
 */
public enum RadioNodeType {
    /** Both ways. */
    BOTH_WAYS(0),
    /** Only from the first point to the second, as on an escalator. */
    FORWARD(1),
    /** Only from the second point to the first. */
    BACKWARD(-1);

    private final int direction;

    RadioNodeType(int direction) {
        this.direction = direction;
    }

    /**
     * @return +1, -1 or 0 as {@link LinkCandidate#getDirection()} gives it
     */
    public int getDirection() {
        return direction;
    }

    @NonNull
    public static RadioNodeType fromByte(byte code) {
        RadioNodeType[] types = values();
        if (code < 0 || code >= types.length) {
            throw new IllegalArgumentException("Unknown link direction " + code);
        }
        return types[code];
    }
}
