// Stand-in for the app's REST backend, which cannot be had: the in-memory state behind it (users,
// tokens, relations, media, wallets, orders...) with the seed data it starts from.
package server;

import java.awt.Color;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

import static server.BackendServer.m;

/**
 * Everything the backend stand-in knows. Built-in routes run holding this object's lock; the
 * public methods lock for themselves so extra routes (IM) and tests can call them from any thread.
 */
public final class State {

    public static final String BUCKET = "yuanjie";
    public static final String SYSTEM_USER_ID = "10000";
    /** Share of spent diamonds a recipient earns, in crystals. */
    static final double INCOME_RATE = 0.5;
    static final String[] VERIFY_KINDS = {"nickname", "avatar", "real_people_photo", "real_people_video",
            "real_people", "id_card", "phone", "wechat", "bank_card", "alipay"};

    /** Receives messages the server sends on a user's behalf (greetings, batch hellos...). */
    public interface MessageSink {
        void send(String fromUserId, String toUserId, String text, String kind);
    }

    // ---- entities -----------------------------------------------------------------------------

    /** A user account with its profile, settings, wallet and verification states. */
    public static final class U {
        public final String id;
        public String phone = "", password = "", openId = "", wxId = "";
        public String nickname = "", avatar = "", appcode = "100100";
        public int sex;
        public String birthday = "", height = "", weight = "", income = "", occupation = "";
        public String hometown = "", currentCity = "", province = "", description = "", livingSituation = "";
        public int age, maritalStatus;
        public boolean hasCar, hasHouse, isAcceptDate = true;
        public String voice = "", covers = "", signVoice = "", introVoice = "", realPhoto = "", realVideo = "";
        public int voiceDuration;
        public double longitude, latitude;
        public String channelId = "", inviteCode = "", inviterId = "", wechatCode = "";
        public long createdAt, lastSeen;
        public boolean seed, guest, alwaysOnline, online, onCall, cancelled, isHighQuality, isWhiteFemale, isPromotion;
        public double diamonds, crystals, frozenCrystals, withdrawn, chatIncome, giftIncome, commissionBonus;
        public boolean newsOn = true, voiceCallOn = true, videoCallOn = true;
        public int costChat, costVoice, costVideo;
        public int cityIpSwitch = 1, rocketStatus;
        public boolean beautyOn = true;
        public final Map<String, Integer> verify = new HashMap<>();

        U(String id) {
            this.id = id;
            for (String k : VERIFY_KINDS) verify.put(k, -1);
        }

        public boolean realPeople() {
            return verify.get("real_people") == 1;
        }

        public boolean realName() {
            return verify.get("id_card") == 1 || verify.get("alipay") == 1;
        }

        public boolean hasBaseInfo() {
            return !nickname.isBlank() && sex != 0 && !avatar.isBlank();
        }
    }

    public static final class Moment {
        public String id, uid, content = "", images = "", video = "";
        public boolean inPlaza = true;
        public long createdAt;
        public int views;
        public final Set<String> likes = new LinkedHashSet<>();
        public final List<Map<String, Object>> comments = new ArrayList<>();
    }

    public static final class Album {
        public String id, uid, url;
        public int type, status = 1;
        public long at;
    }

    public static final class Video {
        public String id, uid, url, cover;
        public long duration, at, updated;
        public int status = 1;
        public final Set<String> likes = new LinkedHashSet<>();
        public final List<Map<String, Object>> comments = new ArrayList<>();
    }

    public static final class Greeting {
        public String id, uid, txt = "", img = "", voice = "";
        public int duration, status = 1;
        public boolean isDefault;
    }

    public static final class Gift {
        public String id, name, img, ae;
        public int diamonds;
    }

    /** Something a user paid another for: a gift, a message, a call. */
    public static final class Consumption {
        public String id, giver, recipient, kind, giftId = "", giftName = "", status = "done";
        public double diamonds, crystals;
        public int total = 1;
        public long at;
    }

