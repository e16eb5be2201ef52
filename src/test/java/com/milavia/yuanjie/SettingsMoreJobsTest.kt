/*
 * Covers logging out, ID-card certification and the block list, each reached from the settings hub
 * and run against the local server. Where needed, tests set state on the server over raw HTTP with
 * the user's token, then drive the screens and check both the views and the server. A screen's
 * private fields are reached through the field helper when a test needs a state no view can give.
 */
package com.milavia.yuanjie

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.milavia.yuanjie.view.activity.BlackListActivity_
import com.milavia.yuanjie.view.activity.IdCardCertifyActivity_
import com.milavia.yuanjie.view.activity.MainActivity_
import com.milavia.yuanjie.view.activity.SettingActivity_
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import prefs.ClientPreference
import java.net.HttpURLConnection
import java.net.URL

/** ID-card certification, logging out from the settings hub, the block list. */
class SettingsMoreJobsTest : AppTest() {

    // ---- log out from the settings hub ----

    @Test
    fun loggingOutFromSettingsDropsTheTokenAndOpensTheLogin() {
        signIn("13800000007")
        val setting = openSetting()
        idleUntil(1_500) { false }
        // The token is read before logout, so the server's session can be checked as gone
        // afterwards.
        val token = ClientPreference(RuntimeEnvironment.getApplication()).token().get()
        assertNotNull(server.state().userOfToken(token))
        setting.findViewById<View>(R.id.tv_logout).performClick()
        // button1 is the dialog's positive button.
        assertTrue(idleUntil { dialogWith(android.R.id.button1) != null })
        dialogWith(android.R.id.button1)!!.view<View>(android.R.id.button1).performClick()
        assertTrue(idleUntil { server.state().userOfToken(token) == null })
        val started = mutableListOf<String>()
        // Each poll drains every activity started on the application. All class names seen are
        // kept and shown as the failure message if no login screen starts.
        assertTrue(started.toString(), idleUntil {
            generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.forEach { started += it.component!!.className }
            started.any { it.contains("Login") }
        })
        // After logout, the stored token reads as the empty string.
        assertEquals("", ClientPreference(RuntimeEnvironment.getApplication()).token().get())
    }

    // ---- ID-card certification ----

    @Test
    fun idCardSubmitWithoutPhotosIsRefusedFrontFirst() {
        signIn("13800000002")
        val setting = openSetting()
        setting.findViewById<View>(R.id.rl_certify).performClick()
        val certify = follow()
        idleUntil(1_500) { false }
        certify.findViewById<View>(R.id.ll_id_card).performClick()
        val idCard = follow() as IdCardCertifyActivity_
        idCard.findViewById<View>(R.id.bt_confirm).performClick()
        // The toast is the failure message, so a wrong text shows in the report.
        assertTrue(toast(), idleUntil { toast() == "请重新拍摄身份证正面" })
        // Only the front photo path is set, so the screen moves on to the photo still missing, the
        // back.
        field(idCard, "frontPath").set(idCard, "/front.jpg")
        idCard.findViewById<View>(R.id.bt_confirm).performClick()
        assertTrue(toast(), idleUntil { toast() == "请重新拍摄身份证反面" })
        assertFalse(idCard.isFinishing)
    }

    // ---- block list ----

    @Test
    fun aBlockedUserIsListedAndUnblockingRemovesThem() {
        signIn("13800000003")
        val token = ClientPreference(RuntimeEnvironment.getApplication()).token().get()
        // Blocks user 100008 directly on the server before the list screen is opened.
        put("/api/v1/user/blacklist/100008", token)
        val setting = openSetting()
        setting.findViewById<View>(R.id.rl_black_list).performClick()
        val list = follow() as BlackListActivity_
        val rv = list.findViewById<RecyclerView>(R.id.rv_black_list)
        // Waits for both the adapter's count and a laid-out row, since the remove button is looked
        // up inside the first child.
        assertTrue(idleUntil { rv.adapter?.itemCount == 1 && rv.childCount == 1 })
        rv.getChildAt(0).findViewById<View>(R.id.tv_remove).performClick()
        assertTrue(idleUntil { rv.adapter?.itemCount == 0 })
        val left = URL(server.baseUrl().trimEnd('/') + "/api/v1/user/blacklist/list").openConnection() as HttpURLConnection
        left.setRequestProperty("auth-token", token)
        // Reads the list over HTTP with the same token; the blocked id must be gone from the
        // reply.
        assertFalse(left.inputStream.reader().readText().contains("100008"))
    }

    // ---- helpers ----

    private fun put(path: String, token: String) {
        val conn = URL(server.baseUrl().trimEnd('/') + path).openConnection() as HttpURLConnection
        conn.requestMethod = "PUT"
        conn.setRequestProperty("auth-token", token)
        conn.doOutput = true
        // The PUT goes out with an empty body, and any reply other than 200 fails the test.
        conn.outputStream.use { it.write(ByteArray(0)) }
        assertEquals(200, conn.responseCode)
    }

    private fun field(o: Any, name: String): java.lang.reflect.Field {
        var c: Class<*>? = o.javaClass
        while (c != null) {
            // Tries the runtime class and then each superclass, so a field declared on any
            // ancestor is found. NoSuchFieldException is thrown only once the chain runs out.
            try { return c.getDeclaredField(name).apply { isAccessible = true } } catch (e: NoSuchFieldException) { c = c.superclass }
        }
        throw NoSuchFieldException(name)
    }

}
