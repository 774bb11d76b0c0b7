package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.support.annotation.NonNull;

/**
 * Which map, and which version of it, a {@link BuildingMap} is.
 */
public final class MapVersion {

    private final String mapId;
    private final String id;

    public MapVersion(@NonNull String mapId, @NonNull String id) {
        this.mapId = mapId;
        this.id = id;
    }

    /**
     * @return the id of the map, the same for all its versions
     */
    @NonNull
    public String getMapId() {
        return mapId;
    }

    /**
     * @return the id of this version
     */
    @NonNull
    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return mapId + "/" + id;
    }
}
