package com.sellaren.stepinside.sdk;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.sellaren.stepinside.sdk.internal.obfuscated.DownloadException;

/**
 * Public API for wayfinding.
 *
 * <p>Used to {@link #findPath(LocationCoordinates) find a path} to a chosen destination, either
 * from the current location or from an {@link #findPath(LocationCoordinates, LocationCoordinates)
 * explicit origin}.
 */
public interface WayfindingApi {

    /**
     * Find the path from the given origin to the given destination.
     *
     * @param origin      the location to start from
     * @param destination the destination to route to
     * @return the found path if a path exists, null otherwise
     * @throws DownloadException if necessary data could not be fetched
     */
    @Nullable
    Path findPath(@NonNull LocationCoordinates origin, @NonNull LocationCoordinates destination)
            throws DownloadException;

    /**
     * Find the path from the current location to the provided destination.
     *
     * @param destination the destination to route to
     * @return the found path if a path exists, null otherwise
     * @throws DownloadException if necessary data could not be fetched
     */
    @Nullable
    Path findPath(@NonNull LocationCoordinates destination) throws DownloadException;
}
