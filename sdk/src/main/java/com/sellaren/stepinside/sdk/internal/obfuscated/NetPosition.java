package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * A position on the map's link network: the link and the offset along it in metres. A position
 * made from a map point also keeps that point's x and y until the map snaps it to a link.
 */
public class NetPosition {
    private ChannelKey linkId;
    private double offset;
    private double x;
    private double y;

    public NetPosition(ChannelKey linkId, double offset) {
        this.linkId = linkId;
        this.offset = offset;
    }

    public NetPosition(ChannelKey linkId, double offset, double x, double y) {
        this.linkId = linkId;
        this.offset = offset;
        this.x = x;
        this.y = y;
    }

    /**
     * A map point not yet on a link; NetworkMap.clamp snaps it.
     */
    public NetPosition(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public NetPosition(NetPosition other) {
        this(other.linkId, other.offset, other.x, other.y);
    }

    public ChannelKey getLinkId() {
        return linkId;
    }

    public ChannelKey getLinkKey() {
        return linkId;
    }

    public ChannelKey getChannelKey() {
        return linkId;
    }

    public ChannelKey getKey() {
        return linkId;
    }

    public void setLinkId(ChannelKey linkId) {
        this.linkId = linkId;
    }

    public double getOffset() {
        return offset;
    }

    public double getLinkOffset() {
        return offset;
    }

    public void setOffset(double offset) {
        this.offset = offset;
    }

    /**
     * Puts the position on another link in one call.
     */
    public void set(ChannelKey linkId, double offset) {
        this.linkId = linkId;
        this.offset = offset;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public void setXY(double x, double y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public String toString() {
        return "NetPosition{linkId=" + linkId + ", offset=" + offset + ", x=" + x + ", y=" + y + "}";
    }
}
