/*
 * Decodes a string into a nullable Double through deserialize, using java.lang.Double.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

object DoubleMapperTen : (String) -> Double? {
    override fun invoke(p1: String) = p1.deserialize(Double::class.javaObjectType)
}
