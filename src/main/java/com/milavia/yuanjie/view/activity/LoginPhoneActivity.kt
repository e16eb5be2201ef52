/*
 * Runs phone-number login with an SMS code. The user types a number, which a TextWatcher regroups
 * as 3-4-4 digits; once the digits form a valid number, a code is requested through the presenter
 * and a 30-second resend countdown starts. The presenter reports back through
 * requestLoginPhoneCodeResponse, which swaps the phone-entry panel for the code-entry panel, and a
 * completed code in vciv_code feeds nextLogin. The login call carries an invite code and channel
 * that onCreate stores from ShareTrace install data. On success, onLoginPhoneSuccess either routes
 * onward or first fills a default profile through getNickname and submitInfo.
 */
package com.milavia.yuanjie.view.activity

import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import cn.net.shoot.sharetracesdk.AppData
import cn.net.shoot.sharetracesdk.ShareTrace
import cn.net.shoot.sharetracesdk.ShareTraceInstallListener

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.ToastUtils
import com.milavia.yuanjie.helper.StatHelper
import com.milavia.yuanjie.utils.MobclickAgentUtils
import com.milavia.yuanjie.utils.VerificationCodeInputView
import com.beltavik.base.mvp.CommonActivity
import com.beltavik.base.rest.BaseObserver
import com.beltavik.base.rest.WebApi
import com.beltavik.base.utils.InputUtils
import com.beltavik.base.utils.JsonUtils
import com.beltavik.interfaces.Enums
import com.beltavik.interfaces.beans.base.ResponseBean
import com.beltavik.interfaces.presenter.ILoginPhonePresenter
import com.beltavik.interfaces.router.IRouterService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.view.ILoginPhoneActivity

import prefs.ClientPreference

import util.ClickThrottle
import util.DensityUtils

import io.rong.callkit.R

import java.text.SimpleDateFormat

import javax.inject.Inject

import okhttp3.MediaType
import okhttp3.RequestBody

import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.Click
import org.androidannotations.annotations.EActivity
import org.androidannotations.annotations.ViewById
import org.androidannotations.annotations.sharedpreferences.Pref
import org.apache.log4j.Logger
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * Views below are bound by resource name from this layout; open lets a subclass override members
 * such as startTimer.
 */
@EActivity(resName = "activity_login_phone2")
open class LoginPhoneActivity : CommonActivity(), ILoginPhoneActivity {

    companion object {
        /**
         * Logs ShareTrace callbacks and the outcome of the profile update.
         */
        private val logger = Logger.getLogger(LoginPhoneActivity::class.java)

    }

    @ViewById(resName = "tv_request_code")
    lateinit var tv_request_code: TextView

    @ViewById(resName = "et_login_code")
    lateinit var et_login_code: EditText

    @ViewById(resName = "tv_next_login")
    lateinit var tv_next_login: TextView

    /**
     * Resend button; the countdown and a failed code request both drive its enabled, pressed and
     * label state.
     */
    @ViewById(resName = "tv_code_phone_code")
    lateinit var tv_code_phone_code: TextView

    /**
     * Holds the number with display spaces, so every reader except checkAndLogin strips spaces
     * before validating.
     */
    @ViewById(resName = "et_login_account")
    lateinit var et_acount: EditText

    @ViewById(resName = "ll_back")
    lateinit var ll_back: LinearLayout

    @ViewById(resName = "tv_customer_service")
    lateinit var tv_customer_service: TextView

    @ViewById(resName = "ll_customer_service")
    lateinit var ll_customer_service: LinearLayout
    /**
     * Counts loginPhoneResponse calls; from the second one on, the customer-service row may be
     * shown.
     */
    private var loginPhoneNumber = 0

    /**
     * Together with rela_title_login this forms the phone-entry panel, which is shown opposite
     * rela_title_login_phone and rela_zidong_yanzhengma (the code-entry panel).
     */
    @ViewById(resName = "rl_code_login")
    lateinit var rl_input_v: RelativeLayout

    @ViewById(resName = "rela_title_login")
    lateinit var rela_title_login: LinearLayout

    @ViewById(resName = "view_edit")
    lateinit var view_edit: View

    /**
     * Finishing a code here copies it into et_login_code and submits the login.
     */
    @ViewById(resName = "vciv_code")
    lateinit var vciv_code: VerificationCodeInputView

    /**
     * When this and rela_zidong_yanzhengma are both visible, back navigation returns to the phone
     * panel instead of finishing.
     */
    @ViewById(resName = "rela_title_login_phone")
    lateinit var rela_title_login_phone: RelativeLayout

