package com.sellaren.stepinside.sdk.internal.obfuscated;

final class MedianPivot {

    /**
     * Returns {@code length} if it is no farther from {@code e} than {@code s} is and stays within
     * the upper bound at {@code start}; otherwise {@code s} if it reaches the lower bound at
     * {@code start}, else {@code middle}.
     */
    static int choosePivot(BoundsTable data, int start, int e, int s, int length, int middle) {
        // Requires 0 <= start < s < e < length. These asserts run only when assertions are
        // enabled. For example, with s=2, e=5 and length=7, 7-5=2 <= 3, so length is chosen if it
        // stays within the upper bound.
        assert 0 <= start;
        assert start < s && s < e;
        assert e < length;

        if ((length - e) <= (e - s) && length <= data.upperBound(start)) {
            return length;
        } else {
            return (s >= data.lowerBound(start)) ? s : middle;
        }
    }
    
    private MedianPivot () {
        // no public constructor
    }
}
