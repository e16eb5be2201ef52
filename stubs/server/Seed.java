// Stand-in for the app's REST backend, which cannot be had: the data it starts with (staff account,
// users of both sexes with avatars, photos, voices, moments and greetings, gifts, stories...).
package server;

import java.awt.Color;
import java.util.List;
import java.util.Map;

import static server.BackendServer.m;

/** Seed data and fixed catalogues (diamond packages, prices, exchange rates). */
final class Seed {

    static final float RATE_CRYSTAL_TO_RMB = 0.1f;
    static final float WITHDRAWAL_FEE = 0.9f;
    static final int REGISTER_REWARD = 20;
    static final int SOUL_MATCH_FREE = 3;
    static final int SOUL_MATCH_COST = 20;
    static final int COMPANION_UNLOCK_COST = 50;
    /** The customer-service QR code that SettingContactUsActivity shows (settings' corpQRCodeComplement). */
    static final String CONTACT_QR = "seed/contact/qrcode.png";
    /** Marriage-square publish tiers: days -> diamonds (the app's own tier list). */
    static final Map<Integer, Integer> SEEK_TIERS = Map.of(1, 52, 7, 99, 20, 199);

    /** Diamond packages: {id, diamonds, price in fen} (GoodsDiamondAdapter shows cost / 100 yuan). */
    static final Object[][] GOODS = {
            {"g60", 60, 600f}, {"g300", 300, 3000f}, {"g680", 680, 6800f},
            {"g1280", 1280, 12800f}, {"g3280", 3280, 32800f}, {"g6480", 6480, 64800f}};

    /** Seed users: phone suffix, nickname, sex, age, city, province, occupation, colour. */
    private static final Object[][] USERS = {
            {"01", "晚风", 2, 24, "杭州", "浙江", "设计师", new Color(0xE57373)},
            {"02", "小鹿", 2, 22, "上海", "上海", "学生", new Color(0xF06292)},
            {"03", "Cici", 2, 27, "杭州", "浙江", "教师", new Color(0xBA68C8)},
            {"04", "暖阳", 2, 29, "南京", "江苏", "护士", new Color(0xFFB74D)},
            {"05", "栀子", 2, 25, "北京", "北京", "会计", new Color(0x4DB6AC)},
            {"06", "若溪", 2, 31, "成都", "四川", "摄影师", new Color(0x9575CD)},
            {"07", "阿杰", 1, 28, "杭州", "浙江", "工程师", new Color(0x64B5F6)},
            {"08", "老周", 1, 35, "上海", "上海", "销售", new Color(0x4FC3F7)},
            {"09", "Leo", 1, 26, "北京", "北京", "程序员", new Color(0x81C784)},
            {"10", "大海", 1, 32, "广州", "广东", "厨师", new Color(0x7986CB)},
    };

    private Seed() {
    }

