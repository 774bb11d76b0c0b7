package com.sellaren.stepinside.sdk;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Date;

/**
 * Contains information about user location.
 */
public class Location {
	/**
	 * Latitude of the measured location.
	 */
	private final double latitude;

	/**
	 * Longitude of the measured location.
	 */
	private final double longitude;

	/**
	 * Id of the floor where this location originated from.
	 */
	private final FloorId floorId;

	/**
	 * Uncertainty radius is the radius in which horizontal localization can differ with the real location.
	 */
	private final double uncertaintyRadius;

	/**
	 * Defines the position source from which this location object was created from.
	 */
	private final LocationSource source;

	/**
	 * Time when this location instance was created/measured.
	 */
	private final Date time;

	public Location(double latitude,
                    double longitude,
                    @Nullable FloorId floorId,
                    double uncertaintyRadius,
                    @NonNull LocationSource source,
                    @NonNull Date time) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.floorId = floorId;
		this.uncertaintyRadius = uncertaintyRadius;
        this.source = source;
        this.time = time;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	/**
	 * Null when the floor is unknown; coordinates from getCoordinates() then carry a null floor as
	 * well.
	 */
	@Nullable
	public FloorId getFloorId() {
		return floorId;
	}

	public double getUncertaintyRadius() {
		return uncertaintyRadius;
	}

	@NonNull
	public LocationSource getSource() {
		return source;
	}

	@NonNull
	public Date getTime() {
		return time;
	}

    /**
     * Builds a new LocationCoordinates on every call, so two calls never return the same instance.
     */
    @NonNull
    public LocationCoordinates getCoordinates() {
        return new LocationCoordinates(latitude, longitude, floorId);
    }

    /**
     * Horizontal only, heights are ignored. Passing null for other throws NullPointerException
     * when getCoordinates() is called on it.
     */
    public double getHorizontalDistanceTo(Location other) {
        return getCoordinates().getHorizontalDistanceTo(other.getCoordinates());
    }
}
