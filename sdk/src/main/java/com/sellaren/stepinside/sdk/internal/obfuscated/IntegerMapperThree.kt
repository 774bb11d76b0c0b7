/*
 * Decodes a string into a nullable Int; javaObjectType supplies the boxed class, so null fits.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

object IntegerMapperThree : (String) -> Int? {
    override fun invoke(p1: String) = p1.deserialize(Int::class.javaObjectType)
}
