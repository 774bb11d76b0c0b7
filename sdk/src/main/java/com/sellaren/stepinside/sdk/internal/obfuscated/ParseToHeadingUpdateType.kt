/*
 * Reads a HeadingUpdateType from text by passing its Java class to the generic deserialize and
 * returns the result typed as Any?.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

internal object ParseToHeadingUpdateType : Function1<String, Any?> {

    override fun invoke(input: String) = deserialize(input, HeadingUpdateType::class.java)
}
