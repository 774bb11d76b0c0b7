/*
 * Maps exactly "true", Jackson's text for its true token, to ReinitPolicy.ALWAYS; any other
 * string, including "TRUE", gives NONE.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

import com.fasterxml.jackson.core.JsonToken

object BooleanToFilterMode : Function1<String, ReinitPolicy> {
    override fun invoke(it: String): ReinitPolicy {
        return if (it == JsonToken.VALUE_TRUE.asString()) ReinitPolicy.ALWAYS else ReinitPolicy.NONE
    }
}
