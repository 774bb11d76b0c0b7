/*
 * Serializes the beaconIds of a RangedRegions by copying them into a list and passing it to a
 * fresh BeaconRegion.Builder.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

internal object BeaconRegionsToString2 : Function1<RangedRegions, String> {

    override fun invoke(regions: RangedRegions) = BeaconRegion.Builder().serialize(regions.beaconIds.toList())
}
