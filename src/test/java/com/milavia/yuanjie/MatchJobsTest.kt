/*
 * Drives the matching features end to end under Robolectric against the test backend in `server`,
 * checking both what the screens show and what the backend recorded, such as wallet diamond
 * counts, IM messages, posts and applications. Users are created by `register` through SMS login,
 * an avatar upload and a profile save; `newUser` also writes that session into ClientPreference,
 * so the next `launch` runs as that user. Screens started by a tap are followed with `openNext` or
 * `started`, which poll the shadow's started-activity queues with `idleUntil`, because those
 * starts only happen after asynchronous work on the main looper.
 */
package com.milavia.yuanjie

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.beltavik.interfaces.beans.laixin.ClientBean
import com.google.gson.Gson
import com.milavia.yuanjie.adapter.OnlineAdapter
import com.milavia.yuanjie.view.activity.MainActivity
import com.milavia.yuanjie.view.activity.RandomMatchActivity
import com.milavia.yuanjie.view.fragment.FindFragment
import com.milavia.yuanjie.view.fragment.HomeNewFragment
import io.rong.callkit.SingleCallActivity
import io.rong.imkit.utils.RouteUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import prefs.ClientPreference
import server.ImRoutes
import server.State
import java.net.HttpURLConnection
import java.net.URL

/** Recently online, random match, fate matching, best partner, marriage square. */
class MatchJobsTest : AppTest() {

    /**
     * A getter rather than a stored value, so every use reads the application Robolectric holds at
     * that moment of the test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** Puts a small picture into the storage stand-in as [token]'s app would. */
    private fun putPicture(path: String, token: String) {
        // A trailing slash is trimmed from the base URL because every path here starts with '/',
        // so the two never join as '//'.
        val conn = URL(server.baseUrl().trimEnd('/') + path).openConnection() as HttpURLConnection
        conn.requestMethod = "PUT"
        conn.setRequestProperty("auth-token", token)
        conn.doOutput = true
        conn.setRequestProperty("Content-Type", "image/png")
        // The body is three bytes labelled image/png; `use` closes the output stream, which ends
        // the request body before the response is read.
        conn.outputStream.use { it.write(byteArrayOf(1, 2, 3)) }
        // Reading the response is what sends the request and waits for it; a 4xx or 5xx status
        // makes HttpURLConnection throw here, which fails the test.
        conn.inputStream.readBytes()
    }

    /**
     * A newly registered man with a complete profile (SMS sign-up, avatar uploaded, profile saved),
     * holding only the sign-up reward; his session is kept for the launcher as the app keeps one.
     */
    private fun newMan(phone: String): String = newUser(phone, 1, "\"birthday\":\"1990-01-01\"")

    /**
     * Registers through the backend, then stores the same fields the app keeps for a signed-in
     * user, privacy agreement included, so a later `launch` finds this user's session.
     */
    private fun newUser(phone: String, sex: Int, fields: String): String {
        // `register` returns its three values as a list in the order id, token, IM token, which
        // this destructuring relies on.
        val (id, token, rongToken) = register(phone, sex, fields)
        val pref = ClientPreference(app)
        pref.privacyAgreed().put(true)
        pref.userId().put(id)
        pref.phone().put(phone)
        pref.sex().put(sex)
        pref.token().put(token)
        pref.rongyunToken().put(rongToken)
        return id
    }

