/*
 * Exercises recharge, income, withdrawal, exchange, price settings and guard rankings through real
 * screens, checking each outcome both on screen and in the backend's data. Screens are reached
 * through the Mine tab with fromMine() or by router path with route(), and follow() then builds
 * the activity that was started. gift() logs another seed user in through the backend and sends
 * gifts, which is how the tests give a user earnings to work with. Balances are compared as
 * two-decimal strings from crystals(), the same format the income screen uses, and pause() spaces
 * taps so that ClickThrottle does not drop them.
 */
package com.milavia.yuanjie

import android.app.Activity
import android.content.pm.PackageInfo
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.milavia.yuanjie.view.activity.ChargeActivity
import com.milavia.yuanjie.view.activity.ChargeSettingActivity_
import com.milavia.yuanjie.view.activity.EarningDetailActivity_
import com.milavia.yuanjie.view.activity.ExchangeCrystalActivity_
import com.milavia.yuanjie.view.activity.GuardListActivity_
import com.milavia.yuanjie.view.activity.IncomeInfoActivity_
import com.milavia.yuanjie.view.activity.MainActivity
import com.milavia.yuanjie.view.activity.WithdrawalActivity_
import com.milavia.yuanjie.view.fragment.MineFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Recharge, records, income, withdrawal, exchange, prices, guards. */
class WalletJobsTest : AppTest() {

    /** Signs in, launches, shows the Mine tab and clicks the view [id] in it. */
    private fun fromMine(phone: String, id: Int): Activity {
        signIn(phone)
        val main = launch()
        main.findViewById<View>(R.id.tv_tab_mine).performClick()
        // Tag main_tab_4 belongs to the fifth tab, Mine.
        val mine = (main as FragmentActivity).supportFragmentManager.findFragmentByTag("main_tab_4")!!
        // The wallet row waits for the certification status the tab loads on resume.
        val status = MineFragment::class.java.getDeclaredField("certifyStatus").apply { isAccessible = true }
        // The field stays null until the tab's status load completes; clicking earlier would find
        // the wallet row not ready.
        assertTrue(idleUntil { status.get(mine) != null })
        mine.requireView().findViewById<View>(id).performClick()
        // Expected to return the screen the click started.
        return follow()
    }

    /** Signs in, launches and routes to [path] as the app's router does (screens with no in-tree entry). */
    private fun route(phone: String, path: String, extras: Map<String, Any> = emptyMap()): Activity {
        signIn(phone)
        val main = launch() as MainActivity
        // Routes exactly as the app's router would, passing extras along, for screens with no
        // button to reach them.
        main.routerService.routeToPath(main, path, extras)
        return follow()
    }

    /** A backend call as [token] (the app's own session when null). */
    private fun data(path: String): JsonElement = call("GET", path, appToken())["data"]

    /** Another seed user (a man) sends [count] of gift [giftId] to [to], through the backend. */
    private fun gift(fromPhone: String, to: String, giftId: String, count: Int) {
        // Seed users share the password 123456; the reply's data carries both the user and their
        // token.
        val d = call("POST", "/api/v1/pub/user/login", null, "{\"type\":1,\"phone\":\"$fromPhone\",\"password\":\"123456\"}")["data"].asJsonObject
        // Credits 1314 diamonds per gift first, so the send does not fail for lack of funds; for
        // example, count 2 adds 2628.0.
        server.addDiamonds(d["user"].asJsonObject["id"].asString, 1314.0 * count)
        val r = call("POST", "/api/v1/user/consumption/gift", d["token"].asString,
            "{\"recipientId\":\"$to\",\"giftId\":\"$giftId\",\"total\":$count,\"giftFrom\":\"\"}")
        // The whole reply is the failure message, so a refused send shows the backend's reason.
        assertEquals(r.toString(), 0, r["code"].asInt)
    }

