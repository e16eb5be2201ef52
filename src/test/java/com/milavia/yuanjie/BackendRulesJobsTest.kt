/*
 * Drives the app's screens under Robolectric against a backend reached through `api`, `server` and
 * `ImRoutes`, and checks that screens and backend agree on prices, rewards, call states, bank
 * cards and chat charges. Most tests sign a phone in, launch `MainActivity`, route to a path or
 * tap a view, then poll with `idleUntil` until a row, dialog or backend value appears before
 * asserting. `diamonds` reads the wallet balance back through the API, so a balance before and
 * after an action can be compared.
 */
package com.milavia.yuanjie

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.milavia.yuanjie.view.activity.BankCardActivity_
import com.milavia.yuanjie.view.activity.ConversationActivity_
import com.milavia.yuanjie.view.activity.MainActivity
import com.milavia.yuanjie.view.activity.SettingContactUsActivity_
import com.milavia.yuanjie.view.activity.ShortVideoActivity_
import com.milavia.yuanjie.view.fragment.MsgFriFragment
import com.milavia.yuanjie.view.fragment.rong.FixConversationListFragment
import com.milavia.yuanjie.view.freegold.FreeGoldCoinsActivity_
import io.rong.imkit.conversation.extension.RongExtension
import io.rong.imlib.RongIMClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import server.ImRoutes

/** The backend stand-in answers in the app's own units, names and rules, as its screens read them. */
class BackendRulesJobsTest : AppTest() {

    /**
     * Signs the phone in before launching, so the activity starts with that session; the cast
     * fails if the launched activity is not a `MainActivity`.
     */
    private fun main(phone: String): MainActivity {
        signIn(phone)
        return launch() as MainActivity
    }

    /**
     * The router's return value is dropped; `follow()` yields the activity the routing started,
     * which callers inspect or cast.
     */
    private fun route(main: MainActivity, path: String) = main.routerService.routeToPath(main, path).let { follow() }

    /**
     * Lays the list out first so children exist, then returns only attached child views, not every
     * adapter item; rows outside the laid-out area are absent.
     */
    private fun RecyclerView.rows(): List<View> = run { lay(); (0 until childCount).map { getChildAt(it) } }

    /**
     * Reads `diamondCount` from the wallet JSON as a Double, so callers compare balances with a
     * tolerance of 0.001.
     */
    private fun diamonds(phone: String, id: String) = api(phone, "GET", "/api/v1/user/$id/wallet")["data"].asJsonObject["diamondCount"].asDouble

    @Test
    fun theSixtyDiamondPackageShowsItsPriceOfSixYuan() {
        val charge = route(main("13800000010"), "ui/charge/main")
        val list = charge.findViewById<RecyclerView>(R.id.rv_charge_list)
        // Rows load asynchronously, so the test polls until a row showing "60" exists before
        // reading that row's price label.
        assertTrue(idleUntil { list.rows().any { it.withText("60") != null } })
        assertEquals("￥6", list.rows().first { it.withText("60") != null }.findViewById<TextView>(R.id.tv_cost).text.toString())
    }

    @Test
    fun theFirstDaysSignInCreditsTheTwoDiamondsItsPopupPromises() {
        val main = main("13800000006")
        // The balance is taken before signing in, so the check below is on the difference, not an
        // absolute value.
        val before = diamonds("13800000006", "100006")
        val coins = route(main, "ui/list/freegoldcoins") as FreeGoldCoinsActivity_
        val list = coins.findViewById<RecyclerView>(R.id.recycle_freegold)
        assertTrue(idleUntil { list.rows().isNotEmpty() })
        // Taps the first row's button, which opens the sign-in dialog; that dialog is then found
        // by a view id it contains.
        list.rows()[0].findViewById<View>(R.id.bt_gq).performClick()
        assertTrue(idleUntil { dialogWith(R.id.tv_sign_totalday) != null })
        dialogWith(R.id.tv_sign_totalday)!!.findViewById<Button>(R.id.tv_sign).performClick()
        assertTrue(idleUntil { dialogWith(R.id.tv_num2)?.findViewById<TextView>(R.id.tv_num2)?.text?.toString() == "恭喜获得金币 X2" })
        // A starting balance of 10.0, for example, must read 12.0 afterwards, within 0.001.
        assertEquals(before + 2, diamonds("13800000006", "100006"), 0.001)
    }

