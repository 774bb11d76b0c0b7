/*
 * Builds a non-null RangedRegions by parsing the string with a fresh BeaconRegion.Builder and
 * wrapping its result.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

internal object StringToResultMapper : (String) -> RangedRegions {
    private fun parse(it: String) = RangedRegions(BeaconRegion.Builder().parse(it))

    override fun invoke(p1: String): RangedRegions = parse(p1)
}
