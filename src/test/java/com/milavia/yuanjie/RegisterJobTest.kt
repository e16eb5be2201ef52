/*
 * Runs the first-profile flow of a newly registered user against the local server. registerBySms
 * signs up over plain HTTP and writes the session into ClientPreference, so launch() then lands on
 * the profile-entry screen. The tests fill that screen through its views, feed picker results
 * through pick, and read back what the server stored. A man goes straight on to the main screen. A
 * woman needs an avatar, then a real-person photo and video, which move the screen's pager to its
 * result page before the main screen opens.
 */
package com.milavia.yuanjie

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.milavia.yuanjie.view.activity.InfoEntryActivity_
import com.milavia.yuanjie.view.activity.MainActivity_
import com.beltavik.base.widget.NoScrollViewPager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import prefs.ClientPreference
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** A newly registered user fills in the profile (sex, nickname, age, avatar; a woman also a real-person photo and video) and reaches the main screen. */
class RegisterJobTest : AppTest() {

    /**
     * Sends body as JSON and parses the reply as a JSON object. HttpURLConnection throws when the
     * body of an error status is read, so a refused call fails the test here.
     */
    private fun post(path: String, body: String): JsonObject {
        val conn = URL(server.baseUrl().trimEnd('/') + path).openConnection() as HttpURLConnection
        conn.requestMethod = "POST"
        conn.doOutput = true
        conn.setRequestProperty("Content-Type", "application/json")
        conn.outputStream.use { it.write(body.toByteArray()) }
        return JsonParser.parseString(conn.inputStream.reader().readText()).asJsonObject
    }

    /** Registers [phone] with an SMS code and keeps the session as the login screen does, for the launcher to restore. */
    private fun registerBySms(phone: String): String {
        post("/api/v1/pub/user/login/sms", "{\"phone\":\"$phone\"}")
        // The login uses the code the server last generated for this phone, so the SMS request
        // above must come first.
        val data = post("/api/v1/pub/user/login", "{\"type\":2,\"phone\":\"$phone\",\"smsCode\":\"${server.lastSmsCode(phone)}\"}")["data"].asJsonObject
        val pref = ClientPreference(RuntimeEnvironment.getApplication())
        // Privacy consent is stored along with the session fields read on launch.
        pref.privacyAgreed().put(true)
        pref.userId().put(data["user"].asJsonObject["id"].asString)
        pref.phone().put(phone)
        pref.token().put(data["token"].asString)
        pref.rongyunToken().put(data["rongyunToken"].asString)
        return data["user"].asJsonObject["id"].asString
    }

    /** Taps "立即交友" and returns the screen InfoEntry routes to. */
    private fun submit(entry: Activity): String? {
        entry.findViewById<View>(R.id.btn_next_info).performClick()
        var next: String? = null
        // next ?: keeps the first started screen seen, so later polls cannot replace it.
        assertTrue(idleUntil { next = next ?: entry.nextStarted(); next != null })
        return next
    }

