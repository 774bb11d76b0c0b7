/*
 * Reads a Double by calling deserialize with the boxed java.lang.Double class and exposes it as
 * Any?.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

internal object ParseToDouble7 : Function1<String, Any?> {

    override fun invoke(input: String) = deserialize<Double>(input, Double::class.javaObjectType)

}