    /** A money record: recharge order, withdrawal or reward. */
    public static final class Charge {
        public String id, uid, type, status, remark = "", serverType = "", goodsId = "", bankCardId = "", referenceType = "";
        public double amount, diamonds, crystals;
        public long at, paidAt;
    }

    public static final class Card {
        public String id, uid, number, name, code, phone, username, validFrom, validEnd;
    }

    public static final class Coupon {
        public String id, uid, cardId, type, kind, name, status = "1";
        public int diamond, rate, messageCount;
        public long start, end;
    }

    public static final class FriendReq {
        public String id, from, to, content;
        public int status = 1, sendStatus = 1;
        public long at;
    }

    public static final class Call {
        public String rcRoomId, chatroomId = "", caller, callee, type, endType = "", log = "";
        public long created, started, ended;
        public int chargedMinutes;
        public boolean randomChat;
    }

    public static final class Seek {
        public String id, uid, title, intro, images, location, education, city;
        public int ageBegin, ageEnd, heightBegin, heightEnd, days;
        public long createdAt, expiresAt;
    }

    public static final class SeekApp {
        public String id, seekId, owner, applicant;
        public long at;
        public int seen;
    }

    public static final class Story {
        public String id, name1, name2, avatar1, avatar2, info, pictures = "", video = "", userId = "", createdAt = "";
        public final Set<String> likes = new HashSet<>();
    }

    public static final class Wechat {
        public String uid, code, auditCode = "";
        public int intimacy, status;
        public long at;
    }

    // ---- collections --------------------------------------------------------------------------

    final BackendServer server;
    final Oss oss;
    final Random rnd = new Random(20240601);
    private static final java.security.SecureRandom SMS_RANDOM = new java.security.SecureRandom();
    private long seq = 1_000_000;
    private long userSeq = 100_000;

    final Map<String, U> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, String> rongTokens = new HashMap<>();
    final Map<String, String[]> sms = new HashMap<>();          // phone -> {code, sentAtMillis}
    final Map<String, String> lastSms = new HashMap<>();
    final Map<String, String> oneKeyPhones = new HashMap<>();
    final Map<String, Long> likes = new LinkedHashMap<>();        // "a>b" a likes b
    final List<long[]> visitTimes = new ArrayList<>();
    final List<String[]> visits = new ArrayList<>();               // {from, to}
    final Map<String, Long> blacks = new LinkedHashMap<>();       // "a>b" a blocked b
    final Map<String, String> notes = new HashMap<>();            // "a>b" a's remark for b
    final Set<String> chatted = new HashSet<>();                  // "a|b" sorted pair talked
    final Map<String, Double> intimacy = new HashMap<>();         // "a|b" sorted pair
    final Set<String> friends = new HashSet<>();                  // "a|b" sorted pair
    final List<FriendReq> friendReqs = new ArrayList<>();
    final List<Map<String, Object>> reports = new ArrayList<>();
    final List<Moment> moments = new ArrayList<>();
    final List<Album> albums = new ArrayList<>();
    final List<Video> videos = new ArrayList<>();
    final List<Greeting> greetings = new ArrayList<>();
    final List<Gift> gifts = new ArrayList<>();
    final Map<String, Map<String, Integer>> backpacks = new HashMap<>();
    final List<Consumption> consumptions = new ArrayList<>();
    final List<Charge> charges = new ArrayList<>();
    final List<Map<String, Object>> exchanges = new ArrayList<>();
    final List<Card> cards = new ArrayList<>();
    final List<Coupon> coupons = new ArrayList<>();
    final Map<String, List<LocalDate>> signIns = new HashMap<>();
    final Map<String, Call> calls = new LinkedHashMap<>();
    final List<Map<String, Object>> sysMessages = new ArrayList<>();
    final List<Seek> seeks = new ArrayList<>();
    final List<SeekApp> seekApps = new ArrayList<>();
    final List<Story> stories = new ArrayList<>();
    final Map<String, Wechat> wechats = new HashMap<>();
    final Set<String> wechatViews = new HashSet<>();               // "a>b" a may see b's WeChat
    final Map<String, String> alipayCertifies = new HashMap<>();  // certifyId -> uid
    final Map<String, Map<String, Object>> devices = new HashMap<>();
    final Set<String> modelLogs = new HashSet<>();                 // "uid:type"
    final Map<String, int[]> soulMatches = new HashMap<>();        // uid -> {epochDay, used}
    final Set<String> companionUnlocks = new HashSet<>();          // "uid:epochDay"
    final Map<String, String> companions = new HashMap<>();       // "uid:epochDay" -> companion id
    final List<Map<String, Object>> announcements = new ArrayList<>();
    final List<Map<String, Object>> sent = new ArrayList<>();      // messages sent on users' behalf
    String apkVersion;
    boolean apkForced;
    String apkRemark = "修复已知问题，提升稳定性";
    private MessageSink sink;

