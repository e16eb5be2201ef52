// Stand-in for RongCloud IM server (not served by any registry): its message routing, as routes of
// the backend stand-in. The RongIMClient stand-in (stubs/io/rong/imlib) connects, sends and
// receives through them. BackendServer's constructor registers them (registerOptional
// "server.ImRoutes" -> ImRoutes.register(server), idempotent). Messages live in memory per server.
//
//   GET  /im/connect?token=T          -> {userId}            (T: the rongyunToken handed out at login)
//   POST /im/messages                 -> {uid, seq, sentTime} body {targetId, conversationType,
//                                         objectName, content (the content's JSON text), flag, extra}
//   GET  /im/messages?since=N[&wait=ms] -> {messages:[...], last}  messages to the caller with seq > N;
//                                         with wait, blocks up to ms (long poll) until one arrives
//   GET  /im/history?targetId=&conversationType=&before=&count= -> {messages} both directions, newest first
//   POST /im/files?name=              -> {url}               raw bytes; GET /im/files/{id}/{name} returns them
// Every /im/ route but GET /im/files takes the rong token in the X-Rong-Token header (or ?token=).
// Replies use the server's envelope {code, message, data}; a bad token is code 31004.
// Messages the server sends on a user's behalf (State.MessageSink: greetings, replies) become
// RC:TxtMsg messages here, so they show in the recipient's chat.
package server;

import server.BackendServer.Fail;
import server.BackendServer.Raw;
import server.BackendServer.Req;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import static server.BackendServer.m;

public final class ImRoutes {
    /** Code of a refused rong token (RongCloud's RC_CONN_TOKEN_INCORRECT). */
    public static final int TOKEN_INCORRECT = 31004;
    private static final int PRIVATE = 1;
    private static final long MAX_WAIT_MS = 20000;
    private static final Map<BackendServer, ImRoutes> INSTANCES = new WeakHashMap<>();

    /** One stored message. */
    public static final class Msg {
        public final long seq;
        public final String uid;
        public final String from;
        public final String to;
        public final int conversationType;
        public final String objectName;
        public final String content;
        public final long sentTime;
        public final int flag;
        public final String extra;

        Msg(long seq, String from, String to, int conversationType, String objectName, String content,
            int flag, String extra) {
            this.seq = seq;
            this.uid = UUID.randomUUID().toString();
            this.from = from;
            this.to = to;
            this.conversationType = conversationType;
            this.objectName = objectName;
            this.content = content;
            this.sentTime = System.currentTimeMillis();
            this.flag = flag;
            this.extra = extra;
        }
    }

    private final BackendServer server;
    private final List<Msg> messages = new ArrayList<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, String> fileTypes = new ConcurrentHashMap<>();
    private long seq;

    private ImRoutes(BackendServer server) {
        this.server = server;
    }

    /** Adds the /im/ routes to the server (once) and takes over its message sink. */
    public static synchronized ImRoutes register(BackendServer s) {
        ImRoutes im = INSTANCES.get(s);
        if (im != null) return im;
        im = new ImRoutes(s);
        INSTANCES.put(s, im);
        im.install();
        return im;
    }

    /** The IM side of a server, or null when register was not called for it. */
    public static synchronized ImRoutes of(BackendServer s) {
        return INSTANCES.get(s);
    }

    private void install() {
        server.addRoute("GET", "/im/connect", this::connect);
        server.addRoute("POST", "/im/messages", this::send);
        server.addRoute("GET", "/im/messages", this::fetch);
        server.addRoute("GET", "/im/history", this::history);
        server.addRoute("POST", "/im/files", this::upload);
        server.addRoute("GET", "/im/files/{id}/{name}", this::download);
        server.setMessageSink((from, to, text, kind) -> {
            JsonObject c = new JsonObject();
            c.addProperty("content", text == null ? "" : text);
            if (kind != null) c.addProperty("extra", kind);
            post(from, to, "RC:TxtMsg", c.toString());
        });
    }

    // ---- routes ---------------------------------------------------------------------------------

    private String caller(Req r) {
        String token = r.header("X-Rong-Token");
        if (token == null) token = r.query.get("token");
        String uid = token == null || token.isEmpty() ? null : server.userIdOfRongToken(token);
        if (uid == null) throw new Fail(TOKEN_INCORRECT, "rong token incorrect");
        return uid;
    }

    private Object connect(Req r) {
        String token = r.q("token");
        if (token.isEmpty()) token = r.header("X-Rong-Token");
        String uid = token == null || token.isEmpty() ? null : server.userIdOfRongToken(token);
        if (uid == null) throw new Fail(TOKEN_INCORRECT, "rong token incorrect");
        return m("userId", uid);
    }

    private Object send(Req r) {
        String from = caller(r);
        String to = r.s("targetId");
        if (to.isEmpty()) throw new Fail(33003, "targetId missing");
        String objectName = r.s("objectName");
        if (objectName.isEmpty()) throw new Fail(33003, "objectName missing");
        // A text is charged at the receiver's chat price (what consumption/check answers).
        String refused = objectName.equals("RC:TxtMsg") ? server.state().chargeMessage(from, to) : null;
        if (refused != null) throw new Fail(refused);
        Msg msg = add(from, to, r.i("conversationType", PRIVATE), objectName, r.s("content"),
                r.i("flag", 3), r.has("extra") ? r.s("extra") : null);
        return m("uid", msg.uid, "seq", msg.seq, "sentTime", msg.sentTime);
    }

