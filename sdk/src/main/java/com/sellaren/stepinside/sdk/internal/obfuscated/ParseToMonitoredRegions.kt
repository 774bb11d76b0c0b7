/*
 * Reads a MonitoredRegions through the generic deserialize, unlike
 * BuildMonitoredRegionsFromString, which uses BeaconRegion.Builder's parse.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

internal object ParseToMonitoredRegions : Function1<String, Any?> {

    override fun invoke(input: String) = deserialize(input, MonitoredRegions::class.java)
}
