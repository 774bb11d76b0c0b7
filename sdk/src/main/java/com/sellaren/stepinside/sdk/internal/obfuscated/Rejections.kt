package com.sellaren.stepinside.sdk.internal.obfuscated

/**
 * Setting validators over ValueRange's: each returns true for a value to reject.
 */
internal object Rejections {

    /** Rejects negative values and NaN. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Number> negative(): (T) -> Boolean =
        ValueRange.NonNegativeDoubleValidator.INSTANCE as (T) -> Boolean

    /** Rejects values below [limit]. */
    fun below(limit: Int): (Int) -> Boolean = ValueRange.INSTANCE.lessThanValidator(limit)

    /** Rejects values outside [min, max] and NaN. */
    fun outside(min: Double, max: Double): (Double) -> Boolean =
        ValueRange.INSTANCE.doubleRangeValidator(min, max)
}
