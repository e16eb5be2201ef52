/*
 * Drives the messages tab and the chat screen under Robolectric against a local server that also
 * relays IM messages. Each test signs in and has another user's text sent through the server's IM
 * routes. It waits until that text shows as a row in the conversation list, then works on the row
 * or opens the chat from it. Unread counts and pinning are checked in the Rong IM client's own
 * state. What the chat sends is checked in the server's record of messages between two users.
 */
package com.milavia.yuanjie

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.milavia.yuanjie.view.activity.ConversationActivity_
import com.milavia.yuanjie.view.activity.MainActivity
import com.milavia.yuanjie.view.fragment.rong.FixConversationListFragment
import io.rong.imkit.conversation.extension.RongExtension
import io.rong.imkit.conversationlist.ConversationListAdapter
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import server.ImRoutes
import java.io.File

/** The messages tab's conversation list and the chat. */
class MessageJobsTest : AppTest() {

    private fun Dialog.clickText(text: String) = window!!.decorView.clickText(text)

    /**
     * Walks depth first through every fragment and its child fragments, so a fragment is found at
     * any nesting depth, not only among the activity's direct fragments.
     */
    private fun allFragments(a: FragmentActivity): List<Fragment> {
        val out = mutableListOf<Fragment>()
        fun walk(f: Fragment) { out.add(f); f.childFragmentManager.fragments.forEach { walk(it) } }
        a.supportFragmentManager.fragments.forEach { walk(it) }
        return out
    }

    /**
     * Lays the list out first so its children exist. Only rows currently attached as children are
     * returned, and the cast fails if any child holds another kind of view holder.
     */
    private fun RecyclerView.rows(): List<ConversationListAdapter.RowHolder> {
        lay()
        return (0 until childCount).map { getChildViewHolder(getChildAt(it)) as ConversationListAdapter.RowHolder }
    }

    /**
     * Robolectric only records started intents, so this polls them until one targets cls, then
     * builds that activity by hand with the intent. Intents for other classes met on the way are
     * consumed and dropped; next ?: keeps the first match once found.
     */
    private fun <T : Activity> open(from: Activity, cls: Class<T>): T {
        var next: android.content.Intent? = null
        assertTrue(idleUntil { next = next ?: shadowOf(from).nextStartedActivity?.takeIf { it.component?.className == cls.name }; next != null })
        return Robolectric.buildActivity(cls, next).setup().get()
    }

    /** Signs in, launches, has [from] write [text] to the user and opens the messages tab's list. */
    private fun messagesTab(phone: String, me: String, from: String, text: String): Pair<MainActivity, RecyclerView> {
        signIn(phone)
        val main = launch() as MainActivity
        // The other user's text is sent only once the IM client is connected as the signed-in
        // user.
        assertTrue(idleUntil { RongIMClient.getInstance().currentUserId == me })
        ImRoutes.of(server).sendText(from, me, text)
        main.tv_tab_message.performClick()
        var list: FixConversationListFragment? = null
        // Waits for the list fragment's view as well as the fragment, since the rows are searched
        // inside that view.
        assertTrue(idleUntil { list = allFragments(main).filterIsInstance<FixConversationListFragment>().firstOrNull { it.view != null }; list != null })
        val rv = list!!.view!!.all<RecyclerView>().first()
        assertTrue(idleUntil { rv.rows().any { it.content.text.toString().contains(text) } })
        return main to rv
    }

    /**
     * Matches by substring of the row's preview and throws if no row contains the text.
     */
    private fun RecyclerView.row(text: String) = rows().first { it.content.text.toString().contains(text) }

    /** Opens the chat with the writer of [text] from the messages tab. */
    private fun chat(phone: String, me: String, from: String, text: String): ConversationActivity_ {
        val (main, rv) = messagesTab(phone, me, from, text)
        rv.row(text).itemView.performClick()
        val chat = open(main, ConversationActivity_::class.java)
        assertTrue(idleUntil { chat.shows(text) })
        return chat
    }

    /**
     * Unlike row, this needs a TextView whose whole text equals text.
     */
    private fun Activity.shows(text: String): Boolean {
        window.decorView.lay()
        return window.decorView.all<TextView>().any { it.text.toString() == text }
    }

    // ---- the messages tab's conversation list ----

