/*
 * Delegates string parsing to ReinitPolicy.Companion.parse, whose result is declared nullable.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

object FilterModeParser : Function1<String, ReinitPolicy?> {
    override fun invoke(it: String): ReinitPolicy? {
        return ReinitPolicy.Companion.parse(it)
    }
}