    /** Another user, set up through the backend: id, token and IM token. */
    private fun register(phone: String, sex: Int, fields: String): List<String> {
        // Asks for an SMS code first; the login below reads that code back from the test server
        // with `lastSmsCode`.
        call("POST", "/api/v1/pub/user/login/sms", null, "{\"phone\":\"$phone\"}")
        val data = call("POST", "/api/v1/pub/user/login", null, "{\"type\":2,\"phone\":\"$phone\",\"smsCode\":\"${server.lastSmsCode(phone)}\"}")["data"].asJsonObject
        val id = data["user"].asJsonObject["id"].asString
        val token = data["token"].asString
        // The picture goes into the bucket under the user's id, and the profile save below refers
        // to the same key without the bucket: for id X, the PUT goes to /BUCKET/X/avatar/a.png and
        // the avatar field is "X/avatar/a.png".
        putPicture("/${State.BUCKET}/$id/avatar/a.png", token)
        // `fields` is spliced raw after the avatar pair, so it must be one or more comma-separated
        // "key":value pairs with no leading or trailing comma.
        call("PUT", "/api/v1/user/$id/info", token, "{\"sex\":$sex,\"nickname\":\"新人$id\",\"avatar\":\"$id/avatar/a.png\",$fields}")
        return listOf(id, token, data["rongyunToken"].asString)
    }

    /**
     * Waits until a HomeNewFragment has created its view; without the view check, `first` could
     * pick it before onCreateView and `requireView` would throw.
     */
    private fun homeView(main: MainActivity): View {
        assertTrue(idleUntil { main.fragments().any { it is HomeNewFragment && it.view != null } })
        return main.fragments().first { it is HomeNewFragment }.requireView()
    }

    /** Follows the screen [from] starts next and brings it up. */
    private fun openNext(from: Activity): Activity {
        var next: Intent? = null
        // Keeps the first intent found: the activity's queue is read before the application's,
        // since starts through the application context land in the latter. Once `next` is set,
        // `next ?:` stops popping further intents, so a later start cannot replace it.
        assertTrue(idleUntil { next = next ?: shadowOf(from).nextStartedActivity ?: shadowOf(app).nextStartedActivity; next != null })
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(next!!.component!!.className) as Class<Activity>
        // `setup` drives the new activity through create, start, resume and visible, so its views
        // are ready.
        return Robolectric.buildActivity(cls, next).setup().get()
    }

    /**
     * Unlike `openNext`, this skips intents for other screens, popping and discarding each, and
     * returns null without failing if no start of `cls` is seen before `idleUntil` gives up.
     */
    private fun started(from: Activity, cls: Class<*>): Intent? {
        var next: Intent? = null
        idleUntil { next = shadowOf(from).nextStartedActivity ?: next; next?.component?.className == cls.name }
        return next?.takeIf { it.component?.className == cls.name }
    }

    /** The user whose chat [from] opened (permission requests and the like are skipped). */
    private fun chatOpenedFrom(from: Activity): String? {
        var target: String? = null
        // Intents without a TARGET_ID extra, such as permission requests, are popped and dropped;
        // the first one carrying it gives the user id.
        idleUntil { target = target ?: shadowOf(from).nextStartedActivity?.getStringExtra(RouteUtils.TARGET_ID); target != null }
        return target
    }

