package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.support.annotation.NonNull;

import com.sellaren.stepinside.sdk.internal.lib.slutilities.dto.MapKeyPointerInfoWithUrlsDTO;

/**
 * Asks the map-download service where a map key's current map files are.
 */
public interface MapDownloadServiceClient {

    /**
     * @throws SdkEventException with MAP_DOWNLOAD_SERVICE_CLIENT_LOCATION_MANAGER__ERROR_WHILE_DOWNLOADING_MKP_INFO
     *         when the request fails or the map key is unknown
     */
    @NonNull
    MapKeyPointerInfoWithUrlsDTO getMapKeyPointerInfo(@NonNull String customerId, @NonNull String mapKey, int connectTimeoutMs)
            throws SdkEventException;
}
