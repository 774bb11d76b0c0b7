/*
 * Decodes a string into a nullable Double with deserialize, typed by java.lang.Double.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

object DoubleMapperTwo : (String) -> Double? {
    override fun invoke(p1: String) = p1.deserialize(Double::class.javaObjectType)
}
