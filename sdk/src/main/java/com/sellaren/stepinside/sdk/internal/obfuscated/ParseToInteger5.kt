/*
 * Passes the text to deserialize with java.lang.Integer, the boxed class that
 * Int::class.javaObjectType gives.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

internal object ParseToInteger5 : Function1<String, Any?> {

    override fun invoke(input: String) = deserialize<Int>(input, Int::class.javaObjectType)

}
