// Stand-in for the app's REST backend, which cannot be had: the bookkeeping side of voice and video
// calls (rooms, per-minute billing, durations, call logs). The media itself is RongCloud's part.
package server;

import server.BackendServer.Fail;
import server.BackendServer.Req;
import server.State.Call;
import server.State.U;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.BackendServer.m;
import static server.BackendServer.page;

final class CallRoutes {

    private CallRoutes() {
    }

    static void register(BackendServer s) {
        State st = s.state();

        s.route("POST", "/api/v1/user/contact/message/video/call/{targetUserId}", r -> start(st, r, "video"));
        s.route("POST", "/api/v1/user/contact/message/voice/call/{targetUserId}", r -> start(st, r, "voice"));
        s.route("POST", "/api/v1/user/contact/message/chatroom/call/{targetUserId}", r -> {
            U me = r.me();
            U t = st.need(r.p("targetUserId"));
            String rc = r.s("rcRoomId");
            if (rc.isBlank()) throw new Fail("房间号为空");
            Call c = st.calls.get(rc);
            if (c == null) {
                c = newCall(st, rc, t.id, me.id, r.s("type").toLowerCase().contains("video") ? "video" : "voice");
            }
            if (c.ended != 0) return av(false, rc, "通话已结束", c);
            c.randomChat = r.b("isRandomChat", false);
            if (c.chatroomId.isEmpty()) c.chatroomId = st.nextId();
            if (c.started == 0) c.started = State.now();
            st.user(c.caller).onCall = true;
            st.user(c.callee).onCall = true;
            return av(true, rc, "", c);
        });
        s.route("POST", "/api/v1/user/contact/message/video/call/check/call/{chatroomId}", r -> check(st, r));
        s.route("POST", "/api/v1/user/contact/message/voice/check/call/{chatroomId}", r -> check(st, r));
        s.route("POST", "/api/v1/user/contact/message/video/end/call/initiative", r -> end(st, r, true));
        s.route("POST", "/api/v1/user/contact/message/voice/end/call/initiative", r -> end(st, r, true));
        s.route("POST", "/api/v1/user/contact/message/video/end/call", r -> end(st, r, false));
        s.route("POST", "/api/v1/user/contact/message/voice/end/call", r -> end(st, r, false));
        s.route("GET", "/api/v1/user/contact/message/call/duration", r -> {
            r.me();
            Call c = st.calls.get(r.q("rcRoomId"));
            if (c == null || c.started == 0) return 0L;
            return ((c.ended == 0 ? State.now() : c.ended) - c.started) / 1000L;
        });
        s.route("GET", "/api/v1/user/contact/message/call/evaluation/status", r -> {
            U me = r.me();
            Call c = st.calls.get(r.q("rcRoom"));
            return m("exist", c != null && evaluated(c, me));
        });
        s.route("POST", "/api/v1/user/contact/message/call/evaluation", r -> {
            U me = r.me();
            Call c = st.calls.get(r.s("rcRoom"));
            if (c == null || !(me.id.equals(c.caller) || me.id.equals(c.callee))) throw new Fail("通话不存在");
            if (evaluated(c, me)) throw new Fail("已评价");
            c.log += "\nevaluated " + me.id + "=" + r.i("evaluation", 1);
            return true;
        });
        s.route("POST", "/api/v1/user/contact/message/video/privacy", r -> {
            U me = r.me();
            Call c = st.calls.get(r.s("rcRoomId"));
            if (c != null) c.log += "\nprivacy " + me.id + "=" + r.s("status");
            return true;
        });
        s.route("POST", "/api/v1/user/contact/communication/faceless", r -> {
            U me = r.me();
            for (Call c : st.calls.values()) {
                if (c.chatroomId.equals(r.s("roomId")) || c.rcRoomId.equals(r.s("roomId"))) c.log += "\nfaceless " + me.id;
            }
            return true;
        });
        s.route("POST", "/api/v1/user/contact/message/hangout/fake/call", r -> {
            U me = r.me();
            U t = st.need(r.s("targetId"));
            Call c = newCall(st, "busy_" + st.nextId(), t.id, me.id, "video");
            c.ended = State.now();
            c.endType = "BUSY_LINE";
            return true;
        });
        s.route("POST", "/api/v1/user/contact/message/offline", r -> {
            U me = r.me();
            U t = st.need(r.s("targetId"));
            if (st.blocked(t.id, me.id)) throw new Fail("对方已将你拉黑");
            st.sendAs(me.id, t.id, "我刚才给你打了电话，看到后回复我哦", "offline");
            return true;
        });
        s.route("PUT", "/api/v1/user/chatroom/status", r -> {
            U me = r.me();
            String a = r.s("action").toLowerCase();
            me.onCall = !(a.isEmpty() || a.contains("leave") || a.contains("exit") || a.contains("end")
                    || a.contains("quit") || a.contains("hang") || a.equals("0"));
            return null;
        });
        s.route("POST", "/api/v1/user/contact/communication/log", r -> {
            U me = r.me();
            Call c = st.calls.get(r.s("rcRoomId"));
            if (c == null) throw new Fail("通话不存在");
            if (!me.id.equals(c.caller) && !me.id.equals(c.callee)) throw new Fail("无权上报");
            c.log += "\n" + r.s("rcLog");
            return null;
        });
        s.route("GET", "/api/v1/user/contact/communication/logs", r -> {
            U me = r.me();
            boolean missed = r.q("type").equals("missed");
            List<Map<String, Object>> out = new ArrayList<>();
            List<Call> all = new ArrayList<>(st.calls.values());
            for (int i = all.size() - 1; i >= 0; i--) {
                Call c = all.get(i);
                boolean mine = me.id.equals(c.caller) || me.id.equals(c.callee);
                if (!mine) continue;
                boolean isMissed = me.id.equals(c.callee) && c.started == 0;
                if (missed && !isMissed) continue;
                U o = st.user(me.id.equals(c.caller) ? c.callee : c.caller);
                if (o == null) continue;
                long dur = c.started == 0 ? 0 : ((c.ended == 0 ? State.now() : c.ended) - c.started) / 1000L;
                boolean on = st.online(o);
                out.add(m("id", c.rcRoomId, "userId", o.id, "nickname", o.nickname, "avatar", o.avatar, "sex", o.sex,
                        "onlineStatus", on ? 1 : 0, "endType", c.endType.isEmpty() && c.ended == 0 ? "CALLING" : c.endType,
                        // CallLogAdapter marks a call never connected by "未接通" in this text.
                        "durationStr", c.started == 0 ? "未接通" : String.format("%02d:%02d", dur / 60, dur % 60), "messageId", 0,
                        "messageDeirection", me.id.equals(c.caller) ? "SEND" : "RECEIVE", "objectName", "RC:VCSummary",
                        "mediaType", c.type.equals("video") ? "VIDEO" : "AUDIO",
                        "endTime", c.ended == 0 ? "" : State.dt(c.ended), "startTime", String.valueOf(c.started == 0 ? c.created : c.started),
                        "timeStr", State.dt(c.created), "rt_status", on ? 1 : 0));
            }
            return page(out, r.qi("page", 1), r.qi("limit", 20));
        });
    }

