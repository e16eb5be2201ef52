/*
 * Exercises the chat, gift, call and message features of the signed-in app under Robolectric
 * against the test backend, checking each outcome on both sides: what the screens show and what
 * the backend or its IM routes recorded, such as wallets, blacklists, remark names and call logs.
 * Most tests start from `chat`, which signs in, has another user send a text through ImRoutes and
 * opens that conversation from the messages tab. `withDiamonds` pins one wallet for the length of
 * a test and puts its balance back afterwards. The IM and call clients are reset before and after
 * every test, so a session or simulated call from one test does not carry into the next. Taps the
 * app throttles are separated with `pause`, and asynchronous results are awaited with `idleUntil`.
 */
package com.milavia.yuanjie

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.ContextWrapper
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.beltavik.interfaces.beans.laixin.NotificationBean
import com.google.gson.JsonObject
import com.luck.picture.lib.config.PictureSelectionConfig
import com.milavia.yuanjie.view.activity.BusyVideoActivity_
import com.milavia.yuanjie.view.activity.ConversationActivity
import com.milavia.yuanjie.view.activity.ConversationActivity_
import com.milavia.yuanjie.view.activity.IncomeInfoActivity
import com.milavia.yuanjie.view.activity.IncomeInfoActivity_
import com.milavia.yuanjie.view.activity.MainActivity
import com.milavia.yuanjie.view.activity.PersonalDetailActivity_
import com.milavia.yuanjie.view.activity.SystemMessageActivity_
import com.milavia.yuanjie.view.activity.WithdrawalActivity_
import com.milavia.yuanjie.view.fragment.MineFragment
import com.milavia.yuanjie.view.fragment.MsgFriFragment
import com.milavia.yuanjie.view.fragment.rong.FixConversationListFragment
import com.milavia.yuanjie.view.popup.BusyTipsPopup
import com.milavia.yuanjie.view.popup.GiftPopup
import com.milavia.yuanjie.view.popup.InputPopup
import com.milavia.yuanjie.view.popup.PayPopup
import com.milavia.yuanjie.view.popup.TipsPopup
import com.milavia.yuanjie.view.popup.TurntablePopup
import com.milavia.yuanjie.view.popup.UploadPopup2
import com.milavia.yuanjie.view.popup.UserActionPopup
import eventbus.EventBus
import io.rong.callkit.SingleCallActivity
import io.rong.calllib.RongCallClient
import io.rong.calllib.RongCallCommon
import io.rong.imkit.conversation.extension.RongExtension
import io.rong.imkit.conversationlist.ConversationListAdapter
import io.rong.imlib.RongIMClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.ImRoutes

/**
 * The chat's consumption check and pay popup, video
 * banner, menu and gifts, call billing, busy and virtual calls, the call log, system messages, customer service.
 */
class MessageMoreJobsTest : AppTest() {

    /**
     * Both annotations sit on the same method, so the reset runs once before and once after every
     * test.
     */
    @Before
    @After
    fun resetIm() {
        RongIMClient.reset()
        RongCallClient.reset()
    }

    /**
     * Builds a seeded user's phone from the last two digits of the id: "100008" gives
     * "13800000008".
     */
    private fun phoneOf(id: String) = "138000000" + id.takeLast(2)

    /**
     * The wallet is read over the API as its owner, with the phone worked out from the id.
     */
    private fun wallet(id: String): JsonObject = api(phoneOf(id), "GET", "/api/v1/user/$id/wallet")["data"].asJsonObject

    private fun diamonds(id: String) = wallet(id)["diamondCount"].asDouble

    /** Runs [body] with the user's diamonds at [amount], giving the rest back afterwards. */
    private fun withDiamonds(id: String, amount: Double, body: () -> Unit) {
        // Moves the balance to `amount` by adding the difference: with 120 before and an amount of
        // 0, it adds -120.
        val before = diamonds(id)
        server.addDiamonds(id, amount - before)
        try {
            body()
        } finally {
            // Adds back the difference between the starting and current balance, so whatever the
            // body spent is also returned: 120 before and 90 now adds 30. The finally block runs
            // this even when the body fails.
            server.addDiamonds(id, before - diamonds(id))
        }
    }

