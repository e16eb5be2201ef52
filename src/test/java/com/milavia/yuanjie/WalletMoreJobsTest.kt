/*
 * Tests wallet and account screens that are mostly reached from the Mine tab. mine() launches the
 * main screen, switches to the Mine tab and waits by reflection for certifyStatus to load. It then
 * clicks one of the tab's views and builds the screen that click started. Several tests change
 * backend state first (marking an order paid, setting verifications) and then check both the UI
 * and the backend through call. find, dialogText and rows walk the view trees of screens and open
 * dialogs, and pause keeps taps from being dropped by the click guard.
 */
package com.milavia.yuanjie

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.beltavik.interfaces.beans.laixin.ChargeBean
import com.milavia.yuanjie.adapter.ListChargeAdapter
import com.milavia.yuanjie.view.activity.BankCardActivity_
import com.milavia.yuanjie.view.activity.ChargeActivity
import com.milavia.yuanjie.view.activity.ChargeDetailActivity_
import com.milavia.yuanjie.view.activity.CouponActivity_
import com.milavia.yuanjie.view.activity.ExpendDetailActivity_
import com.milavia.yuanjie.view.activity.MainActivity
import com.milavia.yuanjie.view.activity.TaskCenterActivity_
import com.milavia.yuanjie.view.activity.WebviewActivity_
import com.milavia.yuanjie.view.fragment.MineFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Date
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.luck.picture.lib.config.PictureSelectionConfig

/** WeChat Pay, records, bank cards, coupons, invitations, tasks, popups. */
class WalletMoreJobsTest : AppTest() {

    /** Launches (signed in), shows the Mine tab once its certification status is in, and clicks [id] in it. */
    private fun mine(id: Int, beforeClick: (MineFragment) -> Unit = {}): Activity {
        // launch() is expected to start the main screen signed in, since the tab's data needs a
        // session.
        val main = launch()
        main.findViewById<View>(R.id.tv_tab_mine).performClick()
        // The Mine tab's fragment is looked up by the tag "main_tab_4" once its tab has been
        // clicked.
        val mine = (main as FragmentActivity).supportFragmentManager.findFragmentByTag("main_tab_4") as MineFragment
        val status = MineFragment::class.java.getDeclaredField("certifyStatus").apply { isAccessible = true }
        // Clicks on the tab are held back until certifyStatus, a private field read by reflection,
        // is loaded, because some rows act on that status.
        assertTrue(idleUntil { status.get(mine) != null })
        // The hook can check the loaded tab before the click, e.g. that a row is visible.
        beforeClick(mine)
        mine.requireView().findViewById<View>(id).performClick()
        // follow builds the screen that the click started.
        return follow()
    }

    /** A backend call as [token] (the app's own session when null). */
    private fun orders(): Int = call("GET", "/api/v1/user/order/list?type=recharge", appToken())["data"].asJsonObject["total"].asInt

