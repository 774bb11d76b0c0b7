package com.sellaren.stepinside.sdk.internal.obfuscated

internal object ParseStringToDoubleValue : (String) -> Double {

    /**
     * Throws NumberFormatException for text such as "abc"; "2.5" gives 2.5.
     */
    override fun invoke(value: String) = value.toDouble()

}
