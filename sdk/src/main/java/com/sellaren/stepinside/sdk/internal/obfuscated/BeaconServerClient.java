package com.sellaren.stepinside.sdk.internal.obfuscated;

import com.sellaren.stepinside.sdk.internal.lib.slutilities.dto.BeaconServerDataListDTO;

import java.io.InputStream;

/**
 * Uploads beacon sightings: {@code POST <uas>/v1/api/device_data/beacons} with the list as JSON
 * (its own Converter's form).
 */
public final class BeaconServerClient {
    static final String PATH = "/v1/api/device_data/beacons";

    /**
     * True when the server took the list; false on any failure, which is never thrown.
     */
    public boolean send(BeaconServerDataListDTO data) {
        try {
            String body = new BeaconServerDataListDTO.Converter().serialize(data);
            Boolean sent = new HttpRequest<Boolean>(SdkConfig.getUasUrl() + PATH, "application/json;charset=utf-8",
                    HttpRequest.Method.POST) {
                @Override
                public Boolean onResponse(InputStream inputStream) {
                    return true;
                }

                @Override
                public Boolean onError(InputStream errorStream) {
                    return false;
                }
            }.execute(body);
            return sent != null && sent;
        } catch (Exception e) {
            SdkLogConfig.warn("Unable to send beacon data: " + e);
            return false;
        }
    }
}
