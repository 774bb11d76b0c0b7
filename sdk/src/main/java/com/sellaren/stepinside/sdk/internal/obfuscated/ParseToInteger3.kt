/*
 * Delegates to deserialize with java.lang.Integer as the target class, exposing the value as Any?.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

internal object ParseToInteger3 : Function1<String, Any?> {

    override fun invoke(input: String) = deserialize<Int>(input, Int::class.javaObjectType)

}
