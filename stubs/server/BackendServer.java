// Stand-in for the app's REST backend, which cannot be had: a small HTTP server on 127.0.0.1
// holding its state in memory. It answers the endpoints WebApi.java declares and the app calls,
// in the JSON shapes the app's beans read, and stores OSS uploads so they can be fetched back.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The backend stand-in. {@link #start(int)} binds it on 127.0.0.1 (0 picks a free port); tests use
 * {@link #baseUrl()} as the app's API base URL and the hooks below to do what only the real world
 * could (read an SMS code, pay an order, pass an identity check, publish a new APK).
 *
 * Routing: a table of method + path pattern ("{x}" matches one segment) to a handler. A handler
 * returns its payload, which goes out in the ResponseBean envelope {code:0,message,data}; it throws
 * {@link Fail} for a refusal (non-zero code) and may return {@link Raw} for a non-JSON reply. Every
 * route under /api/v1/user/ needs a valid auth-token header: without one the reply is
 * {code:-2,...}, which the app's BaseObserver treats as "token expired" (HTTP status stays 200 so
 * the app reads the body). Other paths whose first segment is the OSS bucket go to {@link Oss}.
 */
public final class BackendServer {

    /** A route handler. */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A refusal: the envelope carries this code (never 0) and message. */
    public static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        public final int code;

        public Fail(int code, String message) {
            super(message);
            this.code = code;
        }