    /**
     * True only when some TextView under this view has exactly `text`; a partial match does not
     * count.
     */
    private fun View.has(text: String) = all<TextView>().any { it.text.toString() == text }

    /** The popup of type [T] on screen, if any (XPopup shows each in a dialog of its own). */
    private inline fun <reified T : View> popup(): T? = ShadowDialog.getShownDialogs().filter { it.isShowing }
        .flatMap { it.window!!.decorView.all<T>() }.lastOrNull()

    /** A user's pause between taps (ClickThrottle drops taps within a second of the last). */
    private fun pause() = shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100))

    /**
     * Walks each fragment and then its child fragments, recursively, so fragments hosted inside
     * other fragments are found as well as the activity's own.
     */
    private fun allFragments(a: FragmentActivity): List<Fragment> {
        val out = mutableListOf<Fragment>()
        fun walk(f: Fragment) { out.add(f); f.childFragmentManager.fragments.forEach { walk(it) } }
        a.supportFragmentManager.fragments.forEach { walk(it) }
        return out
    }

    private fun <T : Activity> open(from: Activity, cls: Class<T>): T {
        var next: Intent? = null
        // Started intents for other classes are popped and discarded; the test fails if no start
        // of `cls` is seen in time.
        assertTrue(idleUntil { next = next ?: shadowOf(from).nextStartedActivity?.takeIf { it.component?.className == cls.name }; next != null })
        return Robolectric.buildActivity(cls, next).setup().get()
    }

    private fun started(from: Activity, cls: Class<*>): Intent? {
        var next: Intent? = null
        idleUntil { next = shadowOf(from).nextStartedActivity ?: next; next?.component?.className == cls.name }
        return next?.takeIf { it.component?.className == cls.name }
    }

    /** Signs in as [me], runs [setUp], has [from] write [text] and opens that chat from the messages tab. */
    private fun chat(me: String, from: String, text: String, setUp: () -> Unit = {}): ConversationActivity_ {
        signIn(phoneOf(me))
        val main = launch() as MainActivity
        // The text below is sent only once the IM client is connected as this user.
        assertTrue(idleUntil { RongIMClient.getInstance().currentUserId == me })
        // Runs after sign-in but before the text is sent, so a test can change state that must
        // hold when the message arrives.
        setUp()
        ImRoutes.of(server).sendText(from, me, text)
        main.tv_tab_message.performClick()
        var list: FixConversationListFragment? = null
        assertTrue(idleUntil { list = allFragments(main).filterIsInstance<FixConversationListFragment>().firstOrNull { it.view != null }; list != null })
        val rv = list!!.view!!.all<RecyclerView>().first()
        // Lays the list out on each call, maps every visible row to its RowHolder and picks the
        // row whose preview contains the text.
        fun row() = rv.run { lay(); (0 until childCount).map { getChildViewHolder(getChildAt(it)) as ConversationListAdapter.RowHolder } }
            .firstOrNull { it.content.text.toString().contains(text) }
        assertTrue(idleUntil { row() != null })
        row()!!.itemView.performClick()
        val chat = open(main, ConversationActivity_::class.java)
        // The conversation is ready once the received text appears in its window after a layout
        // pass.
        assertTrue(idleUntil { chat.window.decorView.run { lay(); has(text) } })
        return chat
    }

    /**
     * The first RongExtension in the window is the chat's input bar, where the send and "+"
     * entries are clicked.
     */
    private fun ConversationActivity_.bar() = window.decorView.all<RongExtension>().first()

    // ---- the consumption check before a text goes out ----

    @Test
    fun aManWithoutDiamondsGetsThePayPopupAndHisTextIsNotSent() = withDiamonds("100010", 0.0) {
        val chat = chat("100010", "100001", "有空聊聊吗")
        // With a condition that is never true, `idleUntil` just runs the looper for the whole two
        // seconds.
        idleUntil(2_000) { false }
        chat.bar().all<EditText>().first().setText("我没钱了")
        chat.bar().clickText("发送")
        assertTrue(idleUntil { popup<PayPopup>() != null })
        // Another two seconds pass before the check below, so a send that was only delayed would
        // have reached the backend by then.
        idleUntil(2_000) { false }
        assertTrue(ImRoutes.of(server).between("100010", "100001").none { ImRoutes.textOf(it) == "我没钱了" })
    }

    // ---- the chat's video banner (a suspected double throttle) ----

    @Test
    fun threeTextsToHerBringUpTheVideoBannerWhichStartsAVideoCall() = withDiamonds("100009", 130.0) {
        // Three texts at her chat price (10 each) leave the 100 her video call asks for.
        val chat = chat("100009", "100002", "看看我呀")
        idleUntil(2_000) { false }
        for (text in listOf("你好", "在吗", "聊聊")) {
            // The banner must still be hidden before each send, so it appears only after the third
            // text.
            assertEquals(View.GONE, chat.rl_video_call.visibility)
            chat.bar().all<EditText>().first().setText(text)
            chat.bar().clickText("发送")
            // Each text must reach the backend before the next is typed, so the three sends are
            // billed one by one.
            assertTrue(idleUntil { ImRoutes.of(server).between("100009", "100002").any { ImRoutes.textOf(it) == text } })
        }
        // Either of two banner views may be the one shown; the tap below picks whichever is
        // visible.
        assertTrue(idleUntil { chat.rl_video_call.visibility == View.VISIBLE || chat.rl_video.visibility == View.VISIBLE })
        // Waits out the click throttle after the last send, or the banner tap would be dropped.
        pause()
        chat.findViewById<View>(if (chat.rl_video.visibility == View.VISIBLE) R.id.v_video else R.id.rl_video_call).performClick()
        assertEquals("100002", started(chat, SingleCallActivity::class.java)?.getStringExtra("targetId"))
    }

    // ---- remark name, block and unblock, report with a picture ----

    @Test
    fun fromTheChatAManSetsARemarkBlocksUnblocksAndReportsHer() {
        // Gifts worth 104 diamonds make them close, which offers the remark entry.
        server.addDiamonds("100008", 104.0)
        // Two of gift3 bring their closeness to the level the remark entry needs.
        api("13800000008", "POST", "/api/v1/user/consumption/gift", "{\"recipientId\":\"100006\",\"giftId\":\"gift3\",\"total\":2,\"giftFrom\":\"\"}")
        val chat = chat("100008", "100006", "周末去爬山吗")
        // Reads the activity's private fields by reflection, since the chat exposes its closeness
        // and loaded client only there.
        val isClose = ConversationActivity::class.java.getDeclaredField("isClose").apply { isAccessible = true }
        // The client (with her blocked flag) is loaded twice as the chat opens; both come back first.
        val client = ConversationActivity::class.java.getDeclaredField("targetClient").apply { isAccessible = true }
        assertTrue(idleUntil { isClose.get(chat) == true && client.get(chat) != null })
        // A late second load would put back the unblocked state the menu is chosen by.
        idleUntil(3_000) { false }
        // Waits out the throttle, opens the "more" menu, waits for the dialog holding `entry` and
        // clicks that entry in it.
        fun menu(entry: String) {
            pause()
            chat.iv_more.performClick()
            assertTrue(idleUntil { dialogWith(entry) != null })
            dialogWith(entry)!!.window!!.decorView.clickText(entry)
        }
        // Checks the backend's blacklist for the man, not the UI, so each block and unblock is
        // confirmed where it is stored.
        fun blocked() = api("13800000008", "GET", "/api/v1/user/blacklist/list")["data"].asJsonObject["list"].asJsonArray
            .any { it.asJsonObject["uid"].asString == "100006" }

        menu("设置备注名")
        assertTrue(idleUntil { popup<InputPopup>() != null })
        popup<InputPopup>()!!.findViewById<EditText>(R.id.et_invitation_code).setText("爬山搭子")
        popup<InputPopup>()!!.findViewById<View>(R.id.tv_determine).performClick()
        assertTrue(idleUntil { api("13800000008", "GET", "/api/v1/user/note?tid=100006")["data"].asString == "爬山搭子" })

        menu("不喜欢")
        assertTrue(idleUntil { popup<TipsPopup>() != null })
        popup<TipsPopup>()!!.findViewById<View>(R.id.tv_determine).performClick()
        assertTrue(idleUntil { blocked() })
        menu("移除不喜欢")
        assertTrue(idleUntil { !blocked() })

        fun notices() = api("13800000008", "GET", "/api/v1/user/system/messages?page=1&limit=100")["data"].asJsonObject["list"].asJsonArray
            .count { it.asJsonObject["title"].asString == "举报已受理" }
        // Only reports accepted after this point are counted, so notices from earlier runs or
        // tests do not matter.
        val noticesBefore = notices()
        menu("举报")
        assertTrue(idleUntil { popup<UploadPopup2>() != null })
        val report = popup<UploadPopup2>()!!
        report.findViewById<EditText>(R.id.et_call).setText("周先生")
        report.findViewById<EditText>(R.id.et_phone).setText("13800000008")
        report.findViewById<EditText>(R.id.et_content).setText("聊天中发广告")
        // The photo grid is laid out first so its first slot has a view holder to tap.
        val photos = report.findViewById<RecyclerView>(R.id.rv_photo).apply { lay() }
        photos.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_thumbnail).performClick()
        // `picked()` supplies a picture through the selector's listener as a user's choice would.
        PictureSelectionConfig.listener!!.onResult(listOf(picked()))
        report.findViewById<View>(R.id.btn_confim).performClick()
        assertTrue(idleUntil { toast() == "提交成功" })
        // Exactly one new notice is expected for this report.
        assertTrue(idleUntil { notices() == noticesBefore + 1 })
    }

    @Test
    fun fromHerProfileAManBlocksAndUnblocksHer() {
        val chat = chat("100010", "100004", "来看看我的主页")
        pause()
        // Her avatar in the chat opens her profile, where the block entry sits in the operation
        // popup.
        chat.other_avatar.performClick()
        val profile = open(chat, PersonalDetailActivity_::class.java)
        assertTrue(idleUntil { profile.findViewById<TextView>(R.id.tv_nickname)?.text?.isNotEmpty() == true })
        fun blocked() = api("13800000010", "GET", "/api/v1/user/blacklist/list")["data"].asJsonObject["list"].asJsonArray
            .any { it.asJsonObject["uid"].asString == "100004" }
        // Checks the popup's label before tapping, so each tap is shown to block or unblock
        // according to the current state.
        fun action(entry: String) {
            pause()
            profile.findViewById<View>(R.id.iv_operation).performClick()
            assertTrue(idleUntil { popup<UserActionPopup>() != null })
            val block = popup<UserActionPopup>()!!.findViewById<TextView>(R.id.tv_block)
            assertEquals(entry, block.text.toString())
            block.performClick()
        }

        action("不喜欢TA")
        assertTrue(idleUntil { popup<TipsPopup>() != null })
        popup<TipsPopup>()!!.findViewById<View>(R.id.tv_determine).performClick()
        assertTrue(idleUntil { blocked() })
        action("取消不喜欢")
        assertTrue(idleUntil { !blocked() })
    }

    // ---- a gift from the chat ----

    @Test
    fun aGiftFromTheChatCostsItsPriceAndTooLittleBalanceOpensThePayPopup() = withDiamonds("100007", 100.0) {
        val chat = chat("100007", "100005", "送我一朵花吧")
        // The "+" panel must be opened first; the gift entry is inside it.
        chat.bar().clickText("+")
        chat.bar().clickText("礼物")
        assertTrue(idleUntil { (popup<GiftPopup>()?.findViewById<RecyclerView>(R.id.recycle_gift)?.adapter?.itemCount ?: 0) > 0 })
        val gifts = popup<GiftPopup>()!!
        val grid = gifts.findViewById<RecyclerView>(R.id.recycle_gift).apply { lay() }
        // A gift of 520 diamonds or more carries the server's "豪华" badge.
        val badge = grid.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<TextView>(R.id.tv_tips)   // 钻戒, 520
        assertEquals(View.VISIBLE to "豪华", badge.visibility to badge.text.toString())
        // Selects the first gift (a rose at 10) before sending.
        grid.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ll_view).performClick()   // 玫瑰, 10
        pause()
        gifts.findViewById<View>(R.id.bt_send).performClick()
        // 100 - 10 for one rose leaves 90.
        assertTrue(idleUntil { diamonds("100007") == 90.0 })

        // Leaves 5 diamonds, below the 10 the selected rose costs.
        server.addDiamonds("100007", -85.0)
        pause()
        gifts.findViewById<View>(R.id.bt_send).performClick()
        assertTrue(idleUntil { popup<PayPopup>() != null })
        // The failed send must not have charged anything, so the balance stays at 5.
        assertEquals(5.0, diamonds("100007"), 0.001)
    }

    @Test
    fun aRefusedGiftIsExplainedOnceThoughTheGiftPopupWasOpenedBefore() = withDiamonds("100009", 100.0) {
        val chat = chat("100009", "100004", "给你挑个礼物")
        fun gifts(): GiftPopup {
            pause()
            chat.bar().clickText("礼物")
            assertTrue(idleUntil { (popup<GiftPopup>()?.findViewById<RecyclerView>(R.id.recycle_gift)?.adapter?.itemCount ?: 0) > 0 })
            return popup<GiftPopup>()!!
        }
        chat.bar().clickText("+")
        // The popup is opened once and closed, so the refusal below happens on a second opening.
        gifts().findViewById<View>(R.id.iv_close).performClick()
        val again = gifts()
        // She blocks him through the backend while his gift popup is still open.
        api("13800000004", "PUT", "/api/v1/user/blacklist/add", "{\"targetId\":[\"100009\"]}")
        try {
            again.findViewById<RecyclerView>(R.id.recycle_gift).apply { lay() }
                .findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ll_view).performClick()
            pause()
            again.findViewById<View>(R.id.bt_send).performClick()
            // Counts dialogs still showing that belong to this chat and contain linear_ok, the
            // explanation the refusal brings up.
            fun explained() = ShadowDialog.getShownDialogs().count { it.isShowing && (it.context as ContextWrapper).baseContext === chat && it.findViewById<View>(R.id.linear_ok) != null }
            assertTrue(idleUntil { explained() > 0 })
            // Waits a further second before counting again, so an explanation shown a second time
            // would raise the count above one.
            pause()
            assertEquals(1, explained())
        } finally {
            // She unblocks him in a finally block, so later tests do not find him on her
            // blacklist.
            api("13800000004", "POST", "/api/v1/user/blacklist/remove", "{\"targetId\":[\"100009\"]}")
        }
    }

    // ---- the turntable of a chat ----

    @Test
    fun theTurntableOfAChatOpensTheLotteryPageOfTheSettings() {
        val chat = chat("100008", "100002", "转一转吧")
        pause()
        chat.findViewById<View>(R.id.iv_turntable).performClick()
        assertTrue(idleUntil { popup<TurntablePopup>() != null })
    }

    // ---- a message notice while the app is in the background ----

    @Test
    fun aMessageNoticeIsPostedEvenWhenTheSenderHasNoAvatar() {
        // The sender signs up by SMS only, with no avatar upload or profile save.
        call("POST", "/api/v1/pub/user/login/sms", null, "{\"phone\":\"13900000081\"}")
        val sender = call("POST", "/api/v1/pub/user/login", null, "{\"type\":2,\"phone\":\"13900000081\",\"smsCode\":\"${server.lastSmsCode("13900000081")}\"}")["data"].asJsonObject["user"].asJsonObject["id"].asString
        signIn(phoneOf("100008"))
        val main = launch()
        // What the IM service posts for a text that arrives while the app is in the background.
        EventBus.get<NotificationBean>("key_unread_msg_notify").post(NotificationBean(sender, "新消息", "：在忙吗", 0))
        val notices = shadowOf(main.getSystemService(NotificationManager::class.java))
        // Any posted notification whose text ends with the message counts, whatever the sender's
        // name before it.
        assertTrue(idleUntil { notices.allNotifications.any { it.extras.getCharSequence(Notification.EXTRA_TEXT).toString().endsWith("：在忙吗") } })
    }

    // ---- billing of a call the app answers ----

    @Test
    fun aVoiceCallSheAnswersBillsTheCallerPerMinute() = withDiamonds("100010", 300.0) {
        signIn("13800000005")
        val main = launch()
        assertTrue(idleUntil { RongIMClient.getInstance().currentUserId == "100005" })
        // Her crystal count before the call, to compare with after the hang-up.
        val crystals = wallet("100005")["crystalCount"].asDouble
        RongCallClient.getInstance().simulateIncomingCall("100010", RongCallCommon.CallMediaType.AUDIO, null)
        var intent: Intent? = null
        // The incoming call screen is looked for in the application's started-activity queue.
        assertTrue(idleUntil { intent = intent ?: shadowOf(main.application).nextStartedActivity; intent?.component?.className == SingleCallActivity::class.java.name })
        val call = Robolectric.buildActivity(SingleCallActivity::class.java, intent).setup().get()
        call.window.decorView.clickText("接听")
        assertTrue(idleUntil { call.window.decorView.has("语音通话中") })
        // Keeps the answered call running for 2.5 seconds before hanging up.
        idleUntil(2_500) { false }
        pause()
        call.window.decorView.clickText("挂断")
        // 300 - 250 = 50 diamonds charged to the caller for this call.
        assertTrue(idleUntil { diamonds("100010") == 250.0 })
        // She is credited 25 crystals, half the 50 diamonds he was charged.
        assertEquals(crystals + 25, wallet("100005")["crystalCount"].asDouble, 0.001)
    }

    // ---- busy callee with a reminder; the virtual call ----

    @Test
    fun aBusyCalleeGetsAReminderAndAHungUpVirtualCallIsLogged() {
        signIn("13800000008")
        val main = launch() as MainActivity
        assertTrue(idleUntil { RongIMClient.getInstance().currentUserId == "100008" })
        val reminder = "我刚才给你打了电话，看到后回复我哦"
        fun reminders() = ImRoutes.of(server).between("100008", "100003").count { it.from == "100008" && ImRoutes.textOf(it) == reminder }
        // Reminders from earlier runs are counted first, so only this one is checked.
        val before = reminders()
        main.routerService.routeToPath(main, "ui/personal/detail", mapOf("targetId" to "100003"))
        val profile = open(main, PersonalDetailActivity_::class.java)
        assertTrue(idleUntil { profile.findViewById<TextView>(R.id.tv_nickname)?.text?.isNotEmpty() == true })
        profile.findViewById<View>(R.id.tv_call).performClick()
        val call = Robolectric.buildActivity(SingleCallActivity::class.java, started(profile, SingleCallActivity::class.java)).setup().get()
        // Gives the outgoing call a second to start before the remote side reports busy.
        idleUntil(1_000) { false }
        RongCallClient.getInstance().simulateRemoteBusy()
        assertTrue(idleUntil { popup<BusyTipsPopup>() != null })
        popup<BusyTipsPopup>()!!.findViewById<View>(R.id.tv_confirm).performClick()
        assertTrue(idleUntil { reminders() == before + 1 })
        assertTrue(idleUntil { toast() == "已提醒对方，TA空闲时会看到" })
        // The call screen is closed before the virtual call part, which is opened from the main
        // screen.
        call.finish()

        // Counts his logged calls with 100001 that ended as BUSY_LINE.
        fun busyLogs() = api("13800000008", "GET", "/api/v1/user/contact/communication/logs?type=all&page=1&limit=100")["data"].asJsonObject["list"]
            .asJsonArray.count { it.asJsonObject["userId"].asString == "100001" && it.asJsonObject["endType"].asString == "BUSY_LINE" }
        val logged = busyLogs()
        main.routerService.routeToPath(main, "ui/busy/video", mapOf("targetId" to "100001"))
        val virtual = open(main, BusyVideoActivity_::class.java)
        assertTrue(idleUntil { virtual.tv_name.text.isNotEmpty() })
        virtual.findViewById<View>(R.id.tv_hang_up).performClick()
        // Hanging up finishes the virtual call screen at once, without idling the looper.
        assertTrue(virtual.isFinishing)
        assertTrue(idleUntil { busyLogs() == logged + 1 })
    }

    // ---- call log ----

    @Test
    fun theCallLogListsACallAndItsVideoButtonCallsBack() = withDiamonds("100007", 500.0) {
        // A call from 阿杰 she missed (recorded as the virtual call screen records one).
        api("13800000005", "POST", "/api/v1/user/contact/message/hangout/fake/call", "{\"targetId\":\"100007\"}")
        val caller = api("13800000005", "GET", "/api/v1/user/100007/info")["data"].asJsonObject["nickname"].asString
        signIn("13800000005")
        val main = launch() as MainActivity
        main.tv_tab_message.performClick()
        var tabs: View? = null
        assertTrue(idleUntil { tabs = allFragments(main).filterIsInstance<MsgFriFragment>().firstOrNull()?.view?.findViewById(R.id.stl); tabs != null })
        tabs!!.clickText("通话")
        var rv: RecyclerView? = null
        fun row() = rv?.run { lay(); (0 until childCount).map { getChildAt(it) }.firstOrNull { it.has(caller) } }
        // The list appears only after the tab switch, so it is looked up again on each poll.
        assertTrue(idleUntil { rv = main.findViewById(R.id.rv_call_log); row() != null })
        pause()
        // The row's video button places a call back to the caller.
        row()!!.findViewById<View>(R.id.ll_video).performClick()
        assertEquals("100007", started(main, SingleCallActivity::class.java)?.getStringExtra("targetId"))
    }

    // ---- system messages ----

    @Test
    fun systemMessagesShowTheNoticesTheBackendSent() {
        // Filing a report through the backend gives 100004 a system message; its text is what the
        // screen must show.
        api("13800000004", "POST", "/api/v1/user/blacklist/accusation", "{\"informants_id\":\"100010\",\"reason\":\"骚扰\",\"imgs\":[]}")
        val notice = api("13800000004", "GET", "/api/v1/user/system/messages")["data"].asJsonObject["list"].asJsonArray[0].asJsonObject["content"].asString
        signIn("13800000004")
        val main = launch() as MainActivity
        // This route is given with a leading slash, unlike the others in these tests.
        main.routerService.routeToPath(main, "/ui/message/system")
        val screen = open(main, SystemMessageActivity_::class.java)
        assertTrue(idleUntil { screen.rv_message_list.run { lay(); has(notice) } })
    }

    // ---- customer service ----

    @Test
    fun theWithdrawalTipLeadsToTheCustomerServiceChat() {
        // Both verifications are set so the wallet path leads to the withdrawal screen.
        server.setVerified("100003", "id_card", true)
        server.setVerified("100003", "alipay", true)
        signIn("13800000003")
        val main = launch() as MainActivity
        main.findViewById<View>(R.id.tv_tab_mine).performClick()
        val mine = main.supportFragmentManager.findFragmentByTag("main_tab_4")!!
        val status = MineFragment::class.java.getDeclaredField("certifyStatus").apply { isAccessible = true }
        // The wallet is tapped only after MineFragment has loaded its certifyStatus.
        assertTrue(idleUntil { status.get(mine) != null })
        mine.requireView().findViewById<View>(R.id.rl_mine_wallet).performClick()
        val income = open(main, IncomeInfoActivity_::class.java)
        val restricted = IncomeInfoActivity::class.java.getDeclaredField("isWithdrawRestriction").apply { isAccessible = true }
        // The income screen's withdrawal entry is used only once its restriction flag has loaded
        // as 0.
        assertTrue(idleUntil { restricted.get(income) == 0 })
        pause()
        income.findViewById<View>(R.id.ll_withdrawal).performClick()
        val withdrawal = open(income, WithdrawalActivity_::class.java)
        pause()
        withdrawal.findViewById<View>(R.id.iv_tip_icon).performClick()
        assertTrue(idleUntil { dialogWith("联系客服") != null })
        dialogWith("联系客服")!!.window!!.decorView.clickText("联系客服")
        val chat = open(withdrawal, ConversationActivity_::class.java)
        // The customer service chat is opened with clientId "10000", and its title must read
        // "官方客服".
        assertEquals("10000", chat.intent.getStringExtra("clientId"))
        assertTrue(idleUntil { chat.tv_title.text.toString() == "官方客服" })
    }
}
