/*
 * Decodes a string into a nullable Boolean with deserialize, using the boxed Boolean class.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

object BooleanMapperFour : (String) -> Boolean? {
    override fun invoke(p1: String) = p1.deserialize(Boolean::class.javaObjectType)
}
