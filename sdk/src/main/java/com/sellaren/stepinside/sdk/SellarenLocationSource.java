package com.sellaren.stepinside.sdk;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Used to specify that a {@link Location} was computed by the SDK's own positioning on a map.
 */
public class SellarenLocationSource implements LocationSource {
    private final MapKey               mapKey;
    private final DebugInformation debugInformation;

    public SellarenLocationSource(
            @NonNull MapKey mapKey
    ) {
        // Passes no debug information, so getDebugInformation() returns null for sources built
        // this way.
        this(mapKey, null);
    }

    public SellarenLocationSource(
            @NonNull MapKey               mapKey,
            @Nullable DebugInformation    debugInformation
    ) {
        this.mapKey               = mapKey;
        this.debugInformation     = debugInformation;
    }

    /**
     * Specify from which map this location came.
     */
    @NonNull
    public MapKey getMapKey() {
        return mapKey;
    }

    /**
     * Specifies debug information used to create the Location object.
     * May be null if not applicable.
     */
    @Nullable
    public DebugInformation getDebugInformation() {
        return debugInformation;
    }

    /**
     * Holds only the id of the map version the location was computed against.
     */
    public static class DebugInformation {
        private final String mapVersionId;

        public DebugInformation(String mapVersionId) {
            this.mapVersionId = mapVersionId;
        }

        @NonNull
        public String getMapVersionId() {
            return mapVersionId;
        }
    }
}
