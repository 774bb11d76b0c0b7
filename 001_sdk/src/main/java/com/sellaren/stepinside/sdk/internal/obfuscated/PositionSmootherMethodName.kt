package com.sellaren.stepinside.sdk.internal.obfuscated

/**
 * Takes a non-null method and returns the text from its parsingName.
 */
object PositionSmootherMethodName : Function1<PositionSmootherMethod, String> {
    override fun invoke(it: PositionSmootherMethod): String {
        return it.parsingName()
    }
}
