/*
 * Exercises the home tab, the find tab and the common-phrases screen under Robolectric. Tests sign
 * in, launch `MainActivity`, locate fragments through `fragments()` and poll with `idleUntil`,
 * because lists fill asynchronously. `openNext` turns the intent a screen just started into a live
 * activity, since Robolectric records starts instead of running them. `row` forces a tall layout
 * so that an adapter position has a bound view holder to click.
 */
package com.milavia.yuanjie

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPStaticUtils
import com.milavia.yuanjie.view.activity.MainActivity
import com.milavia.yuanjie.view.fragment.FindFragment
import com.milavia.yuanjie.view.fragment.HomeNewFragment
import com.milavia.yuanjie.view.fragment.RecommendFragment
import com.milavia.yuanjie.view.freegold.CommonPhrasesActivity_
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Home, find, online, matching, best partner, marriage square, stories, free coins, phrases. */
class DiscoverJobsTest : AppTest() {

    private fun main(phone: String): MainActivity {
        signIn(phone)
        return launch() as MainActivity
    }

    /**
     * `first` throws if the home fragment never appeared, because the result of `idleUntil` is not
     * asserted here.
     */
    private fun homeView(main: MainActivity): View {
        idleUntil { main.fragments().any { it is HomeNewFragment && it.view != null } }
        return main.fragments().first { it is HomeNewFragment }.requireView()
    }

    /** Follows the screen [from] starts next (as the router starts it) and brings it up. */
    private fun openNext(from: Activity): Activity {
        var next: Intent? = null
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Checks the activity's own started intents, then the application's, because a start may
        // be recorded on either; `next ?:` keeps the first intent found across polls.
        assertTrue(idleUntil { next = next ?: shadowOf(from).nextStartedActivity ?: app.nextStartedActivity; next != null })
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(next!!.component!!.className) as Class<Activity>
        // `setup()` runs create, start and resume, so the returned activity is already on screen.
        return Robolectric.buildActivity(cls, next).setup().get()
    }

    /**
     * Counts adapter items, not laid-out children, and gives 0 when no adapter is attached.
     */
    private fun RecyclerView.count() = adapter?.itemCount ?: 0

    private fun RecyclerView.row(i: Int): View {
        // Measures at 1080 by 20000 pixels so many rows get bound; `!!` fails if position i still
        // has no view holder.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 20000)
        return findViewHolderForAdapterPosition(i)!!.itemView
    }

    /**
     * With these granted, the find fragment's permission callback below can go on to start random
     * matching.
     */
    private fun grantCallPermissions() = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.MODIFY_AUDIO_SETTINGS)

    // ---- home tab ----

    @Test
    fun homeTabListsRecommendedUsersRefreshesAndPages() {
        val main = main("13800000007")
        var rec: RecommendFragment? = null
        // Only a visible recommend fragment counts, and polling continues until its list holds at
        // least one user.
        assertTrue(idleUntil { rec = main.fragments().filterIsInstance<RecommendFragment>().firstOrNull { it.isVisible }; (rec?.view?.findViewById<RecyclerView>(R.id.rv_suggest)?.count() ?: 0) > 0 })
        val rv = rec!!.requireView().findViewById<RecyclerView>(R.id.rv_suggest)
        val women = rv.count() // all the backend's women (other tests register some), for a man
        assertTrue(women >= 6)
        val srl = rec!!.requireView().findViewById<SmartRefreshLayout>(R.id.srl_suggest)
        srl.autoLoadMore()
        // Nothing signals that loading has finished, so the test idles a fixed 3000 ms with a
        // condition that is never true.
        idleUntil(3000) { false }
        assertEquals(women, rv.count()) // page 2 is empty: nothing appended twice
        srl.autoRefresh()
        idleUntil(3000) { false }
        assertEquals(women, rv.count())
    }

    @Test
    fun homeTabFollowsTheNewFunctionSwitch() {
        val home = homeView(main("13800000007"))
        assertTrue(idleUntil { home.findViewById<View>(R.id.btn_charge).visibility == View.GONE })
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.ll_top_action).visibility)
    }

    // ---- find tab ----

    @Test
    fun findTabShowsTheRecommendListAndOpensRandomMatch() {
        val main = main("13800000008")
        main.tv_tab_find.performClick()
        var find: FindFragment? = null
        assertTrue(idleUntil {
            find = main.fragments().filterIsInstance<FindFragment>().firstOrNull()
            main.fragments().filterIsInstance<RecommendFragment>().any { it.id == R.id.fl_content && (it.view?.findViewById<RecyclerView>(R.id.rv_suggest)?.count() ?: 0) > 0 }
        })
        grantCallPermissions()
        // The callback is called directly with empty arrays; the grants made above are what the
        // fragment acts on.
        find!!.onRequestPermissionsResult(0, arrayOf(), intArrayOf())
        assertEquals("com.milavia.yuanjie.view.activity.RandomMatchActivity_", openNext(main).javaClass.name)
    }

    // ---- common phrases ----

    @Test
    fun phrasesAreAddedListedAndRemovedLocally() {
        val main = main("13800000001")
        homeView(main)
        // Opens the phrases screen directly with a target id; the home view is awaited first so
        // the app has finished starting.
        val ctl = Robolectric.buildActivity(CommonPhrasesActivity_::class.java, Intent(main, CommonPhrasesActivity_::class.java).putExtra("targetId", "100007")).setup()
        val phrases = ctl.get()
        val rv = phrases.findViewById<RecyclerView>(R.id.recycle_phrases)
        // 15 phrases at first; each added phrase raises the count by one, to 16 and then 17.
        assertEquals(15, rv.count())
        phrases.findViewById<View>(R.id.tv_title_right).performClick()
        val add = openNext(phrases)
        add.findViewById<EditText>(R.id.et_moment).setText("周末一起爬山吗")
        add.findViewById<View>(R.id.tv_title_right).performClick()
        assertTrue(add.isFinishing)
        // Pausing and resuming makes the list show the phrase just saved.
        ctl.pause().resume() // back on the list
        assertEquals(16, rv.count())
        // Phrases are stored under "common_phrases" as one comma-separated string, with the newest
        // first.
        assertTrue(SPStaticUtils.getString("common_phrases").startsWith("周末一起爬山吗,"))
        // A second phrase added from the same list keeps the first.
        phrases.findViewById<View>(R.id.tv_title_right).performClick()
        val again = openNext(phrases)
        again.findViewById<EditText>(R.id.et_moment).setText("晚上一起吃饭吗")
        again.findViewById<View>(R.id.tv_title_right).performClick()
        ctl.pause().resume()
        assertEquals(17, rv.count())
        assertTrue(SPStaticUtils.getString("common_phrases").startsWith("晚上一起吃饭吗,周末一起爬山吗,"))
        // A long press on row 0, the newest phrase, removes it: 17 rows become 16 and the stored
        // string loses it.
        rv.row(0).performLongClick()
        assertEquals(16, rv.count())
        assertFalse(SPStaticUtils.getString("common_phrases").contains("晚上一起吃饭吗"))
    }
}
