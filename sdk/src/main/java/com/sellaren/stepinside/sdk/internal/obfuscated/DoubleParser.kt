/*
 * Parses text with java.lang.Double.parseDouble; "1.5" gives 1.5, while malformed input throws
 * NumberFormatException.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

internal object DoubleParser : (String) -> Double {
    private fun parseDouble(it: String): Double {
        return java.lang.Double.parseDouble(it)
    }

    override fun invoke(p1: String): Double = parseDouble(p1)
}