    @Test
    fun aTextFromAnotherUserShowsInTheListWithItsUnreadCountAndInItsChat() {
        val (main, rv) = messagesTab("13800000002", "100002", "100008", "你好呀")
        // One message from the other user gives an unread badge of "1".
        assertEquals("1", rv.row("你好呀").unread.text.toString())
        rv.row("你好呀").itemView.performClick()
        val chat = open(main, ConversationActivity_::class.java)
        assertTrue(idleUntil { chat.shows("你好呀") })
        // Opening the chat must bring the conversation's unread count down to 0.
        assertTrue(idleUntil { RongIMClient.getInstance().getUnreadCountNow(Conversation.ConversationType.PRIVATE, "100008") == 0 })
    }

    @Test
    fun longPressPinsThenDeletesAConversation() {
        val (_, rv) = messagesTab("13800000003", "100003", "100009", "置顶我")
        rv.row("置顶我").itemView.performLongClick()
        assertTrue(idleUntil { dialogWith("置顶该聊天") != null })
        dialogWith("置顶该聊天")!!.clickText("置顶该聊天")
        assertTrue(idleUntil { RongIMClient.getInstance().getConversationListNow().any { it.targetId == "100009" && it.isTop } })
        rv.row("置顶我").itemView.performLongClick()
        // Once the chat is pinned, the menu offers "取消置顶" in place of the pin entry. So the second
        // dialog is found by that label before its delete entry is tapped.
        assertTrue(idleUntil { dialogWith("取消置顶") != null })
        dialogWith("取消置顶")!!.clickText("删除该聊天")
        assertTrue(idleUntil { RongIMClient.getInstance().getConversationListNow().none { it.targetId == "100009" } })
        assertTrue(idleUntil { rv.rows().none { it.content.text.toString().contains("置顶我") } })
    }

    // ---- chat ----

    @Test
    fun aTextTypedInTheChatReachesTheOtherUser() {
        val chat = chat("13800000007", "100007", "100004", "在吗")
        val bar = chat.window.decorView.all<RongExtension>().first()
        bar.all<EditText>().first().setText("在的")
        bar.clickText("发送")
        assertTrue(idleUntil { ImRoutes.of(server).between("100007", "100004").any { it.from == "100007" && ImRoutes.textOf(it) == "在的" } })
    }

    @Test
    fun anImagePickedFromThePlusPanelIsUploadedAndSent() {
        val chat = chat("13800000006", "100006", "100010", "发张照片")
        val bar = chat.window.decorView.all<RongExtension>().first()
        bar.clickText("+")
        bar.clickText("图片")
        val asked = shadowOf(chat).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, asked.intent.action)
        val file = File(chat.cacheDir, "photo.jpg").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        // Hands the file's URI back as the result for the very intent the chat asked with.
        shadowOf(chat).receiveResult(asked.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        // The stored content is JSON with escaped slashes, so "\/" is turned into "/" before
        // looking for the upload path.
        assertTrue(idleUntil { ImRoutes.of(server).between("100006", "100010").any { it.from == "100006" && it.objectName == "RC:ImgMsg" && it.content.replace("\\/", "/").contains("/im/files/") } })
    }

    @Test
    fun aVoiceClipHeldAndReleasedIsUploadedAndSent() {
        val chat = chat("13800000001", "100001", "100010", "说句话")
        val bar = chat.window.decorView.all<RongExtension>().first()
        bar.clickText("语音")
        val hold = bar.all<TextView>().first { it.text.toString() == "按住 说话" }
        // Down and up come at once, both at time 0 and at the view's own origin. The server must
        // still end up with a voice message that refers to an uploaded file.
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        assertTrue(idleUntil { ImRoutes.of(server).between("100001", "100010").any { it.from == "100001" && it.objectName == "RC:HQVCMsg" && it.content.replace("\\/", "/").contains("/im/files/") } })
    }

    @Test
    fun aQuickReplyPhraseIsPutInTheBoxAndSent() {
        val chat = chat("13800000005", "100005", "100009", "说点什么")
        val bar = chat.window.decorView.all<RongExtension>().first()
        bar.clickText("常用语")
        val list = (shownDialog() as AlertDialog).listView
        // Finds the phrase by its adapter position and clicks that row as the list itself would.
        val at = (0 until list.adapter.count).first { list.adapter.getItem(it) == "我养你呀" }
        list.performItemClick(list.getChildAt(at), at, at.toLong())
        assertEquals("我养你呀", bar.all<EditText>().first().text.toString())
        // The send tap is repeated on every poll until the server has the phrase from this user.
        assertTrue(idleUntil {
            bar.clickText("发送")
            ImRoutes.of(server).between("100005", "100009").any { it.from == "100005" && ImRoutes.textOf(it) == "我养你呀" }
        })
    }
}