    /**
     * An 8 by 8 solid red PNG, written fresh to the cache on each call.
     */
    private fun avatarFile(): File = File(RuntimeEnvironment.getApplication().cacheDir, "avatar.png").apply {
        outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Hands [file] back from the picker or camera the screen has just opened. */
    private fun pick(entry: Activity, file: File, type: String, durationMs: Long = 0) {
        // Calls the result listener that PictureSelector holds statically, so the screen must have
        // opened the picker first or the !! throws. Every path field points at the same file.
        PictureSelectionConfig.listener!!.onResult(listOf(LocalMedia().apply {
            path = file.path; realPath = file.path; cutPath = file.path; compressPath = file.path; mimeType = type
            fileName = file.name; duration = durationMs
        }))
        // Drains every intent started so far, so a later nextStarted sees only what follows.
        generateSequence { entry.nextStarted() }.toList() // the picker has handed back its pick
        val picked = System.currentTimeMillis() // the next tap comes later than the picker's real-time throttle and the app's
        // Spins until over 900 ms of wall-clock time have passed, then moves the main looper's
        // clock on 1.1 s; the Boolean returned is ignored.
        idleUntil { System.currentTimeMillis() - picked > 900 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
    }

    @Test
    fun aNewManFillsTheProfileWithAnAvatarAndReachesTheMainScreen() {
        val id = registerBySms("13912345681")
        val entry = launch()
        assertEquals(InfoEntryActivity_::class.java, entry.javaClass)
        val nickname = entry.findViewById<EditText>(R.id.et_nickname)
        assertTrue(idleUntil { nickname.text.isNotEmpty() }) // a random nickname is offered
        // Set only once the offered name is in, so the typed name comes last.
        nickname.setText("山间清风")
        entry.findViewById<View>(R.id.fl_avatar).performClick()
        pick(entry, avatarFile(), "image/png")
        assertEquals(MainActivity_::class.java.name, submit(entry))
        val me = server.state().clientJson(id, id)
        assertEquals("山间清风", me["nickname"])
        // Sex 1 is stored without tapping any sex button, so it is the screen's starting choice.
        assertEquals(1, me["sex"])
        // The stored avatar is a server path under the user's id, not the local file name.
        assertTrue(me["avatar"].toString().startsWith("$id/avatar/"))
    }

    @Test
    fun aManMaySkipTheAvatarAndStillReachesTheMainScreen() {
        val id = registerBySms("13912345682")
        val entry = launch()
        val nickname = entry.findViewById<EditText>(R.id.et_nickname)
        assertTrue(idleUntil { nickname.text.isNotEmpty() })
        assertEquals(MainActivity_::class.java.name, submit(entry))
        // With no avatar picked, the server still holds a non-empty avatar.
        assertTrue(server.state().clientJson(id, id)["avatar"].toString().isNotEmpty())
    }

    @Test
    fun aNewWomanNeedsAnAvatarThenRealPersonPhotoAndVideoGoUpForReviewBeforeTheMainScreen() {
        val id = registerBySms("13912345683")
        val entry = launch()
        val nickname = entry.findViewById<EditText>(R.id.et_nickname)
        assertTrue(idleUntil { nickname.text.isNotEmpty() })
        entry.findViewById<View>(R.id.iv_women).performClick()
        entry.findViewById<View>(R.id.btn_next_info).performClick()
        // A woman cannot submit without an avatar; the toast is read right after the click.
        assertEquals("请选择头像", toast())
        entry.findViewById<View>(R.id.fl_avatar).performClick()
        pick(entry, avatarFile(), "image/png")
        entry.findViewById<View>(R.id.btn_next_info).performClick()
        val pager = entry.findViewById<NoScrollViewPager>(R.id.vp_info_entry)
        assertTrue(idleUntil { pager.currentItem == 1 }) // on to real-person certification
        // Granted before the photo and video are taken on the certification page.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        entry.findViewById<View>(R.id.ll_photo).performClick()
        pick(entry, avatarFile().copyTo(File(entry.cacheDir, "real.png"), true), "image/png")
        entry.findViewById<View>(R.id.ll_video).performClick()
        shownDialog()!!.window!!.decorView.withText("确定")!!.performClick()
        // 64 KiB of bytes counting 0 to 255 over and over. The 12 000 ms passed to pick is the
        // length the screen sees for the video.
        val video = File(entry.cacheDir, "real.mp4").apply { writeBytes(ByteArray(64 * 1024) { it.toByte() }) }
        pick(entry, video, "video/mp4", 12_000)
        entry.findViewById<View>(R.id.btn_next_real).performClick()
        assertTrue(idleUntil { pager.currentItem == 2 }) // the certification result page
        val me = server.state().userOfToken(ClientPreference(entry).token().get())
        assertEquals(2, me.sex)
        // 0 marks the real-person check as submitted but not yet decided. The uploaded files sit
        // under the user's verification paths.
        assertEquals(0, me.verify["real_people"]) // under review
        assertTrue(me.realPhoto.startsWith("$id/verification/photo/") && me.realVideo.startsWith("$id/verification/video/"))
        entry.findViewById<View>(R.id.btn_vertify_result).performClick()
        assertEquals(MainActivity_::class.java.name, entry.nextStarted())
    }
}
