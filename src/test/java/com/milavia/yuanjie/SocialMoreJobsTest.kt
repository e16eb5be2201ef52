/*
 * Covers the today's-fate dialog, batch greetings from the message tab, the close-friends tab,
 * recording a voice signature, and asking for a WeChat ID, all through the UI against the test
 * server. Outgoing chat is checked through ImRoutes, which records every IM message the app sends
 * to the server. Voice recording is driven with raw touch events on the record button. The
 * recorder's current file is filled by reflection, because Robolectric's recorder produces no
 * audio.
 */
package com.milavia.yuanjie

import android.Manifest
import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import audio.VoiceRecorder
import com.flyco.tablayout.SlidingTabLayout
import com.milavia.yuanjie.view.activity.ConversationActivity_
import com.milavia.yuanjie.view.activity.InfoEditActivity
import com.milavia.yuanjie.view.activity.PersonalDetailActivity
import com.milavia.yuanjie.view.activity.VoiceSignatureActivity
import com.milavia.yuanjie.view.fragment.CloseFriendsFragment
import com.milavia.yuanjie.view.fragment.MsgFriFragment
import io.rong.callkit.R as CR
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.ImRoutes
import util.ClickThrottle
import java.io.File

/** Today's fate, close friends, the voice signature and exchanging WeChat IDs. */
class SocialMoreJobsTest : AppTest() {

    /**
     * Resets ClickThrottle before each click so consecutive taps in one test are not held back.
     */
    private fun tap(v: View) {
        ClickThrottle.reset()
        v.performClick()
    }

    /**
     * Scrolls the position into view and waits, with 2_000 as the idleUntil limit, for its holder
     * to bind; returns null if it never does.
     */
    private fun RecyclerView.row(position: Int): View? {
        scrollToPosition(position)
        idleUntil(2_000) { findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)?.itemView
    }

    // ---- today's fate ----

    @Test
    fun theFateTaskShowsTodaysFateWhoseOneTapGreetingReachesThemAll() {
        signIn("13800000010")
        val main = launch()
        // Waits for a dialog containing 去完成, then taps that text inside it to open the task
        // center.
        assertTrue(idleUntil { dialogWith("去完成") != null })
        tap(dialogWith("去完成")!!.window!!.decorView.withText("去完成")!!)
        val center = follow()
        val daily = center.findViewById<RecyclerView>(R.id.rv_daily_task)
        assertTrue(idleUntil { (daily.adapter?.itemCount ?: 0) > 0 })
        // Finds the daily task row whose views contain 视频通话; first throws if no row does.
        val video = (0 until daily.adapter!!.itemCount).first { daily.row(it)?.withText("视频通话") != null }
        tap(daily.row(video)!!)
        // The task opens the main screen again, which shows today's fate a few seconds later.
        assertTrue(idleUntil { dialogWith("今日缘分") != null })
        val fate = dialogWith("今日缘分")!!
        val list = fate.findViewById<RecyclerView>(R.id.rv_suggest)
        assertTrue(idleUntil { (list.adapter?.itemCount ?: 0) > 0 })
        // Remembers how many users the fate dialog lists, since the one-tap greeting must reach
        // each of them.
        val shown = list.adapter!!.itemCount
        // Collects the set of recipients of every IM message sent by 100010, as recorded by the
        // server's IM routes.
        fun greeted() = ImRoutes.of(server).messages().filter { it.from == "100010" }.map { it.to }.toSet()
        val before = greeted()
        tap(fate.findViewById(R.id.btn_contact))
        assertTrue(idleUntil { !fate.isShowing })
        // Only recipients that are new since before the tap are counted. For example, 6 users
        // shown requires 6 new recipients.
        assertEquals(shown, (greeted() - before).size)
    }

