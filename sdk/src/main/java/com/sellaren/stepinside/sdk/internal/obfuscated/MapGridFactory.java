package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.support.annotation.NonNull;

/**
 * Builds the {@link MapGrid} of a map.
 */
public final class MapGridFactory {

    /** Distance in metres between grid positions along a link. */
    static final double GRID_STEP = 1.0;

    private MapGridFactory() {
    }

    @NonNull
    public static MapGrid create(@NonNull IndoorNetworkMap map, @NonNull DeviceOs deviceOs, Object gridSettings) {
        return new MapGrid(map, GRID_STEP);
    }
}