    private Object fetch(Req r) {
        String me = caller(r);
        long since = parseLong(r.q("since"), 0);
        long wait = Math.min(MAX_WAIT_MS, parseLong(r.q("wait"), 0));
        long deadline = System.currentTimeMillis() + wait;
        List<Msg> out;
        synchronized (this) {
            while (true) {
                out = new ArrayList<>();
                for (Msg x : messages) if (x.seq > since && me.equals(x.to) && !me.equals(x.from)) out.add(x);
                long left = deadline - System.currentTimeMillis();
                if (!out.isEmpty() || left <= 0) break;
                try {
                    wait(left);
                } catch (InterruptedException stopping) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Msg x : out) list.add(wire(x));
        long last = out.isEmpty() ? Math.max(since, 0) : out.get(out.size() - 1).seq;
        return m("messages", list, "last", last);
    }

    private Object history(Req r) {
        String me = caller(r);
        String other = r.q("targetId");
        long before = parseLong(r.q("before"), 0);
        int count = r.qi("count", 20);
        List<Msg> found = new ArrayList<>();
        synchronized (this) {
            for (int i = messages.size() - 1; i >= 0 && found.size() < count; i--) {
                Msg x = messages.get(i);
                boolean between = (me.equals(x.from) && other.equals(x.to)) || (other.equals(x.from) && me.equals(x.to));
                if (between && (before <= 0 || x.sentTime < before)) found.add(x);
            }
        }
        // wire() takes the state lock, so it runs outside this one (State calls into post() holding it).
        List<Map<String, Object>> list = new ArrayList<>();
        for (Msg x : found) list.add(wire(x));
        return m("messages", list);
    }

    private Object upload(Req r) {
        caller(r);
        String id = UUID.randomUUID().toString().replace("-", "");
        String name = r.q("name").isEmpty() ? "file" : r.q("name").replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(id, r.body);
        String type = r.headers.getFirst("Content-Type");
        fileTypes.put(id, type == null ? "application/octet-stream" : type);
        return m("url", server.baseUrl() + "/im/files/" + id + "/" + name);
    }

    private Object download(Req r) {
        byte[] b = files.get(r.p("id"));
        if (b == null) return new Raw(404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
        return new Raw(200, fileTypes.getOrDefault(r.p("id"), "application/octet-stream"), b);
    }

    // ---- state ----------------------------------------------------------------------------------

    private synchronized Msg add(String from, String to, int type, String objectName, String content, int flag,
                                 String extra) {
        Msg msg = new Msg(++seq, from, to, type, objectName, content, flag, extra);
        messages.add(msg);
        notifyAll();
        return msg;
    }

    private Map<String, Object> wire(Msg x) {
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("seq", x.seq);
        o.put("uid", x.uid);
        o.put("from", x.from);
        o.put("to", x.to);
        o.put("conversationType", x.conversationType);
        o.put("objectName", x.objectName);
        o.put("content", x.content);
        o.put("sentTime", x.sentTime);
        o.put("flag", x.flag);
        if (x.extra != null) o.put("extra", x.extra);
        State.U u;
        synchronized (server.state()) {
            u = server.state().user(x.from);
        }
        if (u != null) {
            o.put("fromName", u.nickname);
            o.put("fromPortrait", u.avatar);
        }
        return o;
    }

    private static long parseLong(String s, long def) {
        try {
            return s == null || s.isEmpty() ? def : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    // ---- hooks for the server's own logic and for tests -----------------------------------------

    /**
     * Sends a message from one user to another as the server (a system notice, a custom app
     * message): objectName is the @MessageTag name, contentJson the content's JSON text.
     */
    public Msg post(String fromUserId, String toUserId, String objectName, String contentJson) {
        return add(fromUserId, toUserId, PRIVATE, objectName, contentJson == null ? "{}" : contentJson, 3, null);
    }

    /** Sends a text message from one user to another as the server. */
    public Msg sendText(String fromUserId, String toUserId, String text) {
        JsonObject c = new JsonObject();
        c.addProperty("content", text);
        return post(fromUserId, toUserId, "RC:TxtMsg", c.toString());
    }

    /** Every message stored so far, oldest first. */
    public synchronized List<Msg> messages() {
        return Collections.unmodifiableList(new ArrayList<>(messages));
    }

    /** The messages between two users (both directions), oldest first. */
    public synchronized List<Msg> between(String a, String b) {
        List<Msg> out = new ArrayList<>();
        for (Msg x : messages) {
            if ((a.equals(x.from) && b.equals(x.to)) || (b.equals(x.from) && a.equals(x.to))) out.add(x);
        }
        return out;
    }

    /** The text of a stored RC:TxtMsg (its "content"), or null for other types. */
    public static String textOf(Msg x) {
        if (!"RC:TxtMsg".equals(x.objectName)) return null;
        try {
            return JsonParser.parseString(x.content).getAsJsonObject().get("content").getAsString();
        } catch (RuntimeException e) {
            return null;
        }
    }
}
