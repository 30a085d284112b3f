// Stand-in for the app's backend server: a small HTTP server on a loopback port that keeps its state in memory.
package standin.backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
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

import javax.imageio.ImageIO;

/**
 * Answers the app's requests under /app/: each route computes its answer from the request and the stored state.
 * Answers are JSON, mostly {"code":0,"msg":"","result":...}; a failed check gives a non-zero code and its message.
 */
public final class BackendServer {
    public interface Route {
        Object handle(Request request) throws Exception;
    }

    /** A request: path below /app/, query and form parameters, the caller's token. */
    public static final class Request {
        public final String path;
        public final Map<String, String> params;
        public final String token;
        public final byte[] body;
        public final String contentType;

        Request(String path, Map<String, String> params, String token, byte[] body, String contentType) {
            this.path = path;
            this.params = params;
            this.token = token;
            this.body = body;
            this.contentType = contentType;
        }

        public String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        /** The parameter as a whole number; otherwise when it is missing or not one. */
        public int intParam(String name, int otherwise) {
            try {
                return Integer.parseInt(param(name).trim());
            } catch (NumberFormatException e) {
                return otherwise;
            }
        }
    }

    /** An answer that is not JSON (an image). */
    public static final class Raw {
        final String contentType;
        final byte[] bytes;

        public Raw(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private static final Gson GSON = new Gson();

    private final HttpServer server;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Route> prefixRoutes = new HashMap<>();
    public final BackendState state = new BackendState();

    private BackendServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serve);
        StartRoutes.register(this);
        QiniuRoutes.register(this);
        LoginRoutes.register(this);
        ChatRoutes.register(this);
        ContactRoutes.register(this);
        FindRoutes.register(this);
        MineRoutes.register(this);
        DialogRoutes.register(this);
    }

    /** Starts a server on a free loopback port. */
    public static BackendServer start() throws IOException {
        BackendServer backend = new BackendServer();
        backend.server.start();
        return backend;
    }

    /** The address to give the app, e.g. http://127.0.0.1:40123/ */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    void route(String path, Route route) {
        routes.put(path, route);
    }

    /** A route for every path that starts with the prefix. */
    void routePrefix(String prefix, Route route) {
        prefixRoutes.put(prefix, route);
    }

    public static Map<String, Object> ok(Object result) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", 0);
        answer.put("msg", "");
        answer.put("result", result);
        return answer;
    }

    public static Map<String, Object> fail(int code, String msg) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", code);
        answer.put("msg", msg);
        return answer;
    }

    /** The answer to a request without a valid token. */
    public static Map<String, Object> notLoggedIn() {
        return fail(401, "登录已失效，请重新登录");
    }

    /** The rows from the given one on, at most size of them, and how many there are in all (the app's PageResult). */
    public static Map<String, Object> page(List<?> rows, int from, int size) {
        Map<String, Object> page = new LinkedHashMap<>();
        int start = Math.max(0, Math.min(from, rows.size()));
        page.put("list", new ArrayList<>(rows.subList(start, Math.min(rows.size(), start + Math.max(size, 0)))));
        page.put("total", rows.size());
        return page;
    }

    /** A picture of one colour, as PNG. */
    static byte[] picture(int width, int height, Color color) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, width, height);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/app/")) {
                path = path.substring("/app/".length());
            } else if (path.startsWith("/")) {
                path = path.substring(1);
            }
            byte[] body = readAll(exchange.getRequestBody());
            Map<String, String> params = new HashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            Route route = routes.get(path);
            for (Map.Entry<String, Route> prefix : prefixRoutes.entrySet()) {
                if (route == null && path.startsWith(prefix.getKey())) {
                    route = prefix.getValue();
                }
            }
            if (route == null) {
                reply(exchange, 404, "text/plain", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Object answer;
            synchronized (state) {
                answer = route.handle(new Request(path, params, exchange.getRequestHeaders().getFirst("token"), body, type));
            }
            if (answer instanceof Raw) {
                reply(exchange, 200, ((Raw) answer).contentType, ((Raw) answer).bytes);
            } else {
                reply(exchange, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            reply(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void parseForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.getResponseHeaders().set("X-Reqid", Long.toHexString(System.nanoTime()));
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }
}
