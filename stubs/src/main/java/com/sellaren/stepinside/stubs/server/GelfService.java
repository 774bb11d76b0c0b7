package com.sellaren.stepinside.stubs.server;

import java.io.IOException;

/**
 * Stands in for the GELF HTTP input: {@code POST /gelf} with one JSON message is recorded and
 * answered 202 Accepted, as a GELF HTTP input does; an empty body gets 400.
 */
public final class GelfService {

    /** The path of the GELF input. */
    public static final String GELF_PATH = "/gelf";

    private GelfService() {
    }

    static void addRoutes(StandInServer server) {
        server.route("POST", GELF_PATH, GelfService::message);
    }

    private static void message(StandInServer.Call call) throws IOException {
        call.respond(call.body.length == 0 ? 400 : 202, null, new byte[0]);
    }
}
