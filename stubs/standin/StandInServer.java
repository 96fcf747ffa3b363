// Stands in for the app's backend and its data API: a small HTTP server on 127.0.0.1 whose answers are computed from the request and the data files in stubs/data.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Each module's endpoints live in their own file (an {@link Endpoints}) and are registered here,
 * one line each, in {@link #MODULES}. Routes are "GET path" / "POST path", paths without the
 * leading slash, relative to the base URL that the app's settings point at.
 */
public final class StandInServer {

    /** The endpoint files: one line a module. */
    private static final List<Endpoints> MODULES = List.of(
            new BackendEndpoints(),
            new DataApiEndpoints(),
            new BasisEndpoints(),
            new FeedEndpoints(),
            new MineEndpoints(),
            new FennovelEndpoints());

    /** Adds a module's routes. */
    public interface Endpoints {
        void register(Routes routes);
    }

    /** Computes the answer to one request: a String is sent as it is, anything else as JSON. */
    public interface Handler {
        Object answer(Request request) throws Exception;
    }

    public static final class Routes {
        private final Map<String, Handler> handlers = new HashMap<>();

        public void get(String path, Handler handler) {
            handlers.put("GET " + path, handler);
        }

        public void post(String path, Handler handler) {
            handlers.put("POST " + path, handler);
        }
    }

    public static final class Request {
        private final Map<String, String> query;
        private final String body;
        private final String baseUrl;

        Request(Map<String, String> query, String body, String baseUrl) {
            this.query = query;
            this.body = body;
            this.baseUrl = baseUrl;
        }

        /** A query parameter, or null. */
        public String query(String name) {
            return query.get(name);
        }

        /** The body as a JSON object; an empty or non-object body gives an empty one. */
        public JsonObject json() {
            if (body.isBlank()) return new JsonObject();
            JsonElement e = JsonParser.parseString(body);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        /** A field of a form-encoded body, or null. */
        public String form(String name) {
            return parseQuery(body).get(name);
        }

        /** A member of the JSON body as text, or null. */
        public String field(String name) {
            JsonElement e = json().get(name);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        public LocalDate today() {
            return LocalDate.now();
        }

        /** An absolute URL on this server for a path. */
        public String url(String path) {
            return baseUrl + (path.startsWith("/") ? path.substring(1) : path);
        }
    }

    private static final Gson GSON = new Gson();
    private static final Map<String, JsonElement> DATA = new ConcurrentHashMap<>();

    /** A data file under stubs/data (or the folder that -Dstandin.data names), parsed once. */
    public static JsonElement data(String name) {
        return DATA.computeIfAbsent(name, n -> {
            Path dir = Paths.get(System.getProperty("standin.data", "stubs/data"));
            try {
                return JsonParser.parseString(Files.readString(dir.resolve(n), StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new IllegalStateException("data file " + n + " not found in " + dir.toAbsolutePath(), e);
            }
        });
    }

    private final HttpServer server;
    private final Routes routes = new Routes();

    private StandInServer(int port) throws IOException {
        for (Endpoints module : MODULES) module.register(routes);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The requests received, oldest first: method, path and body ("POST data/stream/v3/ a=1&b=2"). */
    public final List<String> log = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** Starts on 127.0.0.1 at the port, or at a free one for 0. */
    public static StandInServer start(int port) throws IOException {
        return new StandInServer(port);
    }

    /** The base URL, ending in a slash. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        Handler handler = routes.handlers.get(exchange.getRequestMethod() + " " + path);
        int status = 200;
        String out;
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String salt = exchange.getRequestHeaders().getFirst("Salt");
            if (salt != null && !salt.isEmpty()) {
                body = unsalt(body, salt);
            }
            log.add(exchange.getRequestMethod() + " " + path + " " + body);
            if (handler == null) {
                status = 404;
                out = "{\"code\":404,\"msg\":\"no such endpoint: " + path + "\"}";
            } else {
                Request request = new Request(parseQuery(exchange.getRequestURI().getRawQuery()), body, url());
                Object answer = handler.answer(request);
                out = answer instanceof String ? (String) answer : GSON.toJson(answer);
            }
        } catch (Exception e) {
            status = 500;
            out = "{\"code\":500,\"msg\":" + GSON.toJson(String.valueOf(e.getMessage())) + "}";
        }
        byte[] bytes = out.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** The content feed's partner key, as the app's SDK config file names it. */
    static final String FEED_SECURE_KEY = "xhwnl-feed-key";

    /**
     * A body sent with a Salt header is AES-encrypted (Base64) with the first 16 hex characters of
     * MD5(partner key + salt) as the key.
     */
    private static String unsalt(String body, String salt) throws Exception {
        java.security.MessageDigest md5 = java.security.MessageDigest.getInstance("MD5");
        StringBuilder hex = new StringBuilder();
        for (byte b : md5.digest((FEED_SECURE_KEY + salt).getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(javax.crypto.Cipher.DECRYPT_MODE, new javax.crypto.spec.SecretKeySpec(
                hex.substring(0, 16).getBytes(StandardCharsets.UTF_8), "AES"));
        return new String(cipher.doFinal(java.util.Base64.getMimeDecoder().decode(body.trim())), StandardCharsets.UTF_8);
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }

    /** Runs the server on the port given (default 8080) until the process ends. */
    public static void main(String[] args) throws IOException {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stand-in server at " + s.url());
    }
}
