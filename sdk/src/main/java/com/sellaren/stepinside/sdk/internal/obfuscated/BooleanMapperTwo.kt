/*
 * Decodes a string into a nullable Boolean through deserialize, typed by java.lang.Boolean.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

object BooleanMapperTwo : (String) -> Boolean? {
    override fun invoke(p1: String) = p1.deserialize(Boolean::class.javaObjectType)
}
