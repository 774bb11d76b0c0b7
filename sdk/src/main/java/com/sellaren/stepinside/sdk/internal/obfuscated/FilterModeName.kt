/*
 * Turns a ReinitPolicy back into text by reading its parsingName property.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

object FilterModeName : Function1<ReinitPolicy, String> {
    override fun invoke(it: ReinitPolicy): String {
        return it.parsingName
    }
}
