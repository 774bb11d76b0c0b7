/*
 * Turns a HeadingUpdateType into the string held in its value property, exposed as a
 * String-returning function.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

internal object ParsingNameExtractor : (HeadingUpdateType) -> String {
    private fun extractParsingName(it: HeadingUpdateType): String {
        return it.value
    }

    override fun invoke(p1: HeadingUpdateType): String = extractParsingName(p1)
}