    State(BackendServer server, Oss oss) {
        this.server = server;
        this.oss = oss;
        Seed.seed(this);
    }

    // ---- ids, time, formats -------------------------------------------------------------------

    synchronized String nextId() {
        return String.valueOf(++seq);
    }

    static String uuid() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    static long now() {
        return System.currentTimeMillis();
    }

    static long epochDay(long ms) {
        return LocalDate.ofInstant(new Date(ms).toInstant(), ZoneId.systemDefault()).toEpochDay();
    }

    static LocalDate today() {
        return LocalDate.now(ZoneId.systemDefault());
    }

    /** ISO-8601 in UTC: what Gson's Date adapter falls back to. */
    static String iso(long ms) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(ms));
    }

    /** Local "yyyy-MM-dd HH:mm:ss": what fastjson and display code read. */
    static String dt(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(ms));
    }

    static String day(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(ms));
    }

    static String pair(String a, String b) {
        return a.compareTo(b) < 0 ? a + "|" + b : b + "|" + a;
    }

    static double round2(double v) {
        return Math.round(v * 100.0) / 100.0;
    }

    // ---- users --------------------------------------------------------------------------------

    U user(String id) {
        return id == null ? null : users.get(id);
    }

    U need(String id) {
        U u = user(id);
        if (u == null || u.cancelled) throw new BackendServer.Fail("用户不存在");
        return u;
    }

    U newUser() {
        U u;
        synchronized (this) {
            u = new U(String.valueOf(++userSeq));
        }
        u.createdAt = now();
        u.lastSeen = now();
        u.inviteCode = "YJ" + u.id;
        users.put(u.id, u);
        return u;
    }

    U byPhone(String phone) {
        for (U u : users.values()) if (!u.cancelled && !phone.isEmpty() && phone.equals(u.phone)) return u;
        return null;
    }

    U byOpenId(String openId) {
        for (U u : users.values()) if (!u.cancelled && !openId.isEmpty() && openId.equals(u.openId)) return u;
        return null;
    }

    U byInviteCode(String code) {
        for (U u : users.values()) if (!code.isEmpty() && code.equalsIgnoreCase(u.inviteCode)) return u;
        return null;
    }

    boolean online(U u) {
        return u.alwaysOnline || (u.online && now() - u.lastSeen < 3 * 60_000L);
    }

    void touch(U u) {
        u.lastSeen = now();
        u.online = true;
    }

    /** Hands out a new API token and RongCloud token for a user (older tokens stay valid). */
    Map<String, Object> login(U u) {
        String token = uuid();
        String rong = "rc_" + uuid();
        tokens.put(token, u.id);
        rongTokens.put(rong, u.id);
        touch(u);
        return m("user", userJson(u), "token", token, "rongyunToken", rong);
    }

    void logout(U u) {
        tokens.values().removeIf(u.id::equals);
        u.online = false;
    }

    public synchronized U userOfToken(String token) {
        String id = tokens.get(token);
        U u = id == null ? null : users.get(id);
        return u == null || u.cancelled ? null : u;
    }

    public synchronized String userIdOfToken(String token) {
        U u = userOfToken(token);
        return u == null ? null : u.id;
    }

    public synchronized String userIdOfRongToken(String rongToken) {
        return rongTokens.get(rongToken);
    }

    /** A fresh RongCloud token for a user that has none at hand (e.g. the temporary guest). */
    synchronized String rongTokenFor(U u) {
        String rong = "rc_" + uuid();
        rongTokens.put(rong, u.id);
        return rong;
    }

    // ---- relations ----------------------------------------------------------------------------

    boolean likes(String a, String b) {
        return likes.containsKey(a + ">" + b);
    }

    boolean blocked(String a, String b) {
        return blacks.containsKey(a + ">" + b);
    }

    boolean eitherBlocked(String a, String b) {
        return blocked(a, b) || blocked(b, a);
    }

    boolean hasChat(String a, String b) {
        return chatted.contains(pair(a, b));
    }

    double intimacy(String a, String b) {
        return intimacy.getOrDefault(pair(a, b), 0.0);
    }

    void addIntimacy(String a, String b, double v) {
        intimacy.merge(pair(a, b), v, Double::sum);
    }

    boolean isFriend(String a, String b) {
        return friends.contains(pair(a, b));
    }

    String note(String viewer, String target) {
        return viewer == null ? "" : notes.getOrDefault(viewer + ">" + target, "");
    }

    boolean nearby(U a, U b) {
        if (a == null || b == null || (a.latitude == 0 && a.longitude == 0) || (b.latitude == 0 && b.longitude == 0)) return false;
        double dLat = Math.toRadians(b.latitude - a.latitude), dLon = Math.toRadians(b.longitude - a.longitude);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a.latitude)) * Math.cos(Math.toRadians(b.latitude)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(h)) < 50;
    }

    int countLikesOf(String uid) {
        int n = 0;
        for (String k : likes.keySet()) if (k.startsWith(uid + ">")) n++;
        return n;
    }

    int countLikedBy(String uid) {
        int n = 0;
        for (String k : likes.keySet()) if (k.endsWith(">" + uid)) n++;
        return n;
    }

    int countBoth(String uid) {
        int n = 0;
        for (String k : likes.keySet()) {
            if (k.startsWith(uid + ">") && likes(k.substring(uid.length() + 1), uid)) n++;
        }
        return n;
    }

    int countVisitors(String uid) {
        Set<String> s = new HashSet<>();
        for (String[] v : visits) if (v[1].equals(uid)) s.add(v[0]);
        return s.size();
    }

    /** Users a viewer may be shown in lists: not themselves, not blocked either way, not staff. */
    List<U> visibleTo(U viewer) {
        List<U> out = new ArrayList<>();
        for (U u : users.values()) {
            if (u.cancelled || u.id.equals(SYSTEM_USER_ID) || !u.hasBaseInfo()) continue;
            if (viewer != null && (u.id.equals(viewer.id) || eitherBlocked(viewer.id, u.id))) continue;
            out.add(u);
        }
        return out;
    }

    /** Users of the other sex (all when the viewer has no sex yet), online ones first. */
    List<U> candidates(U viewer) {
        List<U> out = new ArrayList<>();
        for (U u : visibleTo(viewer)) {
            if (viewer == null || viewer.sex == 0 || u.sex != viewer.sex) out.add(u);
        }
        out.sort((a, b) -> {
            int o = Boolean.compare(online(b), online(a));
            return o != 0 ? o : Long.compare(b.lastSeen, a.lastSeen);
        });
        return out;
    }

    // ---- JSON views ---------------------------------------------------------------------------

    Map<String, Object> wallet(U u) {
        return m("crystalCount", (float) round2(u.crystals), "diamondCount", (float) round2(u.diamonds),
                "hasBeenWithdrawn", (float) round2(u.withdrawn), "commissionBonus", (float) round2(u.commissionBonus),
                "chatIncome", (float) round2(u.chatIncome), "giftIncome", (float) round2(u.giftIncome),
                "todayCrystalCount", (float) round2(todayCrystals(u)));
    }

    double todayCrystals(U u) {
        long d = epochDay(now());
        double sum = 0;
        for (Consumption c : consumptions) if (c.recipient.equals(u.id) && epochDay(c.at) == d) sum += c.crystals;
        return sum;
    }

    List<String> albumKeys(String uid) {
        List<String> out = new ArrayList<>();
        for (Album a : albums) if (a.uid.equals(uid) && a.status == 1) out.add(a.url);
        return out;
    }

    Video latestVideo(String uid) {
        Video best = null;
        for (Video v : videos) if (v.uid.equals(uid) && v.status == 1 && (best == null || v.at > best.at)) best = v;
        return best;
    }

    /** The user as ClientBean / User read it, seen by viewer (null = nobody in particular). */
    Map<String, Object> clientJson(U u, U viewer) {
        boolean self = viewer != null && viewer.id.equals(u.id);
        String vid = viewer == null ? null : viewer.id;
        Video v = latestVideo(u.id);
        boolean on = online(u);
        Map<String, Object> j = m(
                "id", u.id, "open_id", self ? u.openId : "", "wx_id", self ? u.wxId : "",
                "name", u.nickname, "nickname", u.nickname, "avatar", u.avatar, "sex", u.sex, "age", u.age,
                "birthday", u.birthday, "appcode", u.appcode, "phone", self ? u.phone : "",
                "height", u.height, "weight", u.weight, "income", u.income, "marital_status", u.maritalStatus,
                "occupation", u.occupation, "description", u.description, "hometown", u.hometown,
                "current_city", u.currentCity, "province", u.province,
                "longitude", u.longitude, "latitude", u.latitude, "status", 1,
                "online_status", on ? 1 : 0, "rt_status", on ? 1 : 0, "channel_id", u.channelId,
                "invite_code", u.inviteCode,
                "wallet", self ? wallet(u) : wallet(new U("0")),
                "minVideoCost", u.sex == 2 ? u.costVideo : 0,
                "id_card_verify_status", u.verify.get("id_card"),
                "real_photo_verify_status", u.verify.get("real_people_photo"),
                "video_verify_status", u.verify.get("real_people_video"),
                "like_amount", countLikesOf(u.id), "beLiked_amount", countLikedBy(u.id),
                "beLooked_amount", countVisitors(u.id), "bothLike_amount", countBoth(u.id),
                "voice", u.voice, "voice_duration", u.voiceDuration,
                "albums", albumKeys(u.id),
                "shortVideo", v == null ? "" : v.url, "shortVideoCover", v == null ? "" : v.cover,
                "note", note(vid, u.id),
                "is_new", now() - u.createdAt < 7L * 86_400_000L,
                "is_my_like", vid != null && likes(vid, u.id),
                "is_like_me", vid != null && likes(u.id, vid),
                "is_be_black", vid != null && blocked(vid, u.id),
                "hasChat", vid != null && !self && hasChat(vid, u.id),
                "real_people", u.realPeople(), "real_name", u.realName(),
                "isNearby", viewer != null && !self && nearby(viewer, u),
                "is_high_quality", u.isHighQuality, "is_white_female", u.isWhiteFemale,
                "isPromotion", u.isPromotion, "is_on_video_call", u.onCall,
                "createdAt", iso(u.createdAt));
        return j;
    }

    Map<String, Object> userJson(U u) {
        return clientJson(u, u);
    }

    /** ClientBean JSON of one user as another sees it (for extra routes). */
    public synchronized Map<String, Object> clientJson(String userId, String viewerId) {
        U u = user(userId);
        return u == null ? null : clientJson(u, user(viewerId));
    }

    // ---- money --------------------------------------------------------------------------------

    /** What sender pays per message / minute / call to receiver (women set prices men pay). */
    int price(U payer, U payee, String kind) {
        if (payer == null || payee == null || payer.sex != 1 || payee.sex != 2) return 0;
        return switch (kind) {
            case "text", "chat", "msg" -> payee.costChat;
            case "voiceCall", "voice", "audio" -> payee.costVoice;
            case "videoCall", "video" -> payee.costVideo;
            default -> 0;
        };
    }

    /**
     * Moves diamonds from payer to payee (who earns crystals at INCOME_RATE) and records it.
     * Fails with "余额不足" when the payer cannot afford it.
     */
    Consumption pay(U payer, U payee, double diamonds, String kind, String giftId, String giftName, int total) {
        if (diamonds > payer.diamonds + 1e-9) throw new BackendServer.Fail(1, "余额不足，请先充值");
        payer.diamonds = round2(payer.diamonds - diamonds);
        Consumption c = new Consumption();
        c.id = nextId();
        c.giver = payer.id;
        c.recipient = payee.id;
        c.kind = kind;
        c.diamonds = diamonds;
        c.crystals = round2(diamonds * INCOME_RATE);
        c.giftId = giftId == null ? "" : giftId;
        c.giftName = giftName == null ? "" : giftName;
        c.total = total;
        c.at = now();
        consumptions.add(c);
        payee.crystals = round2(payee.crystals + c.crystals);
        if (kind.equals("gift")) payee.giftIncome = round2(payee.giftIncome + c.crystals);
        else payee.chatIncome = round2(payee.chatIncome + c.crystals);
        addIntimacy(payer.id, payee.id, diamonds);
        U inviter = user(payee.inviterId);
        if (inviter != null && c.crystals > 0) inviteBonus(inviter, payee, round2(c.crystals * 0.1), "好友收益分成");
        return c;
    }

    /** Credits an inviter with crystals earned through an invitee, recorded as a reward. */
    void inviteBonus(U inviter, U invitee, double crystals, String remark) {
        inviter.crystals = round2(inviter.crystals + crystals);
        inviter.commissionBonus = round2(inviter.commissionBonus + crystals);
        Charge r = new Charge();
        r.id = nextId();
        r.uid = inviter.id;
        r.type = "reward";
        r.status = "done";
        r.crystals = crystals;
        r.remark = remark;
        r.referenceType = invitee.id;
        r.at = now();
        charges.add(r);
    }

    /** Diamonds spent on the platform itself (publishing, unlocking, matching). */
    Consumption spend(U payer, double diamonds, String kind, String what) {
        if (diamonds > payer.diamonds + 1e-9) throw new BackendServer.Fail(1, "余额不足");
        payer.diamonds = round2(payer.diamonds - diamonds);
        Consumption c = new Consumption();
        c.id = nextId();
        c.giver = payer.id;
        c.recipient = SYSTEM_USER_ID;
        c.kind = kind;
        c.diamonds = diamonds;
        c.giftName = what;
        c.at = now();
        consumptions.add(c);
        return c;
    }

    /**
     * Charges one chat message from sender to receiver at the receiver's price. Returns null when
     * it went through, else the refusal text. For the IM routes.
     */
    public synchronized String chargeMessage(String fromId, String toId) {
        U from = user(fromId), to = user(toId);
        if (from == null || to == null) return "用户不存在";
        if (blocked(toId, fromId)) return "对方已将你拉黑";
        int p = price(from, to, "text");
        try {
            if (p > 0) pay(from, to, p, "text", null, null, 1);
        } catch (BackendServer.Fail f) {
            return f.getMessage();
        }
        return null;
    }

    public synchronized void setMessageSink(MessageSink sink) {
        this.sink = sink;
    }

    /** Messages the server sent on users' behalf so far: {from, to, text, kind, at}. */
    public synchronized List<Map<String, Object>> sentMessages() {
        return new ArrayList<>(sent);
    }

    /** Sends a chat message on a user's behalf (greetings, replies) through the IM sink. */
    void sendAs(String from, String to, String text, String kind) {
        sent.add(m("from", from, "to", to, "text", text, "kind", kind, "at", now()));
        chatted.add(pair(from, to));
        System.out.println("[backend] message " + from + " -> " + to + " (" + kind + "): " + text);
        MessageSink s = sink;
        if (s != null) {
            try {
                s.send(from, to, text, kind);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    void systemMessage(String uid, String title, String content, int type) {
        sysMessages.add(m("id", nextId(), "title", title, "content", content, "type", type, "user_id", uid,
                "createdAt", iso(now()), "system_user_id", SYSTEM_USER_ID, "name", "官方客服",
                "avatar", user(SYSTEM_USER_ID).avatar, "_at", now()));
    }

    // ---- hooks (see BackendServer) -------------------------------------------------------------

    synchronized String sendSms(String phone) {
        return sendSms(phone, 6);
    }

    /** A code of {@code digits} digits (binding a phone on PhoneBindActivity takes 4). */
    synchronized String sendSms(String phone, int digits) {
        String code = String.format("%0" + digits + "d", SMS_RANDOM.nextInt((int) Math.pow(10, digits)));
        sms.put(phone, new String[]{code, String.valueOf(now())});
        lastSms.put(phone, code);
        System.out.println("[backend] SMS to " + phone + ": your code is " + code);
        return code;
    }

    /** Checks and uses up an SMS code sent within the last 10 minutes. */
    synchronized boolean useSms(String phone, String code) {
        String[] s = sms.get(phone);
        if (s == null || code == null || !s[0].equals(code.trim()) || now() - Long.parseLong(s[1]) > 600_000L) return false;
        sms.remove(phone);
        return true;
    }

    public synchronized String lastSmsCode(String phone) {
        return lastSms.get(phone);
    }

    public synchronized boolean markOrderPaid(String orderId) {
        for (Charge c : charges) {
            if (c.id.equals(orderId) && c.type.equals("recharge") && !c.status.equals("done")) {
                U u = user(c.uid);
                if (u == null) return false;
                c.status = "done";
                c.paidAt = now();
                u.diamonds = round2(u.diamonds + c.diamonds);
                U inviter = user(u.inviterId);
                if (inviter != null) inviteBonus(inviter, u, round2(c.amount / 100.0 * 0.1 / Seed.RATE_CRYSTAL_TO_RMB), "好友充值分成");
                systemMessage(u.id, "充值成功", "您已成功充值" + (int) c.diamonds + "金币", 1);
                return true;
            }
        }
        return false;
    }

    public synchronized void setVerified(String userId, String kind, boolean passed) {
        U u = user(userId);
        if (u == null) throw new IllegalArgumentException("no user " + userId);
        if (!u.verify.containsKey(kind)) throw new IllegalArgumentException("no check " + kind);
        u.verify.put(kind, passed ? 1 : 2);
        if (kind.equals("real_people")) {
            u.verify.put("real_people_photo", passed ? 1 : 2);
            u.verify.put("real_people_video", passed ? 1 : 2);
        }
        systemMessage(u.id, "认证结果", kind + (passed ? " 认证已通过" : " 认证未通过"), 2);
    }

    public synchronized void setApkVersion(String version, boolean forced) {
        apkVersion = version;
        apkForced = forced;
    }

    public synchronized void setOneKeyPhone(String sytoken, String phone) {
        oneKeyPhones.put(sytoken, phone);
    }

    public synchronized void addDiamonds(String userId, double diamonds) {
        U u = user(userId);
        if (u == null) throw new IllegalArgumentException("no user " + userId);
        u.diamonds = round2(u.diamonds + diamonds);
    }

    /** Seeds a colour PNG under key and returns the key. */
    String seedImage(String key, Color c, String label) {
        oss.put(key, Oss.png(240, c, label), "image/png");
        return key;
    }
}
