package com.sellaren.stepinside.stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stands in for the maker's servers: one HTTP server on 127.0.0.1, on a port chosen at start, that
 * answers the requests the SDK makes from files in the folders it is given and records every
 * request it receives.
 *
 * <p>Each service adds its routes in {@link #start(File...)} (see {@link MapService}). Tests start
 * it with {@link #start(File...)} and point the SDK at it with {@link #pointSdkHere()}; from the
 * command line, {@link #main(String[])} takes the folders as arguments and prints the address.
 */
public final class StandInServer {

    /** The system properties the SDK reads its server base URLs from. */
    public static final String[] BASE_URL_PROPERTIES = {
            "stepinside.uasUrl", "stepinside.sldbServerUrl", "stepinside.mdsUrl"};
    /** The system property the SDK reads its GELF URL from. */
    public static final String GELF_URL_PROPERTY = "stepinside.gelfUrl";

    /** Answers one request; a route that returns without responding gives 404. */
    public interface Route {
        void handle(Call call) throws IOException;
    }

    private static final class RouteEntry {
        final String method;
        final String pathPrefix;
        final Route route;

        RouteEntry(String method, String pathPrefix, Route route) {
            this.method = method;
            this.pathPrefix = pathPrefix;
            this.route = route;
        }
    }

    private final List<File> folders;
    private final List<RouteEntry> routes = new CopyOnWriteArrayList<>();
    private final List<RecordedRequest> recorded = new CopyOnWriteArrayList<>();
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "stand-in-server");
        thread.setDaemon(true);
        return thread;
    });
    private volatile boolean printRequests;

    private StandInServer(List<File> folders) throws IOException {
        this.folders = folders;
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        this.server.createContext("/", this::dispatch);
        this.server.setExecutor(executor);
    }

    /**
     * Starts a server with every service's routes, serving from the given folders (a file is
     * looked up in each folder in turn).
     */
    public static StandInServer start(File... folders) throws IOException {
        StandInServer standIn = new StandInServer(List.of(folders));
        MapService.addRoutes(standIn);
        GeoMessengerService.addRoutes(standIn);
        GelfService.addRoutes(standIn);
        UploadService.addRoutes(standIn);
        standIn.server.start();
        return standIn;
    }

    /** Adds a route for requests whose method and path start match; earlier routes win. */
    public StandInServer route(String method, String pathPrefix, Route route) {
        routes.add(new RouteEntry(method, pathPrefix, route));
        return this;
    }

    /** The base URL, {@code http://127.0.0.1:<port>}, without a trailing slash. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Sets the system properties that point the SDK's server URLs at this server. */
    public void pointSdkHere() {
        for (String property : BASE_URL_PROPERTIES) {
            System.setProperty(property, url());
        }
        System.setProperty(GELF_URL_PROPERTY, url() + "/gelf");
    }

    /** Stops the server at once, and clears the SDK settings that point at it. */
    public void stop() {
        String url = url();
        for (String property : BASE_URL_PROPERTIES) {
            if (url.equals(System.getProperty(property))) {
                System.clearProperty(property);
            }
        }
        if ((url + "/gelf").equals(System.getProperty(GELF_URL_PROPERTY))) {
            System.clearProperty(GELF_URL_PROPERTY);
        }
        server.stop(0);
        executor.shutdownNow();
    }

    /** Every request received so far, in order of arrival. */
    public List<RecordedRequest> requests() {
        return new ArrayList<>(recorded);
    }

    /** The requests received so far whose path starts with the given prefix. */
    public List<RecordedRequest> requests(String pathPrefix) {
        List<RecordedRequest> matching = new ArrayList<>();
        for (RecordedRequest request : recorded) {
            if (request.path.startsWith(pathPrefix)) {
                matching.add(request);
            }
        }
        return matching;
    }

    /** Forgets the requests recorded so far. */
    public void clearRequests() {
        recorded.clear();
    }

    /** The file at the relative path in the first folder that has it, or null. */
    public File find(String relativePath) {
        for (File folder : folders) {
            File file = new File(folder, relativePath);
            if (file.isFile()) {
                return file;
            }
        }
        return null;
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        Call call = new Call(this, exchange);
        try {
            for (RouteEntry entry : routes) {
                if (entry.method.equals(call.method) && call.path.startsWith(entry.pathPrefix)) {
                    entry.route.handle(call);
                    break;
                }
            }
            if (call.status == 0) {
                call.respond(404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException | IOException e) {
            if (call.status == 0) {
                call.respond(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            exchange.close();
        }
    }

    /** Records a request before its answer goes out, so a client that has the answer finds it recorded. */
    private void record(Call call) {
        RecordedRequest request = new RecordedRequest(call.method, call.path, call.query,
                call.headers, call.body, call.status);
        recorded.add(request);
        if (printRequests) {
            System.out.println(request);
        }
    }

    /** One request, as a route sees it, and the means to answer it. */
    public static final class Call {
        public final StandInServer server;
        public final String method;
        /** The decoded path. */
        public final String path;
        /** The decoded query parameters (the first value of each). */
        public final Map<String, String> query;
        /** The request headers (the first value of each, names in lower case). */
        public final Map<String, String> headers;
        public final byte[] body;
        private final HttpExchange exchange;
        private int status;

        Call(StandInServer server, HttpExchange exchange) throws IOException {
            this.server = server;
            this.exchange = exchange;
            this.method = exchange.getRequestMethod();
            this.path = exchange.getRequestURI().getPath();
            this.query = parseQuery(exchange.getRequestURI().getRawQuery());
            Map<String, String> headers = new LinkedHashMap<>();
            exchange.getRequestHeaders().forEach((name, values) ->
                    headers.put(name.toLowerCase(), values.isEmpty() ? "" : values.get(0)));
            this.headers = Collections.unmodifiableMap(headers);
            this.body = readAll(exchange.getRequestBody());
        }

        /** Sends the status, the given headers and the body (with its Content-Length). */
        public void respond(int status, String contentType, byte[] body, String... headerPairs)
                throws IOException {
            this.status = status;
            if (contentType != null) {
                exchange.getResponseHeaders().set("Content-Type", contentType);
            }
            for (int i = 0; i + 1 < headerPairs.length; i += 2) {
                exchange.getResponseHeaders().set(headerPairs[i], headerPairs[i + 1]);
            }
            server.record(this);
            exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }

        /** Sends a JSON body with status 200. */
        public void respondJson(String json) throws IOException {
            respond(200, "application/json;charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        }

        private static Map<String, String> parseQuery(String rawQuery) {
            Map<String, String> query = new LinkedHashMap<>();
            if (rawQuery == null || rawQuery.isEmpty()) {
                return Collections.unmodifiableMap(query);
            }
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                query.putIfAbsent(name, value);
            }
            return Collections.unmodifiableMap(query);
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }

    /**
     * Starts the server on the folders given as arguments, prints its address and the settings
     * that point the SDK at it, then prints each request until the process is stopped.
     */
    public static void main(String[] args) throws IOException, InterruptedException {
        if (args.length == 0) {
            System.err.println("usage: StandInServer <folder>...");
            System.exit(2);
        }
        File[] folders = new File[args.length];
        for (int i = 0; i < args.length; i++) {
            folders[i] = new File(args[i]);
        }
        StandInServer standIn = start(folders);
        standIn.printRequests = true;
        System.out.println("Stand-in server listening on " + standIn.url());
        StringBuilder settings = new StringBuilder("Point the SDK here with:");
        for (String property : BASE_URL_PROPERTIES) {
            settings.append(" -D").append(property).append('=').append(standIn.url());
        }
        settings.append(" -D").append(GELF_URL_PROPERTY).append('=').append(standIn.url()).append("/gelf");
        System.out.println(settings);
        System.out.flush();
        new CountDownLatch(1).await();
    }
}
