/*
 * Value holder for the set of monitored beacon regions; it is compared and hashed by that set's
 * contents.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class MonitoredRegions implements JsonModel
{
    private Set<BeaconRegion> beaconRegions;

    public MonitoredRegions()
    {
        beaconRegions = new LinkedHashSet<>();
    }

    public MonitoredRegions(List<BeaconRegion> beaconRegions)
    {
        // A TreeSet sorts by BeaconRegion's natural ordering and drops elements that compare
        // equal, so a list with duplicates yields fewer regions. A null list throws.
        this.beaconRegions = new TreeSet<>(beaconRegions);
    }

    public Set<BeaconRegion> getBeaconRegions()
    {
        // Returns the live set, so changes made through it alter this object's equality and hash.
        return beaconRegions;
    }

    @Override
    public String toString()
    {
        return "MonitoredRegions [beaconRegions=" + beaconRegions + "]";
    }

    @Override
    public boolean equals(final Object o)
    {
        if(this == o) return true;
        if(!(o instanceof MonitoredRegions)) return false;
        final MonitoredRegions that = (MonitoredRegions) o;
        return beaconRegions != null ? beaconRegions.equals(that.beaconRegions) : that.beaconRegions == null;
    }

    @Override
    public int hashCode()
    {
        return beaconRegions != null ? beaconRegions.hashCode() : 0;
    }
}
