/*
 * Decodes a string into a nullable Boolean with deserialize, targeting boxed java.lang.Boolean.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

object BooleanMapperFive : (String) -> Boolean? {
    override fun invoke(p1: String) = p1.deserialize(Boolean::class.javaObjectType)
}
