/*
 * Holds a heading in radians in the NED frame, together with its standard deviation and a
 * reference heading. Value equality covers all three fields, and the heading error is derived from
 * them.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

public class HeadingEstimate(
	val headingNedInRad: Double,
	val headingStdDevInRad: Double,
	val referenceHeadingNedInRad: Double
): Record {
	constructor() : this(0.0, 0.0, 0.0)

	/**
	 * Sets the reference equal to the heading, so the heading error starts at 0.0.
	 */
	constructor(headingNedInRad: Double) : this(headingNedInRad, 0.0, headingNedInRad)

	public override fun toString(): String {
		return "NavFilterHeadingEstimate{" +
				"headingNedInRad=" + headingNedInRad +
				", headingStdDevInRad=" + headingStdDevInRad +
				", referenceHeadingNedInRad=" + referenceHeadingNedInRad +
				'}'
	}

	public fun getHeadingErrorInRad(): Double {
		// A plain subtraction with no wrap-around. For example, 0.1 - 6.2 gives -6.1.
		return headingNedInRad - referenceHeadingNedInRad
	}

	public override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other?.javaClass != javaClass) return false

		other as HeadingEstimate

		if (headingNedInRad != other.headingNedInRad) return false
		if (headingStdDevInRad != other.headingStdDevInRad) return false
		if (referenceHeadingNedInRad != other.referenceHeadingNedInRad) return false

		return true
	}

	public override fun hashCode(): Int {
		// Combines the three fields' hashes with factor 31. Equal estimates therefore hash alike.
		var result = headingNedInRad.hashCode()
		result = 31 * result + headingStdDevInRad.hashCode()
		result = 31 * result + referenceHeadingNedInRad.hashCode()
		return result
	}

	companion object
}
