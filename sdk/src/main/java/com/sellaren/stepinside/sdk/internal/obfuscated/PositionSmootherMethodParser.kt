/*
 * Delegates to FilterType.fromLabel; the override narrows the nullable declared result to
 * non-null.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

object PositionSmootherMethodParser : Function1<String, FilterType?> {
    override fun invoke(it: String): FilterType {
        return FilterType.fromLabel(it)
    }
}
