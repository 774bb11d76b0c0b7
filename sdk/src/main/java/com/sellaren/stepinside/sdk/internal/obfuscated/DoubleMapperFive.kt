/*
 * Decodes a string into a nullable Double with deserialize and the boxed Double class.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

object DoubleMapperFive : (String) -> Double? {
    override fun invoke(p1: String) = p1.deserialize(Double::class.javaObjectType)
}
