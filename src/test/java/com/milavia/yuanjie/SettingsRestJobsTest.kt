/*
 * Covers the remaining settings jobs and main-screen popups against the local server. Most tests
 * start from freshMan, which creates a new WeChat account on the server and writes its session
 * into ClientPreference, then open screens through the settings hub and follow. Results are read
 * from the server's user object, which the tests hold and poll as the app's calls change it. They
 * are also read from SPStaticUtils for values kept on the device, and from toasts and views.
 * Picker and camera results go to PictureSelector's static listener through shoot, and switches
 * are flipped by tap with touch events.
 */
package com.milavia.yuanjie

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import com.blankj.utilcode.util.SPStaticUtils
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.milavia.yuanjie.view.activity.AccountSecurityActicity_
import com.milavia.yuanjie.view.activity.AlipayCertifyActivity_
import com.milavia.yuanjie.view.activity.BackgroundRunSetActivity_
import com.milavia.yuanjie.view.activity.CertifyActivity_
import com.milavia.yuanjie.view.activity.CommonSetActivity_
import com.milavia.yuanjie.view.activity.GLSurfaceViewCameraActivity
import com.milavia.yuanjie.view.activity.MainActivity_
import com.milavia.yuanjie.view.activity.PhoneBindActivity_
import com.milavia.yuanjie.view.activity.RealCertifyActivity_
import com.milavia.yuanjie.view.activity.SettingActivity_
import com.milavia.yuanjie.view.activity.SettingNewMessageActivity_
import com.milavia.yuanjie.view.activity.WelcomeActivity_
import com.suke.widget.SwitchButton
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import prefs.ClientPreference
import server.ImRoutes
import java.io.File

/**
 * Certification centre, real-person and Alipay
 * certification, phone binding, account deletion, call and message switches, beauty camera, the
 * in-app message notice, the exit popup and analytics.
 */
class SettingsRestJobsTest : AppTest() {

    // ---- usage analytics ----

    @Test
    fun aFirstRunRecordsActivationAndConsentOnceForTheFunnel() {
        // Builds the welcome screen directly instead of going through launch.
        val welcome = Robolectric.buildActivity(WelcomeActivity_::class.java).setup().get()
        assertTrue(idleUntil { shownDialog() != null })
        // The activation mark is already written when the first dialog shows, before any consent.
        assertEquals("激活", SPStaticUtils.getString("event_App_activation"))
        // Today's date in the default time zone, in the same yyyy-MM-dd form as the stored value.
        val today = java.text.SimpleDateFormat("yyyy-MM-dd").format(java.util.Date(System.currentTimeMillis()))
        assertEquals(today, SPStaticUtils.getString("current_time_first_installation"))
        // Until the dialog is confirmed, the consent key reads as the empty string.
        assertEquals("", SPStaticUtils.getString("agree_to_privacy_policy"))
        shownDialog()!!.view<TextView>(R.id.tv_confirm).performClick()
        assertEquals("同意", SPStaticUtils.getString("agree_to_privacy_policy"))
        // Only after consent does the welcome screen start another screen.
        assertTrue(idleUntil { welcome.nextStarted() != null })
    }

    // ---- certification centre ----

    @Test
    fun theCertificationCentreShowsTheServerStatesAndGatesTheBankCard() {
        val token = freshMan()
        // Only the ID card is marked verified on the server, so every other row must keep its
        // not-done label.
        server.setVerified(server.userIdOfToken(token), "id_card", true)
        val certify = openCertify()
        fun label(id: Int) = certify.findViewById<TextView>(id).text.toString()
        // The current label is the failure message.
        assertTrue(label(R.id.tv_id_card), idleUntil { label(R.id.tv_id_card) == "已认证" })
        assertEquals("去认证", label(R.id.tv_real_people))
        assertEquals("去认证", label(R.id.tv_alipay))
        assertEquals("去绑定", label(R.id.tv_bankcard))
        assertEquals("去绑定", label(R.id.tv_phone))
        certify.findViewById<View>(R.id.ll_bank_card).performClick()
        // The bank card needs real-person certification first, which this user lacks.
        assertTrue(toast(), idleUntil { toast() == "请先进行真人认证" })
    }

    // ---- real-person certification ----

