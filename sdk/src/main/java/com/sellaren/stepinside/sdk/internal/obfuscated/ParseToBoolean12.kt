/*
 * Reads a Boolean by calling deserialize with the boxed java.lang.Boolean class and exposes it as
 * Any?.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

internal object ParseToBoolean12 : Function1<String, Any?> {

    override fun invoke(input: String) = deserialize<Boolean>(input, Boolean::class.javaObjectType)

}
