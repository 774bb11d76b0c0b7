/*
 * Parses and orders version strings made of dot-separated numbers with an optional suffix after
 * the first hyphen. The numbers are compared first, and the suffix is compared as text only on a
 * tie.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

import kotlin.math.max

internal class Version(private val version: String) : Comparable<Version> {

    init {
        if (!Regex("[0-9]+(\\.[0-9]+)*(-.*)*").matches(version)) {
            throw IllegalArgumentException("Invalid version format")
        }
    }

    fun isLessThan(other: Version): Boolean =
        compareVersions(other) < 0

    fun compareVersions(other: Version): Int {
        val c: Int = compareNumericParts(other)
        if (c == 0) return compareStringParts(other)
        return c
    }

    override fun compareTo(other: Version): Int =
        compareVersions(other)

    private fun compareNumericParts(other: Version): Int {

        val thisParts: List<String> = this.toString().substringBefore('-').split('.')
        val thatParts: List<String> = other.toString().substringBefore('-').split('.')
        val length: Int = max(thisParts.size, thatParts.size)

        for (i in 0..length - 1) {
            // Example: 1.10 vs 1.9 compares 10 with 9 and returns 1; 1.2 vs 1.2.0 pads the missing
            // part with 0 and ties. A part too large for Int makes toInt throw
            // NumberFormatException.
            val thisPart = if (i < thisParts.size) thisParts[i].toInt() else 0
            val thatPart = if (i < thatParts.size) thatParts[i].toInt() else 0
            if (thisPart < thatPart) return -1
            if (thisPart > thatPart) return 1
        }
        return 0
    }

    private fun compareStringParts(other: Version): Int {
        // A version without a hyphen yields an empty suffix, which sorts before any non-empty one,
        // so 1.0 is less than 1.0-beta.
        val thisString: String = this.toString().substringAfter('-', "")
        val thatString: String = other.toString().substringAfter('-', "")
        return thisString.compareTo(thatString)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        if (other !is Version) return false
        return this.compareVersions(other) == 0
    }

    override fun hashCode(): Int =
        version.hashCode()

    override fun toString(): String =
        version
}