    @Test
    fun aPhotoAndAVideoGoToReviewForRealPersonCertification() {
        val token = freshMan()
        val me = server.state().userOfToken(token)
        val certify = openCertify()
        // Waiting for the label makes sure the server's state has reached the screen before the
        // row is tapped.
        assertTrue(idleUntil { certify.findViewById<TextView>(R.id.tv_real_people).text == "去认证" })
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        certify.findViewById<View>(R.id.ll_real_men).performClick()
        val real = follow() as RealCertifyActivity_
        real.findViewById<View>(R.id.ll_photo).performClick()
        // The photo is handed back without any camera running; media only writes a small PNG.
        shoot(media("face.png"))
        // PictureSelector drops a second opening within 800 ms (its own clock) as a double tap.
        idleUntil(1_000) { false }
        real.findViewById<View>(R.id.ll_video).performClick()
        assertTrue(idleUntil { dialogWith("确定") != null })
        dialogWith("确定")!!.window!!.decorView.withText("确定")!!.performClick()
        // Runs what the confirmation posted, so the picker is open before its result is handed
        // back.
        shadowOf(Looper.getMainLooper()).idle()
        // A 9 s clip is refused with a toast asking for more than 10 s; the 12 s clip two lines on
        // is taken.
        shoot(media("nine.mp4", 9_000))
        assertTrue(toast(), idleUntil { toast() == "请录制大于10秒的视频" })
        shoot(media("face.mp4", 12_000))
        real.findViewById<View>(R.id.btn_next_real).performClick()
        // 0 means submitted and awaiting review; the test polls the server object it holds.
        assertTrue(idleUntil { me.verify["real_people"] == 0 })
        // st turns a missing path into "", so a missing upload fails the check instead of
        // throwing.
        assertTrue(st(me.realPhoto).startsWith(me.id + "/verification/photo/"))
        assertTrue(st(me.realVideo).startsWith(me.id + "/verification/video/"))
        assertTrue(idleUntil { dialogWith("真人信息已经上传完毕\n请等待管理员审核") != null })
    }

    // ---- Alipay face certification ----

    @Test
    fun alipayCertificationStartsOnTheServerButTheFaceCheckDoesNotPass() {
        val token = freshMan()
        val me = server.state().userOfToken(token)
        // The Alipay path needs real-person certification already done, so that is set on the
        // server first.
        server.setVerified(me.id, "real_people", true)
        // Registers a package under this name, so the package manager reports the Alipay app as
        // installed.
        shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .installPackage(PackageInfo().apply { packageName = "com.eg.android.AlipayGphone" })
        val certify = openCertify()
        assertTrue(idleUntil { certify.findViewById<TextView>(R.id.tv_real_people).text == "已认证" })
        certify.findViewById<View>(R.id.ll_alipay).performClick()
        val alipay = follow() as AlipayCertifyActivity_
        alipay.findViewById<View>(R.id.bt_submit).performClick()
        // With both fields empty, the name is checked first and its toast shows at once.
        assertEquals("姓名不能为空", toast())
        alipay.findViewById<EditText>(R.id.et_name).setText("张三")
        alipay.findViewById<EditText>(R.id.et_id_card).setText("330102199001011234")
        alipay.findViewById<View>(R.id.bt_submit).performClick()
        // The server has started the certification; 0 marks it as pending.
        assertTrue(idleUntil { me.verify["alipay"] == 0 })
        idleUntil(1_000) { false }
        // The verify stand-in answers not verified: the screen stays and no result is pending.
        assertFalse(alipay.isFinishing)
        // No certification id is kept for a later result check.
        assertTrue(SPStaticUtils.getString("alipay_certify_id").isNullOrBlank())
    }

    // ---- bind a phone ----

    @Test
    fun aWeChatUserBindsAPhoneWithTheSmsCode() {
        val token = freshMan()
        val certify = openCertify()
        assertTrue(idleUntil { certify.findViewById<TextView>(R.id.tv_phone).text == "去绑定" })
        certify.findViewById<View>(R.id.ll_phone).performClick()
        val bind = follow() as PhoneBindActivity_
        // "139" plus the last eight digits of nanoTime, zero-padded, gives an 11-digit number new
        // to the run. For example, a time ending in 0000123456 gives "13900123456".
        val phone = "139" + (System.nanoTime() % 100_000_000).toString().padStart(8, '0')
        bind.findViewById<EditText>(R.id.et_phone).setText(phone)
        bind.findViewById<View>(R.id.tv_code).performClick()
        assertTrue(toast(), idleUntil { toast() == "短信发送成功" })
        // The code button is disabled right after a successful send.
        assertFalse(bind.findViewById<View>(R.id.tv_code).isEnabled)
        bind.findViewById<EditText>(R.id.et_code).setText(server.lastSmsCode(phone))
        bind.findViewById<View>(R.id.tv_confirm).performClick()
        assertTrue(idleUntil { bind.isFinishing })
        val me = server.state().userOfToken(token)
        assertEquals(phone, me.phone)
        // 1 marks the phone as bound, unlike the 0 of a pending review.
        assertEquals(1, me.verify["phone"])
    }

