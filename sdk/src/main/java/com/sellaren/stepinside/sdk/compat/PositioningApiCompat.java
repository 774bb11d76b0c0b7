package com.sellaren.stepinside.sdk.compat;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.sellaren.stepinside.sdk.FloorId;
import com.sellaren.stepinside.sdk.PositioningApi;

/**
 * Extends PositioningApi with a floor-number lookup. Implementations may return null when they
 * cannot map a floor id to a number.
 */
public interface PositioningApiCompat extends PositioningApi {
    /**
     * Returns the number of the given floor identified by a {@link com.sellaren.stepinside.sdk.FloorId}.
     *
     * @param floorId The identifier of the floor to search for
     * @return The number of the floor identified by the floor id if found, otherwise null.
     */
    @Nullable Integer getFloorNr(@NonNull FloorId floorId);
}
