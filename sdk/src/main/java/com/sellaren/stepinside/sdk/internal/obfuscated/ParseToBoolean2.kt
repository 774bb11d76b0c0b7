/*
 * Passes the text to deserialize with java.lang.Boolean as the target class and returns the result
 * typed as Any?.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

internal object ParseToBoolean2 : Function1<String, Any?> {

    override fun invoke(input: String) = deserialize<Boolean>(input, Boolean::class.javaObjectType)

}
