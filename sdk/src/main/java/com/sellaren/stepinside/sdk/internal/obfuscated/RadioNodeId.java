/*
 * Wraps an int link id as a value: two ids are equal exactly when their ints match.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * The id of a link record in network-core.bin (see {@link NetworkCore}).
 */
public final class RadioNodeId {

    private final int value;

    public RadioNodeId(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "RadioNodeId(" + value + ")";
    }

    @Override
    public int hashCode() {
        // The int itself serves as the hash, so equal ids always hash alike in maps and sets.
        return value;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof RadioNodeId && ((RadioNodeId) obj).value == value;
    }
}
