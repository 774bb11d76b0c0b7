/*
 * Decodes a string into a nullable Double, handing deserialize the boxed Double class.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

object DoubleMapperSix : (String) -> Double? {
    override fun invoke(p1: String) = p1.deserialize(Double::class.javaObjectType)
}
