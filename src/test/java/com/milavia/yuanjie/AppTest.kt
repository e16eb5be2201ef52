package com.milavia.yuanjie

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.view.View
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
import server.BackendServer
import android.content.Intent
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.milavia.yuanjie.view.activity.WelcomeActivity_
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import prefs.ClientPreference
import java.net.HttpURLConnection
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
            if (!::server.isInitialized) {
                server = BackendServer.start(0)
            }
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
        fun field(owner: Class<*>, name: String) = owner.getDeclaredField(name).apply { isAccessible = true }
        (field(LiveEventBusCore::class.java, "bus").get(LiveEventBusCore.get()) as MutableMap<*, *>).clear()
        (field(SPUtils::class.java, "SP_UTILS_MAP").get(null) as MutableMap<*, *>).clear()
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
        val conn = URL(server.baseUrl().trimEnd('/') + "/api/v1/pub/user/login").openConnection() as HttpURLConnection
        conn.requestMethod = "POST"
        conn.doOutput = true
        conn.setRequestProperty("Content-Type", "application/json")
        conn.outputStream.use { it.write("{\"type\":1,\"phone\":\"$phone\",\"password\":\"123456\"}".toByteArray()) }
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

    /** Starts the app from its launcher and opens the screen it routes to. */
    fun launch(): Activity {
        val welcome = Robolectric.buildActivity(WelcomeActivity_::class.java).setup().get()
        var next: Intent? = null
        idleUntil { next = next ?: shadowOf(welcome).nextStartedActivity; next != null }
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName(next!!.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(screen, next).setup().get()
    }

    /**
     * Lets the main looper run, its clock moving with real time so delayed work comes due, with
     * background requests in between, until [done] holds.
     */
    fun idleUntil(timeoutMs: Long = 30_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return true
            Thread.sleep(20)
        }
        return done()
    }

    /** The newest dialog on screen (XPopup shows its popups in one). */
    fun shownDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    fun <T : View> Dialog.view(id: Int): T = findViewById(id)

    fun Activity.nextStarted(): String? = shadowOf(this).nextStartedActivity?.component?.className
}
