package com.sellaren.stepinside.sdk;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.sellaren.stepinside.sdk.internal.obfuscated.InvalidDataException;

/**
 * Intended for finding paths between two points.
 */
public interface WayfindingApi {

	/**
	 * Calculate wayfinding path from current location to specified coordinate.
	 *
	 * @param destinationCoordinates Destination coordinates.
	 *
	 * @return A path from current location to the specified coordinate, or null.
	 *
	 * @throws InvalidDataException An exception is thrown if the data is not valid.
	 */
	@Nullable
	Path findPath(@NonNull LocationCoordinates destinationCoordinates) throws com.sellaren.stepinside.sdk.internal.obfuscated.InvalidDataException;

	/**
	 * Calculate wayfinding path from specified coordinate to another specified coordinate.
	 *
	 * @param sourceCoordinates      Source coordinates.
	 * @param destinationCoordinates Destination coordinates.
	 *
	 * @return A path from the source coordinate to the destination coordinate, or null.
	 *
	 * @throws InvalidDataException An exception is thrown if the data is not valid.
	 */
	@Nullable
	Path findPath(@NonNull LocationCoordinates sourceCoordinates,
				  @NonNull LocationCoordinates destinationCoordinates) throws com.sellaren.stepinside.sdk.internal.obfuscated.InvalidDataException;
}
