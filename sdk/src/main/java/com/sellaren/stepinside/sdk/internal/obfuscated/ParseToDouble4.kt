/*
 * Passes the text to deserialize with java.lang.Double as the target class and returns the result
 * typed as Any?.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

internal object ParseToDouble4 : Function1<String, Any?> {

    override fun invoke(input: String) = deserialize<Double>(input, Double::class.javaObjectType)

}
