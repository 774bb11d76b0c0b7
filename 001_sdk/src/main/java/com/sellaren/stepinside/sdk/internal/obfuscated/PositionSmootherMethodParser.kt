package com.sellaren.stepinside.sdk.internal.obfuscated

/**
 * Override narrows the nullable result to non-null; interface callers still see nullable.
 */
object PositionSmootherMethodParser : Function1<String, PositionSmootherMethod?> {
    override fun invoke(it: String): PositionSmootherMethod {
        return PositionSmootherMethod.parse(it)
    }
}
