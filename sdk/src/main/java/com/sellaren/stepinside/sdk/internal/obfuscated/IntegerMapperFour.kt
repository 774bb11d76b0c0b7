/*
 * Decodes a string into a nullable Int, passing java.lang.Integer to deserialize.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

object IntegerMapperFour : (String) -> Int? {
    override fun invoke(p1: String) = p1.deserialize(Int::class.javaObjectType)
}
