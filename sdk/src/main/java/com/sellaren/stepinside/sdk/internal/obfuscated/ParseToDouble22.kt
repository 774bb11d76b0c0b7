/*
 * Delegates to deserialize with java.lang.Double, the boxed class that
 * Double::class.javaObjectType gives.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

internal object ParseToDouble22 : Function1<String, Any?> {

    override fun invoke(input: String) = deserialize<Double>(input, Double::class.javaObjectType)

}
