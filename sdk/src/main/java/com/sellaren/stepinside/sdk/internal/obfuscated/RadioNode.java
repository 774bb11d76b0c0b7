package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.support.annotation.NonNull;

/**
 * A link record of network-core.bin: a straight way between two network points (see
 * {@link NetworkCore}).
 */
public final class RadioNode {

    private final RadioNodeId id;
    private final ChannelKey firstPoint;
    private final ChannelKey secondPoint;
    private final double length;
    private final RadioNodeType type;

    /**
     * @param length the walking length in metres; 0 or less means the straight distance between
     *               the points
     */
    public RadioNode(@NonNull RadioNodeId id, @NonNull ChannelKey firstPoint, @NonNull ChannelKey secondPoint, double length,
                     @NonNull RadioNodeType type) {
        this.id = id;
        this.firstPoint = firstPoint;
        this.secondPoint = secondPoint;
        this.length = length;
        this.type = type;
    }

    @NonNull
    public RadioNodeId getId() {
        return id;
    }

    @NonNull
    public ChannelKey getFirstPoint() {
        return firstPoint;
    }

    @NonNull
    public ChannelKey getSecondPoint() {
        return secondPoint;
    }

    public double getLength() {
        return length;
    }

    @NonNull
    public RadioNodeType getType() {
        return type;
    }
}
