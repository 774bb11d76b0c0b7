/*
 * Parses with String.toInt, throwing on non-integer text or values outside Int range.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

object PlainIntParser01 : Function1<String, Any> {
    override fun invoke(it: String): Any {
        return it.toInt()
    }
}
