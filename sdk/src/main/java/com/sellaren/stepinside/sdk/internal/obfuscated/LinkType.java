package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.support.annotation.NonNull;

/**
 * The kind of a link, by how one moves along it. The byte code is the one network-core.bin uses.
 */
public enum LinkType {
    STANDARD,
    STANDARD_HIGHWAY,
    STAIRS,
    ESCALATOR,
    ELEVATOR;

    /**
     * @return true for the kinds that join floors
     */
    public boolean isLevelChanging() {
        return this == STAIRS || this == ESCALATOR || this == ELEVATOR;
    }

    @NonNull
    public static LinkType fromByte(byte code) {
        LinkType[] types = values();
        if (code < 0 || code >= types.length) {
            throw new IllegalArgumentException("Unknown link type " + code);
        }
        return types[code];
    }
}