    /**
     * Measures and lays out the list 1080 px wide and 20000 px tall, so enough rows are bound for
     * `findViewHolderForAdapterPosition` to find position i; a row that was not laid out gives
     * null and `!!` fails.
     */
    private fun RecyclerView.row(i: Int): View {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 20000)
        return findViewHolderForAdapterPosition(i)!!.itemView
    }

    /**
     * Granting these on the application up front lets the app's permission checks pass without any
     * request dialog.
     */
    private fun grantCallPermissions() = shadowOf(app).grantPermissions(
        Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.MODIFY_AUDIO_SETTINGS)

    /** A new user's register-reward popup may show over it, so any dialog on screen counts. */
    private fun payPopupShown() = dialogWith(R.id.rv_charge_list) != null

    /**
     * Reads the wallet straight from the server state, not over HTTP; the count is turned into a
     * string and parsed, so it works whether the state holds an integer or a double.
     */
    private fun diamonds(id: String) = server.state().clientJson(id, id)["wallet"].let { (it as Map<*, *>)["diamondCount"].toString().toDouble() }

    // ---- recently online users ----

    @Test
    fun recentlyOnlineUsersAreListedAndOneIsMessaged() {
        signIn("13800000007")
        val main = launch() as MainActivity
        main.routerService.routeToPath(main, "ui/online")
        val online = openNext(main)
        val rv = online.findViewById<RecyclerView>(R.id.rv_online)
        assertTrue(idleUntil { (rv.adapter?.itemCount ?: 0) > 0 })
        // Online users come first; a holder that showed one and is reused for an offline user of
        // the next page loses the online dot.
        val adapter = rv.adapter as OnlineAdapter
        // Appends one offline user (online_status 0) after the loaded page, so the last position
        // is offline while position 0 is online.
        adapter.addData(listOf(Gson().fromJson("{\"id\":\"100003\",\"avatar\":\"\",\"online_status\":0}", ClientBean::class.java)))
        // A single holder is bound to both positions so the second bind reuses a holder that
        // already showed an online user.
        val holder = adapter.createViewHolder(rv, 0)
        fun bound(i: Int) = holder.apply { adapter.bindViewHolder(this, i) }.itemView
        assertNotNull(bound(0).findViewById<View>(R.id.v_dot).background)
        assertNull(bound(adapter.itemCount - 1).findViewById<View>(R.id.v_dot).background)
        rv.row(0).findViewById<View>(R.id.ll_message).performClick()
        val target = chatOpenedFrom(online)!!
        assertEquals(2, server.state().clientJson(target, "100007")["sex"]) // a woman, for a man
    }

    // ---- random video match ----

    private fun randomMatch(): RandomMatchActivity {
        val main = launch() as MainActivity
        main.tv_tab_find.performClick()
        var find: FindFragment? = null
        // The permission flow is driven on this fragment, so the test waits until it is found and
        // resumed.
        assertTrue(idleUntil { find = main.fragments().filterIsInstance<FindFragment>().firstOrNull(); find?.isResumed == true })
        grantCallPermissions()
        // With the permissions already granted above, the fragment is handed a permission result
        // with empty arrays so it continues to the match screen.
        find!!.onRequestPermissionsResult(0, arrayOf(), intArrayOf())
        val match = openNext(main) as RandomMatchActivity
        // A candidate is on screen once the username is filled in, which happens asynchronously.
        assertTrue(idleUntil { match.tv_username.text.isNotEmpty() })
        return match
    }

    /** Taps "video chat" on a card of the banner. */
    private fun RandomMatchActivity.contactShown() {
        val root = window.decorView
        // The window is laid out at a 1080×1920 screen before the tap, so the banner and its cards
        // have sizes and positions when tv_contact is looked up.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        findViewById<View>(R.id.tv_contact).performClick()
    }

    @Test
    fun aManWithDiamondsIsMatchedIntoAVideoCall() {
        val rich = newMan("13912345691")
        server.addDiamonds(rich, 500.0)
        val match = randomMatch()
        match.contactShown()
        val call = started(match, SingleCallActivity::class.java)
        assertNotNull(call)
        // The call must target the candidate the match screen holds in `clientPojo`, not just any
        // user.
        assertEquals(match.clientPojo!!.id, call!!.getStringExtra("targetId"))
    }

    @Test
    fun aManWithoutEnoughDiamondsIsOfferedARechargeInstead() {
        newMan("13912345692") // only the sign-up reward: less than a woman's video price
        val match = randomMatch()
        match.contactShown()
        assertTrue(idleUntil { payPopupShown() })
        // Drains the whole started-activity queue and checks that no entry in it is the call
        // screen.
        assertTrue(generateSequence { shadowOf(match).nextStartedActivity }.none { it.component?.className == SingleCallActivity::class.java.name })
    }

    // ---- fate matching ----

    @Test
    fun fateMatchingStaysLockedWithoutFreeMatchesOrDiamonds() {
        val id = newMan("13912345693")
        val token = appToken()
        // three free matches and one paid with the sign-up reward use everything up
        repeat(4) { assertEquals(0, call("GET", "/api/v1/user/homePageFunction/getSoulMatching1V5", token)["code"].asInt) }
        // The four matches above must have used up every diamond, so the app finds neither free
        // matches nor balance.
        assertEquals(0.0, diamonds(id), 0.0)
        grantCallPermissions()
        val main = launch() as MainActivity
        homeView(main).findViewById<View>(R.id.frame_fate_matching).performClick()
        shownDialog()!!.findViewById<View>(R.id.ll_btn).performClick()
        // Follows the matching screen the dialog's button opens; the pay popup then appears over
        // it.
        openNext(main)
        assertTrue(idleUntil { payPopupShown() })
        // The backend's wallet check agrees with the UI, answering code -1 where the matches above
        // answered 0.
        assertEquals(-1, call("GET", "/api/v1/user/homePageFunction/checkWallet", token)["code"].asInt)
    }

    // ---- best partner ----

    @Test
    fun bestPartnerIsMatchedUnlockedAndGreeted() {
        val id = newMan("13912345694")
        server.addDiamonds(id, 100.0)
        val main = launch() as MainActivity
        homeView(main).findViewById<View>(R.id.frame_bestpartner).performClick()
        val best = openNext(main)
        best.findViewById<View>(R.id.tv_immediately).performClick()
        // The partner icons show only once the match request has come back.
        assertTrue(idleUntil { best.findViewById<View>(R.id.rela_icons).visibility == View.VISIBLE })
        best.findViewById<View>(R.id.linear_lock).performClick()
        assertTrue(idleUntil { best.findViewById<View>(R.id.linear_lock).visibility == View.GONE })
        assertEquals(70.0, diamonds(id), 0.0) // 20 + 100 - 50 for the unlock
        best.findViewById<View>(R.id.iv_avatar_nv).performClick()
        val partner = chatOpenedFrom(best)!!
        // Opening her chat leaves a "你好" from him in the IM history; it arrives asynchronously, so
        // it is polled.
        assertTrue(idleUntil { ImRoutes.of(server).between(id, partner).any { it.from == id && ImRoutes.textOf(it) == "你好" } })
    }

    // ---- marriage-seeking square ----

    /** Sets the two wheels of the picker dialog on screen to [first] and [second] and confirms. */
    private fun pickRange(first: Int, second: Int) {
        val root = shownDialog()!!.window!!.decorView
        // Flattens the view tree depth-first with the root first, so the NumberPickers come back
        // in layout order and wheels[0] is the left one.
        fun all(v: View): List<View> = listOf(v) + ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
        val wheels = all(root).filterIsInstance<android.widget.NumberPicker>()
        // `first` and `second` are wheel positions set through NumberPicker.value, not the values
        // the wheels display.
        wheels[0].value = first
        wheels[1].value = second
        all(root).first { it is TextView && it.text.toString() == "确定" }.performClick()
    }

    @Test
    fun aManPublishesAPostAndOpensAChatWithTheWomanWhoApplied() {
        val man = newMan("13912345695")
        server.addDiamonds(man, 100.0)
        val main = launch() as MainActivity
        main.routerService.routeToPath(main, "ui/list/publishzhenghun")
        val publish = openNext(main)
        publish.findViewById<android.widget.EditText>(R.id.et_moment).setText("找一个爱笑的你")
        publish.findViewById<View>(R.id.tv_age).performClick()
        pickRange(2, 44) // 18 ~ 60
        publish.findViewById<View>(R.id.tv_height).performClick()
        pickRange(0, 45) // 155 ~ 200
        publish.findViewById<android.widget.EditText>(R.id.et_brief_introduction).setText("踏实顾家，喜欢旅行")
        // The first slot of the photo grid opens the picture selector, whose static listener is
        // then fed a picked file below.
        publish.findViewById<RecyclerView>(R.id.rv_moment).row(0).findViewById<View>(R.id.cl_container).performClick()
        val photo = java.io.File(app.cacheDir, "seek.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // Calls the selector's registered result listener directly, as if the user had chosen this
        // file; all three paths point at the same cached file.
        com.luck.picture.lib.config.PictureSelectionConfig.listener!!.onResult(listOf(com.luck.picture.lib.entity.LocalMedia().apply {
            path = photo.path; realPath = photo.path; compressPath = photo.path; mimeType = "image/png"
        }))
        publish.findViewById<View>(R.id.button_fabu).performClick()
        assertTrue(idleUntil { publish.isFinishing })
        assertEquals(68.0, diamonds(man), 0.0) // 20 + 100 - 52 for one day
        // Reads back the signed-in man's own posts; list[0] is the one just published.
        val post = call("GET", "/api/v1/user/homePageFunction/queryMyMarriageSeekingList", appToken())["data"].asJsonObject["list"].asJsonArray[0].asJsonObject
        assertEquals("找一个爱笑的你", post["title"].asString)

        // Only the woman's id and token are kept; she is not stored in ClientPreference, so the
        // app stays signed in as the man.
        val (woman, token) = register("13912345696", 2, "\"birthday\":\"1995-06-01\",\"height\":\"165\"")
        call("POST", "/api/v1/user/homePageFunction/createMarriageSeekingInfo", token, "{\"marriage_user_id\":\"$man\",\"marriage_seeking_id\":\"${post["id"].asString}\"}")
        main.routerService.routeToPath(main, "ui/list/messagezhenghun")
        val notices = openNext(main)
        val list = notices.findViewById<RecyclerView>(R.id.recycle_message)
        // Exactly one application notice is expected, the one she made through the backend above.
        assertTrue(idleUntil { (list.adapter?.itemCount ?: 0) == 1 })
        list.row(0).performClick()
        assertEquals(woman, chatOpenedFrom(notices))
    }

    @Test
    fun aWomanFindsAPostOnTheSquareAndApplies() {
        // The man exists only on the backend; the woman, made with `newUser` below, is the one the
        // app runs as.
        val (man, token) = register("13912345697", 1, "\"birthday\":\"1990-01-01\"")
        server.addDiamonds(man, 100.0)
        putPicture("/${State.BUCKET}/$man/moment/p.png", token)
        call("POST", "/api/v1/user/homePageFunction/createMarriageSeeking", token, "{\"title\":\"周末一起看海\",\"age_begin\":20,\"age_end\":40," +
                "\"height_begin\":155,\"height_end\":190,\"introduction_marriage\":\"真诚交友\",\"images\":\"$man/moment/p.png\",\"effective_duration\":1}")
        val woman = newUser("13912345698", 2, "\"birthday\":\"1995-06-01\",\"height\":\"165\"")
        val main = launch() as MainActivity
        homeView(main).findViewById<View>(R.id.fl_zhenghun).performClick()
        val square = openNext(main)
        val rv = square.findViewById<RecyclerView>(R.id.recycle_zhenghun)
        // Polls until the first row shows this post's title, laying the list out on each check so
        // row 0 is bound.
        assertTrue(idleUntil { (rv.adapter?.itemCount ?: 0) > 0 && rv.row(0).findViewById<TextView>(R.id.tv_bt).text.toString() == "周末一起看海" })
        rv.row(0).findViewById<View>(R.id.tv_apply).performClick()
        assertTrue(idleUntil { rv.row(0).findViewById<TextView>(R.id.tv_apply).text.toString() == "已应征" })
        // The man's token lists who applied to his post; the first entry must be the woman.
        val applied = call("GET", "/api/v1/user/homePageFunction/getMarriageSeekingInfo", token)["data"].asJsonArray
        assertEquals(woman, applied[0].asJsonObject["marriage_user_id"].asString)
    }
}
