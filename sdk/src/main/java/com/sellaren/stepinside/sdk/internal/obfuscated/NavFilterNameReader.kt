/*
 * Turns a NavFilterModule back into text by returning its code property.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

object NavFilterNameReader : Function1<NavFilterModule, String> {
    override fun invoke(it: NavFilterModule): String {
        return it.code
    }
}