    @ViewById(resName = "tv_title_number_phone")
    lateinit var tv_title_number_phone: TextView

    @ViewById(resName = "rela_zidong_yanzhengma")
    lateinit var rela_zidong_yanzhengma: RelativeLayout

    @ViewById(resName = "tv_title_tips")
    lateinit var tv_title_tips: TextView

    /**
     * Tick counter for timeTask; it is reset to 0 when the task hands off to stopPlay.
     */
    var constellation_progressnumber: Int = 0

    private var isFormatting = false

    @Pref
    lateinit var clientPref: ClientPreference

    /**
     * Read on first use. A missing "temporaryToken" extra reads as an empty string, and the
     * first read happens in loginPhoneResponse.
     */
    private val temporaryToken: String by lazy { intent.getStringExtra("temporaryToken") ?: "" }

    /**
     * Receives onCreate(this) and onDestroy(this) and answers through the ILoginPhoneActivity
     * overrides in this class.
     */
    @Inject
    lateinit var loginPhonePresenter: ILoginPhonePresenter

    @Inject
    lateinit var loginService: ILoginService

    /**
     * Read only in onLoginPhoneSuccess to get the client; token and user id come from
     * loginService.
     */
    @Inject
    lateinit var loginServiceImpl: ILoginService

    @Inject
    lateinit var routerService: IRouterService

    @Inject
    lateinit var webApi: WebApi // 网络接口

    /**
     * Filled from ShareTrace parameters and mirrored into the SPStaticUtils keys that both login
     * calls read.
     */
    private var inviteCode = ""
    private var channel = ""

    /**
     * Built on first use. It counts down 30 s, ticking each second, and the same instance is
     * reused for every resend.
     */
    private val timer by lazy {
        object : CountDownTimer(30 * 1000L, 1 * 1000L) {
            override fun onFinish() {
                tv_code_phone_code.isEnabled = true
                tv_code_phone_code.isClickable = true
                tv_code_phone_code.isPressed = false
                tv_code_phone_code.text = "重新发送"
            }

            /**
             * The seconds shown come from integer division, so 29 999 ms left displays as 29.
             */
            override fun onTick(millisUntilFinished: Long) {
                tv_code_phone_code.isEnabled = false
                tv_code_phone_code.isClickable = false
                tv_code_phone_code.isPressed = true
                tv_code_phone_code.text = getString(
                    R.string.get_validate_code_again,
                    millisUntilFinished / 1000
                )
            }
        }
    }


    /**
     * Posted by updateInfo. The first run raises the counter to 1 and reposts after 1000 ms; the
     * second run reaches 2, resets it, and calls stopPlay, so routing happens about one second
     * later.
     */
    private var timeTask: Runnable = object : Runnable {
        override fun run() {
            constellation_progressnumber++
            if (constellation_progressnumber <= 1) {
                mHandler.postDelayed(this, 1000)
            } else {
                constellation_progressnumber = 0
                stopPlay()
            }
        }
    }


    private val sdfDate: SimpleDateFormat by lazy {
        SimpleDateFormat("yyyy-MM-dd")
    }


    /**
     * 获取随机昵称并提交默认资料
     */
    private fun getNickname() {
        // Fetches on the io scheduler and handles the result on the main thread; errors go only to
        // BaseObserver.
        webApi.randomNickname()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<String>> {
                override fun onComplete() {
                    super.onComplete()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onNext(responseBean: ResponseBean<String>) {
                    super.onNext(responseBean)
                    // Only a successful response continues, submitting the random nickname with
                    // fixed defaults for gender, birthday, marital status and an empty inviter
                    // code.
                    if (responseBean.isSuccess) {
                        val nickname = responseBean.data
                        val gender = 1
                        val birthday = "1983-01-01"
                        val maritalStatus = -1
                        val inviterCode = ""
                        submitInfo(gender, nickname, birthday, maritalStatus, inviterCode)
                    }
                }
            })
    }

    //提交信息
    private fun submitInfo(sex: Int, nickname: String, birthday: String, maritalStatus: Int, inviterCode: String) {
        // Avatar is always sent empty; the map is serialized to JSON for the request body.
        var params = mapOf(
            "sex" to sex,
            "nickname" to nickname,
            "birthday" to birthday,
            "marital_status" to maritalStatus,
            "avatar" to "",
            "inviter_code" to inviterCode
        )
        val json = JsonUtils.paramsMap2Json(params)
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        // The update is authorized with loginService's token and user id; because of observeOn,
        // results arrive on the main thread whatever the position of subscribeOn.
        webApi.updateClient(loginService.getToken(), loginService.getUserId(), body)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<ResponseBean<Any>> {
                override fun onComplete() {
                    super.onComplete()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    logger.info(e.toString())
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onNext(response: ResponseBean<Any>) {
                    logger.info(response)
                    // Success refreshes the client and shows loading; failure shows the server's
                    // message.
                    if (response.isSuccess) {
                        loginService.refreshClientForRegister()
                        startLoading()
                    }
                    else {
                        ToastUtils.make().show(response.message)
                    }

                }
            })
    }

