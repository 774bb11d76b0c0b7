/*
 * Rebuilds a MonitoredRegions from text by wrapping whatever BeaconRegion.Builder's parse returns
 * for the given string.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

internal object BuildMonitoredRegionsFromString : (String) -> MonitoredRegions {

    override fun invoke(monitoredRegions: String) = MonitoredRegions(BeaconRegion.Builder().parse(monitoredRegions))

}
