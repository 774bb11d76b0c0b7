/*
 * Decodes a string into a nullable Int through deserialize, typed by java.lang.Integer.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

object IntegerMapperTwo : (String) -> Int? {
    override fun invoke(p1: String) = p1.deserialize(Int::class.javaObjectType)
}
