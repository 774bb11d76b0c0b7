package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * The id of a link of the network, or of a point in network-core.bin (see {@link NetworkCore}).
 */
public final class ChannelKey {

    private final int value;

    public ChannelKey(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "ChannelKey(" + value + ")";
    }

    @Override
    public int hashCode() {
        return value;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ChannelKey && ((ChannelKey) obj).value == value;
    }
}