    // ---- delete my account ----

    @Test
    fun deletingTheAccountCancelsItOnTheServer() {
        val token = freshMan()
        val me = server.state().userOfToken(token)
        val setting = openSetting()
        setting.findViewById<View>(R.id.rl_account_security).performClick()
        val security = follow() as AccountSecurityActicity_
        security.findViewById<View>(R.id.rl_cancel_account).performClick()
        assertTrue(idleUntil { dialogWith("确定") != null })
        dialogWith("确定")!!.window!!.decorView.withText("确定")!!.performClick()
        // By the time the toast shows, the server has marked the account cancelled and dropped the
        // token.
        assertTrue(toast(), idleUntil { toast() == "您的注销申请已提交成功，将尽快处理！" })
        assertTrue(me.cancelled)
        assertEquals(null, server.state().userOfToken(token))
    }

    // ---- accept voice / video calls ----

    @Test
    fun turningVoiceAndVideoCallsBackOnReachesTheServer() {
        val token = freshMan()
        val me = server.state().userOfToken(token)
        // Off from an earlier visit (a switch set on from the server's reply only consumes its
        // first-change flag once the switch has been laid out, which a test cannot order).
        call("PUT", "/api/v1/user/${me.id}/setting", token, """{"is_receive_voice_call":false,"is_receive_video_call":false}""")
        val setting = openSetting()
        setting.findViewById<View>(R.id.rl_common_set).performClick()
        val common = follow() as CommonSetActivity_
        // Gives the settings reply 1.5 s to reach both switches, which start off.
        idleUntil(1_500) { false }
        val voice = common.findViewById<SwitchButton>(R.id.sw_voice_value)
        val video = common.findViewById<SwitchButton>(R.id.sw_video_value)
        // Turning voice on leaves video off on the server, so each switch sends its own field.
        tap(voice)
        assertTrue(idleUntil { me.voiceCallOn })
        assertFalse(me.videoCallOn)
        tap(video)
        assertTrue(idleUntil { me.videoCallOn })
        // Both switches show on, and the last save's toast is still the current one.
        assertTrue(voice.isChecked && video.isChecked)
        assertEquals("设置成功", toast())
    }

    // ---- new-message notification and background-run settings ----

    @Test
    fun newMessageNoticesTurnBackOnAndTheBackgroundRunPageOpens() {
        val token = freshMan()
        val me = server.state().userOfToken(token)
        // Notices start off on the server, so the switch later has to turn them on.
        call("PUT", "/api/v1/user/${me.id}/setting", token, """{"is_receive_news":false}""")
        val setting = openSetting()
        // Message notifications must pop up (high importance): the app sends the user to the
        // system's channel settings, where the user raises them.
        setting.findViewById<View>(R.id.rl_new_message).performClick()
        // While the channel is not high importance, the tap shows a dialog instead of the screen.
        // The dialog's button opens the system's channel settings.
        assertTrue(idleUntil { dialogWith(R.id.tv_btn) != null })
        dialogWith(R.id.tv_btn)!!.view<View>(R.id.tv_btn).performClick()
        assertTrue(idleUntil { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.action == "android.settings.CHANNEL_NOTIFICATION_SETTINGS" })
        // The test raises the "msg" channel's importance itself, as the user would in the system
        // settings; only then does the same tap open the notice screen.
        setting.getSystemService(NotificationManager::class.java).getNotificationChannel("msg").importance = NotificationManager.IMPORTANCE_HIGH
        setting.findViewById<View>(R.id.rl_new_message).performClick()
        val news = follow() as SettingNewMessageActivity_
        idleUntil(1_500) { false }
        tap(news.findViewById(R.id.sw_notice_value))
        assertTrue(idleUntil { me.newsOn })
        tap(news.findViewById(R.id.sw_notification_sound))
        // The sound choice is kept on the device under a key ending in the user's id, not on the
        // server.
        assertTrue(idleUntil { SPStaticUtils.getInt("notification_sound" + me.id) == 1 })
        news.findViewById<View>(R.id.rl_background_run_set).performClick()
        assertEquals(BackgroundRunSetActivity_::class.java, follow().javaClass)
    }

