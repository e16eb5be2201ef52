/*
 * Drives the login, registration, update and main-screen flows through real activities under
 * Robolectric, with the backend's state read and set through server. Most tests start from
 * loginScreen(), which stores privacy consent, launches and waits for the SMS panel's keyboard.
 * Screens opened along the way are reached with follow(), which builds the next started activity
 * from its own intent. Taps on the same screen are spaced by 1.1 s of looper time, because taps
 * within a second of the last one are dropped. Tests that change the server's APK version restore
 * it in a finally block.
 */
package com.milavia.yuanjie

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import com.blankj.utilcode.util.SPStaticUtils
import com.milavia.yuanjie.presenter.LoginPwdPresenter
import com.milavia.yuanjie.view.activity.LoginPhoneActivity_
import com.milavia.yuanjie.view.activity.LoginPwdActivity_
import com.milavia.yuanjie.view.activity.LoginSwipeActivity
import com.milavia.yuanjie.view.activity.MainActivity
import com.milavia.yuanjie.view.activity.MainActivity_
import io.rong.imlib.RongIMClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import prefs.ClientPreference
import java.time.Duration

/**
 * One-key and SMS login and registration, WeChat login, password login and the silent
 * re-login, the device report and guest token, the update check and the main screen's tabs.
 */
class StartJobsTest : AppTest() {

    private val app get() = RuntimeEnvironment.getApplication()

    /** The login screen as the launcher opens it for a visitor who has agreed to the privacy terms. */
    private fun loginScreen(): LoginSwipeActivity {
        ClientPreference(app).privacyAgreed().put(true)
        var keyboard = false
        val imm = app.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The flag only latches on: once the keyboard has been shown, a later hide cannot reset it
        // before idleUntil sees it.
        shadowOf(imm).setSoftInputVisibilityHandler { shown: Boolean -> keyboard = keyboard || shown }
        val login = launch() as LoginSwipeActivity
        // The SMS panel is opened with the keyboard on the phone field.
        assertTrue(idleUntil { keyboard })
        return login
    }

    /** Opens the screen [this] started next. */
    private fun Activity.follow(timeoutMs: Long = 10_000): Activity {
        var next: Intent? = null
        // The elvis keeps the first intent once found; the wait fails the test after timeoutMs.
        assertTrue(idleUntil(timeoutMs) { next = next ?: shadowOf(this).nextStartedActivity; next != null })
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName(next!!.component!!.className) as Class<Activity>
        // Passing the intent lets the new screen read its extras; setup() takes it through create,
        // start and resume.
        return Robolectric.buildActivity(screen, next).setup().get()
    }

    private fun Dialog.withText(text: String): View? = window!!.decorView.withText(text)

    /** Types the phone number, which requests the code, and waits for the code panel. */
    private fun LoginSwipeActivity.askCode(phone: String) {
        cb_agree.isChecked = true
        et_acount.setText(phone)
        // Waits for both the visible code panel and a code recorded by the server for this phone,
        // so the caller can read that code straight away.
        assertTrue(idleUntil { rela_zidong_yanzhengma.visibility == View.VISIBLE && server.lastSmsCode(phone) != null })
        // The user takes a moment to read the SMS: a second tap within 1 s would be dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_100))
    }

    /**
     * The code goes into the second child of the code view, an EditText; the tests follow to the
     * next screen right after this, so filling in the whole code is what submits it.
     */
    private fun LoginSwipeActivity.typeCode(code: String) {
        (vciv_code.getChildAt(1) as EditText).setText(code)
    }

    /**
     * Always differs from the real code: "000000" maps to "111111", any other code to "000000".
     */
    private fun wrong(code: String) = if (code == "000000") "111111" else "000000"

    // ---- one-key login ----

    @Test
    fun oneKeyLoginUnavailableFallsBackToTheSmsPanel() {
        val login = loginScreen()
        assertEquals(View.VISIBLE, login.rlNormalLogin.visibility)
        assertTrue(login.et_acount.hasFocus())
    }

    // ---- SMS code login and registration ----

