// Stand-in for the app's REST backend, which cannot be had: recommendations, likes, visitors,
// greetings, friends, block list, remarks, reports, WeChat exchange, online status and calls.
package server;

import server.BackendServer.Fail;
import server.BackendServer.Req;
import server.State.U;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static server.BackendServer.m;
import static server.BackendServer.page;

final class SocialRoutes {

    private SocialRoutes() {
    }

    static void register(BackendServer s) {
        State st = s.state();

        // ---- recommendations ----
        s.route("GET", "/api/v1/user/contact/{id}/strangers", r -> {
            U me = r.me();
            List<U> list = st.candidates(me);
            if (r.qb("isHighQualityMale")) list.removeIf(u -> !(u.isHighQuality && u.sex == 1));
            if (r.qb("isEverydayRecommends")) {
                list.removeIf(u -> st.hasChat(me.id, u.id));
                Collections.shuffle(list, new Random(State.epochDay(State.now()) * 31 + me.id.hashCode()));
            }
            return clients(st, list, me, r.qi("page", 1), r.qi("limit", 20));
        });
        s.route("GET", "/api/v1/user/contact/strangers/recent/online", r -> {
            U me = r.me();
            List<U> list = st.candidates(me);
            list.removeIf(u -> !st.online(u) && State.now() - u.lastSeen > 86_400_000L);
            list.sort(Comparator.comparing((U u) -> !st.online(u)).thenComparing(u -> -u.lastSeen));
            return clients(st, list, me, r.qi("page", 1), r.qi("limit", 20));
        });
        s.route("GET", "/api/v1/user/contact/{id}/chatting", r -> {
            U me = r.me();
            List<U> list = st.candidates(me);
            list.removeIf(u -> !st.online(u) || u.onCall || !u.videoCallOn);
            if (list.isEmpty()) throw new Fail("暂无在线用户，请稍后再试");
            Collections.shuffle(list, st.rnd);
            List<Map<String, Object>> shown = new ArrayList<>();
            for (U u : list.subList(0, Math.min(8, list.size()))) shown.add(st.clientJson(u, me));
            return m("list", shown, "chatUser", st.clientJson(list.get(0), me));
        });
        s.route("POST", "/api/v1/user/contact/{userId}/strangers/random", r -> {
            U me = r.me();
            int n = 0;
            for (String id : r.list("userIds")) {
                U t = st.user(id);
                if (t == null || t == me || st.eitherBlocked(me.id, t.id) || st.hasChat(me.id, t.id)) continue;
                st.sendAs(me.id, t.id, greetingText(st, me), "greet");
                n++;
            }
            if (n == 0) throw new Fail("没有可以搭讪的用户");
            return true;
        });
        s.route("POST", "/api/v1/user/contact/stranger/hi", r -> strangerHi(st, r.me(), r.s("targetUid")));

        // ---- likes and visitors ----
        s.route("GET", "/api/v1/user/attention/likes", r -> {
            U me = r.me();
            String type = r.q("type");
            List<Map<String, Object>> out = new ArrayList<>();
            List<Map.Entry<String, Long>> entries = new ArrayList<>(st.likes.entrySet());
            Collections.reverse(entries);
            switch (type) {
                case "bothLike" -> {
                    for (Map.Entry<String, Long> e : entries) {
                        String[] ab = e.getKey().split(">");
                        if (ab[1].equals(me.id) && st.likes(me.id, ab[0])) addLike(st, out, me, ab[0], me.id, ab[0], "bothLike", e.getValue());
                    }
                }
                case "like", "iLike", "myLike", "follow" -> {
                    for (Map.Entry<String, Long> e : entries) {
                        String[] ab = e.getKey().split(">");
                        if (ab[0].equals(me.id)) addLike(st, out, me, me.id, ab[1], ab[1], "like", e.getValue());
                    }
                }
                case "look", "looked", "lookMe", "beLooked", "visitor", "visit" -> {
                    Map<String, Long> last = new LinkedHashMap<>();
                    for (int i = st.visits.size() - 1; i >= 0; i--) {
                        String[] v = st.visits.get(i);
                        if (v[1].equals(me.id)) last.putIfAbsent(v[0], st.visitTimes.get(i)[0]);
                    }
                    last.forEach((who, at) -> addLike(st, out, me, who, me.id, who, "look", at));
                }
                case "iLook", "myLook" -> {
                    Map<String, Long> last = new LinkedHashMap<>();
                    for (int i = st.visits.size() - 1; i >= 0; i--) {
                        String[] v = st.visits.get(i);
                        if (v[0].equals(me.id)) last.putIfAbsent(v[1], st.visitTimes.get(i)[0]);
                    }
                    last.forEach((who, at) -> addLike(st, out, me, me.id, who, who, "look", at));
                }
                default -> {
                    // "likeMe", "beLiked", "liked", "fans" and anything else: who likes me.
                    for (Map.Entry<String, Long> e : entries) {
                        String[] ab = e.getKey().split(">");
                        if (ab[1].equals(me.id)) addLike(st, out, me, ab[0], me.id, ab[0], "beLiked", e.getValue());
                    }
                }
            }
            return page(out, r.qi("page", 1), r.qi("limit", 20));
        });
        s.route("POST", "/api/v1/user/attention/like", r -> {
            U me = r.me();
            U t = st.need(r.s("userId"));
            if (t == me) throw new Fail("不能喜欢自己");
            if (r.s("type").equals("dislike")) st.likes.remove(me.id + ">" + t.id);
            else {
                if (st.blocked(t.id, me.id)) throw new Fail("对方已将你拉黑");
                st.likes.putIfAbsent(me.id + ">" + t.id, State.now());
            }
            return m("likes", st.countLikedBy(t.id));
        });
        s.route("POST", "/api/v1/user/attention/look", r -> {
            U me = r.me();
            U t = st.need(r.s("userId"));
            if (t != me) visit(st, me, t);
            return null;
        });
        s.route("POST", "/api/v1/user/attention/home/page", r -> {
            U me = r.me();
            U t = st.need(r.s("userId"));
            if (t != me) visit(st, me, t);
            return true;
        });

        // ---- relation, intimacy, online ----
        s.route("GET", "/api/v1/user/contact/relation", r -> {
            U me = r.me();
            String t = r.q("targetUid");
            return m("isShowLoginTips", false, "intimacy", (float) State.round2(st.intimacy(me.id, t)));
        });
        s.route("GET", "/api/v1/user/contact/close/relationship", r -> {
            U me = r.me();
            String t = r.q("tid");
            return st.isFriend(me.id, t) || st.intimacy(me.id, t) >= AccountRoutes.Settings.CLOSE_FRIEND_SCORE;
        });
        s.route("GET", "/api/v1/user/contact/close/friends", r -> {
            U me = r.me();
            boolean close = r.qi("isCloseFriend", 0) == 1;
            List<String[]> ids = new ArrayList<>();
            for (U u : st.visibleTo(me)) {
                double in = st.intimacy(me.id, u.id);
                boolean talked = st.hasChat(me.id, u.id);
                if (close ? in > 0 : (talked || in > 0)) ids.add(new String[]{u.id, String.valueOf(in), String.valueOf(u.lastSeen)});
            }
            ids.sort((a, b) -> close || r.qi("isOnlyScoreDesc", 0) == 1
                    ? Double.compare(Double.parseDouble(b[1]), Double.parseDouble(a[1]))
                    : Long.compare(Long.parseLong(b[2]), Long.parseLong(a[2])));
            List<Map<String, Object>> list = new ArrayList<>();
            for (String[] x : ids) list.add(m("uid", x[0], "avatar", st.user(x[0]).avatar, "intimacy", Double.parseDouble(x[1])));
            Map<String, Object> p = page(list, r.qi("page", 1), r.qi("limit", 15));
            return m("list", p.get("list"), "page", p.get("page"));
        });
        s.route("GET", "/api/v1/user/contact/exit/retain", r -> {
            U me = r.me();
            U best = null;
            double bestScore = 0;
            for (U u : st.visibleTo(me)) {
                double in = st.intimacy(me.id, u.id);
                if (in > bestScore) {
                    best = u;
                    bestScore = in;
                }
            }
            if (best == null) {
                List<U> c = st.candidates(me);
                c.removeIf(u -> !st.online(u));
                if (!c.isEmpty()) best = c.get(st.rnd.nextInt(c.size()));
            }
            return best == null ? m("uid", "", "avatar", "") : m("uid", best.id, "avatar", best.avatar);
        });
        s.route("GET", "/api/v1/user/contact/disturb", r -> st.blocked(r.q("targetUid"), r.me().id));
        s.route("POST", "/api/v1/user/online/status", r -> {
            r.me();
            List<Map<String, Object>> out = new ArrayList<>();
            for (String id : r.list("ids")) {
                U u = st.user(id);
                if (u != null) out.add(m("id", u.id, "online_status", st.online(u) ? 1 : 0));
            }
            return out;
        });

        // ---- block list, remarks, reports ----
        s.route("GET", "/api/v1/user/blacklist/list", r -> {
            U me = r.me();
            List<Map<String, Object>> list = new ArrayList<>();
            List<Map.Entry<String, Long>> entries = new ArrayList<>(st.blacks.entrySet());
            Collections.reverse(entries);
            for (Map.Entry<String, Long> e : entries) {
                String[] ab = e.getKey().split(">");
                U t = st.user(ab[1]);
                if (!ab[0].equals(me.id) || t == null) continue;
                list.add(m("id", e.getKey(), "uid", t.id, "nickname", t.nickname, "avatar", t.avatar,
                        "appcode", t.appcode, "createdAt", State.iso(e.getValue()),
                        "blacklist_id", e.getKey(), "blacked_out_id", t.id, "name", t.nickname));
            }
            return page(list, r.qi("page", 1), r.qi("limit", 20));
        });
        s.route("PUT", "/api/v1/user/blacklist/{id}", r -> {
            block(st, r.me(), r.p("id"));
            return null;
        });
        s.route("PUT", "/api/v1/user/blacklist/add", r -> {
            U me = r.me();
            List<String> ids = r.list("targetId");
            if (ids.isEmpty()) ids = r.list("targetIds");
            if (ids.isEmpty()) throw new Fail("请选择用户");
            for (String id : ids) block(st, me, id);
            return true;
        });
        s.route("POST", "/api/v1/user/blacklist/remove", r -> {
            U me = r.me();
            List<String> ids = r.list("targetId");
            if (ids.isEmpty()) ids = r.list("targetIds");
            boolean any = false;
            for (String id : ids) any |= st.blacks.remove(me.id + ">" + id) != null;
            return any;
        });
        s.route("POST", "/api/v1/user/blacklist/accusation", r -> {
            U me = r.me();
            U t = st.need(r.s("informants_id"));
            if (r.s("reason").isBlank()) throw new Fail("请填写举报内容");
            st.reports.add(m("id", st.nextId(), "reporter", me.id, "target", t.id, "reason", r.s("reason"),
                    "imgs", r.list("imgs"), "nickname", r.s("nickname"), "phone", r.s("phone"), "at", State.now()));
            st.systemMessage(me.id, "举报已受理", "我们已收到您对「" + t.nickname + "」的举报，将尽快核实处理。", 3);
            return null;
        });
        s.route("GET", "/api/v1/user/note", r -> st.note(r.me().id, r.q("tid")));
        s.route("POST", "/api/v1/user/note", r -> {
            U me = r.me();
            U t = st.need(r.s("tid"));
            String content = r.s("content").trim();
            if (content.length() > 20) throw new Fail("备注名不能超过20个字");
            if (content.isEmpty()) st.notes.remove(me.id + ">" + t.id);
            else st.notes.put(me.id + ">" + t.id, content);
            return true;
        });

        // ---- friends ----
        s.route("POST", "/api/v1/user/contact/{id}/friendRequest", r -> {
            U me = r.me();
            U t = st.need(r.s("friend_id"));
            if (t == me) throw new Fail("不能添加自己为好友");
            if (st.isFriend(me.id, t.id)) throw new Fail("你们已经是好友了");
            if (st.blocked(t.id, me.id)) throw new Fail("对方已将你拉黑");
            for (State.FriendReq fr : st.friendReqs) {
                if (fr.status == 1 && fr.from.equals(me.id) && fr.to.equals(t.id)) throw new Fail("已发送过好友请求，请等待对方处理");
            }
            State.FriendReq fr = new State.FriendReq();
            fr.id = State.now() + "_" + me.id + "_" + t.id;
            fr.from = me.id;
            fr.to = t.id;
            fr.content = r.s("content");
            fr.at = State.now();
            st.friendReqs.add(fr);
            return true;
        });
        s.route("GET", "/api/v1/user/contact/{id}/friendRequest", r -> {
            U me = r.me();
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = st.friendReqs.size() - 1; i >= 0; i--) {
                State.FriendReq fr = st.friendReqs.get(i);
                if (!fr.to.equals(me.id) && !fr.from.equals(me.id)) continue;
                U from = st.user(fr.from), to = st.user(fr.to);
                list.add(m("id", fr.id, "send_status", fr.sendStatus, "status", fr.status,
                        "sender_avatar", from.avatar, "sender_nickname", from.nickname, "send_id", fr.from,
                        "receiver_id", fr.to, "nickname", to.nickname, "content", fr.content));
            }
            return page(list, r.qi("page", 1), r.qi("limit", 100));
        });
        s.route("PUT", "/api/v1/user/contact/{id}/friendRequest", r -> {
            U me = r.me();
            String id = r.s("friendRequestId");
            for (State.FriendReq fr : st.friendReqs) {
                if (!fr.id.equals(id)) continue;
                if (!fr.to.equals(me.id)) throw new Fail("无权处理该请求");
                if (fr.status != 1) throw new Fail("该请求已处理");
                boolean accept = r.i("status", 0) == 1;
                fr.status = accept ? 2 : 3;
                fr.sendStatus = fr.status;
                if (accept) {
                    st.friends.add(State.pair(fr.from, fr.to));
                    st.sendAs(me.id, fr.from, "我们已经是好友了，开始聊天吧", "friend");
                }
                return true;
            }
            throw new Fail("好友请求不存在");
        });
        s.route("GET", "/api/v1/user/contact/{id}/friendship", r -> {
            U me = r.me();
            List<Map<String, Object>> list = new ArrayList<>();
            for (String p : st.friends) {
                String[] ab = p.split("\\|");
                String other = ab[0].equals(me.id) ? ab[1] : ab[1].equals(me.id) ? ab[0] : null;
                U f = st.user(other);
                if (f == null || f.cancelled) continue;
                String note = st.note(me.id, f.id);
                list.add(m("id", p, "user_id", me.id, "friend_id", f.id, "friend_avatar", f.avatar, "status", 1,
                        "remake", note, "friend_nickname", f.nickname, "name", f.nickname, "remarkName", note,
                        "sortLetters", "#", "avatar", f.avatar));
            }
            return page(list, r.qi("page", 1), r.qi("limit", 20));
        });
        s.route("DELETE", "/api/v1/user/contact/{id}/friend", r -> st.friends.remove(State.pair(r.me().id, r.p("id"))));

