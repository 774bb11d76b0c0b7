package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * The expected signal level of one radio along the links of a map.
 */
public interface RadioLevels {

    /**
     * @return true if the map has levels of this radio on the link
     */
    boolean contains(int linkId);

    /**
     * @return the expected level in dBm at the offset (metres from the link's start), or NaN when
     * the link has none
     */
    double getLevel(int linkId, double offset);
}
