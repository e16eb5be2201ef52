/*
 * Drives the app through Robolectric against the test backend reached by api(), and checks that
 * profiles, likes, greetings, visitor lists, friend requests and moment posting show and change
 * what the server holds. Each test signs in with a phone number and launches the main screen. It
 * taps through to the screen under test, then polls with idleUntil until the UI or a toast
 * matches. The expected value is often a fresh api() read of the same data. Tests that alter
 * shared server state undo it in a finally block, so later tests in the same JVM still find their
 * fixtures.
 */
package com.milavia.yuanjie

import android.Manifest
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.FragmentActivity
import com.luck.picture.lib.entity.LocalMedia
import com.milavia.yuanjie.view.activity.ConversationActivity_
import com.milavia.yuanjie.view.activity.GreetingActivity_
import com.milavia.yuanjie.view.activity.MomentPostActivity
import com.milavia.yuanjie.view.activity.NewFriendActivity
import com.milavia.yuanjie.view.activity.PersonalDetailActivity
import com.milavia.yuanjie.view.activity.SetAudioActivity_
import com.milavia.yuanjie.view.activity.TargetPlazaActivity
import com.milavia.yuanjie.view.activity.WhoHasSeenMeActivity
import com.milavia.yuanjie.view.fragment.LookedMeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import util.ClickThrottle
import com.blankj.utilcode.util.SPStaticUtils
import java.io.File

/** Profiles, likes, greetings, visitor lists, friend requests, posting a moment. */
class SocialJobsTest : AppTest() {

    /**
     * Builds an account's phone from a user id's last two digits, for example "100009" gives
     * "13800000009".
     */
    private fun phoneOf(userId: String) = "138000000" + userId.takeLast(2)

    /**
     * Resets ClickThrottle before every click so taps made in quick succession within one test,
     * such as like then unlike, are not held back by it.
     */
    private fun tap(v: View) {
        ClickThrottle.reset()
        v.performClick()
    }

    /**
     * Polls until the activity reports the next activity it started and returns that class name.
     * Once a name is seen it is kept, so a later null from nextStarted cannot erase it. Returns
     * null if idleUntil gives up first.
     */
    private fun nextName(from: Activity): String? {
        var name: String? = null
        idleUntil { name = name ?: from.nextStarted(); name != null }
        return name
    }

    /**
     * Scrolls first, because a RecyclerView binds view holders only near the visible window. It
     * then waits, with 2_000 as the idleUntil limit, for the holder to exist. Returns null if the
     * position never binds.
     */
    private fun RecyclerView.row(position: Int): View? {
        scrollToPosition(position)
        idleUntil(2_000) { findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)?.itemView
    }

    /** Signs in, starts the app and opens the profile of the first recommended user on the home tab. */
    private fun openFirstRecommended(phone: String): PersonalDetailActivity {
        signIn(phone)
        val main = launch()
        val list = main.findViewById<RecyclerView>(R.id.rv_suggest)
        // The list must get at least one row, since row(0) below is dereferenced with !!.
        assertTrue(idleUntil { (list.adapter?.itemCount ?: 0) > 0 })
        // Tapping the avatar opens the profile; follow() returns the activity that was started,
        // cast to the expected type.
        tap(list.row(0)!!.findViewById(R.id.cv_avatar))
        return follow() as PersonalDetailActivity
    }

    /** Signs in, starts the app and switches to the message tab. */
    private fun messageTab(phone: String): Activity {
        signIn(phone)
        val main = launch()
        tap(main.findViewById(R.id.tv_tab_message))
        // The visitor entry being shown proves the tab switch has finished before callers tap
        // inside the tab.
        assertTrue(idleUntil { main.findViewById<View>(R.id.tv_looked_me)?.isShown == true })
        return main
    }

    // ---- another user's profile ----

