/*
 * Decodes a string into a nullable Int with deserialize and the boxed Integer class.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

object IntegerMapperSix : (String) -> Int? {
    override fun invoke(p1: String) = p1.deserialize(Int::class.javaObjectType)
}
