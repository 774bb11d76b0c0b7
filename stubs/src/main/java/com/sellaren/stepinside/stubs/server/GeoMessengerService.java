package com.sellaren.stepinside.stubs.server;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Stands in for the GeoMessenger service: a map's zones and each zone's messages, as the bare JSON
 * arrays the SDK's flexjson binding reads.
 *
 * <p>A map's data lives in a served folder as {@code geomessenger/<mapId>/zones.json} (an array of
 * {@code {"id","name","geometry":{"type":"circle"|"rectangle","floorNr",...}}}) and
 * {@code geomessenger/<mapId>/messages/<zoneId>.json} (an array of
 * {@code {"messageId","triggerTime","message"}}; a zone without the file has no messages).
 * An optional {@code geomessenger/<mapId>/status} file holding an HTTP status code makes every
 * request for that map answer with that status and no body (for testing server errors).
 *
 * <ul>
 *   <li>{@code GET /internal/api/geomessenger/v1/maps/<mapId>/zones}: zones.json; 404 for a map
 *   without it.</li>
 *   <li>{@code GET /internal/api/geomessenger/v1/maps/<mapId>/zones/<zoneId>/messages}: the zone's
 *   messages; 404 for a map without zones.json.</li>
 * </ul>
 * Each answer carries an {@code ETag} (the quoted MD5 of the body); a request whose
 * {@code If-None-Match} equals it is answered 304 with no body.
 */
public final class GeoMessengerService {

    /** The path prefix of the GeoMessenger requests. */
    public static final String MAPS_PATH = "/internal/api/geomessenger/v1/maps/";

    private GeoMessengerService() {
    }

    static void addRoutes(StandInServer server) {
        server.route("GET", MAPS_PATH, GeoMessengerService::handle);
    }

    private static void handle(StandInServer.Call call) throws IOException {
        String[] parts = call.path.substring(MAPS_PATH.length()).split("/");
        String mapId = parts[0];
        if (!isPlainName(mapId)) {
            return;
        }
        File status = call.server.find("geomessenger/" + mapId + "/status");
        if (status != null) {
            int code = Integer.parseInt(new String(Files.readAllBytes(status.toPath()), StandardCharsets.UTF_8).trim());
            call.respond(code, null, new byte[0]);
            return;
        }
        File zones = call.server.find("geomessenger/" + mapId + "/zones.json");
        if (zones == null) {
            return;
        }
        byte[] body;
        if (parts.length == 2 && parts[1].equals("zones")) {
            body = Files.readAllBytes(zones.toPath());
        } else if (parts.length == 4 && parts[1].equals("zones") && parts[3].equals("messages")
                && isPlainName(parts[2])) {
            File messages = call.server.find("geomessenger/" + mapId + "/messages/" + parts[2] + ".json");
            body = messages != null ? Files.readAllBytes(messages.toPath()) : "[]".getBytes(StandardCharsets.UTF_8);
        } else {
            return;
        }
        String etag = "\"" + md5Hex(body) + "\"";
        if (etag.equals(call.headers.get("if-none-match"))) {
            call.respond(304, null, new byte[0], "ETag", etag);
        } else {
            call.respond(200, "application/json;charset=utf-8", body, "ETag", etag);
        }
    }

    private static boolean isPlainName(String name) {
        return !name.isEmpty() && !name.startsWith(".") && !name.contains("\\");
    }

    private static String md5Hex(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
