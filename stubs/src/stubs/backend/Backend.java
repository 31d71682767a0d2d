// Backend stand-in: the app's own backend can't be had, so this small local HTTP server answers
// the endpoints the code calls, from the in-memory data of the *Data classes beside it.
package stubs.backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Serves on 127.0.0.1, on the port of the system property backend.port or else a free one, and
 * sets the system property backend.url (the app's base URL setting) to its address. Endpoints are
 * registered in {@link Routes}, one line each; a handler gets the {@link Request} and returns the
 * object to send as JSON, or a {@link Reply} for another status. Requests are handled one at a
 * time. Unknown paths answer 404.
 */
public final class Backend {
    /** Answers one endpoint. */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** An answer with an HTTP status other than 200. */
    public static final class Reply {
        final int status;
        final Object body;

        public Reply(int status, Object body) {
            this.status = status;
            this.body = body;
        }
    }

    /** A request: its path segments in braces, query, form fields and raw body. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> pathParams = new HashMap<>();
        public final Map<String, String> query;
        public final Map<String, String> form;
        public final String body;

        Request(String method, String path, String query, String contentType, String body) {
            this.method = method;
            this.path = path;
            this.query = decode(query);
            boolean isForm = contentType != null && contentType.startsWith("application/x-www-form-urlencoded");
            this.form = isForm ? decode(body) : new HashMap<>();
            this.body = body;
        }

        /** A parameter from the path, the query or the form, in that order; null when absent. */
        public String param(String name) {
            if (pathParams.containsKey(name)) return pathParams.get(name);
            return query.containsKey(name) ? query.get(name) : form.get(name);
        }
    }

    public static final Gson GSON = new Gson();
    private static final List<String[]> PATTERNS = new ArrayList<>();
    private static final List<Handler> HANDLERS = new ArrayList<>();
    private static HttpServer server;

    private Backend() {
    }

    /** Registers a handler for a method and a path such as /xhnrmt/api/app/{version}/config. */
    public static void route(String method, String pattern, Handler handler) {
        PATTERNS.add(new String[]{method, pattern});
        HANDLERS.add(handler);
    }

    /** Starts the server once; returns its base URL (ending in a slash). */
    public static synchronized String start() {
        if (server == null) {
            try {
                Routes.register();
                int port = Integer.parseInt(System.getProperty("backend.port", "0"));
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
                server.createContext("/", Backend::serve);
                server.setExecutor(Executors.newSingleThreadExecutor(r -> {
                    Thread t = new Thread(r, "backend-stand-in");
                    t.setDaemon(true);
                    return t;
                }));
                server.start();
            } catch (IOException e) {
                throw new IllegalStateException("backend stand-in cannot start", e);
            }
            System.setProperty("backend.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        }
        return System.getProperty("backend.url");
    }

    private static void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        Request request = new Request(exchange.getRequestMethod(), path, exchange.getRequestURI().getRawQuery(),
                exchange.getRequestHeaders().getFirst("Content-Type"), read(exchange.getRequestBody()));
        Object answer;
        try {
            Handler handler = find(request);
            answer = handler == null ? new Reply(404, "no endpoint " + request.method + " " + path) : handler.handle(request);
        } catch (Exception e) {
            answer = new Reply(500, String.valueOf(e));
        }
        int status = answer instanceof Reply ? ((Reply) answer).status : 200;
        Object body = answer instanceof Reply ? ((Reply) answer).body : answer;
        byte[] bytes = (body instanceof String ? (String) body : GSON.toJson(body)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", body instanceof String ? "text/plain; charset=utf-8" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The backend's answer head: statecode (and state_code, its newer name), message, data. */
    public static Map<String, Object> answer(int statecode, String message, Object data) {
        Map<String, Object> answer = map("statecode", statecode, "state_code", statecode, "message", message);
        if (data != null) answer.put("data", data);
        return answer;
    }

    /** A JSON object from keys and values in turn. */
    public static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    private static Handler find(Request request) {
        String[] segments = request.path.split("/");
        for (int i = 0; i < PATTERNS.size(); i++) {
            String[] pattern = PATTERNS.get(i)[1].split("/");
            if (!PATTERNS.get(i)[0].equals(request.method) || pattern.length != segments.length) continue;
            Map<String, String> params = new HashMap<>();
            boolean match = true;
            for (int s = 0; s < pattern.length && match; s++) {
                if (pattern[s].startsWith("{") && pattern[s].endsWith("}")) {
                    params.put(pattern[s].substring(1, pattern[s].length() - 1), URLDecoder.decode(segments[s], StandardCharsets.UTF_8));
                } else {
                    match = pattern[s].equals(segments[s]);
                }
            }
            if (match) {
                request.pathParams.putAll(params);
                return HANDLERS.get(i);
            }
        }
        return null;
    }

    private static Map<String, String> decode(String text) {
        Map<String, String> map = new HashMap<>();
        if (text == null || text.isEmpty()) return map;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }
}