    @Test
    fun smsCodeRegistersANewUserWhoGetsTheDefaultProfileAndLandsOnMain() {
        val login = loginScreen()
        login.askCode("13912345601")
        login.typeCode(server.lastSmsCode("13912345601")!!)
        // This build signs a new user up as a man with a random nickname and the default avatar.
        assertEquals(MainActivity_::class.java, login.follow(15_000).javaClass)
        // Finds the signed-up user by the token the app stored; the !! fails the test if the
        // server does not know that token.
        val me = server.state().userOfToken(ClientPreference(RuntimeEnvironment.getApplication()).token().get())!!
        assertEquals(1, me.sex)
        assertTrue(me.nickname.isNotBlank())
    }

    @Test
    fun smsCodeOnTheOtherPhoneScreenLogsACompleteUserIntoMain() {
        val login = loginScreen()
        login.cb_agree.isChecked = true
        // The tap is expected to open LoginPhoneActivity_; the cast fails the test if another
        // screen opens.
        login.tv_phone_login.performClick()
        val phone = login.follow() as LoginPhoneActivity_
        phone.et_acount.setText("13800000009")
        assertTrue(idleUntil { phone.rela_zidong_yanzhengma.visibility == View.VISIBLE && server.lastSmsCode("13800000009") != null })
        (phone.vciv_code.getChildAt(1) as EditText).setText(server.lastSmsCode("13800000009"))
        assertEquals(MainActivity_::class.java, phone.follow().javaClass)
    }

    @Test
    fun wrongSmsCodeIsRefusedWithItsMessage() {
        val login = loginScreen()
        login.askCode("13800000007")
        login.typeCode(wrong(server.lastSmsCode("13800000007")!!))
        assertTrue(idleUntil { toast() == "验证码错误或已过期" })
        // After a refused code, no screen is started at all.
        assertNull(shadowOf(login).nextStartedActivity)
    }

