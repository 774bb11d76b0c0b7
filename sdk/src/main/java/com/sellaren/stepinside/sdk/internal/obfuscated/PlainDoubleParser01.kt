package com.sellaren.stepinside.sdk.internal.obfuscated

/**
 * Plain parse: empty or non-numeric text such as "abc" throws NumberFormatException.
 */
object PlainDoubleParser01 : Function1<String, Any> {
    override fun invoke(it: String): Any {
        return it.toDouble()
    }
}
