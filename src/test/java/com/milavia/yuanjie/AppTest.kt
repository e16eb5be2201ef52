package com.milavia.yuanjie

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.beltavik.interfaces.Enums
import com.beltavik.base.mvp.ActivityCollector
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.jeremyliao.liveeventbus.core.LiveEventBusCore
import io.rong.calllib.RongCallClient
import io.rong.imlib.RongIMClient
import org.junit.After
import org.junit.BeforeClass
import util.ClickThrottle
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.BackendServer
import android.content.Intent
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.luck.picture.lib.entity.LocalMedia
import com.milavia.yuanjie.view.activity.MainActivity_
import com.milavia.yuanjie.view.activity.SettingActivity_
import com.milavia.yuanjie.view.activity.WelcomeActivity_
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import prefs.ClientPreference
import java.net.HttpURLConnection
import java.io.File
import java.net.URL
import java.time.Duration

/**
 * Runs the app as the manifest joins it (AppContext_, its Dagger graph, WebApi) against the
 * backend stand-in, started in-process on a free port that Enums.ServerAddress points at.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    companion object {
        lateinit var server: BackendServer

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // The companion outlives each test class, so one server serves the whole run, and data
            // written by earlier classes, such as registered users, stays visible to later ones.
            if (!::server.isInitialized) {
                // Port 0 lets the OS pick a free port.
                server = BackendServer.start(0)
            }
            // Set before each class runs, so every test's app sends its requests to this server.
            Enums.ServerAddress.BASE_URL = server.baseUrl()
        }
    }

    /**
     * A test's process ends with it on a device; here the libraries' static state would outlive it
     * into the next test's app: the event bus with its last values, utilcode's preference caches
     * bound to the old app, the click throttle's last tap on the old clock, the live activities'
     * list, and the IM and call stand-ins' connection and listeners (an old app's IM service still
     * getting messages would fetch with its own, empty token, and the -2 reply logs out the next
     * test's user).
     */
    @After
    fun endProcess() {
        // This reaches private library fields by name; if a library renames one, getDeclaredField
        // throws and every test fails here.
        fun field(owner: Class<*>, name: String) = owner.getDeclaredField(name).apply { isAccessible = true }
        (field(LiveEventBusCore::class.java, "bus").get(LiveEventBusCore.get()) as MutableMap<*, *>).clear()
        (field(SPUtils::class.java, "SP_UTILS_MAP").get(null) as MutableMap<*, *>).clear()
        // Nulled so that utilcode binds again to the next test's application instead of keeping
        // the old one.
        field(SPStaticUtils::class.java, "sDefaultSPUtils").set(null, null)
        field(Utils::class.java, "sApp").set(null, null)
        ClickThrottle.reset()
        (field(ActivityCollector::class.java, "activities").get(null) as MutableList<*>).clear()
        ActivityCollector.lastActivity = null
        RongIMClient.reset()
        RongCallClient.reset()
    }

    /**
     * Stores a signed-in session for a seed user (password 123456) as LoginServiceImpl records
     * one, with a token from the backend's own password login, so the launcher restores it.
     */
    fun signIn(phone: String): JsonObject {
        // trimEnd keeps the path from getting a double slash when baseUrl ends in '/'.
        val conn = URL(server.baseUrl().trimEnd('/') + "/api/v1/pub/user/login").openConnection() as HttpURLConnection
        conn.requestMethod = "POST"
        conn.doOutput = true
        conn.setRequestProperty("Content-Type", "application/json")
        conn.outputStream.use { it.write("{\"type\":1,\"phone\":\"$phone\",\"password\":\"123456\"}".toByteArray()) }
        // getInputStream throws on an error status, so a failed login fails the test here instead
        // of storing an empty session.
        val data = JsonParser.parseString(conn.inputStream.reader().readText()).asJsonObject["data"].asJsonObject
        val user = data["user"].asJsonObject
        val pref = ClientPreference(RuntimeEnvironment.getApplication())
        pref.privacyAgreed().put(true)
        pref.userId().put(user["id"].asString)
        pref.phone().put(phone)
        pref.sex().put(user["sex"].asInt)
        pref.token().put(data["token"].asString)
        pref.rongyunToken().put(data["rongyunToken"].asString)
        return user
    }

    /** Registers a new man by SMS code through the backend, fills his basics and stores his session; his id. */
    fun register(phone: String): String {
        call("POST", "/api/v1/pub/user/login/sms", null, "{\"phone\":\"$phone\"}")
        // The SMS code is read back from the server, so the send request above must come first.
        val data = call("POST", "/api/v1/pub/user/login", null, "{\"type\":2,\"phone\":\"$phone\",\"smsCode\":\"${server.lastSmsCode(phone)}\"}")["data"].asJsonObject
        val id = data["user"].asJsonObject["id"].asString
        val token = data["token"].asString
        // Sex 1 here must match the sex stored at the pref.sex line below.
        call("PUT", "/api/v1/user/$id/info", token, "{\"nickname\":\"新人$id\",\"sex\":1,\"avatar\":\"seed/100007/avatar.png\"}")
        val pref = ClientPreference(RuntimeEnvironment.getApplication())
        pref.privacyAgreed().put(true)
        pref.userId().put(id)
        pref.phone().put(phone)
        pref.sex().put(1)
        pref.token().put(token)
        pref.rongyunToken().put(data["rongyunToken"].asString)
        return id
    }

    /** A raw backend call: [token] goes in the auth-token header (none when null), [body] as JSON. */
    fun call(method: String, path: String, token: String?, body: String? = null): JsonObject {
        val c = URL(server.baseUrl().trimEnd('/') + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        // Public endpoints are called with a null token, and then no header is sent.
        token?.let { c.setRequestProperty("auth-token", it) }
        if (body != null) {
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/json")
            c.outputStream.use { it.write(body.toByteArray()) }
        }
        // A 4xx or 5xx reply throws from getInputStream rather than returning its JSON.
        return JsonParser.parseString(c.inputStream.reader().readText()).asJsonObject
    }

    /** The token the app holds for its signed-in user. */
    fun appToken(): String = ClientPreference(RuntimeEnvironment.getApplication()).token().get()

    /**
     * JUnit makes a new instance for each test method, so each test logs each phone in once and
     * reuses that token.
     */
    private val tokens = HashMap<String, String>()

    /** Calls the backend as a seed user (another device of that user), for state set up or read back. */
    fun api(phone: String, method: String, path: String, body: String? = null): JsonObject =
        call(method, path, tokens.getOrPut(phone) {
            call("POST", "/api/v1/pub/user/login", null, "{\"type\":1,\"phone\":\"$phone\",\"password\":\"123456\"}")["data"].asJsonObject["token"].asString
        }, body)

    /**
     * Starts the app from its launcher and opens the screen it routes to. The finished launcher is
     * destroyed as a device does, so its observers don't route a second time.
     */
    fun launch(): Activity {
        val welcome = Robolectric.buildActivity(WelcomeActivity_::class.java).setup()
        var next: Intent? = null
        // nextStartedActivity removes the intent it returns, so the first one found is kept.
        idleUntil { next = next ?: shadowOf(welcome.get()).nextStartedActivity; next != null }
        // The launcher is destroyed only if it finished; one that stays open is left running.
        if (welcome.get().isFinishing) welcome.pause().stop().destroy()
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName(next!!.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(screen, next).setup().get()
    }

    /**
     * Lets the main looper run, its clock moving with real time so delayed work comes due, with
     * background requests in between, until [done] holds.
     */
    fun idleUntil(timeoutMs: Long = 30_000, done: () -> Boolean): Boolean {
        // The timeout is in wall-clock time. Each round idles 20 ms and sleeps 20 ms, so the
        // default 30_000 ms allows about 750 rounds.
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            // This moves the paused looper's clock forward, so delayed posts come due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return true
            // The sleep gives background request threads real time to finish.
            Thread.sleep(20)
        }
        // One last check, so a condition that became true during the final sleep still counts.
        return done()
    }

    /** The screen the app started last, created as the system would. */
    fun follow(): Activity {
        var next: Intent? = null
        // The application's shadow records starts made through the app context.
        assertTrue(idleUntil { next = next ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; next != null })
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(next!!.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, next).setup().get()
    }

    /** Launches the app and opens the settings hub from the Mine tab. */
    fun openSetting(): Activity {
        val main = launch() as MainActivity_
        main.findViewById<View>(R.id.tv_tab_mine).performClick()
        // The Mine tab's views are added only after the tab switch runs on the looper.
        idleUntil { main.findViewById<View?>(R.id.rl_set) != null }
        main.findViewById<View>(R.id.rl_set).performClick()
        return follow().also { assertEquals(SettingActivity_::class.java, it.javaClass) }
    }

    /** Every fragment of the screen, nested ones included. */
    fun FragmentActivity.fragments(): List<Fragment> {
        val out = mutableListOf<Fragment>()
        fun walk(fm: androidx.fragment.app.FragmentManager) {
            // Only added fragments are searched for children, because childFragmentManager throws
            // for a fragment that is not attached.
            fm.fragments.forEach { out.add(it); if (it.isAdded) walk(it.childFragmentManager) }
        }
        walk(supportFragmentManager)
        return out
    }

    /** The texts of the text views in [v], in layout order. */
    fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** This view and every view below it. */
    fun View.tree(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).tree() } } ?: emptyList())

    /**
     * inline is needed for the reified T, which lets filterIsInstance keep the element type.
     */
    inline fun <reified T : View> View.all(): List<T> = tree().filterIsInstance<T>()

    /** Taps the text view showing [text], through its nearest parent with a click listener. */
    fun View.clickText(text: String) {
        val v: View = all<TextView>().first { it.text.toString() == text }
        var c: View? = v
        // Climbs from the text to the first ancestor that has a listener, such as a list row. If
        // none has one, the text view itself is tapped.
        while (c != null && !c.hasOnClickListeners()) c = c.parent as? View
        (c ?: v).performClick()
    }

    /** Lays this view out on a 1080 x 1920 screen, so a list binds its rows. */
    fun View.lay() {
        // Only rows that fit in the 1920 px height get bound; rows below it stay out of the
        // RecyclerView's children.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    /** The first text view in this view that shows [text]. */
    fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        // Depth-first, in child order, so the topmost match in layout order wins.
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    /** The text of the newest toast, plain or in its own view (utilcode's ToastUtils). */
    fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()
        ?: ShadowToast.getLatestToast()?.view?.let { v -> texts(v).firstOrNull { it.isNotEmpty() } }

    /**
     * The newest dialog on screen (XPopup shows its popups in one). After [launch], the main
     * screen's timed popups may open above the one a test waits for: find that by its content.
     */
    fun shownDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /**
     * T is inferred at the call site; a wrong type throws ClassCastException there.
     */
    fun <T : View> Dialog.view(id: Int): T = findViewById(id)

    /** The newest dialog on screen that shows [text]. */
    fun dialogWith(text: String): Dialog? =
        ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.window!!.decorView.withText(text) != null }

    /** The newest dialog on screen that holds the view [id]. */
    fun dialogWith(id: Int): Dialog? =
        ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View?>(id) != null }

    /**
     * This removes the intent from the queue, so a second call returns the next one or null.
     */
    fun Activity.nextStarted(): String? = shadowOf(this).nextStartedActivity?.component?.className

    /** A small picture standing for what the gallery picker hands back. */
    fun picked(): LocalMedia {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "evidence.png")
        // An 8 x 8 red PNG keeps the file tiny while still giving a real image.
        val bmp = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        file.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // All three paths point at the same file, and size is its real length on disk.
        return LocalMedia().apply { path = file.path; realPath = file.path; compressPath = file.path; mimeType = "image/png"; size = file.length() }
    }
}
