/*
 * Holds a heading estimate in radians with its standard deviation and a reference heading.
 * headingError is the estimate minus the reference, and two instances are equal only when all
 * three values match.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

internal class NavFilterHeadingEstimate(
    val headingNedInRad: Double,
    val headingStdDevInRad: Double,
    val referenceHeadingNedInRad: Double
) : JsonModel {
    /**
     * All three values are zero.
     */
    constructor() : this(0.0, 0.0, 0.0)

    /**
     * Sets the reference to the estimate and the deviation to zero, so headingError is 0.
     */
    constructor(headingNedInRad: Double) : this(headingNedInRad, 0.0, headingNedInRad)

    override fun toString(): String {
        return "NavFilterHeadingEstimate{headingNedInRad=$headingNedInRad, " +
                "headingStdDevInRad=$headingStdDevInRad, " +
                "referenceHeadingNedInRad=$referenceHeadingNedInRad}"
    }

    val headingError: Double
        get() = headingNedInRad - referenceHeadingNedInRad

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as NavFilterHeadingEstimate

        if (headingNedInRad != other.headingNedInRad) return false
        if (headingStdDevInRad != other.headingStdDevInRad) return false
        if (referenceHeadingNedInRad != other.referenceHeadingNedInRad) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the three field hashes with the multiplier 31, in the same order that equals
        // compares them.
        var result = headingNedInRad.hashCode()
        result = 31 * result + headingStdDevInRad.hashCode()
        result = 31 * result + referenceHeadingNedInRad.hashCode()
        return result
    }

    companion object
}
