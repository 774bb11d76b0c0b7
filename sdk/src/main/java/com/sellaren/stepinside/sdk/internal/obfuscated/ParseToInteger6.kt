/*
 * Hands the input to deserialize, targeting the boxed Integer class, and returns the result as
 * Any?.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

internal object ParseToInteger6 : Function1<String, Any?> {

    override fun invoke(input: String) = deserialize<Int>(input, Int::class.javaObjectType)

}
