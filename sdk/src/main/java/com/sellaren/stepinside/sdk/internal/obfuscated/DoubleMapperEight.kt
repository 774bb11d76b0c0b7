/*
 * Decodes a string into a nullable Double via deserialize, using boxed java.lang.Double.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

object DoubleMapperEight : (String) -> Double? {
    override fun invoke(p1: String) = p1.deserialize(Double::class.javaObjectType)
}
