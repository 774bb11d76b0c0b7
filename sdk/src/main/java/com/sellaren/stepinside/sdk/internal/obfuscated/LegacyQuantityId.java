package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * A radio named by its index in the map file's quantities.json, as the binary entries name it.
 */
public final class LegacyQuantityId {

    private final short index;

    public LegacyQuantityId(short index) {
        this.index = index;
    }

    public short getIndex() {
        return index;
    }
}
