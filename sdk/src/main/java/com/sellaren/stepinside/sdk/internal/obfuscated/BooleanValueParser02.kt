/*
 * Hands the string to deserialize with boxed Boolean as target, returning its result.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

object BooleanValueParser02 : Function1<String, Any> {
    override fun invoke(s: String): Any {
        return deserialize(s, Boolean::class.javaObjectType)
    }
}
