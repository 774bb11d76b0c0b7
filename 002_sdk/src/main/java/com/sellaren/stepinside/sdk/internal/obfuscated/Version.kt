/*
 * Parses version strings made of dot-separated digit groups with an optional hyphen suffix, and
 * orders them. Comparison walks the numeric parts position by position, padding the shorter list
 * with zeros, and only on a tie compares the text after the first hyphen as a plain string.
 * compareTo, isOlderThan and equals all go through compareVersions, so they agree on ordering.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

class Version(version: String) : Comparable<Version> {

    private val versionString: String = version

    init {
        // Whole-string match: "1.2.3" and "1.2-beta" pass, while "v1.2" or "1..2" throw
        // IllegalArgumentException from require.
        require(versionString.matches("[0-9]+(\\.[0-9]+)*(-.*)*".toRegex())) {
            "Invalid version format"
        }
    }

    fun isOlderThan(other: Version): Boolean {
        return this.compareVersions(other) < 0
    }

    override fun toString(): String {
        return versionString
    }

    fun compareVersions(other: Version): Int {
        //compare numeric version
        val result = compareNumericParts(other)
        return if (result == 0) {
            //compare suffix of version
            compareSuffixes(other)

        } else {
            result
        }
    }

    override operator fun compareTo(other: Version): Int {
        return compareVersions(other)
    }

    /*
     * compares only the numeric version without the suffix
     */
    private fun compareNumericParts(version: Version): Int {
        //compare numeric versions
        val thisNumericVersionsStr = toString().substringBefore('-')
        val otherNumericVersionsStr = version.toString().substringBefore('-')
        val thisParts = thisNumericVersionsStr.split('.').toTypedArray()
        val otherParts = otherNumericVersionsStr.split('.').toTypedArray()
        // Missing positions count as 0, so "1.2" against "1.2.0" gives 0, while "1.2" against
        // "1.2.1" gives -1 at index 2; a digit group too large for Int makes parseInt throw
        // NumberFormatException.
        val maxLength = Math.max(thisParts.size, otherParts.size)

        for (i in 0 until maxLength) {
            val thisPart = if (i < thisParts.size)
                Integer.parseInt(thisParts[i])
            else
                0
            val otherPart = if (i < otherParts.size)
                Integer.parseInt(otherParts[i])
            else
                0
            val result: Int
            result = if (thisPart < otherPart) {
                -1
            } else if (thisPart > otherPart) {
                1
            } else if (i == maxLength - 1) {
                0
            } else {
                continue
            }
            return result
        }
        return 0
    }

    private fun compareSuffixes(version: Version): Int {
        // Without a hyphen the suffix is empty and sorts first, so "1.0" is older than "1.0-rc";
        // suffixes compare character by character, so "rc10" sorts before "rc2".
        val thisSuffix = toString().substringAfter('-', "")
        val otherSuffix = version.toString().substringAfter('-', "")
        return thisSuffix.compareTo(otherSuffix)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other == null) {
            return false
        }

        if (other !is Version) {
            return false
        }

        return this.compareVersions(other) == 0
    }

    override fun hashCode(): Int {
        return versionString.hashCode()
    }
}