    @Test
    fun aProfileShowsInfoAlbumMomentsAndVoiceAndCountsTheVisit() {
        // A visit counts once per target every 30 minutes; earlier tests in this JVM may have opened the same one.
        (1..10).forEach { SPStaticUtils.remove("interval_attention_look_1000" + "%02d".format(it)) }
        // Opens whichever user the server recommends first, so every expected value below is read
        // for that same target.
        val detail = openFirstRecommended("13800000009")
        val target = detail.intent.getStringExtra("targetId")!!
        // Reads the target's info, profile, first album page of up to 9 and moment images straight
        // from the server as the expected values.
        val info = api("13800000009", "GET", "/api/v1/user/$target/info")["data"].asJsonObject
        val profile = api("13800000009", "GET", "/api/v1/user/$target/profile")["data"].asJsonObject
        val album = api("13800000009", "GET", "/api/v1/user/album?uid=$target&limit=9&page=1")["data"].asJsonObject["list"].asJsonArray
        val moments = api("13800000009", "GET", "/api/v1/user/contact/$target/friendCircle/imgs")["data"].asJsonArray
        // Both nickname and signature are awaited, because the profile fields fill in
        // asynchronously.
        assertTrue(idleUntil { detail.tv_nickname.text == info["nickname"].asString && detail.tv_signature.text.isNotEmpty() })
        assertEquals(profile["description"].asString, detail.tv_signature.text.toString())
        // Requiring a non-empty album stops the equality from passing against an adapter that has
        // not loaded yet.
        assertTrue(idleUntil { detail.rv_album.adapter!!.itemCount == album.size() && album.size() > 0 })
        assertTrue(idleUntil { detail.banner_cover.realCount == album.size() })
        assertTrue(idleUntil { detail.rv_moment.adapter!!.itemCount == moments.size() && moments.size() > 0 })
        assertEquals(View.VISIBLE, detail.ll_audio.visibility)
        // The duration label must be the server's voice_duration as a bare integer.
        assertEquals(info["voice_duration"].asInt.toString(), detail.tv_duration.text.toString())
        // The visit shows in the target's "who viewed me" list.
        val looked = api(phoneOf(target), "GET", "/api/v1/user/attention/likes?type=look&page=1&limit=100")
        // 100009 is the viewer's id, which phoneOf pairs with 13800000009, the account signed in
        // above.
        assertTrue(looked["data"].asJsonObject["list"].asJsonArray.any { it.asJsonObject["user_id"].asString == "100009" })
    }

    // ---- like and unlike ----

    @Test
    fun followingAUserLikesThemAndTappingAgainUnlikes() {
        val detail = openFirstRecommended("13800000010")
        val target = detail.intent.getStringExtra("targetId")!!
        // Asks the server whether the signed-in user likes the target; the expected label is 已关注
        // when true and 关注 when false.
        fun liked() = api("13800000010", "GET", "/api/v1/user/$target/info")["data"].asJsonObject["is_my_like"].asBoolean
        assertTrue(idleUntil { detail.tv_follow.text == if (liked()) "已关注" else "关注" })
        // Brings the target to the unliked state first, so the test starts from 关注 whatever the
        // server held.
        if (liked()) {
            tap(detail.tv_follow)
            assertTrue(idleUntil { detail.tv_follow.text == "关注" })
        }
        tap(detail.tv_follow)
        assertTrue(idleUntil { detail.tv_follow.text == "已关注" })
        assertTrue(liked())
        // Unliking through the second follow control must reset both labels and the server flag.
        tap(detail.tv_follow2)
        assertTrue(idleUntil { detail.tv_follow.text == "关注" && detail.tv_follow2.text == "关注" })
        assertFalse(liked())
    }

    @Test
    fun followingSomeoneWhoBlockedMeIsRefusedWithTheServersMessage() {
        val detail = openFirstRecommended("13800000010")
        val target = detail.intent.getStringExtra("targetId")!!
        // The target must start unliked, so the failure below comes from the block and not from a
        // like already in place.
        assertTrue(idleUntil { detail.tv_follow.text == "关注" })
        // The target, using its own phone, blacklists 100010, the signed-in account.
        api(phoneOf(target), "PUT", "/api/v1/user/blacklist/100010", "{}")
        try {
            tap(detail.tv_follow)
            assertTrue(idleUntil { toast() == "对方已将你拉黑" })
            assertEquals("关注", detail.tv_follow.text.toString())
        } finally {
            // The block is lifted even when an assertion fails, so other tests using this pair are
            // not refused.
            api(phoneOf(target), "POST", "/api/v1/user/blacklist/remove", "{\"targetId\":[\"100010\"]}")
        }
    }

    // ---- say hi to a stranger ----

    @Test
    fun greetingAStrangerMarksTheRowAndASecondTapOpensTheChatInstead() {
        signIn("13800000009")
        val main = launch()
        val list = main.findViewById<RecyclerView>(R.id.rv_suggest)
        assertTrue(idleUntil { (list.adapter?.itemCount ?: 0) > 0 })
        // Picks the first row still offering 搭讪, meaning not yet greeted; first throws if every
        // row has already been greeted.
        val position = (0 until list.adapter!!.itemCount).first {
            list.row(it)!!.findViewById<TextView>(R.id.tv_llgreet).text == "搭讪"
        }
        tap(list.row(position)!!.findViewById(R.id.ll_greet))
        assertTrue(idleUntil { toast() == "打招呼成功" })
        // The row is re-fetched through row(), because rebinding can replace its views after the
        // greeting.
        assertTrue(idleUntil { list.row(position)!!.findViewById<TextView>(R.id.tv_llgreet).text == "私聊" })
        // Already greeted: the server answers 4 and the app opens the chat rather than greeting again.
        tap(list.row(position)!!.findViewById(R.id.ll_greet))
        // The second tap must start the conversation screen; nextName returns the class it
        // started.
        assertEquals(ConversationActivity_::class.java.name, nextName(main))
    }

