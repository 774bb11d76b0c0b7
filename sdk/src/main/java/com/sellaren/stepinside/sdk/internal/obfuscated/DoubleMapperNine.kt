/*
 * Decodes a string into a nullable Double via deserialize, typed by java.lang.Double.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

object DoubleMapperNine : (String) -> Double? {
    override fun invoke(p1: String) = p1.deserialize(Double::class.javaObjectType)
}
