/*
 * Decodes a string into a nullable Double via deserialize with the boxed Double type.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

object DoubleMapperSeven : (String) -> Double? {
    override fun invoke(p1: String) = p1.deserialize(Double::class.javaObjectType)
}