    /**
     * Depth-first in child order; returns the first match whose view and every ancestor are shown
     * and that passes pred, or null.
     */
    private fun <T : View> find(v: View, cls: Class<T>, pred: (T) -> Boolean = { true }): T? {
        if (cls.isInstance(v) && v.isShown && pred(cls.cast(v)!!)) return cls.cast(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), cls, pred)?.let { return it }
        return null
    }

    /** A text on any dialog on screen. */
    private fun dialogText(text: String): TextView? = ShadowDialog.getShownDialogs().filter { it.isShowing }
        .firstNotNullOfOrNull { d -> find(d.window!!.decorView, TextView::class.java) { it.text.toString() == text } }

    /**
     * All texts on the showing dialogs, used as the failure message when an expected popup is
     * missing.
     */
    private fun dialogTexts(): List<String> =
        ShadowDialog.getShownDialogs().filter { it.isShowing }.flatMap { texts(it.window!!.decorView) }

    /** A user's pause between taps (ClickThrottle drops taps within a second of the last). */
    private fun pause() = shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100))

    /**
     * The first shown RecyclerView that has at least one item, so an empty or hidden list is
     * skipped.
     */
    private fun rows(root: View): RecyclerView? = find(root, RecyclerView::class.java) { (it.adapter?.itemCount ?: 0) > 0 }

    // ---- WeChat Pay ----

    @Test
    fun weChatPayWithoutWeChatOffersItsDownloadAndCreatesNoOrder() {
        signIn("13800000010")
        val charge = mine(R.id.cl_right) as ChargeActivity
        assertTrue(idleUntil { (charge.findViewById<RecyclerView>(R.id.rv_charge_list).adapter?.itemCount ?: 0) > 0 })
        // Waits for the WeChat service to finish starting, so the pay tap reaches the installation
        // check instead of an unready service.
        assertTrue(idleUntil { charge.wxService.isWechatInit() })
        // The order count is read before paying, to show afterwards that no order was added.
        val before = orders()
        // The agreement box must be checked, or the confirm tap does not go on to the payment
        // choice.
        charge.findViewById<CheckBox>(R.id.cb_agree).isChecked = true
        charge.findViewById<View>(R.id.btn_charge_confirm).performClick()
        assertTrue(idleUntil { dialogWith(R.id.bt_wechat_pay) != null })
        // The pay button is tapped within a second of the confirm tap, so a pause keeps it from
        // being dropped.
        pause()
        dialogWith(R.id.bt_wechat_pay)!!.findViewById<View>(R.id.bt_wechat_pay).performClick()
        // The WeChat SDK finds no (genuine) WeChat: the app offers its download page instead of paying.
        assertTrue(idleUntil { dialogText("立即安装") != null })
        dialogText("立即安装")!!.performClick()
        var page: Intent? = null
        // nextStartedActivity removes the intent it returns, so the elvis keeps the first one seen
        // instead of losing it on the next poll.
        assertTrue(idleUntil { page = page ?: shadowOf(charge).nextStartedActivity; page != null })
        // The started intent's data is the WeChat download page, which shows the app opened a page
        // instead of starting a payment.
        assertEquals("https://weixin.qq.com", page!!.dataString)
        assertEquals(before, orders())
    }

    // ---- recharge and spending records ----

    @Test
    fun billShowsRechargeAndSpendingRecordsAndASpendingDetail() {
        signIn("13800000007")
        val token = appToken()
        // A recharge order is created and marked paid on the server, which gives the +60.0 row
        // checked below.
        val order = call("POST", "/api/v1/user/order/recharge", token, "{\"diamondId\":\"g60\",\"serverType\":\"origin_alipay\"}")
        assertTrue(server.markOrderPaid(order["data"].asJsonObject["order"].asJsonObject["id"].asString))
        // A gift to another user creates the spending record that the detail screen shows later.
        val gift = call("POST", "/api/v1/user/consumption/gift", token, "{\"recipientId\":\"100006\",\"giftId\":\"gift1\",\"total\":1,\"giftFrom\":\"\"}")
        assertEquals(gift.toString(), 0, gift["code"].asInt)
        val charge = mine(R.id.cl_right)
        charge.findViewById<View>(R.id.tv_title_right).performClick()
        val bill = follow()
        assertEquals(ChargeDetailActivity_::class.java, bill.javaClass)
        val root = bill.window.decorView
        assertTrue(idleUntil { rows(root) != null })
        // The recharge records list shows the paid recharge.
        assertTrue(texts(rows(root)!!).contains("+60.0金币"))
        // A cancelled withdrawal hides its coins; the newest row, reusing that view, shows its own.
        val records = rows(root)!!
        val charges = records.adapter as ListChargeAdapter
        // Appends a cancelled withdrawal, so the last position holds a row that hides its coins.
        charges.addData(listOf(ChargeBean("w1", "100007", "withdraw", 5000f, 0f, 50, "", "cancel", "", "", 1, 0, "", Date())))
        val holder = charges.createViewHolder(records, 0)
        // One holder is bound to the cancelled row and then to position 0, so a bind that only hid
        // tv_diamond without showing it again would fail the second check.
        charges.bindViewHolder(holder, charges.itemCount - 1)
        assertEquals(View.GONE, holder.itemView.findViewById<View>(R.id.tv_diamond).visibility)
        charges.bindViewHolder(holder, 0)
        assertEquals(View.VISIBLE, holder.itemView.findViewById<View>(R.id.tv_diamond).visibility)
        (find(root, TextView::class.java) { it.text.toString() == "消费记录" }!!.parent as View).performClick()
        var spent: RecyclerView? = null
        // Polls until a shown list contains the gift's name, because the spending tab loads on its
        // own.
        assertTrue(idleUntil { spent = find(root, RecyclerView::class.java) { texts(it).contains("玫瑰") }; spent != null })
        pause()
        spent!!.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.rl_view).performClick()
        val detail = follow()
        assertEquals(ExpendDetailActivity_::class.java, detail.javaClass)
        assertEquals("玫瑰", detail.findViewById<TextView>(R.id.tv_gift_name).text.toString())
        // The detail screen shows the gift's name and the coin amount of the spending record.
        assertEquals("10", detail.findViewById<TextView>(R.id.tv_diamond_count).text.toString())
        // A completed charge is appealed with a reason and a picture.
        val appeal = detail.findViewById<View>(R.id.tv_redeem)
        assertEquals(View.VISIBLE, appeal.visibility)
        pause()
        appeal.performClick()
        assertTrue(idleUntil { dialogWith(R.id.rv_photo) != null })
        val popup = dialogWith(R.id.rv_photo)!!
        popup.findViewById<EditText>(R.id.et_content).setText("误送礼物")
        // The photo list is measured and laid out so that its first holder, the add cell, exists.
        val photos = popup.findViewById<RecyclerView>(R.id.rv_photo).apply { measure(1080, 1920); layout(0, 0, 1080, 1920) }
        photos.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_thumbnail).performClick()
        // picked() stands for the gallery result, and it goes to the listener the popup set when
        // its thumbnail was tapped.
        PictureSelectionConfig.listener!!.onResult(listOf(picked()))
        popup.findViewById<View>(R.id.btn_confim).performClick()
        // After the appeal is submitted, the appeal control is hidden.
        assertTrue(idleUntil { appeal.visibility == View.GONE })
        val spending = call("GET", "/api/v1/user/consumption/list?page=1&limit=20", token)["data"].asJsonObject["list"].asJsonArray
        // On the backend, the gift's spending record now has the status "appeal".
        assertEquals("appeal", spending.first { it.asJsonObject["gift_name"].asString == "玫瑰" }.asJsonObject["status"].asString)
    }

    // ---- bank cards ----

    private fun status(certify: Activity): Any? =
        certify.javaClass.superclass.getDeclaredField("certifyStatus").apply { isAccessible = true }.get(certify)

    /**
     * Binds a bank card once ID-card verification passes, shows a rejected number, then rebuilds
     * the certification screen after approval and replaces the card, checking the backend each
     * time.
     */
    @Test
    fun bankCardIsBoundThenChangedOnceApproved() {
        signIn("13800000001")
        // ID-card verification is set on the server first, so the certification screen lets the
        // user go on to the bank card.
        server.setVerified("100001", "id_card", true)
        val certify = mine(R.id.rl_mine_auth)
        assertTrue(idleUntil { status(certify) != null })
        certify.findViewById<View>(R.id.ll_bank_card).performClick()
        val bind = follow() as BankCardActivity_
        // A short number is entered first, so the backend refuses it.
        bind.et_number_value.setText("6222 0202")
        bind.et_bank_value.setText("中国工商银行")
        bind.et_username_value.setText("晚风")
        bind.et_phone_value.setText("13800000001")
        bind.tv_bind_bankcard.performClick()
        // The backend refuses a number that is no card number; nothing is bound.
        assertTrue(idleUntil { toast() == "请输入正确的银行卡号" })
        // The refused number leaves the user with no bound cards.
        assertEquals(0, call("GET", "/api/v1/user/verify/bankcards", appToken())["data"].asJsonArray.size())
        bind.et_number_value.setText("6222020200112233445")
        pause()
        bind.tv_bind_bankcard.performClick()
        // A successful bind closes the bank card screen.
        assertTrue(idleUntil { bind.isFinishing })
        assertEquals("绑定成功", toast())
        val card = call("GET", "/api/v1/user/verify/bankcards", appToken())["data"].asJsonArray[0].asJsonObject
        assertEquals("6222020200112233445", card["number"].asString)

        // Once the card is approved, the certification screen (shown again) offers to change it.
        server.setVerified("100001", "bank_card", true)
        // The certification screen is rebuilt from the same intent, so it loads the status again
        // and sees the approved card.
        val certify2 = Robolectric.buildActivity(certify.javaClass, certify.intent).setup().get()
        assertTrue(idleUntil { status(certify2) != null })
        pause()
        certify2.findViewById<View>(R.id.ll_bank_card).performClick()
        val change = follow() as BankCardActivity_
        // Waits until the screen shows the bound number, which proves the change path loaded the
        // card.
        assertTrue(idleUntil { change.tv_number_value.text.toString() == "6222020200112233445" })
        // The replace control switches the screen to the entry fields filled in below.
        change.tv_replace_bankcard.performClick()
        change.et_number_value.setText("6222020200199887766")
        change.et_bank_value.setText("中国建设银行")
        change.et_username_value.setText("晚风")
        change.et_phone_value.setText("13800000001")
        pause()
        change.tv_bind_bankcard.performClick()
        assertTrue(idleUntil { change.isFinishing })
        assertEquals("更换成功", toast())
        val cards = call("GET", "/api/v1/user/verify/bankcards", appToken())["data"].asJsonArray
        // The list still holds a single card with the new number, so changing a card replaces it
        // instead of adding one.
        assertEquals(1, cards.size())
        assertEquals("6222020200199887766", cards[0].asJsonObject["number"].asString)
    }

    // ---- coupons ----

    @Test
    fun couponsListTheNewUsersFreeCardsWithTheirValidityAndRules() {
        // A new account is registered so that it holds the new user's two free cards.
        register("13900000052")
        val coupons = mine(R.id.cl_left)
        assertEquals(CouponActivity_::class.java, coupons.javaClass)
        val list = coupons.findViewById<RecyclerView>(R.id.rv_coupon)
        assertTrue(idleUntil { (list.adapter?.itemCount ?: 0) == 2 })
        val shown = texts(list)
        assertTrue(shown.toString(), shown.contains("免费视频卡") && shown.contains("剩余 10 条"))
        // Each of the two cards shows its own validity line.
        assertTrue(shown.toString(), shown.count { it.startsWith("有效期：") } == 2)
        // The message card's remaining count goes when its view is reused for the video card.
        val adapter = list.adapter!!
        val holder = adapter.createViewHolder(list, 0)
        // The same holder is rebound to each position, as a recycled view would be.
        fun count(i: Int) = holder.apply { adapter.bindViewHolder(this, i) }.itemView.findViewById<View>(R.id.tv_num).visibility
        // Whichever position shows the count is the message card, and the other position must hide
        // the count after rebinding the same holder.
        val message = (0 until 2).first { count(it) == View.VISIBLE }
        assertEquals(View.GONE, count(1 - message))
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tv_rule).performClick()
        assertTrue(idleUntil { dialogWith("使用规则") != null })
        // The rules dialog shows the first rule about using the free video card first.
        assertTrue(texts(dialogWith("使用规则")!!.window!!.decorView).any { it.startsWith("1、发起视频或接听视频时优先使用免费视频卡") })
    }

    // ---- invite friends ----

    @Test
    fun inviteRowOpensTheInvitationPageWhosePosterShows() {
        signIn("13800000004")
        // Marking the user as a promoter on the server makes the invite row appear on the Mine
        // tab.
        server.state().userOfToken(appToken())!!.isPromotion = true
        // The hook checks that the invite row is visible before mine clicks it.
        val web = mine(R.id.rl_invite_friend) { assertEquals(View.VISIBLE, it.requireView().findViewById<View>(R.id.rl_invite_friend).visibility) }
        assertEquals(WebviewActivity_::class.java, web.javaClass)
        val webView = web.findViewById<WebView>(R.id.webview)
        val token = appToken()
        // The invitation page is loaded with the session token as a query parameter.
        assertEquals(server.baseUrl() + "/h5/invite?token=" + token, shadowOf(webView).lastLoadedUrl)
        // The page's script asks the app for the poster with the invitation link.
        val link = call("GET", "/api/v1/user/income/invitation/link", appToken())["data"].asString
        // The page's script bridge is registered under the name "Client" and is called by
        // reflection, as the page script would call it.
        val client = shadowOf(webView).getJavascriptInterface("Client")
        client.javaClass.getMethod("showPosterSharingPopup", String::class.java).invoke(client, link)
        // The poster dialog is shown once its QR code view is found.
        assertTrue(idleUntil { dialogWith(R.id.iv_invite1_qrcode) != null })
    }

    // ---- task centre ----

    @Test
    fun dailyTaskPopupAtStartLeadsToTheTaskCentre() {
        signIn("13800000009")
        val main = launch() as MainActivity
        // The daily task popup opens on its own when the main screen starts, with no tap.
        val shown = idleUntil { dialogText("去完成") != null }
        assertTrue(dialogTexts().toString(), shown)
        // The popup's summary line gives the day's task count.
        assertTrue(dialogTexts().any { it.startsWith("今日共4个任务") })
        dialogText("去完成")!!.performClick()
        val center = follow()
        // The popup's button opens the task centre.
        assertEquals(TaskCenterActivity_::class.java, center.javaClass)
        assertTrue(idleUntil { (center.findViewById<RecyclerView>(R.id.rv_daily_task).adapter?.itemCount ?: 0) > 0 })
    }

    // ---- popups ----

    @Test
    fun announcementPopsUpWhenTheMainScreenStarts() {
        signIn("13800000005")
        launch()
        // The announcement popup opens on its own when the main screen starts.
        val shown = idleUntil { dialogText("请文明交友，谨防诈骗，不要向陌生人转账。") != null }
        assertTrue(dialogTexts().toString(), shown)
        dialogText("知道了")!!.performClick()
        // The acknowledge button closes the announcement.
        assertTrue(idleUntil { dialogText("请文明交友，谨防诈骗，不要向陌生人转账。") == null })
    }
}
