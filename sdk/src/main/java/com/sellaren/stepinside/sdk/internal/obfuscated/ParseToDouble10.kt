/*
 * Hands the input to deserialize, targeting the boxed Double class from javaObjectType, and
 * returns the result as Any?.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

internal object ParseToDouble10 : Function1<String, Any?> {

    override fun invoke(input: String) = deserialize<Double>(input, Double::class.javaObjectType)

}
