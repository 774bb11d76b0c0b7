/*
 * Turns a MonitoredRegions into a string by copying its beaconRegions into a list and passing that
 * list to a new BeaconRegion.Builder's serialize.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

internal object BeaconRegionsToString1 : Function1<MonitoredRegions, String> {

    override fun invoke(regions: MonitoredRegions) = BeaconRegion.Builder().serialize(regions.beaconRegions.toList())
}
