/*
 * Decodes a string into a nullable Int via deserialize, targeting the boxed Integer class.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

object StringToIntegerMapperOne : (String) -> Int? {
    override fun invoke(p1: String) = p1.deserialize(Int::class.javaObjectType)
}
