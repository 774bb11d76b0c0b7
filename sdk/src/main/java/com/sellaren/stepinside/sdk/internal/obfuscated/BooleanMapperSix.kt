/*
 * Decodes a string into a nullable Boolean, passing java.lang.Boolean to deserialize.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

object BooleanMapperSix : (String) -> Boolean? {
    override fun invoke(p1: String) = p1.deserialize(Boolean::class.javaObjectType)
}
