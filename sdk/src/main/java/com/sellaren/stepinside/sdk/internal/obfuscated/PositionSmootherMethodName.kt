/*
 * Turns a FilterType back into text by returning its label property.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

object PositionSmootherMethodName : Function1<FilterType, String> {
    override fun invoke(it: FilterType): String {
        return it.label
    }
}
