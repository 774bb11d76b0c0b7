package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * The id of a link of the network, or of a point in network-core.bin (see {@link NetworkCore}).
 */
public final class LinkId {

    private final int value;

    public LinkId(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "LinkId(" + value + ")";
    }

    @Override
    public int hashCode() {
        return value;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof LinkId && ((LinkId) obj).value == value;
    }
}