    /**
     * Pre-order search: a view is tested before its children, children in index order, and the
     * first match wins; null if nothing matches.
     */
    private fun <T : View> find(v: View, cls: Class<T>, pred: (T) -> Boolean = { true }): T? {
        if (cls.isInstance(v) && pred(cls.cast(v)!!)) return cls.cast(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), cls, pred)?.let { return it }
        return null
    }

    /** The user's earnings (crystals) as the income screen shows them. */
    private fun crystals(id: String): String = "%.2f".format(data("/api/v1/user/$id/wallet").asJsonObject["crystalCount"].asDouble)

    /** A user's pause between taps (ClickThrottle drops taps within a second of the last). */
    private fun pause() = shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100))

    /**
     * Zero until the list has an adapter, so polling on it is safe before loading ends.
     */
    private fun items(a: Activity, id: Int): Int = a.findViewById<RecyclerView>(id).adapter?.itemCount ?: 0

    private fun text(a: Activity, id: Int): String = a.findViewById<TextView>(id).text.toString()

    // ---- recharge ----

    @Test
    fun rechargeCreatesAnUnpaidOrderThatOnlyATestPays() {
        val charge = fromMine("13800000008", R.id.cl_right) as ChargeActivity
        // Waits for the price list, so a package is selected before confirming.
        assertTrue(idleUntil { items(charge, R.id.rv_charge_list) > 0 })
        // The diamond balance before the order, compared after both the failed and the forced
        // payment.
        val before = data("/api/v1/user/100008/wallet").asJsonObject["diamondCount"].asDouble
        charge.findViewById<CheckBox>(R.id.cb_agree).isChecked = true
        // Registering the payment app's package with the shadow package manager makes it count as
        // installed, so the Alipay choice can go ahead.
        shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .installPackage(PackageInfo().apply { packageName = "com.eg.android.AlipayGphone" })
        charge.findViewById<View>(R.id.btn_charge_confirm).performClick()
        assertTrue(idleUntil { dialogWith(R.id.bt_alipay) != null })
        dialogWith(R.id.bt_alipay)!!.view<View>(R.id.bt_alipay).performClick()
        // Alipay's SDK pays nothing here: the failure is shown and reported, the order stays unpaid.
        assertTrue(idleUntil(20_000) { toast() == "订单支付失败" })
        var order: JsonObject? = null
        assertTrue(idleUntil {
            // Polls the first entry of the recharge order list until the failure has been reported
            // to the backend as status fail.
            order = data("/api/v1/user/order/list?type=recharge").asJsonObject["list"].asJsonArray.firstOrNull()?.asJsonObject
            order?.get("status")?.asString == "fail"
        })
        // A failed payment must leave the balance unchanged.
        assertEquals(before, data("/api/v1/user/100008/wallet").asJsonObject["diamondCount"].asDouble, 0.001)
        // Only the server-side mark pays the order; for example, 100.0 before plus a diamond_count
        // of 60.0 must read 160.0, within 0.001.
        assertTrue(server.markOrderPaid(order!!["id"].asString))
        assertEquals(before + order!!["diamond_count"].asDouble,
            data("/api/v1/user/100008/wallet").asJsonObject["diamondCount"].asDouble, 0.001)
    }

    @Test
    fun rechargeWithoutAgreeingCreatesNoOrder() {
        val charge = fromMine("13800000009", R.id.cl_right) as ChargeActivity
        assertTrue(idleUntil { items(charge, R.id.rv_charge_list) > 0 })
        // The order count before the tap, which must be the same afterwards.
        val orders = data("/api/v1/user/order/list?type=recharge").asJsonObject["total"].asInt
        charge.findViewById<CheckBox>(R.id.cb_agree).isChecked = false
        charge.findViewById<View>(R.id.btn_charge_confirm).performClick()
        // Read without idling, so the refusal comes from inside the click before any request.
        assertEquals("请同意并勾选充值协议", toast())
        // No choice of payment opens (the main screen's own popups may still be up beneath).
        assertNull(dialogWith(R.id.bt_alipay))
        assertEquals(orders, data("/api/v1/user/order/list?type=recharge").asJsonObject["total"].asInt)
    }

    // ---- income and withdrawal ----

    @Test
    fun incomeShowsEarningsAndTheirDetails() {
        gift("13800000010", "100002", "gift4", 1)
        val income = fromMine("13800000002", R.id.rl_mine_wallet)
        assertEquals(IncomeInfoActivity_::class.java, income.javaClass)
        // The wait's result is ignored so that the assertion below fails with both values shown.
        idleUntil { text(income, R.id.tv_last_value) == crystals("100002") }
        assertEquals(crystals("100002"), text(income, R.id.tv_last_value))
        pause()
        income.findViewById<View>(R.id.ll_income_detail).performClick()
        val earning = follow()
        assertEquals(EarningDetailActivity_::class.java, earning.javaClass)
        // At least two rows are awaited on the earnings list after the single gift.
        assertTrue(idleUntil { items(earning, R.id.rv_earning_list) >= 2 })
    }

    @Test
    fun withdrawalRefusesAmountsBelowTheMinimumAndCapsThemAtTheBalance() {
        gift("13800000010", "100003", "gift3", 3)   // 156 diamonds: 78 crystals
        // Both verifications are set on the server before the withdrawal screen loads them.
        server.setVerified("100003", "id_card", true)
        server.setVerified("100003", "alipay", true)
        val income = fromMine("13800000003", R.id.rl_mine_wallet)
        val balance = crystals("100003")
        idleUntil { text(income, R.id.tv_last_value) == balance }
        assertEquals(balance, text(income, R.id.tv_last_value))
        pause()
        income.findViewById<View>(R.id.ll_withdrawal).performClick()
        val withdrawal = follow()
        assertEquals(WithdrawalActivity_::class.java, withdrawal.javaClass)
        // The tip shows only the integer part, for example "78.00" gives 78.
        assertTrue(idleUntil { text(withdrawal, R.id.tv_withdrawal_tips) == "可提现钻石: " + balance.substringBefore('.') })
        val amount = withdrawal.findViewById<EditText>(R.id.et_content)
        amount.setText("100000")
        // Read straight after setText, so the field caps an oversized amount at the balance inside
        // its own text handling.
        assertEquals(balance, amount.text.toString())
        // 50 is under the minimum of 100, so the confirm below must be refused.
        amount.setText("50")
        withdrawal.findViewById<View>(R.id.ll_union_pay).performClick()
        pause()
        withdrawal.findViewById<View>(R.id.tv_define).performClick()
        assertTrue(idleUntil { dialogWith("提现确认") != null })
        dialogWith("提现确认")!!.view<View>(R.id.tv_confirm).performClick()
        assertTrue(idleUntil { toast() == "单次提现不能少于100" })
        // The refused withdrawal leaves the earnings untouched.
        assertEquals(balance, crystals("100003"))
    }

    // ---- exchange earnings into diamonds ----

    @Test
    fun exchangeTurnsEarningsIntoDiamondsAndListsIt() {
        gift("13800000010", "100004", "gift2", 2)   // 20 crystals
        val income = fromMine("13800000004", R.id.rl_mine_wallet)
        income.findViewById<View>(R.id.ll_exchange).performClick()
        val exchange = follow()
        assertEquals(ExchangeCrystalActivity_::class.java, exchange.javaClass)
        val balance = crystals("100004").toDouble()
        assertTrue(idleUntil { text(exchange, R.id.tv_exchange_crystal) == "%.2f".format(balance) })
        pause()
        exchange.findViewById<View>(R.id.tv_exchange).performClick()
        assertTrue(idleUntil { dialogWith("兑换") != null })
        val popup = dialogWith("兑换")!!
        // One more than the whole balance, for example 20.0 gives "21", which must be refused.
        popup.view<EditText>(R.id.et_input).setText("${balance.toInt() + 1}")
        popup.view<View>(R.id.tv_confirm).performClick()
        assertEquals("超出可兑换数量", toast())
        popup.view<EditText>(R.id.et_input).setText("15")
        popup.view<View>(R.id.tv_confirm).performClick()
        // A successful exchange of 15 must lower the shown balance by 15, for example 20.00 to
        // 5.00.
        assertTrue(idleUntil { toast() == "兑换成功" && text(exchange, R.id.tv_exchange_crystal) == "%.2f".format(balance - 15) })
        pause()
        exchange.findViewById<View>(R.id.tv_exchange_list).performClick()
        val list = follow()
        assertTrue(idleUntil { items(list, R.id.rv_exchange) >= 1 })
    }

    // ---- prices ----

    @Test
    fun pricesAreSetWithinTheirRangeAndRefusedOutsideIt() {
        // This screen has no entry in the app's screens, so it is reached by router path.
        val setting = route("13800000005", "/ui/charge/setting")
        assertEquals(ChargeSettingActivity_::class.java, setting.javaClass)
        // The price as the backend holds it, which the screen must show once loaded.
        val chat = data("/api/v1/user/100005/setting").asJsonObject["cost_of_chat"].asString
        assertTrue(idleUntil { text(setting, R.id.tv_message_charge) == chat })
        // The dialog is searched by type and label, the first EditText and the TextView reading
        // 确定, since its views are not looked up by id here.
        fun setChat(value: String) {
            setting.findViewById<View>(R.id.tv_message_charge).performClick()
            assertTrue(idleUntil { dialogWith("文本/图片/录音 价格设置") != null })
            val box = dialogWith("文本/图片/录音 价格设置")!!.window!!.decorView
            find(box, EditText::class.java)!!.setText(value)
            find(box, TextView::class.java) { it.text.toString() == "确定" }!!.performClick()
        }
        setChat("31")
        // 31 is just above the 0 to 30 range, so it is refused with no change.
        assertEquals("请输入0-30的数字", toast())
        setChat("20")
        assertTrue(idleUntil { text(setting, R.id.tv_message_charge) == "20" })
        // The accepted price is saved on the backend as well as shown.
        assertEquals(20, data("/api/v1/user/100005/setting").asJsonObject["cost_of_chat"].asInt)
    }

    // ---- guards ----

    @Test
    fun guardRankingListsTheTopGiver() {
        gift("13800000010", "100006", "gift1", 2)
        // With the earlier gift, four different users have now given to 100006, so the ranking has
        // at least four rows.
        for (phone in listOf("13800000009", "13800000008", "13800000007")) gift(phone, "100006", "gift1", 1)
        val guards = route("13800000007", "ui/guard/List", mapOf("targetId" to "100006"))
        assertEquals(GuardListActivity_::class.java, guards.javaClass)
        assertTrue(idleUntil { items(guards, R.id.rv_guard_list) >= 4 })
        assertTrue(text(guards, R.id.tv_rank).endsWith("金币的礼物即可成为TA的守护"))
        // Below the three medals the rank counts from one, so the fourth giver reads "4".
        val rows = guards.findViewById<RecyclerView>(R.id.rv_guard_list).apply { lay() }
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so row 3,
        // the fourth giver, must be bound by this point.
        assertEquals("4", rows.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<TextView>(R.id.tv_serial).text.toString())
    }
}
