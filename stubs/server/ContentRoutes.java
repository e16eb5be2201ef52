// Stand-in for the app's REST backend, which cannot be had: albums, moments and comments, short
// videos, dating stories, the marriage-seeking square and the home-page features (sign-in,
// matching, best companion).
package server;

import server.BackendServer.Fail;
import server.BackendServer.Raw;
import server.State.U;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static server.BackendServer.envelope;
import static server.BackendServer.m;
import static server.BackendServer.page;

final class ContentRoutes {

    /** The ladder FreeGoldCoinsActivity promises: diamonds for days 1-6, day 7 a mystery box (a gift). */
    static final int[] SIGN_REWARDS = {2, 3, 30, 8, 50, 8, 0};

    private ContentRoutes() {
    }

    static void register(BackendServer s) {
        State st = s.state();

        // ---- album ----
        s.route("GET", "/api/v1/user/album", r -> {
            U me = r.me();
            String uid = r.q("uid").isBlank() ? me.id : r.q("uid");
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.Album a : st.albums) {
                if (!a.uid.equals(uid) || (a.status != 1 && !uid.equals(me.id))) continue;
                list.add(m("id", a.id, "user_id", a.uid, "url", a.url, "type", a.type, "status", a.status));
            }
            Collections.reverse(list);
            int limit = r.qi("limit", 20);
            return page(list, 1, limit <= 0 ? 20 : limit);
        });
        s.route("POST", "/api/v1/user/album", r -> {
            U me = r.me();
            List<String> keys = r.list("url");
            if (keys.isEmpty()) throw new Fail("请选择照片");
            long mine = st.albums.stream().filter(a -> a.uid.equals(me.id)).count();
            if (mine + keys.size() > 20) throw new Fail("相册最多20张照片");
            for (String k : keys) {
                State.Album a = new State.Album();
                a.id = st.nextId();
                a.uid = me.id;
                a.url = AccountRoutes.needObject(st, k);
                a.at = State.now();
                st.albums.add(a);
            }
            return null;
        });
        s.route("DELETE", "/api/v1/user/{albumId}/album", r -> {
            U me = r.me();
            if (!st.albums.removeIf(a -> a.id.equals(r.p("albumId")) && a.uid.equals(me.id))) throw new Fail("照片不存在");
            return null;
        });