        // ---- greetings ----
        s.route("GET", "/api/v1/user/contact/greetings", r -> {
            U me = r.me();
            boolean valid = r.qb("valid");
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.Greeting g : st.greetings) {
                if (!g.uid.equals(me.id) || (valid && g.status != 1)) continue;
                list.add(m("id", g.id, "user_id", g.uid, "txt", g.txt, "img", g.img, "voice", g.voice,
                        "is_default", g.isDefault, "duration", g.duration, "status", g.status));
            }
            return list;
        });
        s.route("POST", "/api/v1/user/contact/greeting", r -> {
            U me = r.me();
            long mine = st.greetings.stream().filter(g -> g.uid.equals(me.id)).count();
            if (mine >= 5) throw new Fail("最多设置5条招呼语");
            State.Greeting g = new State.Greeting();
            g.id = st.nextId();
            g.uid = me.id;
            g.txt = r.s("txt");
            g.img = r.s("img");
            g.voice = r.s("voice").isBlank() ? "" : AccountRoutes.needObject(st, r.s("voice"));
            g.duration = r.i("duration", 0);
            if (g.txt.isBlank() && g.voice.isEmpty()) throw new Fail("招呼语不能为空");
            g.isDefault = mine == 0;
            st.greetings.add(g);
            return null;
        });
        s.route("DELETE", "/api/v1/user/contact/{gid}/greeting", r -> {
            U me = r.me();
            State.Greeting g = greeting(st, me, r.p("gid"));
            st.greetings.remove(g);
            if (g.isDefault) {
                for (State.Greeting o : st.greetings) {
                    if (o.uid.equals(me.id)) {
                        o.isDefault = true;
                        break;
                    }
                }
            }
            return null;
        });
        s.route("PUT", "/api/v1/user/contact/{gid}/greeting", r -> {
            U me = r.me();
            State.Greeting g = greeting(st, me, r.p("gid"));
            for (State.Greeting o : st.greetings) if (o.uid.equals(me.id)) o.isDefault = o == g;
            return null;
        });
        s.route("POST", "/api/v1/user/contact/greeting/batch", r -> {
            U me = r.me();
            State.Greeting g = greeting(st, me, r.s("greetingId"));
            int n = 0;
            for (U t : st.candidates(me)) {
                if (n >= 10) break;
                if (st.hasChat(me.id, t.id)) continue;
                st.sendAs(me.id, t.id, g.txt.isBlank() ? "[语音招呼]" : g.txt, "greet");
                n++;
            }
            return n == 0 ? "暂无可打招呼的用户" : "已向" + n + "位用户发送招呼";
        });

        // ---- WeChat exchange ----
        s.route("GET", "/api/v1/user/wechat/apply/info", r -> {
            U me = r.me();
            State.Wechat w = st.wechats.get(me.id);
            return w == null ? m("code", "", "auditCode", "", "intimacy", 0f, "status", -1, "appcode", me.appcode)
                    : m("code", w.code, "auditCode", w.auditCode, "intimacy", (float) w.intimacy,
                    "status", w.status, "appcode", me.appcode);
        });
        s.route("POST", "/api/v1/user/wechat/apply/info", r -> wechatSave(st, r.me(), r, true));
        s.route("PUT", "/api/v1/user/wechat/apply/info", r -> wechatSave(st, r.me(), r, false));
        s.route("GET", "/api/v1/user/wechat/entrance", r -> {
            U me = r.me();
            State.Wechat w = st.wechats.get(me.id);
            return w == null || w.status != 1;
        });
        s.route("GET", "/api/v1/user/wechat/remote/info", r -> {
            U me = r.me();
            U t = st.need(r.q("id"));
            State.Wechat w = st.wechats.get(t.id);
            float current = (float) State.round2(st.intimacy(me.id, t.id));
            if (w == null || w.status != 1) {
                return wechatStatus(t, w, w == null ? 0 : w.status == 0 ? 1 : 2, current, 0, "");
            }
            float need = w.intimacy;
            if (current >= need || st.wechatViews.contains(me.id + ">" + t.id)) {
                st.wechatViews.add(me.id + ">" + t.id);
                return wechatStatus(t, w, 4, current, 0, w.code);
            }
            return wechatStatus(t, w, 3, current, need - current, "");
        });
        s.route("POST", "/api/v1/user/wechat/invite", r -> {
            U me = r.me();
            U t = st.need(r.s("id"));
            st.sendAs(me.id, t.id, "我想和你交换微信，快去设置你的微信号吧～", "wechat");
            return true;
        });

        // ---- fate rocket (speed-up entrance) ----
        s.route("GET", "/api/v1/user/contact/entrance/fate", r -> r.me().rocketStatus);
        s.route("PUT", "/api/v1/user/contact/fate/speed/status", r -> {
            U me = r.me();
            me.rocketStatus = r.i("status", me.rocketStatus);
            return true;
        });
        s.route("GET", "/api/v1/user/contact/fate/speeding/forever", r -> {
            U me = r.me();
            double paid = 0;
            for (State.Charge c : st.charges) if (c.uid.equals(me.id) && c.type.equals("recharge") && c.status.equals("done")) paid += c.amount;
            return paid >= 64800;
        });

        CallRoutes.register(s);
    }

    // ---- helpers ------------------------------------------------------------------------------

    static Map<String, Object> clients(State st, List<U> list, U viewer, int page, int limit) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (U u : list) out.add(st.clientJson(u, viewer));
        return page(out, page, limit);
    }

    /** The text a user greets with: their default greeting, else a plain hello. */
    static String greetingText(State st, U u) {
        State.Greeting first = null;
        for (State.Greeting g : st.greetings) {
            if (!g.uid.equals(u.id) || g.status != 1) continue;
            if (g.isDefault) return g.txt.isBlank() ? "[语音招呼]" : g.txt;
            if (first == null) first = g;
        }
        if (first != null) return first.txt.isBlank() ? "[语音招呼]" : first.txt;
        return "你好，很高兴认识你～";
    }

    /**
     * Greets a stranger. Result codes as the app reads them: 0 greeted, 1 balance too low,
     * 2 refused (message shown), 3 set a greeting first, 4 already talking (open the chat).
     */
    static Map<String, Object> strangerHi(State st, U me, String targetId) {
        U t = st.user(targetId);
        if (t == null || t.cancelled) return hi(false, "用户不存在", 2);
        if (t == me) return hi(false, "不能和自己打招呼", 2);
        if (st.blocked(t.id, me.id)) return hi(false, "对方已将你拉黑", 2);
        if (st.hasChat(me.id, t.id)) return hi(true, "你们已经打过招呼了", 4);
        if (me.sex == 2 && st.greetings.stream().noneMatch(g -> g.uid.equals(me.id) && g.status == 1)) {
            return hi(false, "请先设置招呼语", 3);
        }
        int price = st.price(me, t, "text");
        if (price > me.diamonds) return hi(false, "余额不足，请先充值", 1);
        if (price > 0) st.pay(me, t, price, "text", null, null, 1);
        st.sendAs(me.id, t.id, greetingText(st, me), "greet");
        st.addIntimacy(me.id, t.id, 1);
        return hi(true, "打招呼成功", 0);
    }

    static Map<String, Object> hi(boolean success, String msg, int result) {
        return m("success", success, "msg", msg, "result", result);
    }

    private static void addLike(State st, List<Map<String, Object>> out, U viewer, String actorId, String targetId,
                                String otherId, String type, long at) {
        U a = st.user(actorId), b = st.user(targetId), o = st.user(otherId);
        if (a == null || b == null || o == null || o.cancelled || st.eitherBlocked(viewer.id, o.id)) return;
        boolean on = st.online(o);
        out.add(m("id", actorId + ">" + targetId, "user_id", a.id, "user_name", a.nickname, "user_avatar", a.avatar,
                "followed_id", b.id, "follower_name", b.nickname, "follower_avatar", b.avatar, "type", type,
                "day", State.day(at), "createdAt", State.dt(at), "updatedAt", State.dt(at),
                "online_status", on ? 1 : 0, "sex", o.sex, "age", o.age, "province", o.province,
                "current_city", o.currentCity, "isNearby", st.nearby(viewer, o), "hasChat", st.hasChat(viewer.id, o.id),
                "rt_status", on ? 1 : 0));
    }

    private static void visit(State st, U me, U t) {
        st.visits.add(new String[]{me.id, t.id});
        st.visitTimes.add(new long[]{State.now()});
    }

    private static void block(State st, U me, String id) {
        U t = st.need(id);
        if (t == me) throw new Fail("不能拉黑自己");
        st.blacks.putIfAbsent(me.id + ">" + t.id, State.now());
    }

    private static State.Greeting greeting(State st, U me, String gid) {
        for (State.Greeting g : st.greetings) if (g.id.equals(gid) && g.uid.equals(me.id)) return g;
        throw new Fail("招呼语不存在");
    }

    private static Object wechatSave(State st, U me, Req r, boolean create) {
        String code = r.s("code").trim();
        if (!code.matches("[a-zA-Z][-_a-zA-Z0-9]{5,19}|1\\d{10}")) throw new Fail("请输入正确的微信号");
        State.Wechat w = st.wechats.get(me.id);
        if (w == null) {
            if (!create) throw new Fail("请先设置微信");
            w = new State.Wechat();
            w.uid = me.id;
            st.wechats.put(me.id, w);
        }
        w.code = code;
        if (r.has("intimacy")) w.intimacy = r.i("intimacy", 0);
        w.auditCode = String.valueOf(100000 + st.rnd.nextInt(900000));
        w.status = 1;
        w.at = State.now();
        me.wechatCode = code;
        return wechatStatus(me, w, w.status, 0, 0, code);
    }

    private static Map<String, Object> wechatStatus(U owner, State.Wechat w, int status, float current, float gap, String code) {
        return m("id", owner.id, "user_id", owner.id, "reason", "", "status", status, "remark", "", "admin_id", "",
                "code", code, "audit_code", w == null ? "" : w.auditCode,
                "intimacy", w == null ? 0f : (float) w.intimacy,
                "current", current, "gap", Math.max(0f, gap), "url", "", "appcode", owner.appcode);
    }
}
