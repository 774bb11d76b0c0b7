/*
 * Hands the string to deserialize with boxed Double as target, returning its result.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

object DoubleValueParser02 : Function1<String, Any> {
    override fun invoke(s: String): Any {
        return deserialize(s, Double::class.javaObjectType)
    }
}
