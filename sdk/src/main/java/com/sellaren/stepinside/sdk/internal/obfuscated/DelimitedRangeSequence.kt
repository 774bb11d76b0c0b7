/*
 * Splits a character sequence lazily into index ranges that lie between delimiter matches. The
 * matcher is given a search index and returns the match start and its length, or null when there
 * is no match. Each iterator keeps its own cursor state, so one sequence can be walked more than
 * once. Ranges come out in input order. Empty pieces appear as empty ranges such as 0..-1.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

/**
 * A sequence of index ranges of the input, delimited by the matches found by [getNextMatch].
 */
private class DelimitedRangeSequence(
    private val input: CharSequence,
    private val startIndex: Int,
    private val limit: Int,
    private val getNextMatch: CharSequence.(currentIndex: Int) -> Pair<Int, Int>?
) : Sequence<IntRange> {

    override fun iterator(): Iterator<IntRange> = object : Iterator<IntRange> {
        // The next range is computed at most once per step: hasNext fills nextItem and next()
        // consumes it.
        var nextState: Int = -1 // -1 for unknown, 0 for done, 1 for continue
        var currentStartIndex: Int = startIndex.coerceIn(0, input.length)
        var nextSearchIndex: Int = currentStartIndex
        var nextItem: IntRange? = null
        var counter = 0

        private fun calculateNext() {
            if (nextSearchIndex < 0) {
                nextState = 0
                nextItem = null
            } else {
                // When the limit is reached, the rest of the input becomes the final range. For
                // example, with limit 2 the second range runs to lastIndex. A search index past
                // input.length can only follow a zero-length match at the very end.
                if (limit > 0 && ++counter >= limit || nextSearchIndex > input.length) {
                    nextItem = currentStartIndex..input.lastIndex
                    nextSearchIndex = -1
                } else {
                    val match = input.getNextMatch(nextSearchIndex)
                    if (match == null) {
                        nextItem = currentStartIndex..input.lastIndex
                        nextSearchIndex = -1
                    } else {
                        nextItem = currentStartIndex until match.first
                        currentStartIndex = match.first + match.second
                        // A zero-length match would otherwise be found again at the same index, so
                        // the search moves on by one. For "a,b", the match (1,1) gives the range
                        // 0..0 and the next start 2.
                        nextSearchIndex = currentStartIndex + (if (match.second == 0) 1 else 0)
                    }
                }
                nextState = 1
            }
        }

        fun nextRange(): IntRange {
            if (nextState == -1)
                calculateNext()

            if (nextState == 0)
                throw NoSuchElementException()
            val result = nextItem
            nextItem = null
            nextState = -1
            return result as IntRange
        }

        override fun hasNext(): Boolean {
            if (nextState == -1)
                calculateNext()
            return nextState == 1
        }

        override fun next(): IntRange = nextRange()
    }
}
