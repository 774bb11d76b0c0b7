/*
 * Delegates to deserialize with java.lang.Boolean, the boxed class that
 * Boolean::class.javaObjectType gives.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

internal object ParseToBoolean11 : Function1<String, Any?> {

    override fun invoke(input: String) = deserialize<Boolean>(input, Boolean::class.javaObjectType)

}
