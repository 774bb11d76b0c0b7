/*
 * Reads an Int by calling deserialize with the boxed java.lang.Integer class and exposes it as
 * Any?.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

internal object ParseToInteger4 : Function1<String, Any?> {

    override fun invoke(input: String) = deserialize<Int>(input, Int::class.javaObjectType)

}
