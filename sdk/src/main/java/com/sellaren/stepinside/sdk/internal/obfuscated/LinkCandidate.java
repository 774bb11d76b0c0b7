package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.support.annotation.NonNull;

/**
 * One link of a {@link NetworkMap}: a straight way between two points of the network. Headings
 * are in the map's frame, in radians clockwise from the map's y axis.
 */
public final class LinkCandidate {

    private final ChannelKey id;
    private final LinkType type;
    private final ChannelKey startPoint;
    private final ChannelKey endPoint;
    private final MapLocation start;
    private final MapLocation end;
    private final double length;
    private final int direction;

    public LinkCandidate(@NonNull ChannelKey id, @NonNull LinkType type, @NonNull ChannelKey startPoint,
                         @NonNull MapLocation start, @NonNull ChannelKey endPoint, @NonNull MapLocation end,
                         double length, int direction) {
        this.id = id;
        this.type = type;
        this.startPoint = startPoint;
        this.start = start;
        this.endPoint = endPoint;
        this.end = end;
        this.length = length;
        this.direction = direction;
    }

    @NonNull
    public ChannelKey getId() {
        return id;
    }

    @NonNull
    public LinkType getType() {
        return type;
    }

    /**
     * The same as {@link #getType()}.
     */
    @NonNull
    public LinkType getLinkType() {
        return type;
    }

    /**
     * @return the id of the network point the link starts at
     */
    @NonNull
    public ChannelKey getStartPoint() {
        return startPoint;
    }

    /**
     * @return the id of the network point the link ends at
     */
    @NonNull
    public ChannelKey getEndPoint() {
        return endPoint;
    }

    @NonNull
    public MapLocation getStart() {
        return start;
    }

    @NonNull
    public MapLocation getEnd() {
        return end;
    }

    /**
     * @return the walking length in metres
     */
    @NonNull
    public Double getLength() {
        return length;
    }

    /**
     * @return the heading from start to end; 0 for a vertical link
     */
    public double getHeading() {
        return Math.atan2(end.getX() - start.getX(), end.getY() - start.getY());
    }

    /**
     * @return the height gained from start to end, in metres
     */
    public double getHeightChange() {
        return end.getZ() - start.getZ();
    }

    /**
     * @return +1 if the link may only be walked from start to end (an escalator going up it), -1
     * if only from end to start, 0 if both ways
     */
    public int getDirection() {
        return direction;
    }

    /**
     * @return the distance from the offset to the nearer end of the link
     */
    public double distanceAlong(double offset) {
        return Math.min(Math.abs(offset), Math.abs(length - offset));
    }

    /**
     * @return the point at the offset, on the start floor for the first half of the link and on
     * the end floor for the rest
     */
    @NonNull
    public MapLocation locationAt(double offset) {
        double f = length > 0 ? Math.max(0, Math.min(1, offset / length)) : 0;
        return new MapLocation(start.getX() + f * (end.getX() - start.getX()),
                start.getY() + f * (end.getY() - start.getY()),
                start.getZ() + f * (end.getZ() - start.getZ()),
                f < 0.5 ? start.getFloor() : end.getFloor());
    }

    @Override
    public String toString() {
        return "LinkCandidate [" + id + ", " + type + ", " + startPoint + " -> " + endPoint + ", length=" + length + "]";
    }
}