        public Fail(String message) {
            this(1, message);
        }
    }

    /** A reply sent as is (status, content type, bytes). */
    public static final class Raw {
        public int status;
        public final String contentType;
        public final byte[] body;
        public final Map<String, String> headers = new LinkedHashMap<>();

        public Raw(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Raw json(Object o) {
            return new Raw(200, "application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
        }

        public static Raw html(String s) {
            return new Raw(200, "text/html; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
        }

        public Raw status(int status) {
            this.status = status;
            return this;
        }

        public Raw header(String k, String v) {
            headers.put(k, v);
            return this;
        }
    }

    /** A reply envelope with an explicit code, message and data. */
    public static final class Reply {
        final int code;
        final String message;
        final Object data;

        public Reply(int code, String message, Object data) {
            this.code = code;
            this.message = message;
            this.data = data;
        }
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final int literals;
        final Handler handler;
        final boolean locked;

        Route(String method, String pattern, Handler handler, boolean locked) {
            this.method = method;
            this.parts = split(pattern);
            int n = 0;
            for (String p : parts) if (!p.startsWith("{")) n++;
            this.literals = n;
            this.handler = handler;
            this.locked = locked;
        }

        Map<String, String> match(String m, String[] path) {
            if (!method.equals(m) || path.length != parts.length) return null;
            Map<String, String> params = new LinkedHashMap<>();
            for (int i = 0; i < parts.length; i++) {
                String p = parts[i];
                if (p.startsWith("{")) params.put(p.substring(1, p.length() - 1), path[i]);
                else if (!p.equals(path[i])) return null;
            }
            return params;
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService pool;
    private final State state;
    private final Oss oss;
    private final List<Route> routes = new ArrayList<>();
    private final String baseUrl;

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 64);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
        oss = new Oss(State.BUCKET);
        state = new State(this, oss);
        AccountRoutes.register(this);
        SocialRoutes.register(this);
        ContentRoutes.register(this);
        WalletRoutes.register(this);
        registerOptional("server.ImRoutes");
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
    }

    /** Lets a later part (e.g. server.ImRoutes with a static register(BackendServer)) add its routes. */
    private void registerOptional(String className) {
        try {
            Class.forName(className).getDeclaredMethod("register", BackendServer.class).invoke(null, this);
        } catch (ClassNotFoundException | NoSuchMethodException absent) {
            // Not there (yet): the server runs without those routes.
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(className + ".register failed", e.getCause() == null ? e : e.getCause());
        }
    }

    /** Starts the server on 127.0.0.1:port (0 = a free port) with its seed data. */
    public static BackendServer start(int port) {
        try {
            BackendServer s = new BackendServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in could not bind port " + port, e);
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer s = start(port);
        System.out.println("backend stand-in listening at " + s.baseUrl());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT", no trailing slash. */
    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The in-memory state (users, tokens, wallets...), for extra routes and tests. */
    public State state() {
        return state;
    }

    // ---- routes -------------------------------------------------------------------------------

    /**
     * Registers an extra route (for instance the IM message routes). The handler runs without the
     * state lock, so it may block (long polling); State's public methods lock for themselves.
     * Paths under /api/v1/user/ get the usual auth-token check and {@link Req#user}.
     */
    public void addRoute(String method, String pattern, Handler handler) {
        synchronized (routes) {
            routes.add(new Route(method.toUpperCase(), pattern, handler, false));
        }
    }

    /** Built-in routes: each handler runs holding the state lock. */
    void route(String method, String pattern, Handler handler) {
        synchronized (routes) {
            routes.add(new Route(method, pattern, handler, true));
        }
    }

    /** Number of routes registered (built-in plus extra). */
    public int routeCount() {
        synchronized (routes) {
            return routes.size();
        }
    }

    // ---- test hooks ---------------------------------------------------------------------------

    /** The last SMS code sent to this phone (login or phone binding), or null. */
    public String lastSmsCode(String phone) {
        return state.lastSmsCode(phone);
    }

    /** Marks a recharge order paid and credits its diamonds; false if unknown or already paid. */
    public boolean markOrderPaid(String orderId) {
        return state.markOrderPaid(orderId);
    }

    /**
     * Answers a pending identity check: kind is one of real_people, id_card, alipay, bank_card,
     * avatar, nickname, wechat, phone; passed true = 1 (passed), false = 2 (refused).
     */
    public void setVerified(String userId, String kind, boolean passed) {
        state.setVerified(userId, kind, passed);
    }

    /** Publishes an APK version (null = whatever version the app reports, i.e. no update). */
    public void setApkVersion(String version, boolean forced) {
        state.setApkVersion(version, forced);
    }

    /** Lets a carrier one-key token (ShanYan "sytoken") stand for a phone number. */
    public void setOneKeyPhone(String sytoken, String phone) {
        state.setOneKeyPhone(sytoken, phone);
    }

    /** Adds diamonds to a user's wallet directly (a test's own top-up). */
    public void addDiamonds(String userId, double diamonds) {
        state.addDiamonds(userId, diamonds);
    }

    /** The user id of an auth token, or null. */
    public String userIdOfToken(String token) {
        return state.userIdOfToken(token);
    }

    /** The user id of a RongCloud token handed out at login, or null. */
    public String userIdOfRongToken(String rongToken) {
        return state.userIdOfRongToken(rongToken);
    }

    /** Sets where messages the server sends on a user's behalf (greetings, replies) go. */
    public void setMessageSink(State.MessageSink sink) {
        state.setMessageSink(sink);
    }

    // ---- serving ------------------------------------------------------------------------------

    private static String[] split(String path) {
        String p = path;
        int q = p.indexOf('?');
        if (q >= 0) p = p.substring(0, q);
        while (p.startsWith("/")) p = p.substring(1);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p.isEmpty() ? new String[0] : p.split("/", -1);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod().toUpperCase();
            String rawPath = ex.getRequestURI().getRawPath();
            String[] parts = split(rawPath);
            for (int i = 0; i < parts.length; i++) parts[i] = URLDecoder.decode(parts[i], StandardCharsets.UTF_8);
            byte[] body = readAll(ex.getRequestBody());
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());

            if (parts.length >= 1 && parts[0].equals(oss.bucket)) {
                send(ex, oss.handle(method, parts, query, ex.getRequestHeaders(), body, baseUrl));
                return;
            }

            Route best = null;
            Map<String, String> params = null;
            synchronized (routes) {
                for (Route r : routes) {
                    Map<String, String> m = r.match(method, parts);
                    if (m != null && (best == null || r.literals > best.literals)) {
                        best = r;
                        params = m;
                    }
                }
            }
            if (best == null && method.equals("HEAD")) {
                synchronized (routes) {
                    for (Route r : routes) {
                        Map<String, String> m = r.match("GET", parts);
                        if (m != null && (best == null || r.literals > best.literals)) {
                            best = r;
                            params = m;
                        }
                    }
                }
            }
            if (best == null) {
                send(ex, Raw.json(envelope(404, "no such endpoint: " + method + " " + rawPath, null)).status(404));
                return;
            }
            Req req = new Req(this, method, rawPath, params, query, ex.getRequestHeaders(), body);
            Object out;
            if (rawPath.startsWith("/api/v1/user/")) {
                String token = req.header("auth-token");
                req.user = token == null ? null : state.userOfToken(token);
                if (req.user == null) {
                    send(ex, Raw.json(envelope(-2, "登录已过期，请重新登录", null)));
                    return;
                }
            } else {
                String token = req.header("auth-token");
                if (token != null) req.user = state.userOfToken(token);
            }
            try {
                if (best.locked) {
                    synchronized (state) {
                        if (req.user != null) state.touch(req.user);
                        out = best.handler.handle(req);
                    }
                } else {
                    out = best.handler.handle(req);
                }
            } catch (Fail f) {
                out = new Reply(f.code, f.getMessage(), null);
            }
            if (out instanceof Raw raw) send(ex, raw);
            else if (out instanceof Reply rep) send(ex, Raw.json(envelope(rep.code, rep.message, rep.data)));
            else send(ex, Raw.json(envelope(0, "success", out)));
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, Raw.json(envelope(500, "server error: " + e, null)).status(500));
            } catch (IOException ignored) {
            }
        } finally {
            ex.close();
        }
    }

    static Map<String, Object> envelope(int code, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message == null ? "" : message);
        m.put("data", data);
        return m;
    }

    private static void send(HttpExchange ex, Raw raw) throws IOException {
        Headers h = ex.getResponseHeaders();
        if (raw.contentType != null) h.set("Content-Type", raw.contentType);
        raw.headers.forEach(h::set);
        keepCase(h, "Content-Type");
        boolean head = ex.getRequestMethod().equalsIgnoreCase("HEAD");
        byte[] b = raw.body == null ? new byte[0] : raw.body;
        if (head) {
            h.set("Content-Length", String.valueOf(b.length));
            ex.sendResponseHeaders(raw.status, -1);
            return;
        }
        ex.sendResponseHeaders(raw.status, b.length == 0 ? -1 : b.length);
        if (b.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(b);
            }
        }
    }

    /**
     * HttpServer's Headers store names as "Content-type"; the OSS SDK looks the reply's type up as
     * "Content-Type" (or all lower case), as the real service sends it, so that name keeps its case.
     */
    private static void keepCase(Headers h, String name) {
        try {
            java.lang.reflect.Field f = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
            f.setAccessible(true);
            sun.misc.Unsafe u = (sun.misc.Unsafe) f.get(null);
            @SuppressWarnings("unchecked")
            Map<String, List<String>> map = (Map<String, List<String>>) u.getObject(h, u.objectFieldOffset(Headers.class.getDeclaredField("map")));
            List<String> v = map.remove(name.charAt(0) + name.substring(1).toLowerCase());
            if (v != null) map.put(name, v);
        } catch (ReflectiveOperationException e) {
            // Left as HttpServer wrote it.
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        in.transferTo(bo);
        return bo.toByteArray();
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String kv : raw.split("&")) {
            if (kv.isEmpty()) continue;
            int e = kv.indexOf('=');
            String k = URLDecoder.decode(e < 0 ? kv : kv.substring(0, e), StandardCharsets.UTF_8);
            String v = e < 0 ? "" : URLDecoder.decode(kv.substring(e + 1), StandardCharsets.UTF_8);
            m.put(k, v);
        }
        return m;
    }

    // ---- request ------------------------------------------------------------------------------

    /** One request: path params, query, headers, JSON body, and the caller once authenticated. */
    public static final class Req {
        public final BackendServer server;
        public final String method;
        public final String path;
        public final Map<String, String> params;
        public final Map<String, String> query;
        public final Headers headers;
        public final byte[] body;
        /** The caller, set from the auth-token header (always set under /api/v1/user/). */
        public State.U user;
        private JsonObject json;

        Req(BackendServer server, String method, String path, Map<String, String> params,
            Map<String, String> query, Headers headers, byte[] body) {
            this.server = server;
            this.method = method;
            this.path = path;
            this.params = params;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        public String header(String name) {
            String v = headers.getFirst(name);
            return v == null || v.isEmpty() || v.equals("null") ? null : v;
        }

        public String p(String name) {
            return params.get(name);
        }

        /** The JSON body as an object (empty when the body is absent or not a JSON object). */
        public JsonObject json() {
            if (json == null) {
                json = new JsonObject();
                if (body.length > 0) {
                    try {
                        JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                        if (e.isJsonObject()) json = e.getAsJsonObject();
                    } catch (RuntimeException ignored) {
                    }
                }
            }
            return json;
        }

        /** A body field as text ("" for absent/null); arrays and objects come back as JSON text. */
        public String s(String key) {
            JsonElement e = json().get(key);
            if (e == null || e.isJsonNull()) return "";
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        public boolean has(String key) {
            JsonElement e = json().get(key);
            return e != null && !e.isJsonNull();
        }

        public int i(String key, int def) {
            try {
                String v = s(key);
                return v.isEmpty() ? def : (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public double d(String key, double def) {
            try {
                String v = s(key);
                return v.isEmpty() ? def : Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public boolean b(String key, boolean def) {
            String v = s(key);
            if (v.isEmpty()) return def;
            return v.equals("true") || v.equals("1") || v.equalsIgnoreCase("y");
        }

        /** A body field holding a list: a JSON array, or a string that is a JSON array or a comma list. */
        public List<String> list(String key) {
            List<String> out = new ArrayList<>();
            JsonElement e = json().get(key);
            if (e == null || e.isJsonNull()) return out;
            if (e.isJsonPrimitive()) {
                String v = e.getAsString().trim();
                if (v.startsWith("[")) {
                    try {
                        e = JsonParser.parseString(v);
                    } catch (RuntimeException x) {
                        return out;
                    }
                } else {
                    for (String t : v.split(",")) if (!t.isBlank()) out.add(t.trim());
                    return out;
                }
            }
            if (e.isJsonArray()) {
                for (JsonElement x : e.getAsJsonArray()) if (!x.isJsonNull()) out.add(x.isJsonPrimitive() ? x.getAsString() : x.toString());
            }
            return out;
        }

        public String q(String name) {
            String v = query.get(name);
            return v == null ? "" : v;
        }

        public int qi(String name, int def) {
            try {
                String v = query.get(name);
                return v == null || v.isEmpty() ? def : Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public boolean qb(String name) {
            String v = q(name);
            return v.equals("true") || v.equals("1") || v.equalsIgnoreCase("y");
        }

        /** The caller, or a -2 refusal when the request carries no valid token. */
        public State.U me() {
            if (user == null) throw new Fail(-2, "登录已过期，请重新登录");
            return user;
        }
    }

    // ---- small JSON helpers used by the route files ---------------------------------------------

    /** An ordered map from alternating keys and values. */
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** One page of items as the app's list beans read it: list, page, limit, total, totalPage. */
    static Map<String, Object> page(List<?> all, int page, int limit) {
        if (page < 1) page = 1;
        if (limit < 1) limit = 20;
        int from = Math.min(all.size(), (page - 1) * limit);
        int to = Math.min(all.size(), from + limit);
        return m("list", new ArrayList<>(all.subList(from, to)), "page", page, "limit", limit,
                "total", all.size(), "totalPage", (all.size() + limit - 1) / limit, "message", "");
    }

    static List<String> listOf(String... s) {
        return new ArrayList<>(Arrays.asList(s));
    }
}