    private static Call newCall(State st, String rc, String caller, String callee, String type) {
        Call c = new Call();
        c.rcRoomId = rc;
        c.caller = caller;
        c.callee = callee;
        c.type = type;
        c.created = State.now();
        st.calls.put(rc, c);
        return c;
    }

    /** The caller places a call: checks the callee takes it and the payer can afford a minute. */
    private static Map<String, Object> start(State st, Req r, String type) {
        U me = r.me();
        U t = st.need(r.p("targetUserId"));
        String rc = r.s("rcRoomId");
        if (rc.isBlank()) rc = "rc_" + State.uuid();
        if (t == me) return av(false, rc, "不能呼叫自己", null);
        if (st.blocked(t.id, me.id)) return av(false, rc, "对方已将你拉黑", null);
        if (type.equals("video") ? !t.videoCallOn : !t.voiceCallOn) return av(false, rc, "对方已关闭" + (type.equals("video") ? "视频" : "语音") + "通话", null);
        if (t.onCall) return av(false, rc, "对方忙线中", null);
        int price = st.price(me, t, type.equals("video") ? "videoCall" : "voiceCall");
        if (price > me.diamonds) return av(false, rc, "余额不足，请先充值", null);
        Call c = st.calls.get(rc);
        if (c == null) c = newCall(st, rc, me.id, t.id, type);
        if (!r.s("chatroomId").isBlank()) c.chatroomId = r.s("chatroomId");
        st.chatted.add(State.pair(me.id, t.id));
        return av(true, rc, "", c);
    }

