/*
 * Path built from a fixed list of segments, with the total length summed once at construction and
 * not recomputed later.
 */
package com.sellaren.stepinside.sdk;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SimplePath implements Path {
    private final List<PathSegment> segments;
    private final double totalLength;

    public SimplePath() {
        this(new ArrayList<>());
    }

    public SimplePath(@NonNull List<? extends PathSegment> segments) {
        // Copies the list before wrapping it, so later changes to the caller's list cannot alter
        // the path.
        this.segments = Collections.unmodifiableList(new ArrayList<>(segments));

        // An empty list gives a total of 0; for example, segments of 3.0 and 4.5 give 7.5.
        double totalLength = 0;

        for (PathSegment segment : segments) {
            totalLength += segment.getLength();
        }

        this.totalLength = totalLength;
    }

    @Override
    @NonNull
    public List<PathSegment> getSegments() {
        return segments;
    }

    @Override
    public double getTotalLength() {
        return totalLength;
    }
}
