/*
 * Fetches a map key's pointer info over HTTP. It builds the query URL, sends a GET with the given
 * timeout, reads the whole body as UTF-8 text, deserializes it with flexjson and checks the
 * required fields. Every failure along the way, including a non-200 status or an incomplete
 * answer, is rethrown as one SdkEventException with the cause attached.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.support.annotation.NonNull;

import com.sellaren.stepinside.sdk.internal.lib.slutilities.dto.MapKeyPointerInfoWithUrlsDTO;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import flexjson.JSONDeserializer;

/**
 * Gets the map key pointer info with
 * {@code GET <mds url>/mapkeypointerinfo?customerId=<customer id>&mapKey=<map key>}, reading the
 * base URL from {@link SdkConfig#getMdsUrl()} on every call. Any answer but 200 is an error.
 */
public final class MapDownloadServiceClientImpl implements MapDownloadServiceClient {

    @NonNull
    @Override
    public MapKeyPointerInfoWithUrlsDTO getMapKeyPointerInfo(@NonNull String customerId, @NonNull String mapKey, int connectTimeoutMs)
            throws SdkEventException {
        // Stays null until a connection is opened, so finally disconnects only one that exists.
        HttpURLConnection connection = null;
        try {
            // Each value is form-encoded, so a customer id of "a b&c" goes out as "a+b%26c" and
            // cannot break the query.
            URL url = new URL(SdkConfig.getMdsUrl() + "/mapkeypointerinfo?customerId="
                    + URLEncoder.encode(customerId, "UTF-8") + "&mapKey=" + URLEncoder.encode(mapKey, "UTF-8"));
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(connectTimeoutMs);
            // The same limit applies to connecting and to waiting for data; 0 means no limit.
            connection.setReadTimeout(connectTimeoutMs);
            connection.setUseCaches(false);
            // Sends the request and waits for the status line.
            int responseCode = connection.getResponseCode();
            if (responseCode != HttpURLConnection.HTTP_OK) {
                throw new IOException("Map download service answered " + responseCode + " for map key " + mapKey);
            }
            String json;
            try (InputStream in = connection.getInputStream()) {
                json = readString(in);
            }
            MapKeyPointerInfoWithUrlsDTO info = new JSONDeserializer<MapKeyPointerInfoWithUrlsDTO>()
                    .deserialize(json, MapKeyPointerInfoWithUrlsDTO.class);
            // Only these three fields are checked; others may still be null in a returned result.
            if (info == null || info.mapKey == null || info.slnrVersionId == null || info.slnrUrl == null) {
                throw new IOException("Incomplete map key pointer info for map key " + mapKey);
            }
            return info;
        } catch (Exception e) {
            throw new SdkEventException(SdkEvent.MAP_DOWNLOAD_SERVICE_CLIENT_LOCATION_MANAGER__ERROR_WHILE_DOWNLOADING_MKP_INFO, e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String readString(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) >= 0) {
            out.write(buffer, 0, read);
        }
        // The body is decoded as UTF-8 whatever charset the response declares.
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
