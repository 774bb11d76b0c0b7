/*
 * Delegates to NavFilterModule.fromCode; the override narrows the declared nullable result to
 * non-null.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

object NavFilterModuleParser : Function1<String, NavFilterModule?> {
    override fun invoke(it: String): NavFilterModule {
        return NavFilterModule.fromCode(it)
    }
}