    /**
     * Validates the trimmed field. An empty code only shows a toast; otherwise it shows loading
     * and logs in with the stored invite code and channel.
     */
    fun checkAndLogin(smsCode: String) {
        var phone = et_acount.text.toString().trim()
        if (phone.isNotEmpty() && InputUtils.isPhoneNum(phone)) {
            if (smsCode.isEmpty()) {
                showToast(getString(R.string.input_validate_code))
                return
            }
            val p = phone
            startLoading("正在登录..")
            loginPhonePresenter.login(p, smsCode, SPStaticUtils.getString("sharetrace_invite_code"), SPStaticUtils.getString("sharetrace_invite_channel_id"))
        } else {
            showToast(getString(R.string.input_correct_phone))
        }
    }

    /**
     * Runs after each code edit, but the button style depends only on whether the phone field,
     * with spaces removed, is non-empty.
     */
    private fun isHighlight() {
        var phone = et_acount.text.toString().replace(" ", "")
        var code = et_login_code.text.toString()
        if (!phone.isEmpty()) {
            tv_next_login.setBackgroundResource(R.drawable.shape_black_round360)
            tv_next_login.setTextColor(Color.WHITE)
        } else {
            tv_next_login.setBackgroundResource(R.drawable.bg_login_code_phone_bg_f2)
            tv_next_login.setTextColor(Color.parseColor("#33000000"))
        }

    }

    /**
     * Wires listeners after the annotated views are bound.
     */
    @AfterViews
    fun initView() {


        // Mirrors the back-key handling in onKeyDown: from the code panel, return to phone entry
        // and reset the code input; otherwise close.
        ll_back.setOnClickListener {
            if (rela_title_login_phone.visibility == View.VISIBLE && rela_zidong_yanzhengma.visibility == View.VISIBLE) {
                rela_title_login.visibility = View.VISIBLE
                rl_input_v.visibility = View.VISIBLE
                rela_title_login_phone.visibility = View.INVISIBLE
                rela_zidong_yanzhengma.visibility = View.INVISIBLE

                vciv_code.clearCode()
                vciv_code.resetCursor()
                vciv_code.hideKeyboard()
            } else {
                finish()
            }
        }
        tv_customer_service.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        tv_customer_service.paint.isAntiAlias = true
        // The extra is set before the watcher below is attached, so a prefilled number is neither
        // reformatted nor auto-requested.
        val phone = intent.getStringExtra("phone")
        if (phone != null && phone.isNotBlank()) {
            et_acount.setText(phone)
        }
        et_acount.addTextChangedListener(object : TextWatcher {
            private var isFormatting = false
            private var isDeleting = false
            private var oldText: CharSequence? = null

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                oldText = s
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // True when this edit shortened the text, which changes the cursor arithmetic
                // below.
                isDeleting = oldText != null && s != null && oldText!!.length > s.length
            }

            override fun afterTextChanged(sequence: Editable?) {
                var text = sequence.toString().trim()
                // setText inside this callback re-enters the watcher; the flag makes that nested
                // call return at once.
                if (isFormatting) return
                isFormatting = true
                // Clearing text re-enters the watcher, where the guard stops it, and skips
                // validation.
                if (text.isEmpty()) {
                    et_acount.setText("")
                    isFormatting = false
                    return
                }
                // Keeps digits only and inserts a space after indexes 2 and 6, so "13812345678"
                // becomes "138 1234 5678".
                val digitsOnly = text.replace("\\D".toRegex(), "")
                val formatted = StringBuilder()
                // Counts one per digit, plus one per separator when deleting and the index is
                // within the old text.
                var cursorPosition = 0
                for (i in digitsOnly.indices) {
                    formatted.append(digitsOnly[i])
                    if (i == 2 || i == 6) {
                        formatted.append(" ")
                        if (isDeleting && i < text.length) {
                            cursorPosition++
                        }
                    }
                    cursorPosition++
                }
                et_acount.setText(formatted.toString())
                // Maps the count to a position in the spaced text: 5 typed digits give 5, then 6,
                // the end of "138 12"; 11 give 13, the end of the full form. Deleting can
                // overshoot, and the cap clamps it to the length.
                if (cursorPosition in 4..7) {
                    et_acount.setSelection((cursorPosition + 1).coerceAtMost(et_acount.text.length))
                } else if (cursorPosition >= 8) {
                    et_acount.setSelection((cursorPosition + 2).coerceAtMost(et_acount.text.length))
                } else {
                    et_acount.setSelection(cursorPosition.coerceAtMost(et_acount.text.length))
                }
                isFormatting = false
                // Only the outer call reaches here. Any edit leaving a valid number requests a
                // code again and restarts the countdown.
                var phone = et_acount.text.toString().replace(" ", "")

                if (phone.isNotEmpty() && InputUtils.isPhoneNum(phone)) {
                    requestCode()
                    tv_next_login.setBackgroundResource(R.drawable.shape_black_round360)
                    tv_next_login.setTextColor(Color.WHITE)
                } else {
                    tv_next_login.setBackgroundResource(R.drawable.bg_login_code_phone_bg_f2)
                    tv_next_login.setTextColor(Color.parseColor("#33000000"))
                }
            }
        })

