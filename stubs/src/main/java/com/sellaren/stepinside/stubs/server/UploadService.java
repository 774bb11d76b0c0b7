package com.sellaren.stepinside.stubs.server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the usage and location upload services. Every request is recorded.
 *
 * <ul>
 *   <li>{@code POST /uploadusageinfo} (a JSON usage info with {@code requestTime}): answers
 *   {@code {"requestTime":<echoed>,"sessionId":"session-<n>","locationUploadEnabled":true,
 *   "locationUploadSettings":{"maxBuffered":1000},"sensorUploadEnabled":true,
 *   "sensorUploadSettings":{"maxBuffered":1000}}}; 400 without a request time.</li>
 *   <li>{@code POST /v1/api/device_data/location} and {@code POST /v1/api/device_data/beacons}
 *   (JSON): 200.</li>
 *   <li>{@code POST /endlocation?deviceSessionId=<id>}: 200; 400 without the session id.</li>
 * </ul>
 */
public final class UploadService {

    public static final String USAGE_INFO_PATH = "/uploadusageinfo";
    public static final String LOCATION_PATH = "/v1/api/device_data/location";
    public static final String BEACONS_PATH = "/v1/api/device_data/beacons";
    public static final String END_LOCATION_PATH = "/endlocation";

    private static final Pattern REQUEST_TIME = Pattern.compile("\"requestTime\"\\s*:\\s*(\\d+)");
    private static final AtomicInteger sessions = new AtomicInteger();

    private UploadService() {
    }

    static void addRoutes(StandInServer server) {
        server.route("POST", USAGE_INFO_PATH, UploadService::usageInfo);
        server.route("POST", LOCATION_PATH, UploadService::accept);
        server.route("POST", BEACONS_PATH, UploadService::accept);
        server.route("POST", END_LOCATION_PATH, UploadService::endLocation);
    }

    private static void usageInfo(StandInServer.Call call) throws IOException {
        Matcher requestTime = REQUEST_TIME.matcher(new String(call.body, StandardCharsets.UTF_8));
        if (!requestTime.find()) {
            call.respond(400, "text/plain", "requestTime is required".getBytes(StandardCharsets.UTF_8));
            return;
        }
        call.respondJson("{\"requestTime\":" + requestTime.group(1)
                + ",\"sessionId\":\"session-" + sessions.incrementAndGet() + "\""
                + ",\"locationUploadEnabled\":true,\"locationUploadSettings\":{\"maxBuffered\":1000}"
                + ",\"sensorUploadEnabled\":true,\"sensorUploadSettings\":{\"maxBuffered\":1000}}");
    }

    private static void accept(StandInServer.Call call) throws IOException {
        call.respond(call.body.length == 0 ? 400 : 200, null, new byte[0]);
    }

    private static void endLocation(StandInServer.Call call) throws IOException {
        String sessionId = call.query.get("deviceSessionId");
        call.respond(sessionId == null || sessionId.isEmpty() ? 400 : 200, null, new byte[0]);
    }
}
