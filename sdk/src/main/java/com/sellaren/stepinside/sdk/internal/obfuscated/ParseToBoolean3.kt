/*
 * Hands the input to deserialize, targeting the boxed Boolean class from javaObjectType, and
 * returns the result as Any?.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

internal object ParseToBoolean3 : Function1<String, Any?> {

    override fun invoke(input: String) = deserialize<Boolean>(input, Boolean::class.javaObjectType)

}