        // Restyles the next button on every code edit.
        et_login_code.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                isHighlight()
            }
        })
        // Opens the keyboard on the phone field at start.
        KeyboardUtils.showSoftInput(et_acount)

        vciv_code.setOnInputListener(object : VerificationCodeInputView.OnInputListener {
            override fun onInput() {
            }

            // Setting et_login_code first ensures nextLogin sees a non-empty code and logs in
            // rather than requesting one.
            override fun onComplete(smsCode: String) {
                et_login_code.setText(smsCode)
                nextLogin()
            }

        })

    }

    // 关闭“正在登录..”动画
    // 显示登录失败异常
    override fun loginPhoneResponse(responseMessage: String) {
        // Each response ends the loading shown by the login call before showing the message.
        stopLoading()
        showToast(responseMessage)
        // The first failure only shows the message; the second and later ones show the
        // customer-service row if a temporary token was passed, and nothing here hides it again.
        loginPhoneNumber++
        if (loginPhoneNumber >= 2) {
            if (temporaryToken.isNotEmpty()) {
                ll_customer_service.visibility = View.VISIBLE
            }
        }
    }

    /**
     * With an empty code field, requests a code and starts the countdown; otherwise logs in with
     * the trimmed code and stored invite data.
     */
    @Click(resName = ["tv_next_login"])
    fun nextLogin() {
        var phone = et_acount.text.toString().replace(" ", "")
        if (phone.isNotEmpty() && InputUtils.isPhoneNum(phone)) {
            var smsCode = et_login_code.text
            if (smsCode.isEmpty()) {
                loginPhonePresenter.requestCode(phone)
                startTimer()
            } else {
                val p = phone
                startLoading("正在登录..")
                loginPhonePresenter.login(p, smsCode.trim().toString(), SPStaticUtils.getString("sharetrace_invite_code"), SPStaticUtils.getString("sharetrace_invite_channel_id"))
            }

        } else {
            showToast(getString(R.string.input_correct_phone))
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The presenter is attached before any view callback can reach it.
        super.onCreate(savedInstanceState)
        loginPhonePresenter.onCreate(this)
        // Install data comes as "key=value&key=value"; only invitationCode and channel are used.
        ShareTrace.getInstallTrace(object : ShareTraceInstallListener {
            override fun onError(error: Int, message: String?) {
                logger.info("ShareTrace error      " + error + "       " + message)
            }

            override fun onInstall(data: AppData?) {
                logger.info("ShareTrace install        " + data)

                val paramsData = data?.paramsData ?: ""
                if (paramsData.isNotBlank()) {
                    // Pieces without '=' are skipped; for "a=b=c" only "b" is kept, and a repeated
                    // key keeps its last value.
                    val params = paramsData.split("&")
                    val paramsMap = mutableMapOf<String, String>()
                    for (i in params.indices) {
                        val param = params[i].split("=")
                        if (param.size > 1) paramsMap[param[0]] = param[1]
                    }
                    inviteCode = paramsMap["invitationCode"] ?: ""
                    channel = paramsMap["channel"] ?: ""
                    // Stored so both login paths read them later, even when they run in another
                    // instance of this screen.
                    SPStaticUtils.put("sharetrace_invite_code", inviteCode)
                    SPStaticUtils.put("sharetrace_invite_channel_id", channel)

                    val hashMap = hashMapOf("invite_code" to inviteCode)
                    StatHelper.onEvent(this@LoginPhoneActivity, "share_trace_phone", hashMap)
                }


            }

        })

    }

    @Click(resName = ["tv_customer_service"])
    fun onCustomerService() {
        // Drops rapid repeat taps so customer service is opened once.
        if (ClickThrottle.isFastClick()) {
            return
        }
        loginPhonePresenter.customerService(this)
    }

    /**
     * Detaches the presenter and cancels the countdown so ticks stop touching views after destroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        loginPhonePresenter.onDestroy(this)
        timer.cancel()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Consumes back (returns true) so leaving the code panel does not also close the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (rela_title_login_phone.visibility == View.VISIBLE && rela_zidong_yanzhengma.visibility == View.VISIBLE) {
                rela_title_login.visibility = View.VISIBLE
                rl_input_v.visibility = View.VISIBLE
                rela_title_login_phone.visibility = View.INVISIBLE
                rela_zidong_yanzhengma.visibility = View.INVISIBLE

                vciv_code.clearCode()
                vciv_code.resetCursor()
                vciv_code.hideKeyboard()


            } else {
                finish()
            }
            return true
        } else {
            return super.onKeyDown(keyCode, event)
        }
    }


    // 登录成功
    override fun onLoginPhoneSuccess() {
        // A null client routes to the code screen; with IS_FOR_MAN and a blank nickname, sex 0 or
        // a blank avatar, profile defaults are filled instead; otherwise it opens main and
        // finishes.
        startLoading()
        showToast("登录成功")
        val client = loginServiceImpl.getClient()
        if (client == null) {
            routerService.routeToPath(this, "/ui/login/code")
        } else {
            if (Enums.ServerAddress.IS_FOR_MAN) {
                // This branch does not finish here; it continues through getNickname and
                // submitInfo.
                if (client.nickname.isNullOrBlank() || client.sex == 0 || client.avatar.isNullOrBlank()) {
                    getNickname()
                } else {
                    startLoading()
                    routerService.routeToPath(this, "/ui/laixin/main")
                    finish()
                }
            } else {
                startLoading()
                routerService.routeToPath(this, "/ui/laixin/main")
                finish()
            }

        }
        // Analytics and the stored flag run after every branch, including the null-client route.
        MobclickAgentUtils(this).handleOneClickPhoneLogin()
        SPStaticUtils.put("login_successful", "登录成功")
    }

    @Click(resName = ["tv_code_phone_code"])
    fun requestCode() {
        // Also called by the phone watcher, so typing a valid number sends a request without a
        // tap.
        val phone = et_acount.text.toString().replace(" ", "")
        if (phone.isNotEmpty() && InputUtils.isPhoneNum(phone)) {
            loginPhonePresenter.requestCode(phone)
            startTimer()
        } else {
            showToast(getString(R.string.input_correct_phone))
        }
    }

    /**
     * Both outcomes switch to the code panel and show the number built from stripped digits.
     */
    override fun requestLoginPhoneCodeResponse(isSuccess: Boolean, responseMessage: String) {
        if (isSuccess) {
            showToast(getString(R.string.get_validate_code_success))
            et_login_code.requestFocus()
            vciv_code.clearCode()
            rela_title_login.visibility = View.INVISIBLE
            rl_input_v.visibility = View.INVISIBLE
            rela_title_login_phone.visibility = View.VISIBLE
            rela_zidong_yanzhengma.visibility = View.VISIBLE
            tv_title_number_phone.text = DensityUtils.formatPhone(et_acount.text.toString().replace(" ", ""))

        }else{
            showToast(responseMessage)
            vciv_code.clearCode()
            rela_title_login.visibility = View.INVISIBLE
            rl_input_v.visibility = View.INVISIBLE
            rela_title_login_phone.visibility = View.VISIBLE
            rela_zidong_yanzhengma.visibility = View.VISIBLE
            tv_title_number_phone.text = DensityUtils.formatPhone(et_acount.text.toString().replace(" ", ""))
            // On failure the resend button is put back into its resend state right away.
            tv_code_phone_code.isEnabled = true
            tv_code_phone_code.isClickable = true
            tv_code_phone_code.isPressed = false
            tv_code_phone_code.text = "重新发送"
        }
    }

    /**
     * Open so a subclass can change how the countdown starts.
     */
    open fun startTimer() {
        timer.start()
    }


    /**
     * Removes any pending timeTask post before routing to main and finishing.
     */
    fun stopPlay() {
        mHandler.removeCallbacks(timeTask)
        SPStaticUtils.put("show_daily_task_popup", false)
        routerService.routeToPath(this, "/ui/laixin/main")
        finish()

    }

    /**
     * The value is ignored; it only starts timeTask, which ends in stopPlay.
     */
    override fun updateInfo(value: Int) {
        mHandler.post(timeTask)
    }

}