        // ---- moments ----
        s.route("GET", "/api/v1/user/contact/{id}/friendCircles", r -> {
            U me = r.me();
            boolean plaza = r.qb("is_in_plaza");
            String target = r.q("target_id").isBlank() ? me.id : r.q("target_id");
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = st.moments.size() - 1; i >= 0; i--) {
                State.Moment mo = st.moments.get(i);
                U a = st.user(mo.uid);
                if (a == null || a.cancelled) continue;
                if (plaza ? !(mo.inPlaza && !st.eitherBlocked(me.id, a.id)) : !mo.uid.equals(target)) continue;
                if (!plaza && !target.equals(me.id) && st.eitherBlocked(me.id, target)) continue;
                list.add(moment(st, mo, me));
            }
            Map<String, Object> p = page(list, r.qi("page", 1), r.qi("limit", 20));
            return m("list", p.get("list"), "page", p.get("page"), "total", p.get("total"));
        });
        s.route("GET", "/api/v1/user/contact/{id}/friendCirclesViewNum", r -> {
            r.me();
            State.Moment mo = moment(st, r.p("id"));
            mo.views++;
            return Raw.json(envelope(0, "success", mo.views));
        });
        s.route("GET", "/api/v1/user/contact/{id}/friendCircle/imgs", r -> {
            r.me();
            List<String> imgs = new ArrayList<>();
            for (int i = st.moments.size() - 1; i >= 0 && imgs.size() < 9; i--) {
                State.Moment mo = st.moments.get(i);
                if (!mo.uid.equals(r.p("id"))) continue;
                for (String k : mo.images.split(",")) if (!k.isBlank() && imgs.size() < 9) imgs.add(k);
            }
            return imgs;
        });
        s.route("POST", "/api/v1/user/contact/{id}/friendCircle", r -> {
            U me = r.me();
            State.Moment mo = new State.Moment();
            mo.id = st.nextId();
            mo.uid = me.id;
            mo.content = r.s("content");
            List<String> imgs = new ArrayList<>();
            for (String k : r.list("images")) imgs.add(AccountRoutes.needObject(st, k));
            mo.images = String.join(",", imgs);
            mo.video = r.s("video").isBlank() ? "" : AccountRoutes.needObject(st, r.s("video"));
            mo.inPlaza = r.b("is_in_plaza", true);
            if (mo.content.isBlank() && mo.images.isEmpty() && mo.video.isEmpty()) throw new Fail("动态内容不能为空");
            mo.createdAt = State.now();
            st.moments.add(mo);
            return null;
        });
        s.route("POST", "/api/v1/user/contact/friendCircle/like", r -> {
            U me = r.me();
            State.Moment mo = moment(st, r.s("friendCircleId"));
            if (mo.likes.remove(me.id)) return false;
            if (st.blocked(mo.uid, me.id)) throw new Fail("对方已将你拉黑");
            mo.likes.add(me.id);
            return true;
        });
        s.route("POST", "/api/v1/user/contact/friendCircle/comment", r -> {
            U me = r.me();
            State.Moment mo = moment(st, r.s("friendCircleId"));
            String text = r.s("text").trim();
            if (text.isEmpty()) return SocialRoutes.hi(false, "评论内容不能为空", 2);
            if (st.blocked(mo.uid, me.id)) return SocialRoutes.hi(false, "对方已将你拉黑", 2);
            mo.comments.add(m("id", st.nextId(), "user_id", me.id, "text", text, "at", State.now()));
            if (!mo.uid.equals(me.id)) st.addIntimacy(me.id, mo.uid, 1);
            return SocialRoutes.hi(true, "评论成功", 0);
        });
        s.route("DELETE", "/api/v1/user/contact/friendCircle", r -> {
            U me = r.me();
            State.Moment mo = moment(st, r.s("friendCircleId"));
            if (!mo.uid.equals(me.id)) throw new Fail("只能删除自己的动态");
            st.moments.remove(mo);
            return null;
        });

        // ---- short videos ----
        s.route("GET", "/api/v1/user/short/video/list", r -> {
            U me = r.me();
            String uid = r.q("targetUid").isBlank() ? me.id : r.q("targetUid");
            boolean onlyOk = r.q("justSuccess").equals("true") || !uid.equals(me.id);
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = st.videos.size() - 1; i >= 0; i--) {
                State.Video v = st.videos.get(i);
                if (!v.uid.equals(uid) || v.status < 0 || (onlyOk && v.status != 1)) continue;
                list.add(m("id", v.id, "user_id", v.uid, "url", v.url, "cover", v.cover, "duration", v.duration,
                        "status", v.status, "hasBeenLike", v.likes.contains(me.id),
                        "hasBeenComment", v.comments.stream().anyMatch(c -> me.id.equals(c.get("user_id"))),
                        "createdAt", State.iso(v.at), "updatedAt", State.iso(v.updated)));
            }
            return page(list, r.qi("page", 1), r.qi("limit", 10));
        });
        s.route("POST", "/api/v1/user/short/video/upload", r -> {
            U me = r.me();
            State.Video v = new State.Video();
            v.id = st.nextId();
            v.uid = me.id;
            v.url = AccountRoutes.needObject(st, r.s("url"));
            v.cover = r.s("cover").isBlank() ? "" : AccountRoutes.needObject(st, r.s("cover"));
            v.duration = (long) r.d("duration", 0);
            v.at = v.updated = State.now();
            st.videos.add(v);
            return null;
        });
        s.route("PUT", "/api/v1/user/short/video/status", r -> {
            U me = r.me();
            State.Video v = video(st, r.s("videoId"));
            if (!v.uid.equals(me.id)) throw new Fail("只能删除自己的视频");
            v.status = -1;
            v.updated = State.now();
            return null;
        });
        s.route("POST", "/api/v1/user/short/video/interaction", r -> {
            U me = r.me();
            State.Video v = video(st, r.s("shortId"));
            if (r.i("type", 1) == 1) {
                if (v.likes.remove(me.id)) return m("success", false, "msg", "已取消点赞");
                v.likes.add(me.id);
                return m("success", true, "msg", "点赞成功");
            }
            String c = r.s("comment").trim();
            if (c.isEmpty()) throw new Fail("评论内容不能为空");
            v.comments.add(m("id", st.nextId(), "user_id", me.id, "text", c, "at", State.now()));
            return m("success", false, "msg", "评论成功");
        });

        // ---- dating stories ----
        s.route("GET", "/api/v1/user/homePageFunction/story", r -> {
            U me = r.me();
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.Story x : st.stories) {
                list.add(m("id", x.id, "user_name", x.name1, "user_name1", x.name2, "head_sculpture", x.avatar1,
                        "head_sculpture1", x.avatar2, "story_info", x.info, "story_picture", x.pictures,
                        "story_video", x.video, "thumbs_up_number", x.likes.contains(me.id), "likes", x.likes.size(),
                        "user_id", x.userId, "createdAt", x.createdAt));
            }
            return Raw.json(envelope(0, "success", page(list, r.qi("page", 1), r.qi("limit", 20))));
        });
        s.route("POST", "/api/v1/user/homePageFunction/story/up", r -> {
            U me = r.me();
            for (State.Story x : st.stories) {
                if (!x.id.equals(r.s("story_id"))) continue;
                if (!x.likes.add(me.id)) return Raw.json(envelope(1, "已经点过赞了", null));
                return Raw.json(envelope(0, "success", x.likes.size()));
            }
            return Raw.json(envelope(1, "故事不存在", null));
        });

        // ---- marriage-seeking square ----
        s.route("GET", "/api/v1/user/homePageFunction/queryMarriageSeekingList", r -> {
            U me = r.me();
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = st.seeks.size() - 1; i >= 0; i--) {
                State.Seek k = st.seeks.get(i);
                U o = st.user(k.uid);
                if (o == null || o.cancelled || k.expiresAt < State.now() || st.eitherBlocked(me.id, o.id)) continue;
                list.add(seek(st, k, me));
            }
            return Raw.json(envelope(0, "success", page(list, r.qi("page", 1), r.qi("limit", 20))));
        });
        s.route("GET", "/api/v1/user/homePageFunction/queryMyMarriageSeekingList", r -> {
            U me = r.me();
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = st.seeks.size() - 1; i >= 0; i--) if (st.seeks.get(i).uid.equals(me.id)) list.add(seek(st, st.seeks.get(i), me));
            return Raw.json(envelope(0, "success", page(list, r.qi("page", 1), r.qi("limit", 20))));
        });
        s.route("POST", "/api/v1/user/homePageFunction/createMarriageSeeking", r -> {
            U me = r.me();
            int days = r.i("effective_duration", 0);
            Integer cost = Seed.SEEK_TIERS.get(days);
            if (cost == null) return Raw.json(envelope(1, "未找到匹配的发布天数", null));
            if (r.s("title").isBlank()) return Raw.json(envelope(1, "请填写标题", null));
            if (me.diamonds < cost) return Raw.json(envelope(1, "余额不足", null));
            List<String> imgs = new ArrayList<>();
            for (String k : r.list("images")) imgs.add(AccountRoutes.needObject(st, k));
            st.spend(me, cost, "marriage", "征婚发布" + days + "天");
            State.Seek k = new State.Seek();
            k.id = st.nextId();
            k.uid = me.id;
            k.title = r.s("title");
            k.intro = r.s("introduction_marriage");
            k.images = String.join(",", imgs);
            k.ageBegin = r.i("age_begin", 18);
            k.ageEnd = r.i("age_end", 60);
            k.heightBegin = r.i("height_begin", 150);
            k.heightEnd = r.i("height_end", 200);
            k.location = r.s("location");
            k.education = r.s("education");
            k.city = r.s("residential_city");
            k.days = days;
            k.createdAt = State.now();
            k.expiresAt = k.createdAt + days * 86_400_000L;
            st.seeks.add(k);
            return Raw.json(envelope(0, "success", k.id));
        });
        s.route("POST", "/api/v1/user/homePageFunction/createMarriageSeekingInfo", r -> {
            U me = r.me();
            State.Seek k = null;
            for (State.Seek x : st.seeks) if (x.id.equals(r.s("marriage_seeking_id"))) k = x;
            if (k == null || k.expiresAt < State.now()) return Raw.json(envelope(1, "征婚信息不存在或已过期", null));
            if (k.uid.equals(me.id)) return Raw.json(envelope(1, "不能应征自己的征婚", null));
            if (st.blocked(k.uid, me.id)) return Raw.json(envelope(1, "对方已将你拉黑", null));
            for (State.SeekApp a : st.seekApps) {
                if (a.seekId.equals(k.id) && a.applicant.equals(me.id)) return Raw.json(envelope(1, "已经应征过了", null));
            }
            State.SeekApp a = new State.SeekApp();
            a.id = st.nextId();
            a.seekId = k.id;
            a.owner = k.uid;
            a.applicant = me.id;
            a.at = State.now();
            st.seekApps.add(a);
            return Raw.json(envelope(0, "success", List.of()));
        });
        s.route("GET", "/api/v1/user/homePageFunction/getMarriageSeekingInfo", r -> {
            U me = r.me();
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = st.seekApps.size() - 1; i >= 0; i--) {
                State.SeekApp a = st.seekApps.get(i);
                U ap = st.user(a.applicant);
                if (!a.owner.equals(me.id) || ap == null) continue;
                list.add(m("marriage_user_id", ap.id, "marriage_seeking_id", a.seekId, "nickname", ap.nickname,
                        "userArt", ap.avatar, "createdAt", State.dt(a.at), "isSee", a.seen));
            }
            return Raw.json(envelope(0, "success", page(list, r.qi("page", 1), r.qi("limit", 20)).get("list")));
        });
        s.route("PUT", "/api/v1/user/homePageFunction/updateIsSee", r -> {
            U me = r.me();
            int n = 0;
            for (State.SeekApp a : st.seekApps) {
                if (a.owner.equals(me.id) && a.seekId.equals(r.s("marriage_seeking_id")) && a.applicant.equals(r.s("marriage_user_id"))) {
                    a.seen = 1;
                    n++;
                }
            }
            return Raw.json(n == 0 ? envelope(1, "记录不存在", null) : envelope(0, "success", n));
        });

        // ---- home-page features ----
        s.route("GET", "/api/v1/user/homePageFunction/sign/in", r -> Raw.json(envelope(0, "success", m("list", signList(st, r.me())))));
        s.route("POST", "/api/v1/user/homePageFunction/sign/in", r -> {
            U me = r.me();
            List<LocalDate> days = st.signIns.computeIfAbsent(me.id, k -> new ArrayList<>());
            LocalDate today = State.today();
            if (days.contains(today)) return Raw.json(envelope(1, "今天已经签到过了", m("list", signList(st, me))));
            int idx = streak(days, today.minusDays(1)) % 7;
            days.add(today);
            me.diamonds = State.round2(me.diamonds + SIGN_REWARDS[idx]);
            if (idx == 6) {
                State.Gift box = st.gifts.get(st.rnd.nextInt(st.gifts.size()));
                st.backpacks.computeIfAbsent(me.id, k -> new java.util.LinkedHashMap<>()).merge(box.id, 1, Integer::sum);
                return Raw.json(envelope(0, "签到成功，神秘宝箱开出" + box.name, m("list", signList(st, me), "reward", 0)));
            }
            return Raw.json(envelope(0, "签到成功，获得" + SIGN_REWARDS[idx] + "金币", m("list", signList(st, me), "reward", SIGN_REWARDS[idx])));
        });
        s.route("POST", "/api/v1/user/homePageFunction/create/newModelLog", r -> {
            U me = r.me();
            boolean first = st.modelLogs.add(me.id + ":" + r.s("type"));
            return Raw.json(envelope(0, "success", first ? "1" : "2"));
        });
        s.route("GET", "/api/v1/user/homePageFunction/getSoulMatchingCount", r -> Raw.json(envelope(0, "success", freeMatches(st, r.me()))));
        s.route("GET", "/api/v1/user/homePageFunction/checkWallet", r -> {
            U me = r.me();
            if (freeMatches(st, me) > 0 || me.diamonds >= Seed.SOUL_MATCH_COST) return Raw.json(envelope(0, "success", true));
            return Raw.json(envelope(-1, "余额不足", false));
        });
        s.route("GET", "/api/v1/user/homePageFunction/getSoulMatching1V5", r -> {
            U me = r.me();
            List<U> c = st.candidates(me);
            c.removeIf(u -> !st.online(u) || u.onCall);
            if (c.isEmpty()) throw new Fail("暂无在线用户，请稍后再试");
            if (freeMatches(st, me) > 0) {
                int[] used = st.soulMatches.get(me.id);
                used[1]++;
            } else {
                if (me.diamonds < Seed.SOUL_MATCH_COST) throw new Fail(-1, "余额不足");
                st.spend(me, Seed.SOUL_MATCH_COST, "soulMatch", "缘分匹配");
            }
            Collections.shuffle(c, st.rnd);
            List<Map<String, Object>> out = new ArrayList<>();
            for (U u : c.subList(0, Math.min(5, c.size()))) out.add(st.clientJson(u, me));
            return out;
        });
        s.route("GET", "/api/v1/user/homePageFunction/getBestCompanion", r -> {
            U me = r.me();
            String key = me.id + ":" + State.epochDay(State.now());
            U pick = st.user(st.companions.get(key));
            if (pick == null || pick.cancelled || st.eitherBlocked(me.id, pick.id)) {
                List<U> c = st.candidates(me);
                c.removeIf(u -> !u.realPeople() && u.sex == 2);
                pick = c.isEmpty() ? null : c.get(Math.floorMod(key.hashCode(), c.size()));
                if (pick != null) st.companions.put(key, pick.id);
            }
            if (pick == null) return Raw.json(envelope(0, "暂无匹配", null));
            return Raw.json(envelope(0, "success", companion(st, pick)));
        });
        s.route("GET", "/api/v1/user/homePageFunction/getUnlock", r -> {
            U me = r.me();
            String key = me.id + ":" + State.epochDay(State.now());
            if (st.companionUnlocks.contains(key)) return Raw.json(envelope(0, "已解锁", null));
            if (me.diamonds < Seed.COMPANION_UNLOCK_COST) return Raw.json(envelope(-1, "余额不足", null));
            st.spend(me, Seed.COMPANION_UNLOCK_COST, "unlock", "解锁最佳伴侣");
            st.companionUnlocks.add(key);
            return Raw.json(envelope(0, "解锁成功", null));
        });
    }

    // ---- helpers ------------------------------------------------------------------------------

    private static State.Moment moment(State st, String id) {
        for (State.Moment mo : st.moments) if (mo.id.equals(id)) return mo;
        throw new Fail("动态不存在");
    }

    private static State.Video video(State st, String id) {
        for (State.Video v : st.videos) if (v.id.equals(id) && v.status >= 0) return v;
        throw new Fail("视频不存在");
    }

    static Map<String, Object> moment(State st, State.Moment mo, U viewer) {
        U a = st.user(mo.uid);
        return m("id", mo.id, "user_id", mo.uid, "nickname", a.nickname, "avatar", a.avatar, "age", a.age,
                "content", mo.content, "images", mo.images, "video", mo.video, "createdAt", State.iso(mo.createdAt),
                "views_number", mo.views, "give_like", mo.likes.size(), "has_liked", mo.likes.contains(viewer.id),
                "hasChat", !mo.uid.equals(viewer.id) && st.hasChat(viewer.id, mo.uid), "comments", mo.comments.size());
    }

    private static Map<String, Object> seek(State st, State.Seek k, U viewer) {
        U o = st.user(k.uid);
        List<String> avatars = new ArrayList<>();
        boolean applied = false;
        for (State.SeekApp a : st.seekApps) {
            if (!a.seekId.equals(k.id)) continue;
            U ap = st.user(a.applicant);
            if (ap != null) avatars.add(ap.avatar);
            applied |= a.applicant.equals(viewer.id);
        }
        return m("id", k.id, "user_id", k.uid, "nickname", o.nickname, "age", o.age, "userArt", o.avatar,
                "title", k.title, "introduction_marriage", k.intro, "images", k.images, "createdAt", State.dt(k.createdAt),
                "age_begin", k.ageBegin, "age_end", k.ageEnd, "height_begin", k.heightBegin, "height_end", k.heightEnd,
                "residential_city", k.city, "location", k.location, "education", k.education,
                "avarts", avatars, "isSeeking", applied, "expiration_time", State.dt(k.expiresAt));
    }

    private static int freeMatches(State st, U me) {
        int[] used = st.soulMatches.get(me.id);
        int today = (int) State.epochDay(State.now());
        if (used == null || used[0] != today) {
            used = new int[]{today, 0};
            st.soulMatches.put(me.id, used);
        }
        return Math.max(0, Seed.SOUL_MATCH_FREE - used[1]);
    }

    /** Consecutive signed days ending on the given day. */
    private static int streak(List<LocalDate> days, LocalDate last) {
        int n = 0;
        while (days.contains(last.minusDays(n))) n++;
        return n;
    }

    /** The 7-day sign-in card: days signed in this cycle are marked, today's day is enabled. */
    private static List<Map<String, Object>> signList(State st, U me) {
        List<LocalDate> days = st.signIns.getOrDefault(me.id, List.of());
        LocalDate today = State.today();
        boolean signedToday = days.contains(today);
        int marked = signedToday ? (streak(days, today) - 1) % 7 + 1 : streak(days, today.minusDays(1)) % 7;
        LocalDate cycleStart = today.minusDays(signedToday ? marked - 1 : marked);
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            boolean mark = i < marked;
            boolean enable = !signedToday && i == marked;
            list.add(m("week_number", i + 1, "sign_in_date", cycleStart.plusDays(i).toString(), "isMark", mark, "mark", mark,
                    "markEnable", enable, "reward", SIGN_REWARDS[i]));
        }
        return list;
    }

    private static Map<String, Object> companion(State st, U u) {
        return m("age", u.age, "appcode", u.appcode, "avatar", u.avatar, "createdAt", State.dt(u.createdAt),
                "current_city", u.currentCity, "description", u.description, "height", u.height, "id", u.id,
                "income", u.income, "invite_code", u.inviteCode, "name", u.nickname, "nickname", u.nickname,
                "online_status", st.online(u) ? 1 : 0, "os", 0, "phone", "", "rate", 0,
                "real_people", u.realPeople() ? 1 : 0, "rt_status", st.online(u) ? 1 : 0, "sex", u.sex, "status", 1,
                "voice", u.voice);
    }
}
