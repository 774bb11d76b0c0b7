/*
 * Straight segment between two coordinates, whose length is computed once in the constructor from
 * the horizontal distance and an optional height difference.
 */
package com.sellaren.stepinside.sdk;

import android.support.annotation.NonNull;

public class SimplePathSegment implements PathSegment {
    private final LocationCoordinates startCoordinates;
    private final LocationCoordinates endCoordinates;
    private final double length;
    private final double heightDifference;

    public SimplePathSegment(@NonNull LocationCoordinates startCoordinates,
                             @NonNull LocationCoordinates endCoordinates) {
        // A height difference of 0 makes the length purely horizontal.
        this(startCoordinates, endCoordinates, 0);
    }

    public SimplePathSegment(@NonNull LocationCoordinates startCoordinates,
                             @NonNull LocationCoordinates endCoordinates,
                             double heightDifference) {
        this.startCoordinates = startCoordinates;
        this.endCoordinates = endCoordinates;
        this.heightDifference = heightDifference;
        // Must run after the fields above are assigned, because calculateLength reads the start
        // and end coordinates and heightDifference.
        this.length = calculateLength();
    }

    @Override
    @NonNull
    public LocationCoordinates getStartCoordinates() {
        return startCoordinates;
    }

    @Override
    @NonNull
    public LocationCoordinates getEndCoordinates() {
        return endCoordinates;
    }

    @Override
    public double getLength() {
        return length;
    }

    public double getHeightDifference() {
        return heightDifference;
    }

    private double calculateLength() {
        double horizontalDistance = startCoordinates.getHorizontalDistanceTo(endCoordinates);

        // Zero height skips the square root and returns the horizontal distance exactly.
        if (heightDifference == 0.0) {
            return horizontalDistance;
        }

        // Uses the Pythagorean theorem: a horizontal distance of 3 and a height of 4 give sqrt(9 +
        // 16) = 5, and a negative height gives the same length as its absolute value.
        return Math.sqrt(Math.pow(horizontalDistance, 2) + Math.pow(heightDifference, 2));
    }
}