    @Test
    fun aDailyTaskRowOpensItsPage() {
        val center = route(main("13800000008"), "ui/task/center")
        val daily = center.findViewById<RecyclerView>(R.id.rv_daily_task)
        assertTrue(idleUntil { daily.rows().any { it.withText("上传短视频") != null } })
        daily.rows().first { it.withText("上传短视频") != null }.performClick()
        // `nextStarted()` gives the class name of the activity the row's click started, without
        // bringing that activity up.
        assertEquals(ShortVideoActivity_::class.java.name, center.nextStarted())
    }

    @Test
    fun aCallNeverAnsweredShowsAsNotConnectedInHerCallLog() {
        // The caller is given diamonds first so the backend accepts the call request; the caller
        // then ends the call on the same room id without it being answered.
        server.addDiamonds("100009", 100.0)
        api("13800000009", "POST", "/api/v1/user/contact/message/video/call/100004", "{\"rcRoomId\":\"rc_unanswered\"}")
        api("13800000009", "POST", "/api/v1/user/contact/message/video/end/call/initiative", "{\"rcRoomId\":\"rc_unanswered\"}")
        val main = main("13800000004")
        main.tv_tab_message.performClick()
        var tabs: View? = null
        // The message fragment's view appears only after the tab click, so the tab strip is
        // captured inside the polling lambda.
        assertTrue(idleUntil { tabs = main.fragments().filterIsInstance<MsgFriFragment>().firstOrNull()?.view?.findViewById(R.id.stl); tabs != null })
        tabs!!.clickText("通话")
        var list: RecyclerView? = null
        // Re-reads the list on each call, so polling sees the caller's row once the call log has
        // loaded.
        fun row() = list?.rows()?.firstOrNull { it.withText("Leo") != null }
        assertTrue(idleUntil { list = main.findViewById(R.id.rv_call_log); row() != null })
        val duration = row()!!.findViewById<TextView>(R.id.tv_duration)
        assertEquals("未接通", duration.text.toString())
        // Both the text and the orange colour are checked for the unanswered entry.
        assertEquals(ContextCompat.getColor(main, R.color.text_color_orange), duration.currentTextColor)
    }

    @Test
    fun contactUsShowsTheCustomerServiceQrCode() {
        signIn("13800000002")
        val setting = openSetting()
        setting.findViewById<View>(R.id.rl_contact_us).performClick()
        val contact = follow()
        assertEquals(SettingContactUsActivity_::class.java, contact.javaClass)
        // The QR image loads asynchronously, so the test waits until the ImageView holds a
        // drawable.
        assertTrue(idleUntil { contact.findViewById<ImageView>(R.id.iv_photo).drawable != null })
    }

    @Test
    fun aNewUserGetsTheRegisterRewardPopupAndLaterRewardPopupsStillShow() {
        // `register` returns the new user's id, used below as the receiver of the IM notification.
        val id = register("13900000231")
        launch()
        assertTrue(idleUntil { dialogWith("新用户注册") != null })
        assertTrue(dialogWith("新用户注册")!!.window!!.decorView.withText("获得20金币") != null)
        // A recharge reward the backend announces later waits on the same channel reward answer.
        ImRoutes.of(server).post("10000", id, "app:RechargeRewardDiamondNotify", "{\"notifyContent\":\"充值赠送30金币\",\"diamondCount\":30}")
        // Seeing this second popup shows that the register popup did not stop later reward dialogs
        // from appearing.
        assertTrue(idleUntil { dialogWith("充值赠送30金币") != null })
    }

