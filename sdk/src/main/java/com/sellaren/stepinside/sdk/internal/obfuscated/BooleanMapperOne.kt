/*
 * Decodes a string into a nullable Boolean with deserialize, passing the boxed Boolean class.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

object BooleanMapperOne : (String) -> Boolean? {
    override fun invoke(p1: String) = p1.deserialize(Boolean::class.javaObjectType)
}
