/*
 * A singleton function that converts a string to a nullable Double by calling deserialize.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

import kotlin.jvm.internal.Lambda

internal object StringToDoubleB : Lambda<Double?>(1), Function1<String, Double?> {
    override fun invoke(p1: String): Double? {
        return p1.deserialize(Double::class.javaObjectType)
    }
}