    @Test
    fun aRefusedBankCardIsReplacedByBindingANewOne() {
        // The ID card is set verified first; the bank card is submitted through the API and then
        // set refused, so the certify screen shows it as 不通过.
        server.setVerified("100005", "id_card", true)
        api("13800000005", "POST", "/api/v1/user/verify/bankcard",
            "{\"number\":\"6222020200111111111\",\"name\":\"中国银行\",\"username\":\"栀子\",\"phone\":\"13800000005\"}")
        server.setVerified("100005", "bank_card", false)
        val certify = route(main("13800000005"), "ui/info/certify")
        assertTrue(idleUntil { certify.findViewById<TextView>(R.id.tv_bankcard).text.toString() == "不通过" })
        certify.findViewById<View>(R.id.ll_bank_card).performClick()
        val bind = follow() as BankCardActivity_
        bind.et_number_value.setText("6222020200122222222")
        bind.et_bank_value.setText("中国工商银行")
        bind.et_username_value.setText("栀子")
        bind.et_phone_value.setText("13800000005")
        bind.tv_bind_bankcard.performClick()
        assertTrue(idleUntil { toast() == "绑定成功" })
        val cards = api("13800000005", "GET", "/api/v1/user/verify/bankcards")["data"].asJsonArray
        // Only the new number remains, so binding replaced the refused card rather than adding a
        // second one.
        assertEquals(listOf("6222020200122222222"), cards.map { it.asJsonObject["number"].asString })
    }

    @Test
    fun aMansTextIsChargedAtHerChatPriceAndCountsAsHerChatIncome() {
        val main = main("13800000007")
        // Waits until the IM client is connected as this user, so the incoming text can reach the
        // conversation list.
        assertTrue(idleUntil { RongIMClient.getInstance().currentUserId == "100007" })
        ImRoutes.of(server).sendText("100003", "100007", "在忙吗")
        main.tv_tab_message.performClick()
        // Looks in the first conversation list fragment that has a view, takes its first
        // RecyclerView, and finds a row whose texts contain the message.
        fun row() = main.fragments().filterIsInstance<FixConversationListFragment>().firstOrNull { it.view != null }
            ?.view?.all<RecyclerView>()?.firstOrNull()?.rows()?.firstOrNull { v -> texts(v).any { it.contains("在忙吗") } }
        assertTrue(idleUntil { row() != null })
        row()!!.performClick()
        val chat = follow() as ConversationActivity_
        // The consumption check gives `minChatCost` toward the receiver; it must be positive so
        // that a balance drop proves a charge.
        val price = api("13800000007", "POST", "/api/v1/user/consumption/check", "{\"receiverId\":\"100003\"}")["data"].asJsonObject["minChatCost"].asDouble
        assertTrue(price > 0)
        val before = diamonds("13800000007", "100007")
        val bar = chat.window.decorView.all<RongExtension>().first()
        bar.all<EditText>().first().setText("下班一起吃饭")
        // The first tap may only fetch the consumption check; a later one sends.
        assertTrue(idleUntil {
            // Taps send only while the input still holds text, then polls the server's messages
            // between the two users for the sent text.
            if (bar.all<EditText>().first().text.isNotEmpty()) bar.clickText("发送")
            ImRoutes.of(server).between("100007", "100003").any { ImRoutes.textOf(it) == "下班一起吃饭" }
        })
        // With a balance of 100 and a price of 10, for example, 90 must remain.
        assertEquals(before - price, diamonds("13800000007", "100007"), 0.001)
        val income = api("13800000003", "GET", "/api/v1/user/consumption/chat/income")["data"].asJsonObject["list"].asJsonArray
        // The receiver's first chat income entry must name this sender as `giver_id`.
        assertEquals("100007", income[0].asJsonObject["giver_id"].asString)
    }
}
