/*
 * Collects a phone number and SMS code, checks them and passes them to the presenter, whose
 * answers come back through the ILoginPhoneActivity callbacks. A text watcher keeps the login
 * button enabled only while both fields are non-empty. A lazily built countdown locks the resend
 * button after each code request. Failed logins are counted to reveal the customer-service link,
 * and the routed flag lets toMain navigate and finish only once, even if both success callbacks
 * arrive.
 */
package com.milavia.yuanjie.view.activity

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.beltavik.base.mvp.CommonActivity
import com.beltavik.base.rest.WebApi
import com.beltavik.base.utils.InputUtils
import com.beltavik.interfaces.presenter.ILoginPhonePresenter
import com.beltavik.interfaces.router.IRouterService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.view.ILoginPhoneActivity
import com.blankj.utilcode.util.SPStaticUtils
import com.milavia.yuanjie.R
import javax.inject.Inject
import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.Click
import org.androidannotations.annotations.EActivity
import org.androidannotations.annotations.ViewById
import org.apache.log4j.Logger
import util.ClickThrottle

/**
 * The one-page phone login (ui/login_phone_new): number, SMS code with a 60 s resend countdown and
 * the login button on one screen. LoginPhonePresenter sends the code and logs in; it reports a
 * finished login (login and OSS ready) through onLoginPhoneSuccess, and a finished registration
 * profile through updateInfo. Both lead to the main path.
 */
@EActivity(resName = "activity_login_phone_new")
open class LoginPhoneNewActivity : CommonActivity(), ILoginPhoneActivity {

    @Inject
    lateinit var loginPhonePresenter: ILoginPhonePresenter

    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var loginServiceImpl: ILoginService

    @Inject
    lateinit var routerService: IRouterService

    @Inject
    lateinit var webApi: WebApi

    @ViewById(resName = "et_login_account")
    lateinit var et_login_account: EditText

    @ViewById(resName = "et_login_code")
    lateinit var et_login_code: EditText

    @ViewById(resName = "tv_code_phone_code")
    lateinit var tv_code_phone_code: TextView

    @ViewById(resName = "tv_next_login")
    lateinit var tv_next_login: TextView

    @ViewById(resName = "ll_customer_service")
    lateinit var ll_customer_service: LinearLayout

    /** Failed logins on this screen; the customer-service link shows from the second one on. */
    private var failedLogins = 0

    /**
     * Set by the first toMain call; later calls return at once.
     */
    private var routed = false

    private val timer by lazy {
        object : CountDownTimer(60 * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Disabled on every tick, so the button stays locked for the whole countdown.
                tv_code_phone_code.isEnabled = false
                // Shows whole seconds left by integer division: 45300 ms shows 45.
                tv_code_phone_code.text = getString(R.string.get_validate_code_again, millisUntilFinished / 1000)
            }

            override fun onFinish() {
                tv_code_phone_code.isEnabled = true
                tv_code_phone_code.text = "重新发送"
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loginPhonePresenter.onCreate(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown before the presenter is detached, so no tick touches the views of a
        // destroyed screen. If no code was ever requested, this first use builds the timer only to
        // cancel it.
        timer.cancel()
        loginPhonePresenter.onDestroy(this)
    }

    @AfterViews
    fun initView() {
        createCenterTitle("手机号登录")
        // An optional phone extra pre-fills the number field.
        val phone = intent.getStringExtra("phone")
        if (!phone.isNullOrBlank()) {
            et_login_account.setText(phone)
        }
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Only emptiness is checked here; the number format is checked when a button is
                // clicked.
                tv_next_login.isEnabled = phone().isNotEmpty() && et_login_code.text.isNotEmpty()
                tv_next_login.alpha = if (tv_next_login.isEnabled) 1f else 0.5f
            }
        }
        et_login_account.addTextChangedListener(watcher)
        et_login_code.addTextChangedListener(watcher)
        // Sets the starting state at once: with a pre-filled number but no code, the button stays
        // disabled and dimmed.
        watcher.afterTextChanged(null)
    }

    /**
     * Removes spaces only, so "123 4567" becomes "1234567"; other separators stay.
     */
    private fun phone(): String = et_login_account.text.toString().replace(" ", "")

    @Click(resName = ["tv_code_phone_code"])
    fun requestCode() {
        if (ClickThrottle.isFastClick()) {
            return
        }
        val phone = phone()
        if (!InputUtils.isPhoneNum(phone)) {
            showToast(getString(R.string.input_correct_phone))
            return
        }
        loginPhonePresenter.requestCode(phone)
        // The countdown starts before the server answers, and requestLoginPhoneCodeResponse undoes
        // it if the send fails.
        timer.start()
    }

    @Click(resName = ["tv_next_login"])
    fun nextLogin() {
        val phone = phone()
        if (!InputUtils.isPhoneNum(phone)) {
            showToast(getString(R.string.input_correct_phone))
            return
        }
        val code = et_login_code.text.toString().trim()
        if (code.isEmpty()) {
            showToast(getString(R.string.input_validate_code))
            return
        }
        // stopLoading in loginPhoneResponse or onLoginPhoneSuccess ends this loading state.
        startLoading("正在登录..", 20_000)
        // The invite code and channel stored under the sharetrace keys are sent with the login
        // request.
        loginPhonePresenter.login(phone, code,
            SPStaticUtils.getString("sharetrace_invite_code"),
            SPStaticUtils.getString("sharetrace_invite_channel_id"))
    }

    @Click(resName = ["tv_customer_service"])
    fun onCustomerService() {
        if (ClickThrottle.isFastClick()) {
            return
        }
        loginPhonePresenter.customerService(this)
    }

    override fun requestLoginPhoneCodeResponse(flag: Boolean, mobile: String) {
        if (flag) {
            showToast(getString(R.string.get_validate_code_success))
            et_login_code.requestFocus()
        } else {
            // The code was not sent: the button may be used again at once.
            timer.cancel()
            tv_code_phone_code.isEnabled = true
            tv_code_phone_code.text = "重新发送"
            // The second argument is shown as the toast text.
            showToast(mobile)
        }
    }

    override fun loginPhoneResponse(error: String) {
        stopLoading()
        showToast(error)
        // Never reset on this screen, so once the link is shown it stays visible.
        failedLogins++
        if (failedLogins >= 2) {
            ll_customer_service.visibility = View.VISIBLE
        }
    }

    override fun onLoginPhoneSuccess() {
        stopLoading()
        showToast("登录成功")
        // Stores a marker string under "login_successful" in shared preferences before leaving.
        SPStaticUtils.put("login_successful", "登录成功")
        toMain()
    }

    override fun updateInfo(state: Int) {
        // The state value is not read; any call here leads to the main path.
        toMain()
    }

    /** The main path's interceptor sends a missing profile to the registration screen. */
    private fun toMain() {
        if (routed) {
            return
        }
        routed = true
        routerService.routeToPath(this, "/ui/laixin/main")
        // Finishing removes this login screen, so back does not return to it.
        finish()
    }

    companion object {
        private val logger = Logger.getLogger(LoginPhoneNewActivity::class.java)
    }
}