    static void seed(State s) {
        long now = State.now();

        State.U staff = new State.U(State.SYSTEM_USER_ID);
        staff.nickname = "官方客服";
        staff.sex = 2;
        staff.avatar = s.seedImage("seed/" + staff.id + "/avatar.png", new Color(0xFF7043), "客服");
        staff.alwaysOnline = true;
        staff.seed = true;
        staff.createdAt = now - 400L * 86_400_000L;
        s.users.put(staff.id, staff);
        s.seedImage(CONTACT_QR, new Color(0x37474F), "QR");

        double[][] where = {{30.27, 120.15}, {31.23, 121.47}, {30.28, 120.16}, {32.06, 118.80}, {39.90, 116.40},
                {30.57, 104.07}, {30.26, 120.19}, {31.22, 121.48}, {39.91, 116.41}, {23.13, 113.26}};
        for (int i = 0; i < USERS.length; i++) {
            Object[] d = USERS[i];
            State.U u = s.newUser();
            u.seed = true;
            u.phone = "138000000" + d[0];
            u.password = "123456";
            u.nickname = (String) d[1];
            u.sex = (int) d[2];
            u.age = (int) d[3];
            u.birthday = (State.today().getYear() - u.age) + "-0" + (1 + i % 9) + "-1" + (i % 9);
            u.currentCity = (String) d[4];
            u.hometown = (String) d[4];
            u.province = (String) d[5];
            u.occupation = (String) d[6];
            u.height = String.valueOf(u.sex == 2 ? 158 + i * 2 : 168 + i);
            u.weight = String.valueOf(u.sex == 2 ? 45 + i : 60 + i);
            u.income = u.sex == 2 ? "5000-8000" : "10000-20000";
            u.maritalStatus = 1;
            u.description = u.sex == 2 ? "喜欢旅行和咖啡，想认识一个真诚的人。" : "爱运动，周末常去爬山，期待遇见你。";
            u.latitude = where[i][0];
            u.longitude = where[i][1];
            u.createdAt = now - (30L + i * 7) * 86_400_000L;
            u.lastSeen = now - i * 3_600_000L;
            u.alwaysOnline = i % 3 != 2;
            u.isHighQuality = i % 2 == 0;
            Color c = (Color) d[7];
            u.avatar = s.seedImage("seed/" + u.id + "/avatar.png", c, u.nickname);
            u.verify.put("nickname", 1);
            u.verify.put("avatar", 1);
            u.verify.put("phone", 1);
            if (u.sex == 2) {
                u.verify.put("real_people", 1);
                u.verify.put("real_people_photo", 1);
                u.verify.put("real_people_video", 1);
                u.costChat = 10;
                u.costVoice = 50;
                u.costVideo = 100;
                u.voice = "seed/" + u.id + "/voice.wav";
                u.voiceDuration = 3;
                s.oss.put(u.voice, Oss.wav(3, 330 + i * 40), "audio/wav");
            } else {
                u.diamonds = 500;
            }
            for (int k = 1; k <= 2; k++) {
                State.Album a = new State.Album();
                a.id = s.nextId();
                a.uid = u.id;
                a.url = s.seedImage("seed/" + u.id + "/album" + k + ".png", k == 1 ? c.brighter() : c.darker(), u.nickname + k);
                a.at = now - k * 86_400_000L;
                s.albums.add(a);
            }
            State.Moment mo = new State.Moment();
            mo.id = s.nextId();
            mo.uid = u.id;
            mo.content = u.sex == 2 ? "今天天气真好，出去走走～" : "周末爬山，风景不错！";
            mo.images = s.seedImage("seed/" + u.id + "/moment1.png", c.darker(), "moment");
            mo.createdAt = now - (i + 1) * 5_400_000L;
            mo.views = 10 + i;
            s.moments.add(mo);
            if (u.sex == 2) {
                State.Greeting g = new State.Greeting();
                g.id = s.nextId();
                g.uid = u.id;
                g.txt = "你好呀，很高兴认识你～";
                g.isDefault = true;
                s.greetings.add(g);
            }
        }
        // A few relations so lists are not empty.
        s.likes.put("100007>100001", now - 86_400_000L);
        s.likes.put("100001>100007", now - 80_000_000L);
        s.likes.put("100008>100002", now - 40_000_000L);

        String[][] gifts = {{"玫瑰", "10"}, {"棒棒糖", "20"}, {"爱心", "52"}, {"钻戒", "520"}, {"跑车", "1314"}};
        Color[] gc = {Color.RED, Color.PINK, Color.MAGENTA, Color.CYAN, Color.ORANGE};
        for (int i = 0; i < gifts.length; i++) {
            State.Gift g = new State.Gift();
            g.id = "gift" + (i + 1);
            g.name = gifts[i][0];
            g.diamonds = Integer.parseInt(gifts[i][1]);
            g.img = s.seedImage("seed/gift/" + g.id + ".png", gc[i], g.name);
            g.ae = "";
            s.gifts.add(g);
        }

        String[][] stories = {
                {"阿强", "小雨", "我们在这里相识，三个月后见了家长，谢谢平台！"},
                {"明明", "晓晓", "从一句你好开始，现在已经领证啦。"},
                {"大伟", "静静", "异地半年，终于在同一座城市安了家。"}};
        for (int i = 0; i < stories.length; i++) {
            State.Story st = new State.Story();
            st.id = s.nextId();
            st.name1 = stories[i][0];
            st.name2 = stories[i][1];
            st.info = stories[i][2];
            st.userId = "10000";
            st.createdAt = "2026-0" + (i + 1) + "-14 20:00:00";
            st.avatar1 = s.seedImage("seed/story/" + st.id + "a.png", new Color(0x42A5F5), st.name1);
            st.avatar2 = s.seedImage("seed/story/" + st.id + "b.png", new Color(0xEC407A), st.name2);
            st.pictures = s.seedImage("seed/story/" + st.id + "p.png", new Color(0xAB47BC), "love");
            s.stories.add(st);
        }

        State.Seek sk = new State.Seek();
        sk.id = s.nextId();
        sk.uid = "100003";
        sk.title = "寻找杭州的有缘人";
        sk.intro = "希望对方成熟稳重，有上进心，以结婚为目的。";
        sk.images = "seed/100003/album1.png";
        sk.ageBegin = 27;
        sk.ageEnd = 35;
        sk.heightBegin = 170;
        sk.heightEnd = 185;
        sk.location = "杭州";
        sk.education = "本科";
        sk.city = "杭州";
        sk.days = 7;
        sk.createdAt = now - 86_400_000L;
        sk.expiresAt = sk.createdAt + 7L * 86_400_000L;
        s.seeks.add(sk);

        s.announcements.add(m("status", true, "type", "ANNOUNCEMENT", "title", "平台公告",
                "content", "请文明交友，谨防诈骗，不要向陌生人转账。", "id", s.nextId()));
    }

    static List<Map<String, Object>> goods() {
        List<Map<String, Object>> out = new java.util.ArrayList<>();
        for (int i = 0; i < GOODS.length; i++) {
            Object[] g = GOODS[i];
            out.add(m("id", g[0], "amount", g[1], "cost", g[2], "img_url", "", "isNew", false,
                    "amount_of_rate", 0f, "rate", 0, "default", i == 1 ? 1 : 0, "amount_discount_rate", 0f,
                    "is_first_charge", false, "cost_discount_rate", 0f, "is_bonus_rewards", false,
                    "videoCardIds", List.of(), "msgCardIds", List.of(), "isProtect", false));
        }
        return out;
    }

    static Object[] good(String id) {
        for (Object[] g : GOODS) if (g[0].equals(id)) return g;
        return null;
    }
}