    @Test
    fun aWomanWithoutAGreetingIsSentToSetOneFirst() {
        // Saves and deletes every greeting of account 13800000006 so she has none. The finally
        // block re-adds each one by its text.
        val mine = api("13800000006", "GET", "/api/v1/user/contact/greetings")["data"].asJsonArray.map { it.asJsonObject }
        mine.forEach { api("13800000006", "DELETE", "/api/v1/user/contact/${it["id"].asString}/greeting") }
        try {
            signIn("13800000006")
            val main = launch()
            val list = main.findViewById<RecyclerView>(R.id.rv_suggest)
            assertTrue(idleUntil { (list.adapter?.itemCount ?: 0) > 0 })
            val position = (0 until list.adapter!!.itemCount).first {
                list.row(it)!!.findViewById<TextView>(R.id.tv_llgreet).text == "搭讪"
            }
            tap(list.row(position)!!.findViewById(R.id.ll_greet))
            // With no greeting set, tapping greet opens the greeting editor and shows a toast
            // asking for one.
            assertEquals(GreetingActivity_::class.java.name, nextName(main))
            assertTrue(idleUntil { toast() == "请设置招呼语" })
        } finally {
            mine.forEach { api("13800000006", "POST", "/api/v1/user/contact/greeting", "{\"txt\":\"${it["txt"].asString}\"}") }
        }
    }

    // ---- my greeting messages ----

    @Test
    fun aWomanAddsATextGreetingMakesItDefaultAndDeletesIt() {
        signIn("13800000004")
        val main = launch()
        tap(main.findViewById(R.id.tv_tab_mine))
        assertTrue(idleUntil { main.findViewById<View>(R.id.rl_say_hello)?.isShown == true })
        tap(main.findViewById(R.id.rl_say_hello))
        val greetings = follow() as GreetingActivity_
        // Her greeting count on the server is the baseline that the list is compared with before
        // and after adding.
        val before = api("13800000004", "GET", "/api/v1/user/contact/greetings")["data"].asJsonArray.size()
        assertTrue(idleUntil { greetings.rv_greeting.adapter!!.itemCount == before })

        // Grants RECORD_AUDIO to the Robolectric application before the recording screen is
        // opened.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        tap(greetings.findViewById(R.id.tv_add))
        val record = follow() as SetAudioActivity_
        // The first apply has empty text, which must give the 内容不能为空 toast.
        tap(record.findViewById(R.id.tv_apply))
        assertTrue(idleUntil { toast() == "内容不能为空" })
        record.findViewById<EditText>(R.id.et_content).setText("周末一起去看展吗")
        tap(record.findViewById(R.id.tv_apply))
        // The screen finishing marks a successful save, after which the list must hold one more
        // row.
        assertTrue(idleUntil { record.isFinishing })
        assertTrue(idleUntil { greetings.rv_greeting.adapter!!.itemCount == before + 1 })

        // Finds the new greeting's index in the server's order. The row taps below rely on the
        // list showing greetings in that same order.
        val list = api("13800000004", "GET", "/api/v1/user/contact/greetings")["data"].asJsonArray.map { it.asJsonObject }
        val added = list.indexOfFirst { it["txt"].asString == "周末一起去看展吗" }
        // Ticking cb on that row must make the greeting default on the server, which is polled
        // until it does.
        tap(greetings.rv_greeting.row(added)!!.findViewById(R.id.cb))
        assertTrue(idleUntil {
            api("13800000004", "GET", "/api/v1/user/contact/greetings")["data"].asJsonArray
                .any { it.asJsonObject["txt"].asString == "周末一起去看展吗" && it.asJsonObject["is_default"].asBoolean }
        })

        // Deleting asks for confirmation. The 确定 button is found by its text in the dialog's decor
        // view and tapped.
        tap(greetings.rv_greeting.row(added)!!.findViewById(R.id.tv_delete))
        assertTrue(idleUntil { dialogWith("确定") != null })
        tap(dialogWith("确定")!!.window!!.decorView.withText("确定")!!)
        assertTrue(idleUntil { greetings.rv_greeting.adapter!!.itemCount == before })
        assertEquals(before, api("13800000004", "GET", "/api/v1/user/contact/greetings")["data"].asJsonArray.size())
    }

    // ---- who viewed me ----

