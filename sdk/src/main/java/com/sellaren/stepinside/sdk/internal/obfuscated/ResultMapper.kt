/*
 * Decodes a string into a nullable RangedRegions via deserialize, passing its Java class.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

object ResultMapper : (String) -> RangedRegions? {
    override fun invoke(p1: String): RangedRegions? = p1.deserialize(RangedRegions::class.java)
}
