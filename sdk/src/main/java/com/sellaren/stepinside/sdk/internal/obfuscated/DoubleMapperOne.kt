/*
 * Decodes a string into a nullable Double; javaObjectType gives the boxed class, allowing null.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

object DoubleMapperOne : (String) -> Double? {
    override fun invoke(p1: String) = p1.deserialize(Double::class.javaObjectType)
}
