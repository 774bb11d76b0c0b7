/*
 * Parses base-ten text with Integer.parseInt; "42" gives 42, while "4.2" throws
 * NumberFormatException.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

internal object IntegerParser : (String) -> Int {
    private fun parseInteger(it: String): Int {
        return Integer.parseInt(it)
    }

    override fun invoke(p1: String): Int = parseInteger(p1)
}
