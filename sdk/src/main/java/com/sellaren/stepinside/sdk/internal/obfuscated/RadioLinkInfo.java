package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * How the radio levels of one link are laid out (radio-link-infos.bin): the number of level
 * samples and their spacing in metres, the first sample being at the link's start.
 */
public final class RadioLinkInfo {

    private final int linkId;
    private final short sampleCount;
    private final double spacing;

    public RadioLinkInfo(int linkId, short sampleCount, double spacing) {
        this.linkId = linkId;
        this.sampleCount = sampleCount;
        this.spacing = spacing;
    }

    public int getLinkId() {
        return linkId;
    }

    public short getSampleCount() {
        return sampleCount;
    }

    public double getSpacing() {
        return spacing;
    }
}
