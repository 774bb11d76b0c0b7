package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.support.annotation.NonNull;

/**
 * A position on the link network: a link and the distance along it from its start point, in
 * metres.
 */
public class NetPosition {

    private LinkId linkId;
    private double offset;

    public NetPosition(@NonNull LinkId linkId, double offset) {
        this.linkId = linkId;
        this.offset = offset;
    }

    public NetPosition(@NonNull NetPosition other) {
        this(other.linkId, other.offset);
    }

    @NonNull
    public LinkId getLinkId() {
        return linkId;
    }

    public void setLinkId(@NonNull LinkId linkId) {
        this.linkId = linkId;
    }

    public double getOffset() {
        return offset;
    }

    public void setOffset(double offset) {
        this.offset = offset;
    }

    @Override
    public String toString() {
        return "NetPosition [" + linkId + ", offset=" + offset + "]";
    }
}
