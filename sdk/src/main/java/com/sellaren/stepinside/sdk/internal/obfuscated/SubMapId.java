/*
 * Wraps a sub-map id string as a value type whose text, hash and equality all come from that one
 * string.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.support.annotation.NonNull;

/**
 * The id of a sub-map of a {@link BuildingMap}.
 */
public final class SubMapId {

    private final String id;

    public SubMapId(@NonNull String id) {
        this.id = id;
    }

    @NonNull
    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return id;
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        // Equal only to another SubMapId that holds an equal string; any other type, or null,
        // gives false.
        return obj instanceof SubMapId && id.equals(((SubMapId) obj).id);
    }
}
