// Stand-in for the app's REST backend, which cannot be had: gifts, consumption checks and records,
// the wallet, recharge orders (they stay unpaid until a test marks one paid), income, exchanges,
// withdrawals, bank cards, coupons, invitations, tasks.
package server;

import server.BackendServer.Fail;
import server.BackendServer.Reply;
import server.State.Charge;
import server.State.Consumption;
import server.State.U;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.BackendServer.m;
import static server.BackendServer.page;

final class WalletRoutes {

    static final List<String> GIFT_COUNTS = List.of("1", "10", "66", "99", "188", "520", "1314");
    static final int MIN_WITHDRAW = 100;

    private WalletRoutes() {
    }

    static void register(BackendServer s) {
        State st = s.state();

        // ---- consumption check and gifts ----
        s.route("POST", "/api/v1/user/consumption/check", r -> {
            U me = r.me();
            U t = st.user(r.s("receiverId"));
            int minGift = Integer.MAX_VALUE;
            for (State.Gift g : st.gifts) minGift = Math.min(minGift, g.diamonds);
            return m("remainDiamonds", (int) Math.floor(me.diamonds), "minChatCost", st.price(me, t, "text"),
                    "minGiftCost", minGift == Integer.MAX_VALUE ? 0 : minGift,
                    "minVoiceCost", st.price(me, t, "voiceCall"), "minVideoCost", st.price(me, t, "videoCall"),
                    "needCheckFace", false, "minIntimacy", 0, "isblock", t != null && st.blocked(t.id, me.id));
        });
        s.route("GET", "/api/v1/user/consumption/gifts", r -> {
            r.me();
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.Gift g : st.gifts) list.add(gift(g, 0));
            return m("list", list, "defaultValues", GIFT_COUNTS);
        });
        s.route("GET", "/api/v1/user/consumption/backpack", r -> {
            U me = r.me();
            List<Map<String, Object>> list = new ArrayList<>();
            st.backpacks.getOrDefault(me.id, Map.of()).forEach((id, n) -> {
                State.Gift g = gift(st, id);
                if (g != null && n > 0) list.add(gift(g, n));
            });
            return m("list", list, "defaultValues", GIFT_COUNTS);
        });
        s.route("POST", "/api/v1/user/consumption/gift", r -> {
            U me = r.me();
            U t = st.need(r.s("recipientId"));
            State.Gift g = gift(st, r.s("giftId"));
            if (g == null) throw new Fail("礼物不存在");
            int total = Math.max(1, r.i("total", 1));
            if (t == me) throw new Fail("不能给自己送礼物");
            if (st.blocked(t.id, me.id)) throw new Fail("对方已将你拉黑");
            if (r.s("giftFrom").equals("backpack")) {
                Map<String, Integer> bag = st.backpacks.getOrDefault(me.id, new LinkedHashMap<>());
                int have = bag.getOrDefault(g.id, 0);
                if (have < total) throw new Fail("背包礼物数量不足");
                bag.put(g.id, have - total);
                me.diamonds += (double) g.diamonds * total;
            }
            st.pay(me, t, (double) g.diamonds * total, "gift", g.id, g.name, total);
            st.chatted.add(State.pair(me.id, t.id));
            return new Reply(0, "赠送成功", true);
        });
        s.route("GET", "/api/v1/user/consumption/ranking", r -> {
            U me = r.me();
            String target = r.q("targetId");
            Map<String, Double> sums = new LinkedHashMap<>();
            for (Consumption c : st.consumptions) {
                if (c.recipient.equals(target) && c.kind.equals("gift")) sums.merge(c.giver, c.diamonds, Double::sum);
            }
            List<Map<String, Object>> list = new ArrayList<>();
            sums.entrySet().stream().sorted((a, b) -> Double.compare(b.getValue(), a.getValue())).forEach(e -> {
                U g = st.user(e.getKey());
                if (g != null) list.add(m("total", (int) Math.round(e.getValue()), "giver_id", g.id, "nickname", g.nickname, "avatar", g.avatar));
            });
            String msg = list.isEmpty() ? "还没有人守护TA，送出礼物成为TA的守护" :
                    me.id.equals(list.get(0).get("giver_id")) ? "你是TA的守护" :
                            "再送" + ((int) list.get(0).get("total") - (int) Math.round(sums.getOrDefault(me.id, 0.0)) + 1) + "金币的礼物即可成为TA的守护";
            Map<String, Object> p = page(list, 1, Math.max(1, list.size()));
            p.put("message", msg);
            return p;
        });
        s.route("GET", "/api/v1/user/consumption/list", r -> {
            U me = r.me();
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = st.consumptions.size() - 1; i >= 0; i--) {
                Consumption c = st.consumptions.get(i);
                if (!c.giver.equals(me.id) || c.diamonds <= 0) continue;
                U t = st.user(c.recipient);
                list.add(m("id", c.id, "giver_id", c.giver, "recipient_id", c.recipient,
                        "recipient_name", t == null ? "" : t.nickname, "diamond_count", (int) Math.round(c.diamonds),
                        "gift_name", c.giftName.isEmpty() ? kindName(c.kind) : c.giftName, "gift_id", c.giftId,
                        "createdAt", State.iso(c.at), "gift_total", String.valueOf(c.total), "status", c.status,
                        "original_diamond_count", (int) Math.round(c.diamonds), "gift_origin_name", c.giftName));
            }
            return page(list, r.qi("page", 1), r.qi("limit", 20));
        });
        s.route("POST", "/api/v1/user/consumption/redeem", r -> {
            U me = r.me();
            for (Consumption c : st.consumptions) {
                if (!c.id.equals(r.s("consumption_id"))) continue;
                if (!c.giver.equals(me.id)) throw new Fail("只能申诉自己的消费");
                if (c.status.equals("appeal")) throw new Fail("该消费已在申诉中");
                c.status = "appeal";
                st.reports.add(m("id", st.nextId(), "reporter", me.id, "consumption", c.id, "reason", r.s("remark"),
                        "imgs", r.list("contents"), "at", State.now()));
                return null;
            }
            throw new Fail("消费记录不存在");
        });

        // ---- diamonds and recharge orders ----
        s.route("GET", "/api/v1/user/order/recharge/diamonds", r -> {
            U me = r.me();
            boolean first = st.charges.stream().noneMatch(c -> c.uid.equals(me.id) && c.type.equals("recharge") && c.status.equals("done"));
            List<Map<String, Object>> goods = Seed.goods();
            if (first) goods.get(0).put("is_first_charge", true);
            return goods;
        });
        s.route("POST", "/api/v1/user/order/recharge", r -> {
            U me = r.me();
            Object[] good = Seed.good(r.s("diamondId"));
            if (good == null) throw new Fail("商品不存在");
            Charge c = new Charge();
            c.id = "O" + st.nextId();
            c.uid = me.id;
            c.type = "recharge";
            c.status = "pending";
            c.goodsId = (String) good[0];
            c.diamonds = (int) good[1];
            c.amount = (float) good[2];
            c.serverType = r.s("serverType");
            c.at = State.now();
            st.charges.add(c);
            String nonce = State.uuid().substring(0, 16);
            String ts = String.valueOf(State.now() / 1000);
            String prepay = "wx" + State.uuid().substring(0, 24);
            String pay = s.baseUrl() + "/h5/pay?orderId=" + c.id;
            // Each sign below is made from the order id and nonce alone, with no merchant key, and
            // the Alipay one is just the nonce. WeChat Pay and Alipay need a signature made with
            // the merchant's key, so a real payment cannot start from these fields.
            return m("order", m("id", c.id, "server_type", c.serverType), "codeUrl", pay,
                    "wxConfig", m("appid", "wx0000000000000000", "partnerid", "1900000000", "pack", "Sign=WXPay",
                            "noncestr", nonce, "timestamp", ts, "sign", AccountRoutes.sha(c.id + nonce).substring(0, 32)),
                    "wxAppPayResult", m("appid", "wx0000000000000000", "partnerid", "1900000000", "package", "Sign=WXPay",
                            "prepay_id", prepay, "noncestr", nonce, "timestamp", ts, "miniuser", "", "minipath", "",
                            "sign", AccountRoutes.sha(prepay + nonce).substring(0, 32)),
                    "prepayId", prepay,
                    "appPayRequest", m("miniuser", "", "package", "Sign=WXPay", "minipath", "", "appid", "wx0000000000000000",
                            "sign", AccountRoutes.sha(c.id).substring(0, 32), "partnerid", "1900000000", "prepayid", prepay,
                            "noncestr", nonce, "timestamp", ts, "msgType", "", "qrCode", pay, "appScheme", ""),
                    "aliAppPayResult", "app_id=2021000000000000&biz_content=%7B%22out_trade_no%22%3A%22" + c.id
                            + "%22%2C%22total_amount%22%3A%22" + String.format("%.2f", c.amount / 100) + "%22%7D&method=alipay.trade.app.pay&sign=" + nonce,
                    "url", pay);
        });
        s.route("POST", "/api/v1/user/order/recharge/client/result", r -> {
            U me = r.me();
            for (Charge c : st.charges) {
                if (!c.id.equals(r.s("orderId")) || !c.uid.equals(me.id) || !c.type.equals("recharge")) continue;
                if (c.status.equals("done")) return true;
                int code = r.i("code", -1);
                // The client's word is not a payment: success only moves the order to "paying".
                c.status = code == 0 || r.s("code").equalsIgnoreCase("9000") ? "paying" : code == -2 ? "cancel" : "fail";
                return true;
            }
            throw new Fail("订单不存在");
        });
        s.route("GET", "/api/v1/user/order/list", r -> {
            U me = r.me();
            String type = r.q("type");
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = st.charges.size() - 1; i >= 0; i--) {
                Charge c = st.charges.get(i);
                if (!c.uid.equals(me.id) || (!type.isBlank() && !type.equals(c.type))) continue;
                list.add(m("id", c.id, "user_id", c.uid, "type", c.type, "amount", (float) c.amount,
                        "diamond_count", (float) c.diamonds, "crystal_count", (int) Math.round(c.crystals),
                        "bank_card_id", c.bankCardId, "status", c.status, "remark", c.remark, "invitation_id", c.referenceType,
                        "invitation_level", 1, "paid_time", (int) (c.paidAt / 1000), "reference_type", c.serverType,
                        "createdAt", State.iso(c.at)));
            }
            return page(list, r.qi("page", 1), r.qi("limit", 20));
        });
        s.route("GET", "/api/v1/user/order/list/reward", r -> {
            U me = r.me();
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = st.charges.size() - 1; i >= 0; i--) {
                Charge c = st.charges.get(i);
                if (!c.uid.equals(me.id) || !c.type.equals("reward")) continue;
                list.add(m("id", c.id, "user_id", c.uid, "type", c.type, "amount", (int) Math.round(c.crystals),
                        "diamond_count", (float) c.crystals, "bank_card_id", "", "status", c.status, "remark", c.remark,
                        "invitation_id", c.referenceType, "invitation_level", "1", "createdAt", State.iso(c.at)));
            }
            return page(list, r.qi("page", 1), r.qi("limit", 20));
        });

        // ---- wallet, exchange, withdrawal ----
        s.route("GET", "/api/v1/user/{id}/wallet", r -> {
            U me = r.me();
            double withdrawnRmb = 0;
            for (Charge c : st.charges) if (c.uid.equals(me.id) && c.type.equals("withdraw") && !c.status.equals("cancel")) withdrawnRmb += c.amount;
            return m("diamondCount", (float) me.diamonds, "crystalCount", (float) me.crystals,
                    "hasBeenWithdrawn", (float) me.withdrawn, "commissionBonus", (float) me.commissionBonus,
                    "chatIncome", (float) me.chatIncome, "giftIncome", (float) me.giftIncome, "withdrawn", (float) me.withdrawn,
                    "hasBeenWithdrawnRMB", (float) State.round2(withdrawnRmb), "freezeDiamondCount", 0f,
                    "freezeCrystalCount", (float) me.frozenCrystals, "isWithdrawRestriction", me.realPeople() ? 0 : 1,
                    "blockedBalance", 0f, "withdrawalBalance", (float) me.crystals,
                    "todayCrystalCount", (float) State.round2(st.todayCrystals(me)));
        });
        s.route("POST", "/api/v1/user/order/exchange", r -> {
            U me = r.me();
            double amount = Math.floor(r.d("amount", 0));
            if (amount <= 0) throw new Fail("请输入兑换数量");
            if (amount > me.crystals) throw new Fail("可兑换余额不足");
            me.crystals = State.round2(me.crystals - amount);
            me.diamonds = State.round2(me.diamonds + amount);
            st.exchanges.add(m("uid", me.id, "crystals", String.valueOf((long) amount), "diamonds", String.valueOf((long) amount),
                    "time", State.dt(State.now())));
            return new Reply(0, "兑换成功", true);
        });
        s.route("GET", "/api/v1/user/order/list/exchange", r -> {
            U me = r.me();
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = st.exchanges.size() - 1; i >= 0; i--) {
                Map<String, Object> e = st.exchanges.get(i);
                if (me.id.equals(e.get("uid"))) list.add(m("crystals", e.get("crystals"), "diamonds", e.get("diamonds"), "time", e.get("time")));
            }
            return page(list, r.qi("page", 1), r.qi("limit", 20));
        });
        s.route("GET", "/api/v1/user/order/info/before/withdraw", r -> {
            U me = r.me();
            State.Card card = card(st, me);
            String alipay = "", name = card == null ? "" : card.username, phone = card == null ? me.phone : card.phone;
            for (Charge c : st.charges) {
                if (c.uid.equals(me.id) && c.type.equals("withdraw") && c.serverType.equals("alipay")) {
                    alipay = c.bankCardId;
                    if (!c.remark.isBlank()) name = c.remark;
                }
            }
            return m("name", name, "cardNo", card == null ? "" : card.number, "alipayAccount", alipay, "phone", phone,
                    "idCardVerify", me.realName(), "hasBindBankcard", card != null);
        });
        s.route("POST", "/api/v1/user/order/withdraw", r -> {
            U me = r.me();
            double amount = Math.floor(r.d("amount", 0));
            String payType = r.s("payType");
            if (amount < MIN_WITHDRAW) throw new Fail("单次提现不能少于" + MIN_WITHDRAW);
            if (amount > me.crystals) throw new Fail("可提现余额不足");
            if (!me.realPeople()) throw new Fail("请先完成真人认证");
            Charge c = new Charge();
            c.id = "W" + st.nextId();
            c.uid = me.id;
            c.type = "withdraw";
            c.status = "pending";
            c.crystals = amount;
            c.amount = State.round2(amount * Seed.RATE_CRYSTAL_TO_RMB * Seed.WITHDRAWAL_FEE);
            c.serverType = payType.equals("alipay") ? "alipay" : "bankcard";
            if (c.serverType.equals("bankcard")) {
                State.Card card = card(st, me);
                if (card == null) throw new Fail("请先绑定银行卡");
                c.bankCardId = card.id;
            } else {
                if (r.s("alipayAccount").isBlank() || r.s("name").isBlank()) throw new Fail("请填写支付宝账号和姓名");
                c.bankCardId = r.s("alipayAccount");
                c.remark = r.s("name");
            }
            c.at = State.now();
            st.charges.add(c);
            me.crystals = State.round2(me.crystals - amount);
            me.withdrawn = State.round2(me.withdrawn + amount);
            return null;
        });

        // ---- bank cards ----
        s.route("GET", "/api/v1/user/verify/bankcards", r -> {
            U me = r.me();
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.Card c : st.cards) if (c.uid.equals(me.id)) list.add(card(c));
            return list;
        });
        s.route("POST", "/api/v1/user/verify/bankcard", r -> {
            U me = r.me();
            if (card(st, me) != null) throw new Fail("已绑定银行卡，请修改");
            st.cards.removeIf(x -> x.uid.equals(me.id));
            State.Card c = new State.Card();
            c.id = st.nextId();
            c.uid = me.id;
            fillCard(c, r);
            st.cards.add(c);
            me.verify.put("bank_card", 0);
            return new Reply(0, "提交成功，等待审核", null);
        });
        s.route("PUT", "/api/v1/user/verify/{bankcardId}/bankcard", r -> {
            U me = r.me();
            for (State.Card c : st.cards) {
                if (c.id.equals(r.p("bankcardId")) && c.uid.equals(me.id)) {
                    fillCard(c, r);
                    me.verify.put("bank_card", 0);
                    return new Reply(0, "修改成功，等待审核", null);
                }
            }
            throw new Fail("银行卡不存在");
        });

        // ---- coupons ----
        s.route("GET", "/api/v1/user/card-pkg/list", r -> {
            U me = r.me();
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.Coupon c : st.coupons) {
                if (!c.uid.equals(me.id)) continue;
                boolean valid = c.status.equals("1") && c.end > State.now();
                list.add(m("id", c.id, "user_id", c.uid, "card_id", c.cardId, "type", c.kind, "name", c.name,
                        "diamond", c.diamond, "rate", c.rate, "effect_start", c.start, "effect_end", c.end,
                        "status", valid ? "1" : "2", "message_count", c.messageCount));
            }
            return page(list, r.qi("page", 1), r.qi("limit", 10));
        });
        s.route("GET", "/api/v1/user/card-pkg/video/status", r -> {
            U me = r.me();
            for (State.Coupon c : st.coupons) {
                if (c.uid.equals(me.id) && "video".equals(c.kind) && c.status.equals("1") && c.end > State.now()) return true;
            }
            return false;
        });

        // ---- income ----
        s.route("GET", "/api/v1/user/consumption/gift/income", r -> depts(st, r.me(), "gift", r.qi("page", 1), r.qi("limit", 20)));
        s.route("GET", "/api/v1/user/consumption/chat/income", r -> depts(st, r.me(), "chat", r.qi("page", 1), r.qi("limit", 20)));
        s.route("GET", "/api/v1/user/consumption/freeze/income", r -> depts(st, r.me(), "freeze", r.qi("page", 1), r.qi("limit", 20)));
        s.route("GET", "/api/v1/user/consumption/all/income", r -> {
            U me = r.me();
            String day = r.q("day").trim();
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = st.consumptions.size() - 1; i >= 0; i--) {
                Consumption c = st.consumptions.get(i);
                if (!c.recipient.equals(me.id) || c.crystals <= 0 || (!day.isEmpty() && !State.day(c.at).equals(day))) continue;
                U g = st.user(c.giver);
                String giver = g == null ? "" : g.nickname;
                list.add(m("referenceType", c.kind, "remark", kindName(c.kind), "updatedAt", State.iso(c.at),
                        "diamonds", (float) c.crystals, "giver", m("nickname", giver), "gift", m("name", c.giftName, "total", c.total),
                        "dailyTask", m("description", "", "diamonds", 0f),
                        "title", c.kind.equals("gift") ? "收到礼物「" + c.giftName + "」x" + c.total : kindName(c.kind) + "收益",
                        "time", State.dt(c.at), "nickname", giver, "amount", (float) c.crystals));
            }
            return page(list, r.qi("page", 1), r.qi("limit", 20));
        });
        s.route("GET", "/api/v1/user/consumption/aggregate/income", r -> {
            U me = r.me();
            Map<String, double[]> byDay = new LinkedHashMap<>();
            for (int i = st.consumptions.size() - 1; i >= 0; i--) {
                Consumption c = st.consumptions.get(i);
                if (!c.recipient.equals(me.id) || c.crystals <= 0) continue;
                double[] d = byDay.computeIfAbsent(State.day(c.at), k -> new double[]{0, c.at, c.at});
                d[0] += c.crystals;
                d[1] = Math.min(d[1], c.at);
            }
            List<Map<String, Object>> list = new ArrayList<>();
            byDay.forEach((day, d) -> list.add(m("day", day, "createdAt", State.dt((long) d[1]), "updatedAt", State.dt((long) d[2]),
                    "diamonds", (float) State.round2(d[0]))));
            return page(list, r.qi("page", 1), r.qi("limit", 20));
        });
        s.route("GET", "/api/v1/user/consumption/earning/screen/list", r -> {
            r.me();
            List<Map<String, Object>> types = List.of(m("name", "全部", "value", ""), m("name", "礼物", "value", "gift"),
                    m("name", "文字聊天", "value", "text"), m("name", "语音通话", "value", "voiceCall"),
                    m("name", "视频通话", "value", "videoCall"));
            List<Map<String, Object>> dates = new ArrayList<>();
            dates.add(m("name", "全部", "value", ""));
            LocalDate today = State.today();
            // Oldest first: the app picks the last entry (today) as its default date.
            for (int i = 6; i >= 0; i--) {
                LocalDate d = today.minusDays(i);
                dates.add(m("name", i == 0 ? "今天" : i == 1 ? "昨天" : d.toString(), "value", d.toString()));
            }
            return m("typeList", types, "dateList", dates);
        });
        s.route("GET", "/api/v1/user/consumption/earning/list", r -> {
            U me = r.me();
            String type = r.q("type").trim(), day = r.q("day").trim();
            Map<String, List<Consumption>> byDay = new LinkedHashMap<>();
            for (int i = st.consumptions.size() - 1; i >= 0; i--) {
                Consumption c = st.consumptions.get(i);
                if (!c.recipient.equals(me.id) || c.crystals <= 0) continue;
                if (!type.isEmpty() && !type.equals(c.kind)) continue;
                if (!day.isEmpty() && !State.day(c.at).equals(day)) continue;
                byDay.computeIfAbsent(State.day(c.at), k -> new ArrayList<>()).add(c);
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            byDay.forEach((d, cs) -> {
                double sum = cs.stream().mapToDouble(c -> c.crystals).sum();
                String total = String.valueOf(State.round2(sum));
                rows.add(m("isTotal", true, "date", d, "totalCrystals", total, "doneCrystals", total, "freezeCrystals", "0",
                        "crystals", total));
                for (Consumption c : cs) {
                    U g = st.user(c.giver);
                    rows.add(m("isTotal", false, "date", d, "type", kindName(c.kind), "nickName", g == null ? "" : g.nickname,
                            "giftName", c.giftName, "crystals", String.valueOf(State.round2(c.crystals)), "status", "done",
                            "createdAt", State.dt(c.at)));
                }
            });
            return page(rows, r.qi("page", 1), r.qi("limit", 20));
        });

        // ---- invitations ----
        s.route("GET", "/api/v1/user/income/invitation/list", r -> {
            U me = r.me();
            List<Map<String, Object>> list = new ArrayList<>();
            double total = 0, today = 0;
            int invitedToday = 0;
            long day = State.epochDay(State.now());
            for (U u : st.users.values()) {
                if (!me.id.equals(u.inviterId)) continue;
                double income = 0;
                for (Charge c : st.charges) {
                    if (c.uid.equals(me.id) && c.type.equals("reward") && u.id.equals(c.referenceType)) {
                        income += c.crystals;
                        if (State.epochDay(c.at) == day) today += c.crystals;
                    }
                }
                total += income;
                if (State.epochDay(u.createdAt) == day) invitedToday++;
                list.add(m("inv_id", u.id, "uid", u.id, "nickname", u.nickname, "avatar", u.avatar,
                        "income", (float) State.round2(income), "appcode", u.appcode));
            }
            Map<String, Object> p = page(list, r.qi("page", 1), r.qi("limit", 20));
            return m("list", p.get("list"), "total", list.size(), "invitationRate", 0.1f, "totalInvitedIncome", (float) State.round2(total),
                    "invitedIncomeToday", (float) State.round2(today), "numOfInvToday", invitedToday,
                    "maleRechargeCommissionRate", 0.1f, "inviterCode", me.inviteCode, "page", p.get("page"));
        });
        s.route("GET", "/api/v1/user/income/invitation/link", r -> s.baseUrl() + "/h5/invite?code=" + r.me().inviteCode);

        // ---- tasks ----
        s.route("GET", "/api/v1/user/task/list", r -> {
            U me = r.me();
            int kind = r.qi("is_new_user", 0);
            List<Map<String, Object>> tasks = new ArrayList<>();
            long left = Math.max(0, me.createdAt + 7L * 86_400_000L - State.now());
            if (kind != 2 && left > 0) tasks.addAll(noviceTasks(st, me));
            if (kind != 1) tasks.addAll(dailyTasks(st, me));
            return m("tasks", tasks, "remainTimeStamp", left);
        });
        s.route("GET", "/api/v1/user/task/today", r -> {
            U me = r.me();
            List<Map<String, Object>> tasks = new ArrayList<>();
            int undone = 0;
            for (Map<String, Object> t : dailyTasks(st, me)) {
                boolean done = (boolean) t.get("isCompleted");
                if (!done) undone++;
                tasks.add(m("logo_url", "", "task_name", t.get("task_name"), "description", t.get("description"),
                        "diamond_count", t.get("diamond_count"), "daily_task_log_status", done ? 1 : 2));
            }
            return m("tasks", tasks, "total", tasks.size(), "incompleted", undone);
        });
    }

    // ---- helpers ------------------------------------------------------------------------------

    private static State.Gift gift(State st, String id) {
        for (State.Gift g : st.gifts) if (g.id.equals(id)) return g;
        return null;
    }

    private static Map<String, Object> gift(State.Gift g, int total) {
        return m("id", g.id, "gift_name", g.name, "gift_img", g.img, "gift_ae", g.ae, "diamond_count", g.diamonds,
                "total", total, "hasSubscript", g.diamonds >= 520, "subscriptValue", g.diamonds >= 520 ? "豪华" : "",
                "subscriptBackground", g.diamonds >= 520 ? "#FF5A5F" : "", "gifids", 0);
    }

    static String kindName(String kind) {
        return switch (kind) {
            case "gift" -> "礼物";
            case "text" -> "文字聊天";
            case "voiceCall" -> "语音通话";
            case "videoCall" -> "视频通话";
            case "marriage" -> "征婚发布";
            case "soulMatch" -> "缘分匹配";
            case "unlock" -> "解锁";
            default -> kind;
        };
    }

    private static Map<String, Object> depts(State st, U me, String which, int page, int limit) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = st.consumptions.size() - 1; i >= 0; i--) {
            Consumption c = st.consumptions.get(i);
            if (!c.recipient.equals(me.id) || c.crystals <= 0) continue;
            boolean ok = switch (which) {
                case "gift" -> c.kind.equals("gift");
                case "chat" -> !c.kind.equals("gift");
                default -> c.status.equals("freeze");
            };
            if (!ok) continue;
            U g = st.user(c.giver);
            list.add(m("id", c.id, "giver_id", c.giver, "recipient_id", c.recipient, "diamond_count", (float) c.crystals,
                    "gift_name", c.giftName.isEmpty() ? kindName(c.kind) : c.giftName, "gift_id", c.giftId,
                    "giver_name", g == null ? "" : g.nickname, "giver_avatar", g == null ? "" : g.avatar,
                    "giver_nickname", g == null ? "" : g.nickname, "createdAt", State.iso(c.at)));
        }
        return page(list, page, limit);
    }

    /** The user's bound card: a refused one (bank_card 2) is not bound. */
    private static State.Card card(State st, U me) {
        for (State.Card c : st.cards) if (c.uid.equals(me.id) && me.verify.get("bank_card") != 2) return c;
        return null;
    }

    private static Map<String, Object> card(State.Card c) {
        return m("id", c.id, "number", c.number, "name", c.name, "code", c.code, "phone", c.phone,
                "username", c.username, "valid_from", c.validFrom, "valid_end", c.validEnd);
    }

    private static void fillCard(State.Card c, BackendServer.Req r) {
        String number = r.s("number").replace(" ", "");
        if (!number.matches("\\d{12,19}")) throw new Fail("请输入正确的银行卡号");
        if (!r.s("phone").matches("1\\d{10}")) throw new Fail("请输入正确的预留手机号");
        if (r.s("username").isBlank() && r.s("name").isBlank()) throw new Fail("请填写持卡人姓名");
        c.number = number;
        c.name = r.s("name");
        c.code = r.s("code");
        c.phone = r.s("phone");
        c.username = r.s("username");
        c.validFrom = r.s("validFrom");
        c.validEnd = r.s("validEnd");
    }

    private static List<Map<String, Object>> noviceTasks(State st, U me) {
        boolean info = me.hasBaseInfo() && !me.birthday.isEmpty() && !me.height.isEmpty() && !me.occupation.isEmpty();
        boolean album = st.albums.stream().anyMatch(a -> a.uid.equals(me.id));
        boolean video = st.videos.stream().anyMatch(v -> v.uid.equals(me.id) && v.status >= 0);
        boolean intro = !me.description.isBlank() || !me.voice.isBlank();
        return List.of(task("perfectInformation", "完善资料", "填写生日、身高、职业等资料", 20, info),
                task("uploadPhoneAlbum", "上传相册", "上传至少一张相册照片", 10, album),
                task("uploadShortVideo", "上传短视频", "上传一段自我介绍短视频", 30, video),
                task("introduceMyself", "自我介绍", "填写个性签名或录制语音签名", 10, intro));
    }

    private static List<Map<String, Object>> dailyTasks(State st, U me) {
        long day = State.epochDay(State.now());
        boolean moment = st.moments.stream().anyMatch(m -> m.uid.equals(me.id) && State.epochDay(m.createdAt) == day);
        boolean shortVideo = st.videos.stream().anyMatch(v -> v.uid.equals(me.id) && v.status >= 0 && State.epochDay(v.at) == day);
        int minutes = 0;
        boolean closeVideo = false;
        for (State.Call c : st.calls.values()) {
            if (c.started != 0 && (me.id.equals(c.caller) || me.id.equals(c.callee)) && State.epochDay(c.started) == day) {
                minutes += (int) (((c.ended == 0 ? State.now() : c.ended) - c.started) / 60_000L);
                String other = me.id.equals(c.caller) ? c.callee : c.caller;
                closeVideo |= c.type.equals("video") && (st.isFriend(me.id, other)
                        || st.intimacy(me.id, other) >= AccountRoutes.Settings.CLOSE_FRIEND_SCORE);
            }
        }
        Map<String, Object> video = task("video", "视频通话", "今日视频通话满30分钟", 50, minutes >= 30);
        video.put("totalVideoMinutes", Math.min(minutes, 30));
        video.put("maxVideoMinutes", 30);
        // The types TaskCenterActivity's daily list opens a page for.
        return List.of(video, task("uploadShortVideo", "上传短视频", "今日上传一段短视频", 10, shortVideo),
                task("closeVideo", "密友视频", "和一位密友视频通话", 20, closeVideo),
                task("friendCircle", "发布动态", "发布一条动态", 10, moment));
    }

    private static Map<String, Object> task(String type, String name, String desc, int diamonds, boolean done) {
        return m("type", type, "task_name", name, "description", desc, "diamond_count", diamonds,
                "totalVideoMinutes", 0, "maxVideoMinutes", 0, "isCompleted", done, "isHidden", false);
    }
}
