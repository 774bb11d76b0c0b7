package com.sellaren.stepinside.stubs.server;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Stands in for the map-download service and the map file host.
 *
 * <p>A map key's files live in a served folder as {@code maps/<mapKey>/map.slr}, with an optional
 * binary radio map {@code maps/<mapKey>/map.slr.bin} and optional beacon keys
 * {@code maps/<mapKey>/keys.json} (a JSON array of {@code {"keyId":1,"keyValue":"<hex>"}}).
 *
 * <ul>
 *   <li>{@code GET /mapkeypointerinfo?customerId=<id>&mapKey=<key>}: the map key pointer info
 *   (mapKey, slnrVersionId = MD5 of map.slr, slnrUrl, slnrBinaryUrl, data.beaconData); 404 for
 *   an unknown map key, 400 without both parameters.</li>
 *   <li>{@code GET /files/<mapKey>/<versionId>.slr} and {@code .slr.bin}: the file bytes with
 *   their Content-Length and no ETag; 404 when missing or when the version is not the current
 *   one.</li>
 * </ul>
 */
public final class MapService {

    /** The path of the map key pointer info request. */
    public static final String MAP_KEY_POINTER_INFO_PATH = "/mapkeypointerinfo";
    /** The path prefix of map file downloads. */
    public static final String FILES_PATH = "/files/";

    private MapService() {
    }

    static void addRoutes(StandInServer server) {
        server.route("GET", MAP_KEY_POINTER_INFO_PATH, MapService::mapKeyPointerInfo);
        server.route("GET", FILES_PATH, MapService::mapFile);
    }

    private static void mapKeyPointerInfo(StandInServer.Call call) throws IOException {
        String customerId = call.query.get("customerId");
        String mapKey = call.query.get("mapKey");
        if (customerId == null || mapKey == null) {
            call.respond(400, "text/plain", "customerId and mapKey are required".getBytes(StandardCharsets.UTF_8));
            return;
        }
        File map = mapFile(call.server, mapKey, "map.slr");
        if (map == null) {
            return;
        }
        String versionId = md5Hex(Files.readAllBytes(map.toPath()));
        String fileUrl = call.server.url() + FILES_PATH + encode(mapKey) + "/" + versionId + ".slr";
        File keys = mapFile(call.server, mapKey, "keys.json");
        String keysJson = keys != null ? new String(Files.readAllBytes(keys.toPath()), StandardCharsets.UTF_8).trim() : "[]";
        call.respondJson("{\"mapKey\":" + quote(mapKey)
                + ",\"slnrVersionId\":" + quote(versionId)
                + ",\"slnrUrl\":" + quote(fileUrl)
                + ",\"slnrBinaryUrl\":" + quote(fileUrl + ".bin")
                + ",\"data\":{\"beaconData\":{\"ibeaconMessageEncryptionKeyData\":[]"
                + ",\"sellarenBeaconMessageEncryptionKeyData\":" + keysJson + "}}}");
    }

    private static void mapFile(StandInServer.Call call) throws IOException {
        String[] parts = call.path.substring(FILES_PATH.length()).split("/");
        if (parts.length != 2) {
            return;
        }
        String mapKey = parts[0];
        String name = parts[1];
        boolean binary = name.endsWith(".slr.bin");
        if (!binary && !name.endsWith(".slr")) {
            return;
        }
        File map = mapFile(call.server, mapKey, "map.slr");
        if (map == null) {
            return;
        }
        String versionId = md5Hex(Files.readAllBytes(map.toPath()));
        if (!name.equals(versionId + (binary ? ".slr.bin" : ".slr"))) {
            return;
        }
        File file = binary ? mapFile(call.server, mapKey, "map.slr.bin") : map;
        if (file == null) {
            return;
        }
        call.respond(200, "application/octet-stream", Files.readAllBytes(file.toPath()));
    }

    /** The named file of a map key, or null for a missing file or a key that is not a plain name. */
    private static File mapFile(StandInServer server, String mapKey, String name) {
        if (mapKey.isEmpty() || mapKey.startsWith(".") || mapKey.contains("/") || mapKey.contains("\\")) {
            return null;
        }
        return server.find("maps/" + mapKey + "/" + name);
    }

    private static String encode(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8).replace("+", "%20");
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

    static String quote(String value) {
        StringBuilder quoted = new StringBuilder("\"");
        for (char c : value.toCharArray()) {
            if (c == '"' || c == '\\') {
                quoted.append('\\').append(c);
            } else if (c < 0x20) {
                quoted.append(String.format("\\u%04x", (int) c));
            } else {
                quoted.append(c);
            }
        }
        return quoted.append('"').toString();
    }
}
