/*
 * Decodes a string into a nullable Int via deserialize, using boxed java.lang.Integer.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

object IntegerMapperFive : (String) -> Int? {
    override fun invoke(p1: String) = p1.deserialize(Int::class.javaObjectType)
}