    @Test
    fun theFirstTapOnNewMessageNoticesReachesTheServerAndOpeningTheScreenSendsNothing() {
        val token = freshMan()
        val me = server.state().userOfToken(token)
        val setting = openSetting()
        // Raised before the tap, so the row opens the screen at once without the dialog.
        setting.getSystemService(NotificationManager::class.java).getNotificationChannel("msg").importance = NotificationManager.IMPORTANCE_HIGH
        setting.findViewById<View>(R.id.rl_new_message).performClick()
        var next: Intent? = null
        assertTrue(idleUntil { next = next ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; next != null })
        // The backend answers before the screen's first layout, as on a slow device.
        val screen = Robolectric.buildActivity(SettingNewMessageActivity_::class.java, next).create()
        val news = screen.get()
        // Only created, not started: the switch turns on from the server's reply before any
        // layout.
        assertTrue(idleUntil { news.sw_notice_value.isChecked })
        // Runs the rest of the lifecycle up to a visible, laid-out screen.
        screen.start().postCreate(null).resume().visible()
        // Another device turns them off meanwhile: the screen, only opened, sends nothing back.
        call("PUT", "/api/v1/user/${me.id}/setting", token, """{"is_receive_news":false}""")
        idleUntil(1_500) { false }
        // Still off: the screen wrote nothing back after being opened, although its switch shows
        // on.
        assertFalse(me.newsOn)
        // Back on at the server while the switch still shows on, so the next tap turns notices
        // off.
        call("PUT", "/api/v1/user/${me.id}/setting", token, """{"is_receive_news":true}""")
        tap(news.sw_notice_value)
        assertTrue(idleUntil { !me.newsOn })
        tap(news.sw_notice_value)
        assertTrue(idleUntil { me.newsOn })
    }

    // ---- beauty-camera settings ----

    @Test
    fun aWomanSetsTheBeautyLevelsKeptForTheCallScreens() {
        signIn("13800000004")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val setting = openSetting()
        assertEquals(View.VISIBLE, setting.findViewById<View>(R.id.rl_skin_care).visibility)
        setting.findViewById<View>(R.id.rl_skin_care).performClick()
        val camera = follow() as GLSurfaceViewCameraActivity
        val blur = camera.findViewById<SeekBar>(R.id.sb_blur)
        // Moving the blur bar updates its label and stores the value at once, with no save step.
        blur.progress = 80
        assertEquals("磨皮 80", camera.findViewById<TextView>(R.id.tv_blur).text.toString())
        assertEquals(80, SPStaticUtils.getInt(GLSurfaceViewCameraActivity.KEY_BLUR))
        idleUntil(500) { false }
        tap(camera.findViewById(R.id.sw_beauty))
        // Read with true as the default, so only a stored false passes.
        assertTrue(idleUntil { !SPStaticUtils.getBoolean(GLSurfaceViewCameraActivity.KEY_ENABLE, true) })
        assertFalse(blur.isEnabled)
        camera.findViewById<View>(R.id.tv_reset).performClick()
        // Read with false as the default, so only a stored true passes; reset also puts blur back
        // to 60.
        assertTrue(idleUntil { SPStaticUtils.getBoolean(GLSurfaceViewCameraActivity.KEY_ENABLE, false) })
        assertEquals(60, SPStaticUtils.getInt(GLSurfaceViewCameraActivity.KEY_BLUR))
    }

    // ---- exit-retention popup ----

    @Test
    fun backOnTheMainScreenOffersTheUnreadChatAndOpensIt() {
        val me = server.userIdOfToken(freshMan())
        val main = launch() as MainActivity_
        assertTrue(idleUntil { RongIMClient.getInstance().currentUserId == me })
        ImRoutes.of(server).sendText("100002", me, "在吗")
        // Back is pressed only once the unread count is 1, since the exit popup is about that
        // unread chat.
        assertTrue(idleUntil { RongIMClient.getInstance().getUnreadCountNow(Conversation.ConversationType.PRIVATE, "100002") == 1 })
        main.onBackPressed()
        // The announcement popup may come up over it, so the exit popup is looked for by its views.
        fun exitPopup() = dialogWith(R.id.tv_go)
        // The layout says "去看看" before the sender's profile is in; her name comes with it.
        assertTrue(idleUntil { exitPopup()?.findViewById<TextView>(R.id.tv_nickname)?.text.toString() == "小鹿" })
        val popup = exitPopup()!!
        assertEquals("小姐姐发来新消息，不去看看吗？", popup.view<TextView>(R.id.tv_text).text.toString())
        popup.view<View>(R.id.tv_go).performClick()
        val chat = follow()
        assertTrue(chat.javaClass.name, chat.javaClass.name.contains("Conversation"))
        // The conversation opened is the sender's, whose id travels as the targetId extra.
        assertEquals("100002", chat.intent.getStringExtra("targetId"))
    }

