package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Finds the shortest walkable path between two points of one map.
 */
public interface ShortestPathManager {

    /**
     * @return the path from {@code from} to {@code to}, or null when the network joins them by no
     * route
     * @throws InvalidDataException when a point is on a floor the map does not have
     */
    @Nullable
    SLPath findPath(@NonNull SLCoordinate3D from, @NonNull SLCoordinate3D to) throws InvalidDataException;
}
