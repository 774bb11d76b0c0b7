package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.support.annotation.NonNull;

/**
 * A point record of network-core.bin: where links meet or end (see {@link NetworkCore}).
 */
public final class Link {

    private final ChannelKey id;
    private final MapLocation location;
    private final LinkType type;

    /**
     * @param type the kind of way the point is on; a link between two points of the same kind is
     *             of that kind
     */
    public Link(@NonNull ChannelKey id, @NonNull MapLocation location, @NonNull LinkType type) {
        this.id = id;
        this.location = location;
        this.type = type;
    }

    @NonNull
    public ChannelKey getId() {
        return id;
    }

    @NonNull
    public MapLocation getLocation() {
        return location;
    }

    @NonNull
    public LinkType getType() {
        return type;
    }
}
