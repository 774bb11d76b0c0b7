/*
 * Hands the string to deserialize with boxed Integer as target, returning its result.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

object IntegerValueParser01 : Function1<String, Any> {
    override fun invoke(s: String): Any {
        return deserialize(s, Int::class.javaObjectType)
    }
}
