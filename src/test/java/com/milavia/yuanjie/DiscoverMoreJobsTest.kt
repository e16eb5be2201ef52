/*
 * Covers the daily sign-in on the free gold coins screen and the dating stories list, opening
 * activities directly through Robolectric. Assertions read the server's state object by reflection
 * through `stateField`, so they check what the backend stored, not only what the screens show. A
 * sign-in must be recorded once per day, and a like or a comment on a story must reach the
 * server's records.
 */
package com.milavia.yuanjie

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.milavia.yuanjie.view.freegold.FreeGoldCoinsActivity_
import com.milavia.yuanjie.view.widget.PhotoPreviewsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import server.ImRoutes
import server.State
import java.time.Duration

/** Dating stories, free gold coins. */
class DiscoverMoreJobsTest : AppTest() {

    /**
     * Lays the list out at 1080 by 20000 pixels so the view holder for position i exists; `!!`
     * fails when it does not.
     */
    private fun RecyclerView.row(i: Int): View {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 20000)
        return findViewHolderForAdapterPosition(i)!!.itemView
    }

    /**
     * Builds the activity from an intent with no extras and runs it up to resumed.
     */
    private fun <T : Activity> open(from: Activity, cls: Class<T>): T =
        Robolectric.buildActivity(cls, Intent(from, cls)).setup().get()

    // ---- free gold coins ----

    @Test
    fun signingInWorksOnceADay() {
        val user = signIn("13800000002")
        val main = launch()
        val coins = open(main, FreeGoldCoinsActivity_::class.java)
        val rv = coins.findViewById<RecyclerView>(R.id.recycle_freegold)
        rv.row(0).findViewById<View>(R.id.bt_gq).performClick()
        assertTrue(idleUntil { dialogWith(R.id.tv_sign_totalday) != null })
        val dlg = dialogWith(R.id.tv_sign_totalday)!!
        dlg.findViewById<Button>(R.id.tv_sign).performClick()
        assertTrue(idleUntil { dialogWith(R.id.tv_num2) != null })
        assertEquals("恭喜获得金币 X2", dialogWith(R.id.tv_num2)!!.findViewById<TextView>(R.id.tv_num2).text.toString())
        // `signIns` maps a user id to sign-in dates; the first recorded date for this user, parsed
        // back as a LocalDate, must be today.
        assertEquals(listOf(java.time.LocalDate.now()), stateField<Map<String, List<*>>>("signIns")[user["id"].asString]?.map { it.toString() }?.let { listOf(java.time.LocalDate.parse(it[0])) })
        // Advances the main looper's clock so delayed main-thread tasks run before the second
        // visit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        // the same day again: the card shows today signed and the button refuses
        val again = open(main, FreeGoldCoinsActivity_::class.java)
        again.findViewById<RecyclerView>(R.id.recycle_freegold).row(0).findViewById<View>(R.id.bt_gq).performClick()
        assertTrue(idleUntil { dialogWith(R.id.tv_sign)?.findViewById<TextView>(R.id.tv_sign)?.text?.toString() == "已签到" })
        // After one sign-in the total-days label reads 1.
        assertEquals("1", dialogWith(R.id.tv_sign)!!.findViewById<TextView>(R.id.tv_sign_totalday).text.toString())
        dialogWith(R.id.tv_sign)!!.findViewById<Button>(R.id.tv_sign).performClick()
        idleUntil(1000) { false }
        // The refused tap records nothing more: the user's list still holds exactly one date.
        assertEquals(1, stateField<Map<String, List<*>>>("signIns")[user["id"].asString]!!.size)
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> stateField(name: String): T = server.state().let { st -> st.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(st) as T }

    // ---- dating stories ----

    @Test
    fun storiesAreListedAndALikeIsKeptOnTheServer() {
        val user = signIn("13800000008")
        val main = launch()
        val stories = open(main, com.milavia.yuanjie.view.delisting.DelistingStoryActivity_::class.java)
        var rv: RecyclerView? = null
        assertTrue(idleUntil { rv = stories.findViewById(R.id.recycle_delistingdata); (rv?.adapter?.itemCount ?: 0) > 0 })
        val seeded = stateField<List<Any>>("stories")
        // The screen lists every story held in the server's state.
        assertEquals(seeded.size, rv!!.adapter!!.itemCount)
        rv!!.row(0).findViewById<View>(R.id.tv_thums_up).performClick()
        // `likes` is the state's own set, so polling it sees the like once the request is handled.
        val likes = seeded[0].javaClass.getField("likes").get(seeded[0]) as Set<*>
        assertTrue(idleUntil { likes.contains(user["id"].asString) })
        // a tap on the story's picture opens its preview for that story, where a comment goes to
        // the poster as a chat message
        val story = seeded[0] as State.Story
        val photo = rv!!.row(0).findViewById<View>(R.id.fl_photo)
        // A down and an up touch at (10, 10) are dispatched to the picture as a tap.
        photo.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        photo.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10f, 10f, 0))
        val preview = follow()
        assertEquals(PhotoPreviewsActivity::class.java, preview.javaClass)
        // The preview receives the poster's id and the story's id as extras.
        assertEquals(story.userId, preview.intent.getStringExtra("targetId"))
        assertEquals(story.id, preview.intent.getStringExtra("photoId"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        preview.findViewById<View>(R.id.rl_comment).performClick()
        assertTrue(idleUntil { dialogWith(R.id.et_comment) != null })
        dialogWith(R.id.et_comment)!!.findViewById<EditText>(R.id.et_comment).setText("祝你们幸福")
        dialogWith(R.id.et_comment)!!.findViewById<View>(R.id.tv_send).performClick()
        // The comment must appear among messages between the two users, sent by the signed-in
        // user.
        assertTrue(idleUntil { ImRoutes.of(server).between(user["id"].asString, story.userId).any { it.from == user["id"].asString && ImRoutes.textOf(it) == "祝你们幸福" } })
    }
}