    /** A check during the call: bills the minutes begun so far; refuses when the payer runs dry. */
    private static Object check(State st, Req r) {
        U me = r.me();
        Call c = find(st, r.s("rcRoomId"), r.p("chatroomId"));
        if (c == null || c.ended != 0) throw new Fail("通话已结束");
        if (!me.id.equals(c.caller) && !me.id.equals(c.callee)) throw new Fail("无权操作");
        try {
            bill(st, c, false);
        } catch (Fail f) {
            finish(st, c, "NO_BALANCE");
            throw new Fail("余额不足，通话已结束");
        }
        U payer = st.user(c.caller), payee = st.user(c.callee);
        int price = st.price(payer, payee, c.type.equals("video") ? "videoCall" : "voiceCall");
        if (price > 0 && payer.diamonds < price) {
            finish(st, c, "NO_BALANCE");
            throw new Fail("余额不足，通话已结束");
        }
        return null;
    }

    private static Object end(State st, Req r, boolean initiative) {
        U me = r.me();
        Call c = find(st, r.s("rcRoomId"), r.s("roomId"));
        if (c == null) return av(false, r.s("rcRoomId"), "通话不存在", null);
        if (!me.id.equals(c.caller) && !me.id.equals(c.callee)) throw new Fail("无权操作");
        if (c.ended == 0) {
            try {
                bill(st, c, true);
            } catch (Fail ignored) {
                // The payer could not cover the last minute; the call still ends.
            }
            String endType = r.s("endType");
            finish(st, c, !endType.isBlank() ? endType : initiative ? "HANGUP" : "REMOTE_HANGUP");
            if (r.b("facelessReport", false)) c.log += "\nfacelessReport " + me.id;
        }
        return av(true, c.rcRoomId, "", c);
    }

    /** Whether [me] has rated the call (POST call/evaluation adds "evaluated <id>=<answer>" to its log). */
    private static boolean evaluated(Call c, U me) {
        return c.log.contains("\nevaluated " + me.id + "=");
    }

    private static Call find(State st, String rc, String roomId) {
        Call c = rc == null || rc.isBlank() ? null : st.calls.get(rc);
        if (c == null && roomId != null && !roomId.isBlank()) {
            for (Call x : st.calls.values()) if (roomId.equals(x.chatroomId)) c = x;
        }
        return c;
    }

    /** Charges each begun minute once (the last one only at the end). */
    private static void bill(State st, Call c, boolean atEnd) {
        if (c.started == 0) return;
        long secs = ((c.ended == 0 ? State.now() : c.ended) - c.started) / 1000L;
        int minutes = (int) (atEnd ? (secs + 59) / 60 : secs / 60 + 1);
        U payer = st.user(c.caller), payee = st.user(c.callee);
        int price = st.price(payer, payee, c.type.equals("video") ? "videoCall" : "voiceCall");
        while (c.chargedMinutes < minutes) {
            if (price > 0) st.pay(payer, payee, price, c.type.equals("video") ? "videoCall" : "voiceCall", null, null, 1);
            c.chargedMinutes++;
        }
    }

    private static void finish(State st, Call c, String endType) {
        c.ended = State.now();
        c.endType = endType;
        U a = st.user(c.caller), b = st.user(c.callee);
        if (a != null) a.onCall = false;
        if (b != null) b.onCall = false;
    }

    private static Map<String, Object> av(boolean ok, String rc, String err, Call c) {
        Map<String, Object> room = c == null ? m("id", null, "creator", null, "members", null, "rc_room_id", rc, "total", 0)
                : m("id", c.chatroomId.isEmpty() ? null : c.chatroomId, "creator", c.caller,
                "members", c.caller + "," + c.callee, "rc_room_id", c.rcRoomId, "total", 2);
        return m("success", ok, "rcRoomId", rc, "errMsg", err, "chatroom", room);
    }
}
