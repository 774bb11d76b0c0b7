/*
 * Value holder for the set of ranged beacon regions, with equality and hash based on the set's
 * contents.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class RangedRegions implements JsonModel
{
    private Set<BeaconRegion> beaconIds;

    public RangedRegions()
    {
        this.beaconIds = new LinkedHashSet<>();
    }

    public RangedRegions(List<BeaconRegion> beaconIds)
    {
        // Sorted and deduplicated by BeaconRegion's ordering. The no-argument constructor keeps
        // insertion order instead, but Set equality ignores order, so both forms compare equal
        // when their elements match.
        this.beaconIds = new TreeSet<>(beaconIds);
    }

    public Set<BeaconRegion> getBeaconIds()
    {
        return beaconIds;
    }

    @Override
    public String toString()
    {
        return "RangedRegions{" +
                "beaconIds=" + beaconIds +
                '}';
    }

    @Override
    public boolean equals(final Object o)
    {
        if(this == o) return true;
        if(!(o instanceof RangedRegions)) return false;
        final RangedRegions that = (RangedRegions) o;
        return beaconIds != null ? beaconIds.equals(that.beaconIds) : that.beaconIds == null;
    }

    @Override
    public int hashCode()
    {
        return beaconIds != null ? beaconIds.hashCode() : 0;
    }
}
