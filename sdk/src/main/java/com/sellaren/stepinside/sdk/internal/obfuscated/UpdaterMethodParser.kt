package com.sellaren.stepinside.sdk.internal.obfuscated

/**
 * Delegates to HeadingUpdateType.fromValue, so unknown names are handled inside that method.
 */
internal object UpdaterMethodParser : (String) -> HeadingUpdateType {
    private fun parseMethod(it: String): HeadingUpdateType {
        return HeadingUpdateType.fromValue(it)
    }

    override fun invoke(p1: String): HeadingUpdateType = parseMethod(p1)
}
