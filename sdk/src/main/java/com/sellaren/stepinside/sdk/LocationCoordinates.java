package com.sellaren.stepinside.sdk;

import android.support.annotation.Nullable;

import com.sellaren.stepinside.sdk.internal.MathUtils;

/**
 * Location identifier using latitude, longitude and floor id.
 */
public class LocationCoordinates {
    /**
     * Latitude of the location.
     */
    private final double latitude;

    /**
     * Longitude of the location.
     */
    private final double longitude;

    /**
     * Id of the floor of the location.
     */
    private final FloorId floorId;

    /**
     * Floor id may be null when unknown; latitude and longitude are stored without any range
     * check.
     */
    public LocationCoordinates(double latitude, double longitude, @Nullable FloorId floorId) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.floorId = floorId;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Nullable
    public FloorId getFloorId() {
        return floorId;
    }

    /**
     * Calculates horizontal distance from this {@link LocationCoordinates} to some other {@link LocationCoordinates}.
     * Note: does not take into account heights.
     */
    public double getHorizontalDistanceTo(LocationCoordinates other) {
        // Both coordinates are handed to MathUtils unchanged, floor ids included.
        return MathUtils.distanceBetween(this, other);
    }
}