    @Test
    fun fromTheMessagesTabSheSendsThePickedGreetingInABatch() {
        // Adds a second greeting so the tab label reads 招呼语(2); the test relies on her having
        // exactly one before this.
        api("13800000004", "POST", "/api/v1/user/contact/greeting", "{\"txt\":\"晚上好，在忙什么呢\"}")
        signIn("13800000004")
        val main = launch()
        tap(main.findViewById(R.id.tv_tab_message))
        val msgFri = (main as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<MsgFriFragment>().first()
        assertTrue(idleUntil { msgFri.view?.findViewById<TextView>(R.id.tv_greeting)?.text?.toString() == "招呼语(2)" })
        tap(msgFri.requireView().findViewById(R.id.tv_greeting))
        var list: RecyclerView? = null
        // Re-reads the dialog on every poll, because it may not exist yet, until its list shows
        // both greetings.
        assertTrue(idleUntil { list = dialogWith(R.id.rv_greeting)?.findViewById(R.id.rv_greeting); (list?.adapter?.itemCount ?: 0) == 2 })
        // Picks the second row, which the test takes to be the greeting just added.
        tap(list!!.row(1)!!.findViewById(R.id.ll_view))
        // Counts IM messages from 100004 whose text is the added greeting.
        fun sent() = ImRoutes.of(server).messages().count { it.from == "100004" && ImRoutes.textOf(it) == "晚上好，在忙什么呢" }
        tap(dialogWith(R.id.rv_greeting)!!.findViewById(R.id.btn_contact))
        assertTrue(idleUntil { sent() > 0 })
    }

    // ---- close friends ----

    @Test
    fun theCloseFriendsTabListsTheUsersIHaveIntimacyWith() {
        // A greeting from a man gives him intimacy with her.
        server.addDiamonds("100008", 100.0)
        // With diamonds added just before, 100008 greets 100001, the account signed in below.
        api("13800000008", "POST", "/api/v1/user/contact/stranger/hi", "{\"targetUid\":\"100001\"}")
        // Her close-friend list from the server gives the uids the tab must show.
        val close = api("13800000001", "GET", "/api/v1/user/contact/close/friends?page=1&limit=15&isCloseFriend=1&isOnlyScoreDesc=0")
        val uids = close["data"].asJsonObject["list"].asJsonArray.map { it.asJsonObject["uid"].asString }
        assertTrue(uids.isNotEmpty())

        signIn("13800000001")
        val main = launch()
        tap(main.findViewById(R.id.tv_tab_message))
        val msgFri = (main as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<MsgFriFragment>().first()
        assertTrue(idleUntil { msgFri.view?.findViewById<View>(R.id.tv_looked_me)?.isShown == true })
        val tabs = msgFri.requireView().findViewById<SlidingTabLayout>(R.id.stl)
        // Taps the container of the second tab's title to switch the message pager to page 1.
        tap(tabs.getTitleView(1).parent as View)
        assertEquals(1, msgFri.requireView().findViewById<ViewPager>(R.id.vp_msg).currentItem)
        // The close-friends page is a child of MsgFriFragment, so it is looked up in that
        // fragment's childFragmentManager.
        val page = msgFri.childFragmentManager.fragments.filterIsInstance<CloseFriendsFragment>().first()
        val rows = page.requireView().findViewById<RecyclerView>(R.id.rv_list)
        assertTrue(idleUntil { rows.adapter?.itemCount == uids.size })
        // Closest first: the top row is the backend's first intimate friend.
        val first = api("13800000001", "GET", "/api/v1/user/${uids[0]}/info")["data"].asJsonObject["nickname"].asString
        val row = rows.row(0)!!
        // The top row's name must match the nickname of the server's first uid.
        assertTrue(idleUntil { row.findViewById<TextView>(R.id.tv_name).text.toString() == first })
    }

    // ---- voice signature ----

    /** Signs in, starts the app and opens the voice signature recorder from the profile editor. */
    private fun openVoiceSignature(phone: String): VoiceSignatureActivity {
        // Grants RECORD_AUDIO before the recorder screen is opened.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        signIn(phone)
        val main = launch()
        tap(main.findViewById(R.id.tv_tab_mine))
        assertTrue(idleUntil { main.findViewById<View>(R.id.iv_edit)?.isShown == true })
        tap(main.findViewById(R.id.iv_edit))
        val edit = follow() as InfoEditActivity
        assertTrue(idleUntil { edit.tv_signature.text == "去录制" })
        tap(edit.tv_signature)
        return follow() as VoiceSignatureActivity
    }

    /** Holds the record button until the screen counts [seconds], then lets go on it. */
    private fun record(voice: VoiceSignatureActivity, seconds: Int) {
        val button = voice.iv_record
        // The button's centre in window coordinates is computed so both touch events land on it.
        val at = IntArray(2).also { button.getLocationInWindow(it) }
        val x = at[0] + button.width / 2f
        val y = at[1] + button.height / 2f
        // Down and up share one downTime, so together they form a single gesture.
        val down = SystemClock.uptimeMillis()
        button.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        // Robolectric's MediaRecorder writes nothing: the microphone's bytes go where the recorder writes.
        val clip = VoiceRecorder::class.java.getDeclaredField("currentFile").apply { isAccessible = true }
            .get(VoiceRecorder.getInstance(voice)) as File
        // Fills the recorder's current file with 2048 counting bytes so the upload has content.
        clip.writeBytes(ByteArray(2048) { it.toByte() })
        // Holds the press until the label reads the wanted count; for example, 6 waits for 6秒
        // before releasing.
        assertTrue(idleUntil { voice.tv_tishi.text == "${seconds}秒" })
        button.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
    }

    @Test
    fun aRecordedVoiceSignatureIsUploadedAndSavedToTheProfile() {
        val voice = openVoiceSignature("13800000005")
        record(voice, 6)
        // After a six-second recording, the apply control must be visible.
        assertEquals(View.VISIBLE, voice.tv_apply.visibility)
        tap(voice.tv_apply)
        assertTrue(idleUntil { toast() == "上传成功" })
        assertTrue(idleUntil { dialogWith("语音签名已提交") != null })
        val signed = api("13800000005", "GET", "/api/v1/user/task/signature/voice")["data"].asJsonObject
        assertTrue(signed["voice"].asString.startsWith("100005/audio/"))
        // The saved duration must be the counted 6 seconds, and the voice key must sit under the
        // user's audio folder.
        assertEquals(6, signed["duration"].asInt)
    }

    @Test
    fun aVoiceSignatureShorterThanFiveSecondsIsRefused() {
        val voice = openVoiceSignature("13800000006")
        // A two-second recording must be refused; the record button stays visible and the restart
        // control stays invisible.
        record(voice, 2)
        assertTrue(idleUntil { toast() == "时间过短，请重新录制" })
        assertEquals(View.VISIBLE, voice.iv_record.visibility)
        assertEquals(View.INVISIBLE, voice.tv_restart.visibility)
    }

    // ---- exchange WeChat ----

    @Test
    fun askingForHerWechatShowsTheIntimacyStillNeededThenHerIdOnceSheAsksForNone() {
        signIn("13800000007")
        val main = launch()
        val list = main.findViewById<RecyclerView>(R.id.rv_suggest)
        assertTrue(idleUntil { (list.adapter?.itemCount ?: 0) > 0 })
        // Not 晚风: her WeChat setup belongs to ProfileJobsTest.
        val position = (0 until list.adapter!!.itemCount).first { list.row(it)!!.findViewById<TextView>(R.id.tv_name).text != "晚风" }
        tap(list.row(position)!!.findViewById(R.id.cv_avatar))
        val detail = follow() as PersonalDetailActivity
        val target = detail.intent.getStringExtra("targetId")!!
        // Maps the target id to her phone by its last two digits, as the fixtures number accounts.
        val her = "138000000" + target.takeLast(2)
        val code = "wx_$target"
        // She publishes her WeChat code with an intimacy requirement of 200.
        api(her, "POST", "/api/v1/user/wechat/apply/info", "{\"code\":\"$code\",\"intimacy\":200}")

        tap(detail.findViewById(R.id.ll_wechat))
        assertTrue(idleUntil { dialogWith(CR.id.ll_continue)?.findViewById<View>(CR.id.ll_continue)?.isShown == true })
        val ask = dialogWith(CR.id.ll_continue)!!
        // The reminder must state the 200 requirement, formatted as 满200.0.
        assertTrue(ask.view<TextView>(CR.id.tv_set_reminder).text.contains("满200.0"))
        // Continuing from the reminder must start the conversation screen.
        tap(ask.view(CR.id.tv_continue))
        var chat: String? = null
        assertTrue(idleUntil { chat = chat ?: detail.nextStarted(); chat != null })
        assertEquals(ConversationActivity_::class.java.name, chat)

        // She asks for no intimacy: now her ID shows.
        api(her, "PUT", "/api/v1/user/wechat/apply/info", "{\"code\":\"$code\",\"intimacy\":0}")
        // With the requirement lowered to 0, the same tap must now show the copy dialog holding
        // her code.
        tap(detail.findViewById(R.id.ll_wechat))
        assertTrue(idleUntil { dialogWith(CR.id.ll_copy)?.findViewById<View>(CR.id.ll_copy)?.isShown == true })
        assertEquals(code, dialogWith(CR.id.ll_copy)!!.view<TextView>(CR.id.tv_wechat_number).text.toString())
    }
}