    @Test
    fun emptyOrShortPhoneIsRefusedBeforeAnyRequest() {
        val login = loginScreen()
        login.cb_agree.isChecked = true
        // With the phone field still empty, the toast is read with no idling, so the check runs
        // inside the click.
        login.tv_next_login.performClick()
        assertEquals("请输入正确的手机号码", toast())
        // Seven digits, short of a full number.
        login.et_acount.setText("1380000")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_100))
        login.tv_code_phone_code.performClick()
        assertEquals("请输入正确的手机号码", toast())
        // The predicate never holds, so this waits a full second, giving any wrongly sent request
        // time to land before the checks below.
        idleUntil(1_000) { false }
        // No code was asked for: the code panel never opened.
        assertEquals(View.VISIBLE, login.rela_title_login.visibility)
        assertNull(server.lastSmsCode("1380000"))
    }

    // ---- WeChat login ----

    @Test
    fun weChatLoginWithoutWeChatOffersItsDownloadPage() {
        // Stored before the screen is created, since the test expects the channel type to decide
        // whether the official WeChat button shows.
        SPStaticUtils.put("toufang_channel_type", "official")
        val login = loginScreen()
        assertEquals(View.VISIBLE, login.tv_wx_login_office.visibility)
        // The button is tapped only once the WeChat service reports it is initialised.
        assertTrue(idleUntil { login.wxService.isWechatInit() })
        login.tv_wx_login_office.performClick()
        val dialog = shownDialog()!!
        // WeChat is not installed under Robolectric, so the tap opens the download dialog instead
        // of a login.
        dialog.withText("立即安装")!!.performClick()
        val intent = shadowOf(login).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://weixin.qq.com", intent.dataString)
    }

    // ---- password login and the silent re-login ----

    @Test
    fun passwordLoginOpensMainAndTheSilentReLoginRenewsTheToken() {
        // Built directly rather than through the launcher, so no consent or login-screen steps
        // come first.
        val pwd = Robolectric.buildActivity(LoginPwdActivity_::class.java).setup().get()
        pwd.et_login_account.setText("13800000008")
        pwd.et_login_pwd.setText("123456")
        pwd.tv_login.performClick()
        assertEquals(MainActivity_::class.java, pwd.follow().javaClass)

        val pref = ClientPreference(app)
        val first = pref.token().get()
        // The token the server issued must belong to user 100008, the account of this phone.
        assertEquals("100008", server.userIdOfToken(first))
        (pwd.loginPwdPresenter as LoginPwdPresenter).loginService.reLogin()
        // Success means a new token replaced the first one, still for the same user.
        assertTrue(idleUntil { pref.token().get() != first })
        assertEquals("100008", server.userIdOfToken(pref.token().get()))
    }

    @Test
    fun aWrongPasswordLeavesNoSession() {
        val pwd = Robolectric.buildActivity(LoginPwdActivity_::class.java).setup().get()
        pwd.et_login_account.setText("13800000008")
        pwd.et_login_pwd.setText("654321")
        pwd.tv_login.performClick()
        // Waits 2 s for the refused login's reply before checking that nothing changed.
        idleUntil(2_000) { false }
        assertNull(shadowOf(pwd).nextStartedActivity)
        assertEquals("", ClientPreference(app).token().get())
    }

    // ---- device report and temporary token ----

    @Test
    fun theLoginScreenReportsTheDeviceAndConnectsAGuest() {
        loginScreen()
        // The device report is done once its relative id has been saved to SPStaticUtils.
        assertTrue(idleUntil { !SPStaticUtils.getString("deviceChannelRelativeId").isNullOrBlank() })
        assertTrue(idleUntil {
            val id = RongIMClient.getInstance().currentUserId
            // A guest connection shows as an IM user id whose server record has a nickname
            // starting with the guest prefix.
            id != null && server.state().clientJson(id, id)["nickname"].toString().startsWith("游客")
        })
    }

    @Test
    fun customerServiceShowsAfterTwoFailedLogins() {
        val login = loginScreen()
        // The customer-service row is hidden until logins have failed.
        assertEquals(View.GONE, login.ll_customer_service.visibility)
        login.askCode("13800000010")
        val code = wrong(server.lastSmsCode("13800000010")!!)
        login.typeCode(code)
        assertTrue(idleUntil { toast() == "验证码错误或已过期" })
        // Clears the first toast, so the next wait cannot be met by the toast left from the first
        // failure.
        ShadowToast.reset()
        // Empties the code view, so that typing the same code again counts as a new entry.
        login.vciv_code.reset()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_100))
        login.typeCode(code)
        assertTrue(idleUntil { toast() == "验证码错误或已过期" })
        // Checked right after the second refusal: two failures are enough to show the row.
        assertEquals(View.VISIBLE, login.ll_customer_service.visibility)
    }

    // ---- update check ----

    @Test
    fun aNewerVersionShowsAnUpdatePromptThatCanBePutOff() {
        // 99.0.0 is above any real app version, so the check must find an update; the false marks
        // it as optional.
        server.setApkVersion("99.0.0", false)
        try {
            loginScreen()
            assertTrue(idleUntil { shownDialog()?.withText("发现新版本 V99.0.0") != null })
            shownDialog()!!.withText("以后再说")!!.performClick()
            // Checked with no idling, so the dialog closes inside the click.
            assertNull(shownDialog())
        } finally {
            // Resets the server's version, so the prompt does not reach any later test.
            server.setApkVersion(null, false)
        }
    }

    @Test
    fun aForcedUpdateCannotBePutOff() {
        server.setApkVersion("99.0.0", true)
        try {
            loginScreen()
            assertTrue(idleUntil { shownDialog()?.withText("发现新版本 V99.0.0") != null })
            val dialog = shownDialog()!!
            assertNull(dialog.withText("以后再说"))
            // Back on a forced-update dialog must leave it showing.
            dialog.onBackPressed()
            assertTrue(dialog.isShowing)
        } finally {
            server.setApkVersion(null, false)
        }
    }

    // ---- the main screen ----

    @Test
    fun theMainScreenOpensEachTab() {
        signIn("13800000007")
        val main = launch() as MainActivity
        val tabs = listOf(main.tv_tab_home, main.tv_tab_find, main.tv_tab_plaza, main.tv_tab_message, main.tv_tab_mine)
        // Clicks from index 4 down to 0, each tab i must then show the fragment tagged main_tab_i
        // and become currentTab.
        for (i in tabs.indices.reversed()) {
            tabs[i].performClick()
            // The predicate never holds, so this gives the fragment transaction 500 ms to
            // complete.
            idleUntil(500) { false }
            val fragment = main.supportFragmentManager.findFragmentByTag("main_tab_$i")!!
            assertTrue(fragment.isVisible)
            assertEquals(i, main.currentTab)
        }
    }
}