    @Test
    fun whoViewedMeListsTheUserWhoOpenedMyProfile() {
        // 13800000008 records a look at 100003, the account signed in next, so the visitor list is
        // not empty.
        api("13800000008", "POST", "/api/v1/user/attention/look", "{\"userId\":\"100003\"}")
        val main = messageTab("13800000003")
        tap(main.findViewById(R.id.tv_looked_me))
        val seen = follow() as WhoHasSeenMeActivity
        // The visitor screen must open on its first page.
        assertEquals(0, seen.mVpLike.currentItem)
        // The list lives inside a LookedMeFragment, so its RecyclerView is reached through the
        // fragment manager.
        val page = (seen as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<LookedMeFragment>().first()
        val rows = page.requireView().findViewById<RecyclerView>(R.id.rv_like)
        assertTrue(idleUntil { (rows.adapter?.itemCount ?: 0) > 0 })
        assertEquals("老周", rows.row(0)!!.findViewById<TextView>(R.id.tv_nickname).text.toString())
    }

    // ---- friend requests ----

    @Test
    fun acceptingAFriendRequestMakesUsFriends() {
        // Sends a friend request from 100007 to 100005 before her app starts, so it is waiting in
        // her list.
        api("13800000007", "POST", "/api/v1/user/contact/100007/friendRequest", "{\"friend_id\":\"100005\",\"content\":\"交个朋友吧\"}")
        val main = messageTab("13800000005")
        tap(main.findViewById(R.id.tv_new_friend))
        val requests = follow() as NewFriendActivity
        assertTrue(idleUntil { requests.rv_new_friend.adapter!!.itemCount > 0 })
        // Binds every row and keeps the sender's row that still shows the agree button, skipping
        // requests already handled.
        val row = (0 until requests.rv_new_friend.adapter!!.itemCount).map { requests.rv_new_friend.row(it)!! }
            .first { it.findViewById<TextView>(R.id.tv_nickname).text == "阿杰" && it.findViewById<View>(R.id.tv_agree).isShown }
        tap(row.findViewById(R.id.tv_agree))
        assertTrue(idleUntil { toast() == "好友请求处理完成" })
        // The server's friendship list for 100005 must now include the sender, 100007.
        val friends = api("13800000005", "GET", "/api/v1/user/contact/100005/friendship?page=1&limit=100")
        assertTrue(friends["data"].asJsonObject["list"].asJsonArray.any { it.asJsonObject["friend_id"].asString == "100007" })
    }

    // ---- post a moment ----

    @Test
    fun postingAMomentWithAPhotoUploadsItAndAnEmptyOneIsRefused() {
        signIn("13800000003")
        val main = launch()
        tap(main.findViewById(R.id.tv_tab_mine))
        // Waits for the moment entry on the mine tab before tapping it.
        assertTrue(idleUntil { main.findViewById<View>(R.id.rl_moment_female)?.isShown == true })
        tap(main.findViewById(R.id.rl_moment_female))
        val plaza = follow() as TargetPlazaActivity
        val post = plaza.findViewById<View>(R.id.iv_post)
        assertTrue(idleUntil { post.isShown })
        tap(post)
        val editor = follow() as MomentPostActivity

        // Posting with neither text nor image must be refused with a toast and leave the editor
        // open.
        tap(editor.tv_post)
        assertTrue(idleUntil { toast() == "说点什么或添加图片吧" })
        assertFalse(editor.isFinishing)

        // Counts the user's moment images before posting.
        val before = api("13800000003", "GET", "/api/v1/user/contact/100003/friendCircle/imgs")["data"].asJsonArray.size()
        // Writes bytes decoded from the embedded Base64 text into a temporary .png file, which is
        // used as the picked photo.
        val photo = File.createTempFile("moment", ".png")
        photo.writeBytes(android.util.Base64.decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==", 0))
        // Hands the file to the editor as picker output. path, realPath and compressPath all point
        // at it, so whichever one the upload reads exists.
        editor.addMedia(listOf(LocalMedia().apply { path = photo.path; realPath = photo.path; compressPath = photo.path; mimeType = "image/png" }))
        editor.et_content.setText("今天去看了海")
        tap(editor.tv_post)
        assertTrue(idleUntil { editor.isFinishing })
        assertTrue(idleUntil { toast() == "发布成功" })
        val after = api("13800000003", "GET", "/api/v1/user/contact/100003/friendCircle/imgs")["data"].asJsonArray
        // The count is capped at 9: with 4 before it must become 5, and with 9 before it stays 9.
        assertEquals(minOf(before + 1, 9), after.size())
        // The newest image comes first, and its key starts with the poster's id followed by the
        // moment folder.
        assertTrue(after[0].asString.startsWith("100003/moment/"))
    }
}
