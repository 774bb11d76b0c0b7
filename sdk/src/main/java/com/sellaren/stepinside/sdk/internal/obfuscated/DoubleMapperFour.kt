/*
 * Decodes a string into a nullable Double, passing java.lang.Double to deserialize.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

object DoubleMapperFour : (String) -> Double? {
    override fun invoke(p1: String) = p1.deserialize(Double::class.javaObjectType)
}
