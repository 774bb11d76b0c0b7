/*
 * A singleton function mapping a string to a nullable Int with deserialize and Int's wrapper
 * class.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

import kotlin.jvm.internal.Lambda

internal object StringToIntegerC : Lambda<Int?>(1), Function1<String, Int?> {
    override fun invoke(p1: String): Int? {
        return p1.deserialize(Int::class.javaObjectType)
    }
}
