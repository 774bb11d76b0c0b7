/*
 * Decodes a string into a nullable Boolean through deserialize with the boxed Boolean class.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

object BooleanMapperThree : (String) -> Boolean? {
    override fun invoke(p1: String) = p1.deserialize(Boolean::class.javaObjectType)
}