    // ---- in-app notice of a new message ----

    @Test
    fun aMessageInFrontShowsTheTopNoticeWhoseTapOpensTheChat() {
        val me = server.userIdOfToken(freshMan())
        val main = launch() as MainActivity_
        assertTrue(idleUntil { RongIMClient.getInstance().currentUserId == me })
        // Robolectric runs a started animation's frames back to back by default, so the notice's
        // 3.3 s on screen would pass within one idle; paused, frames follow the clock.
        ShadowChoreographer.setPaused(true)
        ImRoutes.of(server).sendText("100003", me, "晚上好")
        val decor = main.window.decorView as ViewGroup
        // The notice is found as a direct child of the window's decor view that holds a reply
        // button.
        fun notice() = (0 until decor.childCount).map { decor.getChildAt(it) }.firstOrNull { it.findViewById<View?>(R.id.tv_reply) != null }
        assertTrue(idleUntil { notice() != null })
        val top = notice()!!
        assertEquals("Cici", top.findViewById<TextView>(R.id.tv_nickname).text.toString())
        assertEquals("晚上好", top.findViewById<TextView>(R.id.tv_text).text.toString())
        // Tapped with touch events on the card, which opens the chat with the sender.
        tap(top.findViewById(R.id.cv))
        val chat = follow()
        assertTrue(chat.javaClass.name, chat.javaClass.name.contains("Conversation"))
        assertEquals("100003", chat.intent.getStringExtra("targetId"))
    }

    // ---- helpers ----

    /**
     * A new man who signed up with WeChat (so no phone) and filled in his profile, signed in as
     * LoginServiceImpl records a session; returns his token. No other test uses his account.
     */
    private fun freshMan(): String {
        // The WeChat code carries nanoTime, so each call signs up a new account.
        val data = call("POST", "/api/v1/pub/user/login", null, """{"type":3,"wechatCode":"h5-${System.nanoTime()}"}""")["data"].asJsonObject
        val token = data["token"].asString
        val id = data["user"].asJsonObject["id"].asString
        // Code 0 is the envelope's success code. The profile gets sex 1, a nickname built from the
        // id, and an avatar path under seed/.
        assertEquals(0, call("PUT", "/api/v1/user/$id/info", token,
            """{"sex":1,"nickname":"新人$id","avatar":"seed/100007/avatar.png"}""")["code"].asInt)
        val pref = ClientPreference(RuntimeEnvironment.getApplication())
        pref.privacyAgreed().put(true)
        pref.userId().put(id)
        // The phone is stored empty, matching an account with no bound phone.
        pref.phone().put("")
        pref.sex().put(1)
        pref.token().put(token)
        pref.rongyunToken().put(data["rongyunToken"].asString)
        return token
    }

    private fun st(s: String?) = s ?: ""

    /** A small file standing for what the camera hands back. */
    private fun media(name: String, duration: Long = 0): LocalMedia {
        // Every file is an 8 by 8 green PNG, even for .mp4 names; only the MIME type, chosen by
        // the extension, and the given duration differ.
        val file = File(RuntimeEnvironment.getApplication().cacheDir, name)
        val bmp = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }
        file.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return LocalMedia().apply {
            path = file.path; realPath = file.path; compressPath = file.path; fileName = name; size = file.length()
            this.duration = duration; mimeType = if (name.endsWith(".mp4")) "video/mp4" else "image/png"
        }
    }

    /** Hands the camera's result to the callback the screen gave PictureSelector. */
    private fun shoot(shot: LocalMedia) = PictureSelectionConfig.listener!!.onResult(listOf(shot))

    /** A finger's short tap on the view's middle. */
    private fun tap(v: View) {
        // Down and up come 50 ms apart at the view's centre. A view not yet laid out has zero
        // size, so the touch then lands at its origin.
        val t = SystemClock.uptimeMillis()
        val x = v.width / 2f
        val y = v.height / 2f
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    /** The certification centre, from the settings hub. */
    private fun openCertify(): CertifyActivity_ {
        // Opens a new settings hub on each call.
        openSetting().findViewById<View>(R.id.rl_certify).performClick()
        return follow() as CertifyActivity_
    }

}
