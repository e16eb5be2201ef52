/*
 * Exercises the settings hub, its web pages and background jobs of a signed-in session. Tests sign
 * in and open a screen. They give pending server replies a fixed span, using idleUntil with a
 * condition that never holds, before checking views or the server's state.
 */
package com.milavia.yuanjie

import android.app.Activity
import android.content.Intent
import android.view.View
import com.milavia.yuanjie.view.activity.MainActivity_
import com.milavia.yuanjie.view.activity.SettingActivity_
import com.milavia.yuanjie.view.activity.WebviewActivity_
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import prefs.ClientPreference

/** The settings hub's beauty rows, web pages with the JS bridge, the heartbeat. */
class SettingsJobsTest : AppTest() {

    // ---- settings hub ----

    @Test
    fun menSeeNoBeautyRowsUnlessTheServerAllowsThem() {
        signIn("13800000009")
        val setting = openSetting()
        // The condition is never met, so this waits the full 2 s for the server's reply before the
        // row is checked.
        idleUntil(2_000) { false }
        assertEquals(View.GONE, setting.findViewById<View>(R.id.rl_skin_care).visibility)
    }

    // ---- web pages with the JS bridge ----

    @Test
    fun theUserAgreementOpensInTheWebViewAndTheBridgeClosesIt() {
        signIn("13800000006")
        val setting = openSetting()
        idleUntil(2_000) { false }
        setting.findViewById<View>(R.id.rl_user_agreement).performClick()
        val web = follow() as WebviewActivity_
        val view = web.findViewById<android.webkit.WebView>(R.id.webview)
        val url = shadowOf(view).lastLoadedUrl
        // The URL doubles as the failure message; the page must come from the same server as the
        // API.
        assertTrue(url, url.startsWith(server.baseUrl().trimEnd('/')) && url.endsWith("/h5/user-protocol"))
        // The object the page calls as Client is fetched from the WebView and called directly, as
        // the page's script would.
        val bridge = shadowOf(view).getJavascriptInterface("Client") as com.beltavik.base.rest.JavaScriptMethods
        bridge.backToApp()
        assertTrue(web.isFinishing)
    }

    // ---- heartbeat while logged in ----

    @Test
    fun theHeartbeatKeepsTheUserOnlineEveryMinute() {
        signIn("13800000008")
        launch()
        idleUntil(2_000) { false }
        val u = server.state().userOfToken(ClientPreference(RuntimeEnvironment.getApplication()).token().get())
        // The server's flag is cleared by hand, so only a heartbeat sent after the 61 s jump can
        // set it again.
        u.online = false
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61))
        assertTrue(idleUntil { u.online })
    }

    @Test
    fun theMainScreenReportsWhetherAccessibilityServicesAreOn() {
        signIn("13800000007")
        launch()
        // The server keeps device reports in a private map, read here by reflection; the key
        // carries the signed-in user's id.
        val devices = server.state().javaClass.getDeclaredField("devices").apply { isAccessible = true }.get(server.state()) as Map<*, *>
        assertTrue(idleUntil { (devices["plugin:100007"] as Map<*, *>?)?.get("isEnableAccessibility") == false })
    }

    // ---- helpers ----

}
