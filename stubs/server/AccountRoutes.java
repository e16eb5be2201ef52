// Stand-in for the app's REST backend, which cannot be had: accounts, SMS codes, login, tokens,
// profiles, settings, OSS upload settings, app version, certification and the small public pages.
package server;

import server.BackendServer.Fail;
import server.BackendServer.Raw;
import server.BackendServer.Req;
import server.State.U;

import java.awt.Color;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;

import static server.BackendServer.m;
import static server.BackendServer.page;

final class AccountRoutes {

    private static final String[] NICK_A = {"温柔的", "快乐的", "安静的", "勇敢的", "可爱的", "阳光的", "淡定的", "微笑的"};
    private static final String[] NICK_B = {"小猫", "星星", "橘子", "云朵", "海风", "月亮", "柠檬", "麦田"};
    private static final String[] CONSTELLATIONS = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
            "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座"};
    private static final int[] CONSTELLATION_EDGES = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    private AccountRoutes() {
    }

    static void register(BackendServer s) {
        State st = s.state();

        // ---- SMS and login ----
        s.route("POST", "/api/v1/pub/user/login/sms", r -> {
            String phone = r.s("phone").trim();
            if (!phone.matches("1\\d{10}")) throw new Fail("请输入正确的手机号");
            st.sendSms(phone);
            return null;
        });
        s.route("POST", "/api/v1/pub/user/login", r -> login(st, r));
        s.route("GET", "/api/v1/pub/user/nickname", r -> {
            for (int i = 0; i < 50; i++) {
                String n = NICK_A[st.rnd.nextInt(NICK_A.length)] + NICK_B[st.rnd.nextInt(NICK_B.length)] + (100 + st.rnd.nextInt(900));
                boolean used = false;
                for (U u : st.users.values()) used |= n.equals(u.nickname);
                if (!used) return n;
            }
            return "用户" + st.nextId();
        });
        s.route("POST", "/api/v1/pub/user/device/new", r -> {
            String key = r.s("androidId") + "|" + r.s("imei") + "|" + r.s("oaid") + "|" + r.s("mac");
            String deviceId = sha(key).substring(0, 24);
            boolean isNew = !st.devices.containsKey(deviceId);
            Map<String, Object> d = st.devices.computeIfAbsent(deviceId, k -> m("id", st.nextId(), "firstSeen", State.now()));
            d.put("channel_id", r.s("channel_id"));
            d.put("channelType", r.s("channelType"));
            d.put("model", r.s("model"));
            d.put("app_version", r.s("app_version"));
            d.put("lastSeen", State.now());
            return m("id", d.get("id"), "deviceId", deviceId, "channel_id", r.s("channel_id"), "isNew", isNew);
        });
        s.route("POST", "/api/v1/pub/user/temporary", r -> {
            // A guest account per device, so a visitor can reach customer service before login.
            String key = "guest:" + sha(r.s("androidId") + "|" + r.s("imei") + "|" + r.s("oaid") + "|" + r.s("mac"));
            U guest = null;
            for (U u : st.users.values()) if (u.guest && key.equals(u.openId)) guest = u;
            if (guest == null) {
                guest = st.newUser();
                guest.guest = true;
                guest.openId = key;
                guest.nickname = "游客" + guest.id.substring(guest.id.length() - 4);
                guest.channelId = r.s("channel_id");
            }
            return m("rongyunToken", st.rongTokenFor(guest), "user", st.userJson(guest));
        });
        s.route("GET", "/api/v1/pub/user/invitation/code", r -> {
            String v = r.q("inviterId").trim();
            U inviter = st.user(v);
            if (inviter == null) inviter = st.byInviteCode(v);
            if (inviter == null || inviter.guest) throw new Fail("邀请码无效");
            return inviter.inviteCode;
        });

        // ---- public system data ----
        s.route("GET", "/api/v1/pub/system/settings", r -> settings(s));
        s.route("GET", "/api/v1/user/system/settings", r -> settings(s));
        s.route("GET", "/api/v1/pub/system/wechat/setting", r -> m("appId", "wx0000000000000000"));
        s.route("GET", "/api/v1/pub/system/getPaymentDisplaySwitch", r -> m("ali", "Y", "wechat", "Y"));
        s.route("GET", "/api/v1/pub/system/getNewModeltoggle", r -> "Y");
        s.route("GET", "/api/v1/pub/system/announcement/popup", r -> new ArrayList<>(st.announcements));
        s.route("GET", "/api/v1/pub/system/gifts/popup", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (int i = st.consumptions.size() - 1; i >= 0 && out.size() < 20; i--) {
                State.Consumption c = st.consumptions.get(i);
                if (!c.kind.equals("gift")) continue;
                U g = st.user(c.giver), t = st.user(c.recipient);
                out.add(m("giver", g == null ? "" : g.nickname, "recipient", t == null ? "" : t.nickname,
                        "giftName", c.giftName, "total", c.total, "createdAt", State.dt(c.at)));
            }
            return out;
        });
        s.route("GET", "/api/v1/pub/system/apk", r -> apk(s, r.q("appVersion")));
        s.route("GET", "/api/v1/user/system/apk/{id}", r -> apk(s, r.q("appVersion")));
        s.route("GET", "/download/{file}", r ->
                new Raw(200, "application/vnd.android.package-archive", ("stand-in apk " + r.p("file")).getBytes(StandardCharsets.UTF_8)));
        s.route("GET", "/h5/{page}", r -> Raw.html(h5(r.p("page"), r.query)));

        // ---- session ----
        s.route("PUT", "/api/v1/user/{id}/logout", r -> {
            st.logout(r.me());
            return null;
        });
        s.route("PUT", "/api/v1/user/heartbeat", r -> {
            st.touch(r.me());
            return true;
        });
        s.route("POST", "/api/v1/user/cancellation", r -> {
            U u = r.me();
            u.cancelled = true;
            st.logout(u);
            return true;
        });
        s.route("PUT", "/api/v1/user/plugin", r -> {
            st.devices.computeIfAbsent("plugin:" + r.me().id, k -> m()).put("isEnableAccessibility", r.b("isEnableAccessibility", false));
            return null;
        });

        // ---- user info and profile ----
        s.route("GET", "/api/v1/user/{id}/info", r -> {
            U me = r.me();
            U u = st.need(r.p("id"));
            return st.clientJson(u, me);
        });
        s.route("PUT", "/api/v1/user/{id}/info", r -> {
            U me = r.me();
            if (!me.id.equals(r.p("id"))) throw new Fail("只能修改自己的资料");
            updateUser(st, me, r, false);
            return null;
        });
        s.route("GET", "/api/v1/user/{id}/profile", r -> {
            r.me();
            return profile(st.need(r.p("id")));
        });
        s.route("PUT", "/api/v1/user/profile", r -> {
            updateUser(st, r.me(), r, true);
            return null;
        });
        s.route("GET", "/api/v1/user/{id}/fodder", r -> {
            r.me();
            U u = st.need(r.p("id"));
            return m("id", u.id, "user_id", u.id, "covers", u.covers, "voice", u.introVoice, "signVoice", u.voice);
        });
        s.route("PUT", "/api/v1/user/{id}/fodder", r -> {
            U me = r.me();
            if (!me.id.equals(r.p("id"))) throw new Fail("只能修改自己的资料");
            if (r.has("voice")) me.introVoice = needObject(st, r.s("voice"));
            if (r.has("covers")) me.covers = r.s("covers");
            return null;
        });
        s.route("GET", "/api/v1/user/task/signature/voice", r -> {
            U u = r.me();
            // The app reads 0 as under review (recording blocked) and 1 as free to record; nothing is reviewed here.
            return m("voice", u.voice, "status", 1, "duration", u.voiceDuration);
        });
        s.route("GET", "/api/v1/user/{id}/setting", r -> {
            U u = r.me();
            return m("is_receive_news", u.newsOn, "is_receive_voice_call", u.voiceCallOn, "is_receive_video_call", u.videoCallOn,
                    "cost_of_chat", u.costChat, "cost_of_voice", u.costVoice, "cost_of_video", u.costVideo);
        });
        s.route("PUT", "/api/v1/user/{id}/setting", r -> {
            U u = r.me();
            if (r.has("is_receive_news")) u.newsOn = r.b("is_receive_news", true);
            if (r.has("is_receive_voice_call")) u.voiceCallOn = r.b("is_receive_voice_call", true);
            if (r.has("is_receive_video_call")) u.videoCallOn = r.b("is_receive_video_call", true);
            if (r.has("is_enable_beauty")) u.beautyOn = r.b("is_enable_beauty", true);
            if (r.has("cost_of_chat") || r.has("cost_of_voice") || r.has("cost_of_video")) {
                if (u.sex != 2) throw new Fail("仅女用户可设置收费");
                if (!u.realPeople()) throw new Fail("请先完成真人认证");
                if (r.has("cost_of_chat")) u.costChat = inRange(r.i("cost_of_chat", 0), Settings.COST_COMMON);
                if (r.has("cost_of_voice")) u.costVoice = inRange(r.i("cost_of_voice", 0), Settings.COST_VOICE);
                if (r.has("cost_of_video")) u.costVideo = inRange(r.i("cost_of_video", 0), Settings.COST_VIDEO);
            }
            return null;
        });
        s.route("GET", "/api/v1/user/system/{id}/oss/settings", r -> {
            U u = r.me();
            return m("region", s.baseUrl(), "endpoint", s.baseUrl(), "accessKeyId", "STS.standin." + u.id,
                    "accessKeySecret", State.uuid(), "bucket", State.BUCKET, "securityToken", State.uuid(),
                    "expiration", State.iso(State.now() + 3_600_000L));
        });
        s.route("GET", "/api/v1/user/system/advertisements", r -> {
            r.me();
            int type = r.qi("type", 1);
            List<Map<String, Object>> ads = new ArrayList<>();
            String[][] a = {{"新人福利", "注册即送金币", "welfare"}, {"每日签到", "连续签到领金币", "sign-in"}, {"安全提示", "谨防诈骗，不要私下转账", "safety"}};
            for (int i = 0; i < a.length; i++) {
                String key = "seed/ad/" + type + "_" + i + ".png";
                if (!st.oss.exists(key)) st.seedImage(key, new Color(0x26A69A + i * 0x203040), a[i][0]);
                ads.add(m("id", type + "0" + i, "title", a[i][0], "description", a[i][1], "image", key,
                        "link", s.baseUrl() + "/h5/" + a[i][2], "status", 1, "type", type));
            }
            return page(ads, r.qi("page", 1), r.qi("limit", 20));
        });
        s.route("GET", "/api/v1/user/system/channel/reward", r -> {
            r.me();
            // Every reward popup (register, recharge) waits on this answer, so it answers each time.
            return m("type", "register", "content", "新用户注册奖励", "diamonds", String.valueOf(Seed.REGISTER_REWARD),
                    "hasEnableTime", false, "start", 0, "end", 0);
        });
        s.route("GET", "/api/v1/user/system/messages", r -> {
            U u = r.me();
            List<Map<String, Object>> mine = new ArrayList<>();
            for (int i = st.sysMessages.size() - 1; i >= 0; i--) {
                Map<String, Object> msg = st.sysMessages.get(i);
                if (u.id.equals(msg.get("user_id"))) mine.add(msg);
            }
            return page(mine, r.qi("page", 1), r.qi("limit", 20));
        });
        s.route("POST", "/api/v1/user/check/invitation/code", r -> {
            U me = r.me();
            U inviter = st.byInviteCode(r.s("invitationCode").trim());
            if (inviter == null || inviter.id.equals(me.id)) return false;
            if (me.inviterId.isEmpty()) me.inviterId = inviter.id;
            return true;
        });
        s.route("GET", "/api/v1/user/activity/valentine/check/enable", r -> {
            r.me();
            LocalDate d = State.today();
            return d.getMonthValue() == 2 && d.getDayOfMonth() >= 7 && d.getDayOfMonth() <= 14;
        });
        s.route("GET", "/api/v1/user/contact/user/ip/switch", r -> r.me().cityIpSwitch);
        s.route("POST", "/api/v1/user/contact/user/ip/switch", r -> {
            U u = r.me();
            u.cityIpSwitch = r.i("type", u.cityIpSwitch);
            return u.cityIpSwitch;
        });

        // ---- certification ----
        s.route("GET", "/api/v1/user/verify/status/all", r -> {
            U u = r.me();
            Map<String, Object> j = m("user_id", u.id);
            for (String k : State.VERIFY_KINDS) {
                int v = u.verify.get(k);
                j.put(k, v);
                j.put(k + "_remark", v == 2 ? "未通过审核，请重新提交" : v == 0 ? "审核中" : "");
            }
            return j;
        });
        s.route("POST", "/api/v1/user/verify/realPeople", r -> {
            U u = r.me();
            String photo = r.s("photo"), video = r.s("video");
            if (!st.oss.exists(photo) || !st.oss.exists(video)) throw new Fail("请先上传真人照片和视频");
            u.realPhoto = photo;
            u.realVideo = video;
            u.verify.put("real_people_photo", 0);
            u.verify.put("real_people_video", 0);
            u.verify.put("real_people", 0);
            return null;
        });
        s.route("POST", "/api/v1/user/verify/IDCard", r -> {
            U u = r.me();
            if (r.s("front_image").length() < 16 || r.s("back_image").length() < 16) throw new Fail("请上传身份证正反面照片");
            u.verify.put("id_card", 0);
            return null;
        });
        s.route("POST", "/api/v1/user/verify/alipay/certify/url", r -> {
            U u = r.me();
            if (r.s("certName").isBlank() || r.s("certNo").isBlank()) throw new Fail("请填写姓名和身份证号");
            String id = State.uuid();
            st.alipayCertifies.put(id, u.id);
            if (u.verify.get("alipay") != 1) u.verify.put("alipay", 0);
            return m("certifyId", id, "url", s.baseUrl() + "/h5/alipay-certify?certifyId=" + id);
        });
        s.route("POST", "/api/v1/user/verify/alipay/certify/{certifyId}/result", r -> {
            U u = r.me();
            if (!u.id.equals(st.alipayCertifies.get(r.p("certifyId")))) throw new Fail("认证记录不存在");
            return u.verify.get("alipay") == 1;
        });
        s.route("PUT", "/api/v1/user/verify/wechat", r -> {
            U u = r.me();
            String code = r.s("wechatCode");
            if (code.isBlank()) throw new Fail("微信授权失败");
            String openId = "wx_" + sha(code).substring(0, 20);
            U other = st.byOpenId(openId);
            if (other != null && other != u) throw new Fail("该微信已绑定其他账号");
            u.openId = openId;
            u.wxId = openId;
            u.verify.put("wechat", 1);
            return null;
        });
        s.route("POST", "/api/v1/user/verify/phone/sms", r -> {
            U u = r.me();
            String phone = r.s("phone").trim();
            if (!phone.matches("1\\d{10}")) throw new Fail("请输入正确的手机号");
            U other = st.byPhone(phone);
            if (other != null && other != u) throw new Fail("该手机号已被绑定");
            st.sendSms(phone, 4);
            return true;
        });
        s.route("PUT", "/api/v1/user/verify/phone", r -> {
            U u = r.me();
            String phone = r.s("phone").trim();
            if (!st.useSms(phone, r.s("smsCode"))) throw new Fail("验证码错误或已过期");
            U other = st.byPhone(phone);
            if (other != null && other != u) throw new Fail("该手机号已被绑定");
            u.phone = phone;
            u.verify.put("phone", 1);
            return true;
        });
    }

    // ---- login --------------------------------------------------------------------------------

    private static Object login(State st, Req r) {
        int type = r.i("type", 0);
        U u;
        switch (type) {
            case 1 -> {
                u = st.byPhone(r.s("phone").trim());
                if (u == null || u.password.isEmpty() || !u.password.equals(r.s("password"))) throw new Fail("手机号或密码错误");
            }
            case 2 -> {
                String phone = r.s("phone").trim();
                if (!st.useSms(phone, r.s("smsCode"))) throw new Fail("验证码错误或已过期");
                u = st.byPhone(phone);
                if (u == null) {
                    u = register(st, r);
                    u.phone = phone;
                    u.verify.put("phone", 1);
                }
            }
            case 3 -> {
                String code = r.s("wechatCode");
                if (code.isBlank()) throw new Fail("微信授权失败，请重试");
                String openId = "wx_" + sha(code).substring(0, 20);
                u = st.byOpenId(openId);
                if (u == null) {
                    u = register(st, r);
                    u.openId = openId;
                    u.wxId = openId;
                    u.verify.put("wechat", 1);
                }
            }
            case 4 -> {
                if (!r.s("wechatCode").isBlank()) {
                    // Binding WeChat to an existing account (registerWx).
                    u = st.need(r.s("userId"));
                    String openId = "wx_" + sha(r.s("wechatCode")).substring(0, 20);
                    U other = st.byOpenId(openId);
                    if (other != null && other != u) throw new Fail("该微信已绑定其他账号");
                    u.openId = openId;
                    u.wxId = openId;
                    u.verify.put("wechat", 1);
                } else {
                    u = st.byOpenId(r.s("openId"));
                    if (u == null) throw new Fail("账号不存在，请重新登录");
                }
            }
            case 5 -> {
                String phone = st.oneKeyPhones.get(r.s("sytoken"));
                if (phone == null) throw new Fail("一键登录失败，请使用验证码登录");
                u = st.byPhone(phone);
                if (u == null) {
                    u = register(st, r);
                    u.phone = phone;
                    u.verify.put("phone", 1);
                }
            }
            default -> throw new Fail("不支持的登录方式");
        }
        if (u.cancelled) throw new Fail("账号已注销");
        return st.login(u);
    }

    /** A new account from a login request (channel, device and inviter are taken from it). */
    private static U register(State st, Req r) {
        U u = st.newUser();
        u.channelId = r.s("channelId");
        U inviter = st.byInviteCode(r.s("invitationCode").trim());
        if (inviter != null) u.inviterId = inviter.id;
        u.diamonds = Seed.REGISTER_REWARD;
        ImRoutes im = ImRoutes.of(st.server);
        if (im != null) {
            im.post(State.SYSTEM_USER_ID, u.id, "app:RegisterRewardDiamondNotify",
                    BackendServer.GSON.toJson(m("notifyContent", "获得" + Seed.REGISTER_REWARD + "金币", "diamondCount", Seed.REGISTER_REWARD)));
        }
        long now = State.now();
        for (String[] c : new String[][]{{"video", "免费视频卡", "1"}, {"msg", "免费消息卡", "10"}}) {
            State.Coupon cp = new State.Coupon();
            cp.id = st.nextId();
            cp.uid = u.id;
            cp.cardId = c[0] + "_card";
            cp.kind = c[0];
            cp.type = "1";
            cp.name = c[1];
            cp.messageCount = Integer.parseInt(c[2]);
            cp.start = now;
            cp.end = now + 7L * 86_400_000L;
            st.coupons.add(cp);
        }
        st.backpacks.computeIfAbsent(u.id, k -> new java.util.LinkedHashMap<>()).merge("gift1", 3, Integer::sum);
        st.systemMessage(u.id, "欢迎加入", "欢迎来到平台！完善资料即可开始交友，注册奖励" + Seed.REGISTER_REWARD + "金币已到账。", 1);
        return u;
    }

    // ---- helpers ------------------------------------------------------------------------------

    /** Applies info / profile fields from the body to the user. */
    static void updateUser(State st, U u, Req r, boolean profile) {
        if (r.has("sex")) {
            int sex = r.i("sex", 0);
            if (sex != 1 && sex != 2) throw new Fail("性别不正确");
            if (u.sex != 0 && u.sex != sex) throw new Fail("性别设置后不可修改");
            if (u.sex == 0) {
                u.sex = sex;
                if (sex == 2) {
                    u.costChat = 10;
                    u.costVoice = 50;
                    u.costVideo = 100;
                }
            }
        }
        if (r.has("nickname")) {
            String n = r.s("nickname").trim();
            if (n.isEmpty() || n.length() > 16) throw new Fail("昵称需为1-16个字");
            u.nickname = n;
            u.verify.put("nickname", 1);
        }
        if (r.has("avatar") && !r.s("avatar").isBlank()) {
            u.avatar = needObject(st, r.s("avatar"));
            u.verify.put("avatar", 1);
        } else if (r.has("avatar") && u.avatar.isEmpty() && u.sex == 1) {
            // A man may leave the avatar out at sign-up (info entry, one-key login): he gets the default one.
            u.avatar = st.seedImage("seed/avatar/default_man.png", new Color(0x5C6BC0), "默认");
        }
        if (r.has("birthday") && !r.s("birthday").isBlank()) {
            u.birthday = r.s("birthday").trim();
            try {
                LocalDate b = LocalDate.parse(u.birthday.length() > 10 ? u.birthday.substring(0, 10) : u.birthday);
                u.age = Math.max(0, java.time.Period.between(b, State.today()).getYears());
            } catch (RuntimeException ignored) {
            }
        }
        if (r.has("age")) u.age = r.i("age", u.age);
        if (r.has("marital_status")) u.maritalStatus = r.i("marital_status", u.maritalStatus);
        if (r.has("inviter_code") && u.inviterId.isEmpty()) {
            U inviter = st.byInviteCode(r.s("inviter_code").trim());
            if (inviter != null && inviter != u) u.inviterId = inviter.id;
        }
        if (r.has("longitude")) u.longitude = r.d("longitude", u.longitude);
        if (r.has("latitude")) u.latitude = r.d("latitude", u.latitude);
        if (r.has("voice")) {
            u.voice = r.s("voice").isBlank() ? "" : needObject(st, r.s("voice"));
            u.voiceDuration = r.i("voice_duration", u.voiceDuration);
        }
        if (r.has("height")) u.height = r.s("height");
        if (r.has("weight")) u.weight = r.s("weight");
        if (r.has("income")) u.income = r.s("income");
        if (r.has("occupation")) u.occupation = r.s("occupation");
        if (r.has("hometown")) u.hometown = r.s("hometown");
        if (r.has("current_city")) u.currentCity = r.s("current_city");
        if (r.has("province")) u.province = r.s("province");
        if (r.has("living_situation")) u.livingSituation = r.s("living_situation");
        if (r.has("description")) u.description = r.s("description");
        if (r.has("has_car")) u.hasCar = r.b("has_car", false);
        if (r.has("has_house")) u.hasHouse = r.b("has_house", false);
        if (r.has("is_accept_date")) u.isAcceptDate = r.b("is_accept_date", true);
    }

    /** An uploaded object key (it must be in the bucket). */
    static String needObject(State st, String key) {
        String k = key.trim();
        String prefix = "/" + State.BUCKET + "/";
        int at = k.indexOf(prefix);
        if (at >= 0) k = k.substring(at + prefix.length());
        if (!st.oss.exists(k)) throw new Fail("文件未上传成功，请重试");
        return k;
    }

    static Map<String, Object> profile(U u) {
        return m("has_car", u.hasCar, "has_house", u.hasHouse, "is_accept_date", u.isAcceptDate,
                "marital_status", u.maritalStatus, "sex", u.sex, "id", u.id, "avatar", u.avatar, "user_id", u.id,
                "description", u.description, "birthday", u.birthday, "constellation", constellation(u.birthday),
                "hometown", u.hometown, "occupation", u.occupation, "height", u.height, "weight", u.weight,
                "age", u.age == 0 ? "" : String.valueOf(u.age), "income", u.income, "living_situation", u.livingSituation);
    }

    static String constellation(String birthday) {
        try {
            LocalDate d = LocalDate.parse(birthday.length() > 10 ? birthday.substring(0, 10) : birthday);
            int m = d.getMonthValue() - 1;
            return d.getDayOfMonth() < CONSTELLATION_EDGES[m] ? CONSTELLATIONS[m] : CONSTELLATIONS[(m + 1) % 12];
        } catch (RuntimeException e) {
            return "";
        }
    }

    private static int inRange(int v, int[] allowed) {
        if (v >= allowed[0] && v <= allowed[1]) return v;
        throw new Fail("价格不在可选范围内");
    }

    static Map<String, Object> settings(BackendServer s) {
        String b = s.baseUrl();
        U staff = s.state().user(State.SYSTEM_USER_ID);
        return m("canModifyCost", true, "aboutUsUrl", b + "/h5/about", "invitationRuleUrl", b + "/h5/invitation-rule",
                "prootocolUrl", m("policy", b + "/h5/policy", "user", b + "/h5/user-protocol",
                        "recharge", b + "/h5/recharge-protocol", "behavior", b + "/h5/behavior"),
                "costRange", m("common", Settings.COST_COMMON, "voice", Settings.COST_VOICE, "video", Settings.COST_VIDEO),
                "systemUser", m("id", staff.id, "name", staff.nickname, "type", "system",
                        "avatar", b + "/" + State.BUCKET + "/" + staff.avatar),
                "rate", m("withdrawalFee", Seed.WITHDRAWAL_FEE, "rateOfCrystalToRMB", Seed.RATE_CRYSTAL_TO_RMB),
                "currentPayServerComponent", "origin", "wxPay", "origin_wechat", "aliPay", "origin_alipay",
                "isEnableBankcardWithdraw", "Y", "isEnableAlipayWithdraw", "Y", "isEnableBeautyForMale", "N",
                "nineGridUrl", b + "/h5/lottery", "integralUrl", b + "/h5/integral",
                "corpQRCodeOnly", "N", "corpQRCodeComplement", b + "/" + State.BUCKET + "/" + Seed.CONTACT_QR, "invitationUrl", b + "/h5/invite",
                "closeFriendScore", String.valueOf(Settings.CLOSE_FRIEND_SCORE), "earningsInstructionsUrl", b + "/h5/earnings");
    }

    private static Map<String, Object> apk(BackendServer s, String appVersion) {
        State st = s.state();
        String v = st.apkVersion != null ? st.apkVersion : (appVersion == null || appVersion.isBlank() ? "1.0.0" : appVersion);
        return m("link", s.baseUrl() + "/download/app-" + v + ".apk", "version", v,
                "downloadPageUrl", s.baseUrl() + "/h5/download", "uploadDate", State.day(State.now()),
                "logoUrl", "", "remark", st.apkRemark, "forcedToUpdate", st.apkVersion != null && st.apkForced);
    }

    private static String h5(String page, Map<String, String> q) {
        String title = switch (page) {
            case "user-protocol" -> "用户协议";
            case "policy" -> "隐私政策";
            case "recharge-protocol" -> "充值协议";
            case "behavior" -> "文明公约";
            case "about" -> "关于我们";
            case "invite", "invitation-rule" -> "邀请好友";
            case "alipay-certify" -> "支付宝认证";
            default -> page;
        };
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>本页面由本地服务提供。</p></body></html>";
    }

    static String sha(String s) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return Integer.toHexString(s.hashCode());
        }
    }

    /** Price ranges women may pick from: {lowest, highest}, as ChargeSettingActivity reads them. */
    static final class Settings {
        static final int[] COST_COMMON = {0, 30};
        static final int[] COST_VOICE = {0, 100};
        static final int[] COST_VIDEO = {0, 200};
        static final int CLOSE_FRIEND_SCORE = 100;

        private Settings() {
        }
    }
}
