/*
 * Decodes a string into a nullable Double through deserialize and the boxed Double class.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

object DoubleMapperThree : (String) -> Double? {
    override fun invoke(p1: String) = p1.deserialize(Double::class.javaObjectType)
}
