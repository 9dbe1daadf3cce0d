// Stand-in backend: HTTP plumbing on the JDK's httpserver (routing, bodies, {code, msg, data} replies, session, files).
package com.example.doctorclient.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Server {

    public interface Handler {
        /** Answers the reply object: an envelope map, or a list / string where the app reads a bare one. */
        Object handle(Request r) throws Exception;
    }

    /** A reply that is a web page rather than JSON. */
    public static class Page {
        final String html;

        public Page(String html) {
            this.html = html;
        }
    }

    public static class Upload {
        public final String fileName;
        public final String contentType;
        public final byte[] data;

        Upload(String fileName, String contentType, byte[] data) {
            this.fileName = fileName;
            this.contentType = contentType;
            this.data = data;
        }
    }

    public static class Request {
        public final String method;
        public final String path;
        final HttpExchange exchange;
        final Map<String, String> params = new HashMap<>();
        final Map<String, Upload> files = new HashMap<>();
        JsonElement json;
        String token;
        Store.Account account;

        Request(HttpExchange exchange, String path) {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod();
            this.path = path;
        }

        /** A parameter from the query string, form or multipart fields, path pattern or top level of a JSON object body. */
        public String param(String name) {
            return params.get(name);
        }

        public String param(String name, String def) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? def : value;
        }

        public int intParam(String name, int def) {
            try {
                return Integer.parseInt(param(name, "").trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public JsonElement json() {
            return json;
        }

        public JsonObject jsonObject() {
            return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
        }

        public Upload file(String name) {
            return files.get(name);
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** The session token the request carried (valid or not), or null. */
        public String token() {
            return token;
        }

        /** The logged-in account, or null. */
        public Store.Account account() {
            return account;
        }
    }

    private static class Route {
        final String[] segments;
        final boolean login;
        final Handler handler;

        Route(String path, boolean login, Handler handler) {
            this.segments = path.toLowerCase(Locale.ROOT).split("/");
            this.login = login;
            this.handler = handler;
        }

        /** Matches a path of the same segments; {name} segments match anything and become parameters. */
        boolean matches(String[] path, Map<String, String> params) {
            if (path.length != segments.length) {
                return false;
            }
            Map<String, String> found = new HashMap<>();
            for (int i = 0; i < path.length; i++) {
                if (segments[i].startsWith("{") && segments[i].endsWith("}")) {
                    found.put(segments[i].substring(1, segments[i].length() - 1), path[i]);
                } else if (!segments[i].equals(path[i].toLowerCase(Locale.ROOT))) {
                    return false;
                }
            }
            params.putAll(found);
            return true;
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final List<Route> patterns = new CopyOnWriteArrayList<>();
    private final Store store = new Store();
    private HttpServer http;
    private ExecutorService executor;
    private ChatSocket socket;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Server server = start(port);
        System.out.println("Stand-in backend at " + server.baseUrl());
    }

    /** Starts the server on 127.0.0.1; port 0 takes a free port (see getPort()). */
    public static Server start(int port) throws IOException {
        Server server = new Server();
        new AccountApi(server);
        new DiagnosisApi(server);
        new MineProfileApi(server);
        new MineContentApi(server, new KnowledgeApi(server));
        new VideoApi(server);
        new TeamApi(server);
        new IncomeApi(server);
        new HomeApi(server);
        new MessageApi(server);
        new LoginApi(server);
        new HealthApi(server);
        new PrescriptionApi(server);
        server.route("img/uploadImg", true, r -> {
            Upload upload = r.file("file");
            if (upload == null || upload.data.length == 0) {
                return fail(-1, "请选择文件");
            }
            return ok(server.store.saveFile(upload.fileName, upload.data));
        });
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.http.createContext("/", server::serve);
        server.executor = Executors.newCachedThreadPool();
        server.http.setExecutor(server.executor);
        server.http.start();
        server.socket = new ChatSocket(server.store);
        try {
            server.socket.open();
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        return server;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
        try {
            socket.stop(0);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The chat socket's address; a logged-in session's carries its token. */
    String socketUrl(Request r) {
        return "ws://127.0.0.1:" + socket.getPort() + "/websocket" + (r.account() != null ? "?token=" + r.token() : "");
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The base URL and IMG_URL of the app: http://127.0.0.1:<port>/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public Store store() {
        return store;
    }

    /** Adds an endpoint; the path as the app sends it, matched without regard to case. */
    public void route(String path, boolean needsLogin, Handler handler) {
        Route route = new Route(path, needsLogin, handler);
        if (path.contains("{")) {
            patterns.add(route);
        } else {
            routes.put(path.toLowerCase(Locale.ROOT), route);
        }
    }

    public static Map<String, Object> ok(Object data) {
        return reply(1, "成功", data);
    }

    public static Map<String, Object> fail(int code, String msg) {
        return reply(code, msg, null);
    }

    public static Map<String, Object> reply(int code, String msg, Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", code);
        reply.put("msg", msg);
        reply.put("data", data);
        return reply;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("^/+", "");
            byte[] file = "GET".equals(exchange.getRequestMethod()) ? store.file(path) : null;
            if (file != null) {
                send(exchange, 200, contentType(path), file);
                return;
            }
            Request r = new Request(exchange, path);
            Route route = routes.get(path.toLowerCase(Locale.ROOT));
            if (route == null) {
                String[] segments = path.split("/");
                for (Route pattern : patterns) {
                    if (pattern.matches(segments, r.params)) {
                        route = pattern;
                        break;
                    }
                }
            }
            if (route == null) {
                sendJson(exchange, 404, fail(-1, "没有这个接口: " + path));
                return;
            }
            readBody(r);
            findSession(r);
            Object reply = route.login && r.account == null ? fail(-2, "登录已过期，请重新登录") : route.handler.handle(r);
            if (reply instanceof Page) {
                send(exchange, 200, "text/html; charset=UTF-8", ((Page) reply).html.getBytes(StandardCharsets.UTF_8));
                return;
            }
            sendJson(exchange, 200, reply);
        } catch (Exception e) {
            e.printStackTrace();
            sendJson(exchange, 500, fail(-1, "服务器错误: " + e));
        } finally {
            exchange.close();
        }
    }

    /** The token from the "token" header or the "token" cookie, whichever names a session. */
    private void findSession(Request r) {
        List<String> tokens = new ArrayList<>();
        String header = r.header("token");
        if (header != null && !header.trim().isEmpty()) {
            tokens.add(header.trim());
        }
        String cookie = r.header("Cookie");
        if (cookie != null) {
            for (String part : cookie.split(";")) {
                String[] pair = part.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equals("token") && !pair[1].isEmpty()) {
                    tokens.add(pair[1]);
                }
            }
        }
        for (String token : tokens) {
            r.token = token;
            r.account = store.session(token);
            if (r.account != null) {
                return;
            }
        }
    }

    private static void readBody(Request r) throws IOException {
        parseQuery(r.exchange.getRequestURI().getRawQuery(), r.params);
        byte[] body = r.exchange.getRequestBody().readAllBytes();
        String type = r.header("Content-Type");
        type = type == null ? "" : type.toLowerCase(Locale.ROOT);
        if (body.length == 0) {
            return;
        }
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, r.header("Content-Type"), r);
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            parseQuery(new String(body, StandardCharsets.UTF_8), r.params);
        } else {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{") || text.startsWith("[") || type.contains("json")) {
                r.json = JsonParser.parseString(text);
                if (r.json.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : r.json.getAsJsonObject().entrySet()) {
                        if (e.getValue().isJsonPrimitive()) {
                            r.params.putIfAbsent(e.getKey(), e.getValue().getAsString());
                        }
                    }
                }
            }
        }
    }

    private static void parseQuery(String query, Map<String, String> params) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            params.putIfAbsent(name, value);
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static void parseMultipart(byte[] body, String contentType, Request r) {
        String boundary = null;
        for (String part : contentType.split(";")) {
            part = part.trim();
            if (part.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                boundary = part.substring(9).replace("\"", "");
            }
        }
        if (boundary == null) {
            return;
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int partStart = start + delimiter.length;
            if (partStart + 1 < body.length && body[partStart] == '-' && body[partStart + 1] == '-') {
                break;
            }
            partStart += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, partStart);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
            if (headerEnd > 0 && headerEnd < next) {
                String headers = new String(body, partStart, headerEnd - partStart, StandardCharsets.UTF_8);
                int dataStart = headerEnd + 4;
                int dataEnd = Math.max(dataStart, next - 2); // CRLF before the next delimiter
                byte[] data = Arrays.copyOfRange(body, dataStart, dataEnd);
                String name = headerValue(headers, "name");
                String fileName = headerValue(headers, "filename");
                String partType = null;
                for (String line : headers.split("\r\n")) {
                    if (line.toLowerCase(Locale.ROOT).startsWith("content-type:")) {
                        partType = line.substring(13).trim();
                    }
                }
                if (name != null) {
                    if (fileName != null) {
                        r.files.put(name, new Upload(fileName, partType, data));
                    } else {
                        r.params.putIfAbsent(name, new String(data, StandardCharsets.UTF_8));
                    }
                }
            }
            start = next;
        }
    }

    /** The quoted value of name="..." in a part's Content-Disposition. */
    private static String headerValue(String headers, String key) {
        Matcher m = Pattern.compile("[;\\s]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static String contentType(String path) {
        String p = path.toLowerCase(Locale.ROOT);
        if (p.endsWith(".png")) {
            return "image/png";
        } else if (p.endsWith(".jpg") || p.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (p.endsWith(".gif")) {
            return "image/gif";
        } else if (p.endsWith(".webp")) {
            return "image/webp";
        } else if (p.endsWith(".mp4")) {
            return "video/mp4";
        } else if (p.endsWith(".mp3") || p.endsWith(".amr") || p.endsWith(".aac")) {
            return "audio/" + p.substring(p.lastIndexOf('.') + 1);
        }
        return "application/octet-stream";
    }

    private static void sendJson(HttpExchange exchange, int status, Object reply) throws IOException {
        send(exchange, status, "application/json; charset=UTF-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
