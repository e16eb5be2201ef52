/*
 * Runs the login screen, which offers SMS-code login, one-key carrier login through
 * OneKeyLoginManager, and wx login. Each path goes through the injected ILoginCodePresenter, and
 * its callbacks (onSettingsResponse, requestCodeResponse, loginResponse, onLoginSuccess,
 * onTemporaryToken) come back into this activity. onCreate classifies the stored
 * toufang_channel_type, registers the device and asks for a temporary token. Once the views are
 * bound, initView fetches settings, and the settings reply chooses between the one-key page and
 * the code form. For every channel except "official", login actions first pass the agreement
 * checkbox or the TipPopup, and accepting also starts ShareTrace and push. Shared state lives in
 * fields such as channelType, temporaryToken and the protocol URLs, and in SharedPreferences keys
 * written here and read back before each login call.
 */
package com.milavia.yuanjie.view.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.view.isVisible

import cn.net.shoot.sharetracesdk.AppData
import cn.net.shoot.sharetracesdk.ShareTrace
import cn.net.shoot.sharetracesdk.ShareTraceInstallListener

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.LogUtils
import com.milavia.yuanjie.helper.StatHelper
import com.milavia.yuanjie.utils.ConfigUtils
import com.milavia.yuanjie.utils.MobclickAgentUtils
import com.milavia.yuanjie.utils.VerificationCodeInputView
import com.milavia.yuanjie.view.popup.TipPopup
import com.milavia.yuanjie.view.popup.WebviewPopup
import com.beltavik.base.ext.transform
import com.beltavik.base.mvp.CommonActivity
import com.beltavik.base.rest.BaseObserver
import com.beltavik.base.rest.WebApi
import com.beltavik.base.utils.InputUtils
import com.beltavik.base.utils.JsonUtils
import com.beltavik.interfaces.Enums
import com.beltavik.interfaces.base.IConfigService
import com.beltavik.interfaces.beans.base.ResponseBean
import com.beltavik.interfaces.beans.laixin.DefaultResponse
import com.beltavik.interfaces.beans.laixin.SettingsResponse
import com.beltavik.interfaces.beans.laixin.TemporaryTokenBean
import com.beltavik.interfaces.presenter.ILoginCodePresenter
import com.beltavik.interfaces.router.IRouterService
import com.beltavik.interfaces.service.IAppVersionService
import com.beltavik.interfaces.service.IImService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.service.IWxService
import com.beltavik.interfaces.view.ILoginCodeActivity
import com.umeng.message.PushAgent
import com.umeng.message.api.UPushRegisterCallback

import startup.UMengInitializer
import callback.BoolCallback
import util.ClickThrottle
import util.DensityUtils
import permission.PermissionUtils

import io.rong.callkit.R

import java.text.SimpleDateFormat

import javax.inject.Inject

import okhttp3.MediaType
import okhttp3.RequestBody

import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.Click
import org.androidannotations.annotations.EActivity
import org.androidannotations.annotations.ViewById
import org.apache.log4j.Logger

import logging.AppLog
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import com.lxj.xpopup.XPopup
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig

@EActivity(resName = "activity_login_swipe")
open class LoginSwipeActivity : CommonActivity(), ILoginCodeActivity {


    /**
     * The watcher in initView reformats this field into 3-4-4 digit groups, so every reader strips
     * the spaces before validating or sending the number.
     */
    @ViewById(resName = "et_login_account")
    lateinit var et_acount: EditText

    /**
     * This field is filled from vciv_code when that input completes. nextLogin treats an empty
     * value as "request a code" rather than "log in".
     */
    @ViewById(resName = "et_login_code")
    lateinit var et_login_code: EditText

    /**
     * Together with rela_title_login, this is the phone-entry step. requestCodeResponse hides both
     * and shows rela_title_login_phone and rela_zidong_yanzhengma, and onKeyDown swaps them back.
     */
    @ViewById(resName = "rl_code_login")
    lateinit var rlCodeLogin: RelativeLayout

    @ViewById(resName = "rl_normal_login")
    lateinit var rlNormalLogin: RelativeLayout

    /**
     * This is the resend button, disabled and relabelled by timer while the countdown runs and
     * re-enabled on finish or on a failed code request.
     */
    @ViewById(resName = "tv_code_phone_code")
    lateinit var tv_code_phone_code: TextView

    /**
     * Its selected state is true only while the stripped phone text passes InputUtils.isPhoneNum,
     * and isHighlight recolours it.
     */
    @ViewById(resName = "tv_next_login")
    lateinit var tv_next_login: TextView

    @ViewById(resName = "tv_quick_login")
    lateinit var tv_quick_login: TextView

    @ViewById(resName = "tv_request_code")
    lateinit var tv_request_code: TextView

    @ViewById(resName = "tv_customer_service")
    lateinit var tv_customer_service: TextView

    /**
     * This container holds the customer-service link. loginResponse makes it visible from the
     * second failed login onward, but only once a temporary token is held.
     */
    @ViewById(resName = "ll_customer_service")
    lateinit var ll_customer_service: LinearLayout

    /**
     * For the "official" channel only the office variant is shown; for every other channel
     * initView hides both wx buttons. Both ids route to loginByWx.
     */
    @ViewById(resName = "tv_wx_login")
    lateinit var tv_wx_login: TextView

    @ViewById(resName = "tv_wx_login_office")
    lateinit var tv_wx_login_office: TextView

    @ViewById(resName = "tv_phone_login")
    lateinit var tv_phone_login: TextView
    @ViewById(resName = "tv_phone_one_key")
    lateinit var tv_phone_one_key: TextView

    /**
     * onAppVersionNumber shows this update link only for the vivo, oppo, xiaomi and huawei channel
     * types, and only when a newer version is reported.
     */
    @ViewById(resName = "tv_up_data")
    lateinit var tv_up_data: TextView

    /**
     * When this code-entry panel and rela_title_login_phone are both visible, the back key returns
     * to the phone step instead of closing the screen.
     */
    @ViewById(resName = "rela_zidong_yanzhengma")
    lateinit var rela_zidong_yanzhengma: RelativeLayout

    @ViewById(resName = "rela_title_login")
    lateinit var rela_title_login: LinearLayout

    @ViewById(resName = "rela_title_login_phone")
    lateinit var rela_title_login_phone: RelativeLayout

    /**
     * Every non-official login action reads isChecked on this box. When it is unchecked, the
     * action shows TipPopup and retries itself after the user accepts.
     */
    @ViewById(resName = "cb_agree")
    lateinit var cb_agree: CheckBox

    @ViewById(resName = "ll_user_agreement")
    lateinit var ll_user_agreement: LinearLayout

    @ViewById(resName = "iv_award_1")
    lateinit var iv_award_1: ImageView

    @ViewById(resName = "iv_award_2")
    lateinit var iv_award_2: ImageView

    /**
     * When the segmented code input completes, its text is copied into et_login_code and nextLogin
     * runs, which then performs the login.
     */
    @ViewById(resName = "vciv_code")
    lateinit var vciv_code: VerificationCodeInputView
    @ViewById(resName = "tv_title_number_phone")
    lateinit var tv_title_number_phone: TextView
    @ViewById(resName = "tv_title_tips")
    lateinit var tv_title_tips: TextView



    /**
     * The presenter gets this activity as its view in onCreate and is released in onDestroy. Its
     * results arrive through the ILoginCodeActivity overrides below.
     */
    @Inject
    lateinit var loginCodePresenter: ILoginCodePresenter
    @Inject
    lateinit var webApi: WebApi

    @Inject
    lateinit var configService: IConfigService

    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var appVersionService: IAppVersionService

    @Inject
    lateinit var wxService: IWxService

    @Inject
    lateinit var imService: IImService

    @Inject
    lateinit var routerService: IRouterService

    private val sdfDate by lazy { SimpleDateFormat("yyyy-MM-dd") }


    /**
     * A non-empty value means ShareTrace already delivered an invitation code, and initShareTrace
     * then returns without querying again.
     */
    private var inviteCode = ""
    /**
     * This holds the channel parsed from the ShareTrace install data. touFangChannel uses it as
     * the channel id for the "official" channel type.
     */
    private var shareChannelId = ""

    /**
     * userUrl and policyUrl are filled from the settings reply. They are passed to the one-key UI
     * config and to the agreement webview routes.
     */
    private var userUrl = ""
    private var policyUrl = ""
    /**
     * This is set by onTemporaryToken. Its non-emptiness gates the customer-service link, and it
     * is forwarded to the phone-login route.
     */
    private var temporaryToken = ""
    private var channel = ""
    /**
     * initView assigns this from preferences, defaulting to "toutiao", and the value "official"
     * switches off the agreement gate. Note that onCreate and onAppVersionNumber read their own
     * local copy instead.
     */
    private lateinit var channelType: String

    /**
     * On success, the stored client decides the route. With IS_FOR_MAN, a profile lacking a
     * nickname, sex or avatar stays on this screen and gets a random nickname; otherwise the main
     * screen opens and this activity finishes. Either way the success flag is stored. On failure,
     * the only action is closing the one-key auth page.
     */
    override fun onLoginSuccess(success: Boolean) {
        stopLoading()
        if (success) {
            val client = loginService.getClient()
            if (client == null) {
                // With no client the code-login route is opened, and this activity is not
                // finished.
                routerService.routeToPath(this@LoginSwipeActivity, "/ui/login/code")
            } else {
                if (Enums.ServerAddress.IS_FOR_MAN) {
                    if (!client.nickname.isNullOrBlank() && client.sex != 0 && !client.avatar.isNullOrBlank()) {
                        routerService.routeToPath(this@LoginSwipeActivity, "/ui/laixin/main")
                        finish()
                    } else {
                        // The activity stays open here. getNickname submits a default profile, and
                        // the later register update drives timeTask to the main screen.
                        getNickname()
                    }
                } else {
                    routerService.routeToPath(this@LoginSwipeActivity, "/ui/laixin/main")
                finish()
                }
            }
            SPStaticUtils.put("login_successful", "登录成功")
            Log.d("logintype", "登录成功")

        } else {
            try {
                // finishAuthActivity is wrapped so that a missing or already closed auth page
                // cannot crash the failure path.
                OneKeyLoginManager.getInstance().finishAuthActivity()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Fetches a random nickname on the io scheduler and handles it on the main thread. A
     * successful reply submits a default profile: sex 1, a fixed birthday, marital status -1 and
     * an empty inviter code. A failed or unsuccessful reply does nothing beyond what BaseObserver
     * does.
     */
    private fun getNickname() {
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

                override fun onNext(t: ResponseBean<String>) {
                    super.onNext(t)
                    if (t.isSuccess()) {
                        val nickname = t.data
                        submitInfo(1, nickname, "1983-01-01", -1, "")

                    }
                }
            })
    }


    /**
     * Called with a login error message. Each call adds one to the failure count, so the first
     * failure only shows the toast. From the second failure on, the customer-service link appears
     * if a temporary token is held. Finally the one-key page is closed and the code form is shown.
     */
    override fun loginResponse(message: String) {
        stopLoading()
        showToast(message)
        loginPhoneNumber++
        if (loginPhoneNumber >= 2) {
            if (temporaryToken.isNotEmpty()) {
                //临时token
                ll_customer_service.visibility = View.VISIBLE
            }

        }

        try {
            // Both calls share one try, so if closing the auth page throws, switchToCodeLogin is
            // skipped as well.
            OneKeyLoginManager.getInstance().finishAuthActivity()
            switchToCodeLogin()
        } catch (e: Exception) {
        }

    }

    /**
     * The shown code only increments this counter and never resets it, so it counts failures over
     * the whole life of the activity.
     */
    private var loginPhoneNumber = 0 //登录失败次数，

    /**
     * The same button serves two steps. With an empty code field it requests a code; with a code
     * present it logs in.
     */
    @Click(resName = arrayOf("tv_next_login"))
    fun nextLogin() {
        if (ClickThrottle.isFastClick()) return
        // For non-official channels an unchecked box shows TipPopup. On acceptance the box is
        // checked, consent work and ShareTrace start, and nextLogin re-enters so every check runs
        // again. For "official" the gate is skipped even when the box is unchecked.
        if (!cb_agree.isChecked){
            if (channelType != "official"){
                XPopup.Builder(this)
                    .dismissOnBackPressed(false)
                    .enableDrag(false)
                    .asCustom(TipPopup(this, object : BoolCallback<Boolean> {
                        override fun onCallback(done: Boolean) {
                            if (done) {
                                cb_agree.isChecked = true
                                onLicenseAgree()
                                initShareTrace()
                                nextLogin()

                            }
                        }
                    }))
                    .show()
                return
            }
        }
        // Records consent for later reads of "login_cb_agree".
        SPStaticUtils.put("login_cb_agree", true)
        val phone = et_acount.text.toString().replace(" ","") //phone ac

        //判断手机号是否正确
        if (phone.isEmpty() || !InputUtils.isPhoneNum(phone)) {
            showToast(getString(R.string.input_correct_phone))
            return
        }
        //判断验证码是否填写
        val _vercode = et_login_code.text
        // With no code typed, this requests one and starts the 30-second countdown instead of
        // logging in.
        if (_vercode.isEmpty()) {
            loginCodePresenter.requestCode(phone)
            timer?.start()
            return
        }
        startLoading("正在登录..")
        //登录
        val vercode = et_login_code.text.trim().toString() //验证码
        // These values come from initShareTrace or touFangChannel through preferences. For store
        // channels the channel id was cleared to an empty string.
        val inviteCode = SPStaticUtils.getString("sharetrace_invite_code")
        val inviteChannelId = SPStaticUtils.getString("sharetrace_invite_channel_id")//渠道
        loginCodePresenter.login(phone, vercode, inviteCode, inviteChannelId)

        MobclickAgentUtils(this).handleOneClickPhoneLogin()
    }

    /**
     * Its gate only checks the box and retries. Unlike the other actions, it does not call
     * onLicenseAgree or initShareTrace.
     */
    @Click(resName = arrayOf("tv_wx_login", "tv_wx_login_office"))
    fun loginByWx() {
        if (!cb_agree.isChecked){
            if (channelType != "official"){
                XPopup.Builder(this)
                    .dismissOnBackPressed(false)
                    .enableDrag(false)
                    .asCustom(TipPopup(this, object : BoolCallback<Boolean> {
                        override fun onCallback(done: Boolean) {
                            if (done) {
                                cb_agree.isChecked = true
                                loginByWx()
                            }
                        }
                    }))
                    .show()
                return
            }
        }
        // If the wx service is not initialised, it is initialised again and the user sees a
        // failure toast. The user has to tap again to continue.
        if (!wxService.isWechatInit()) {
            wxService.initService()
            ToastUtils.showShort(R.string.wechat_init_failed)
            return
        }
        // If the wx app is not installed, a confirm dialog appears: "立即安装" opens the download page
        // in a browser and "取消" does nothing. No login is attempted in either case.
        if (!wxService.isWechatInstall()) {

            XPopup.Builder(this).asConfirm("温馨提示", "是否下载并安装微信?", "取消", "立即安装",
                {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse("https://weixin.qq.com")
                    startActivity(intent)
                }, {}, false
            ).show()

            return
        }
        startLoading("正在登录..", 5000)
        SPStaticUtils.put("login_cb_agree", true)
        loginCodePresenter.loginWx()
        MobclickAgentUtils(this).handleOneClickWechatLogin()
    }

    /**
     * The presenter handles the customer-service action with this activity as context.
     */
    @Click(resName = arrayOf("tv_customer_service"))
    fun onCustomerService() {
        if (ClickThrottle.isFastClick()) return
        loginCodePresenter.customerService(this)
    }

    /**
     * Requests an SMS code after the same throttle, agreement gate and phone validation that
     * nextLogin uses. The initView watcher also calls it automatically once a valid number has
     * been typed.
     */
    @Click(resName = arrayOf("tv_code_phone_code"))
    fun requestCode() {

        if (ClickThrottle.isFastClick())  return

        if (!cb_agree.isChecked){
            if (channelType != "official"){
                XPopup.Builder(this)
                    .dismissOnBackPressed(false)
                    .enableDrag(false)
                    .asCustom(TipPopup(this, object : BoolCallback<Boolean> {
                        override fun onCallback(done: Boolean) {
                            if (done) {
                                cb_agree.isChecked = true
                                onLicenseAgree()
                                initShareTrace()
                                requestCode()
                            }
                        }
                    }))
                    .show()
                return
            }
        }
        SPStaticUtils.put("login_cb_agree", true)
        val s = et_acount.text.toString().replace(" ","")
        // Only the else branch acts: an empty number shows the phone error and stops.
        if (s != null && !TextUtils.isEmpty(s)) {
        } else {
            showToast(getString(R.string.input_correct_phone))
            return
        }
        if (!InputUtils.isPhoneNum(s)) {
            showToast(getString(R.string.input_correct_phone))
            return
        }
        // The countdown starts before the server answers, so the resend button is locked even if
        // the request later fails.
        loginCodePresenter.requestCode(s)
        timer?.start()
    }

    /**
     * After the agreement gate, opens the separate phone-login screen and passes temporaryToken
     * along.
     */
    @Click(resName = arrayOf("tv_phone_login"))
    fun onPhoneLogin() {
        if (ClickThrottle.isFastClick()) return
        if (!cb_agree.isChecked){
            if (channelType != "official"){
                XPopup.Builder(this)
                    .dismissOnBackPressed(false)
                    .enableDrag(false)
                    .asCustom(TipPopup(this, object : BoolCallback<Boolean> {
                        override fun onCallback(done: Boolean) {
                            if (done) {
                                cb_agree.isChecked = true
                                onLicenseAgree()
                                initShareTrace()
                                onPhoneLogin()
                            }
                        }
                    }))
                    .show()
                return
            }
        }
        SPStaticUtils.put("login_cb_agree", true)
        routerService.routeToPath(this, "/ui/login/phone", mapOf("temporaryToken" to temporaryToken))
    }

    @Click(resName = arrayOf("tv_up_data"))
    fun onUpData() {
        appVersionService.getUpdateVersionLogin()
    }

    /**
     * Starts the SDK work that has to wait for user consent. ShareTrace always initialises. UMeng
     * init and push registration run only when CLEANWATER or the stored "is_toufang_check_open"
     * flag is true, while onAppStart always runs. A background thread then caches device facts.
     */
    @SuppressLint("MissingPermission")
    private fun onLicenseAgree() {
        ShareTrace.init(application)
        val clean = Enums.CleanWater.CLEANWATER

        if (clean || SPStaticUtils.getBoolean("is_toufang_check_open", false)) {
            UMengInitializer.init(applicationContext)
            PushAgent.getInstance(applicationContext).register(object : UPushRegisterCallback {
                override fun onSuccess(deviceToken: String) {
                    AppLog.d("PushAgent-->  deviceToken:$deviceToken")
                }

                override fun onFailure(code: String, msg: String) {
                    //code   错误码   msg  错误信息
                    AppLog.e("PushAgent-->  code:$code  msg:$msg")
                }
            })
        }
        PushAgent.getInstance(this@LoginSwipeActivity).onAppStart()



        Thread{
            val phoneMac = SPStaticUtils.getString("phone_mac")
            // The MAC address is read only while nothing non-blank is stored, so it is captured
            // once and then reused.
            if (phoneMac == null || phoneMac.isBlank()){
                SPStaticUtils.put("phone_mac", DeviceUtils.getMacAddress())
            }
            // 86400000 ms is one day. The root status is refreshed only when ClickThrottle reports
            // that this much time has passed for the "is_root" key.
            if (ClickThrottle.isIntervalTime("is_root", 86400000.toLong())){
                SPStaticUtils.put("phone_is_root", AppUtils.isAppRoot())
            }
        }.start()
    }


    /**
     * Request code 4 matches permsRequestCode in onAppVersionPermission. Whatever the user
     * answered, the accredit view is then shown.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 4) {
            appVersionService.showAccredit()
        }
    }

    /**
     * The first successful opening of the auth page clears this flag without changing the privacy
     * layout; every later opening calls setPrivacyLayoutVisible.
     */
    private  var isEnterFastLogin = true
    /**
     * The presenter is bound before touFangChannel because that method calls updateDevice and
     * getTemporaryToken on it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        super.onCreate(savedInstanceState)
        loginCodePresenter.onCreate(this)
        appVersionService.getVersionCode()
        touFangChannel()

        // This local value shadows the channelType field. For "official", ShareTrace starts at
        // once with no consent popup, because that channel has no agreement gate.
        val channelType = SPStaticUtils.getString("toufang_channel_type")
        if (channelType == "official"){
            initShareTrace()
        }
        //一键登录页面的操作回调
        OneKeyLoginManager.getInstance().setActionListener { code, result, data ->
            if (code==3)
            {
                ConfigUtils.setPrivacyLayoutVisible(1,this)
            }
        }
    }

    private var mBackPressedTime = 0L


    /**
     * The back key is always consumed. In the code-entry step it restores the phone-entry views;
     * otherwise it finishes the activity.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (rela_title_login_phone.isVisible&&rela_zidong_yanzhengma.isVisible){
                rela_title_login.visibility= View.VISIBLE
                rlCodeLogin.visibility = View.VISIBLE
                rela_title_login_phone.visibility = View.INVISIBLE
                rela_zidong_yanzhengma.visibility = View.INVISIBLE
                return true

            }else{
                finish()
                return true
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Chooses the channel-specific views, installs the phone formatter and the code watcher, then
     * shows loading and fetches settings. onSettingsResponse stops the loading and picks the login
     * path.
     */
    @AfterViews
    fun initView() {
        channelType = SPStaticUtils.getString("toufang_channel_type")?:"toutiao"
        if (channelType == "official") {
            tv_wx_login.visibility = View.GONE
            tv_wx_login_office.visibility = View.VISIBLE
            ll_user_agreement.visibility = View.GONE
            // Only the selected state is set here. The login gates read isChecked, which this does
            // not change.
            cb_agree.isSelected = true
        }else{
            tv_wx_login.visibility = View.GONE
            tv_wx_login_office.visibility = View.GONE
            ll_user_agreement.visibility = View.VISIBLE
            cb_agree.isSelected = false
        }
        tv_customer_service.paint.flags = Paint.UNDERLINE_TEXT_FLAG;//下划线
        tv_customer_service.paint.isAntiAlias = true

        et_acount.addTextChangedListener(object : TextWatcher {
            // oldText is captured before each change, and onTextChanged sets isDeleting by
            // comparing its length with the new text.
            private var oldText: CharSequence? = null
            private var isDeleting = false
            private var isFormatting = false

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                oldText = s
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                isDeleting = oldText != null && s != null && oldText!!.length > s.length
            }

            override fun afterTextChanged(s: Editable?) {
                val input = s.toString().trim()

                // setText below fires this watcher again. The flag makes that nested call return
                // at once, so formatting runs once per user edit.
                if (isFormatting) return
                isFormatting = true

                // Clearing to an empty string also returns early, so no code request or button
                // update happens for empty input.
                if (input.isEmpty()) {
                    et_acount.setText("")
                    isFormatting = false
                    return
                }

                // 移除所有非数字字符
                val cleaned = input.replace("\\D".toRegex(), "")
                // From the digits alone, rebuilds the text with a space after the 3rd and 7th
                // digit and counts a cursor position for each digit.
                val formatted = StringBuilder()
                var cursorPosition = 0

                // Example: for the digits 13812345678 the loop yields "138 1234 5678" with
                // cursorPosition 11, or more if isDeleting added extra steps. The when block then
                // sees a value of 8 or more and selects min(13, 13), the end of the text. For the
                // digits 1381 it yields "138 1" with cursorPosition 4, so the 4..7 branch selects
                // 5.
                for (i in 0 until cleaned.length) {
                    formatted.append(cleaned[i])
                    // 在特定位置添加空格（3-4-4）
                    if (i == 2 || i == 6) {
                        formatted.append(" ")
                        // 正在删除时，光标位置多加一位
                        if (isDeleting && i < input.length) {
                            // Extra cursor step taken only while deleting at a group boundary.
                            cursorPosition++
                        }
                    }
                    cursorPosition++
                }

                et_acount.setText(formatted.toString())

                // 智能设置光标位置
                when {
                    cursorPosition in 4..7 -> et_acount.setSelection((cursorPosition+1).coerceAtMost(et_acount.text.length))
                    cursorPosition >= 8 -> et_acount.setSelection((cursorPosition+2).coerceAtMost(et_acount.text.length))
                    else -> et_acount.setSelection(cursorPosition)
                }

                // The guard is released before validation, so the requestCode call below can show
                // popups or toasts without re-running the formatter.
                isFormatting = false
                //验证是否是手机
                val phone = et_acount.text.toString().replace(" ","")
                //判断手机号是否正确
                if (!phone.isEmpty() && InputUtils.isPhoneNum(phone)){
                    // Each edit that leaves a valid number triggers a code request, which is
                    // subject to ClickThrottle and the agreement gate. Typing the last digit of a
                    // valid number fires it without any button press.
                    requestCode()
                    tv_next_login.isSelected = true
                }else{
                    tv_next_login.isSelected = false
                }
            }
        })

        // Code edits only restyle the next button through isHighlight.
        et_login_code.addTextChangedListener(object : TextWatcher {


            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                isHighlight()
            }
        })

        // The loading indicator stays up until onSettingsResponse stops it on both success and
        // failure.
        startLoading()
        loginCodePresenter.getSettings()


        vciv_code.setOnInputListener(object : VerificationCodeInputView.OnInputListener{
            override fun onInput() {
            }

            override fun onComplete(et_code: String) {
                et_login_code.setText(et_code)
                // et_login_code is now non-empty, so nextLogin takes the login branch instead of
                // requesting a code.
                nextLogin()

            }

        })
    }


    /**
     * This is the step counter for timeTask. It is reset to 0 when the task ends.
     */
    var constellation_progressnumber: Int = 0
    /**
     * Each run increments the counter and reposts itself after 1000 ms while the counter is at
     * most 3. The fourth run resets it and calls stopPlay. Started with post, the runs happen at
     * about 0, 1, 2 and 3 seconds, so routing happens roughly 3 seconds after
     * updateInfoForRegister.
     */
    private var timeTask: Runnable = object : Runnable {

        override fun run() {
            constellation_progressnumber++
            if (constellation_progressnumber <= 3) {
                mHandler.postDelayed(this, 1000)
            } else {
                constellation_progressnumber = 0
                stopPlay()
            }
        }
    }

    private var oneKeyLoginManagerNumber = 0

    /**
     * Shows loading, drops any pending timeTask, opens the main screen and finishes this activity.
     */
    fun stopPlay() {
        startLoading()
        mHandler.removeCallbacks(timeTask)
        routerService.routeToPath(this, "/ui/laixin/main")
        finish()
    }
    /**
     * The checkbox mirrors the one-key page's agreement state, but the consent flag is stored as
     * true whatever value arrives.
     */
    private fun agreeAgreement(number:Boolean) {
        var isSelected = number
        cb_agree.setChecked(isSelected);
        SPStaticUtils.put("login_cb_agree", true)
    }
    /**
     * Opens the user agreement in the webview route. The url is userUrl passed through transform
     * together with a default address.
     */
    @Click(resName = arrayOf("tv_xieyi_user"))
    fun onXieYiUser() {
        if (ClickThrottle.isFastClick()) return
        routerService.routeToPath(this, "/ui/webview", mapOf("type" to 0, "title" to "用户协议", "url" to userUrl.transform("http://203.0.113.10:8081/user-protocol")))
    }

    @Click(resName = arrayOf("tv_xieyi_privacy"))
    fun onXieYiPrivacy() {
        if (ClickThrottle.isFastClick()) return
        routerService.routeToPath(this, "/ui/webview", mapOf("type" to 0, "title" to "隐私协议", "url" to policyUrl.transform("http://203.0.113.10:8081/policy")))
    }



    /**
     * Created on first use. It runs for 30 s and ticks every 1 s, showing the whole seconds left:
     * a tick with 29,000 ms remaining shows 29. While it runs the resend button is disabled and
     * pressed-looking; onFinish re-enables it with the "重新发送" label.
     */
    private val timer by lazy {
        object : CountDownTimer(30000, 1000) {
            override fun onFinish() {
                tv_code_phone_code.isEnabled = true
                tv_code_phone_code.isClickable = true
                tv_code_phone_code.isPressed = false
                tv_code_phone_code.text = "重新发送"
            }

            override fun onTick(millisUntilFinished: Long) {
                tv_code_phone_code.isEnabled = false
                tv_code_phone_code.isClickable = false
                tv_code_phone_code.isPressed = true
                tv_code_phone_code.text = getString(R.string.get_validate_code_again, millisUntilFinished / 1000)
            }
        }
    }

    /**
     * The button style depends only on whether the stripped phone text is empty: grey text on the
     * light background when empty, white on the black rounded shape otherwise.
     */
    private fun isHighlight() {
        var _accont = et_acount.text.toString().replace(" ","") //phone ac
        val vercode = et_login_code.text.toString() //验证码
        if (_accont.isNullOrEmpty()) {
            //手机号为空
            tv_next_login.setBackgroundResource(R.drawable.bg_login_code_phone_bg_f2);
            tv_next_login.setTextColor(Color.parseColor("#33000000"))
        } else {
            //手机号不为空
            tv_next_login.setBackgroundResource(R.drawable.shape_black_round360);
            tv_next_login.setTextColor(Color.parseColor("#FFFFFFFF"))
        }
    }



    /**
     * Reveals the code-login form and opens the keyboard on the phone field 400 ms later through
     * mHandler. An analytics event is also sent.
     */
    private fun switchToCodeLogin() {
        rlNormalLogin.visibility = View.VISIBLE
        mHandler.postDelayed({
            KeyboardUtils.showSoftInput(et_acount)
        }, 400)
        MobclickAgentUtils(this).handleOneClickPhone()
    }

    /**
     * The auth page is requested first, then the normal form is hidden behind it.
     */
    private fun switchToFastLogin() {
        startOneKeyLogin()
        rlNormalLogin.visibility = View.GONE
    }
    /**
     * Reached from the one-key page. Tapping there counts as consent, so the box and flag are set.
     * The route starts from the top activity, which may be the one-key page rather than this
     * screen.
     */
    private fun switchToOtherPhoneLogin() {
        cb_agree.isChecked = true
        SPStaticUtils.put("login_cb_agree", true)
        routerService.routeToPath(ActivityUtils.getTopActivity(), "/ui/login/phone", mapOf("temporaryToken" to temporaryToken))
        MobclickAgentUtils(this).handleOneClickPhone()
    }

    /**
     * Both outcomes move the screen to the code-entry step and reset vciv_code, showing the
     * formatted number. A failure also shows its message and re-enables the resend button at once,
     * although the countdown may still be running.
     */
    override fun requestCodeResponse(success: Boolean, message: String) {
        if (success) {
            showToast(getString(R.string.get_validate_code_success))
            et_login_code.requestFocus()
            vciv_code.reset()
            rela_title_login.visibility =   View.INVISIBLE
            rlCodeLogin.visibility =   View.INVISIBLE
            rela_title_login_phone.visibility =   View.VISIBLE
            rela_zidong_yanzhengma.visibility =   View.VISIBLE
            tv_title_number_phone.text =  DensityUtils.formatPhone((et_acount.text.toString().replace(" ","")))
        }else{
            showToast(message)
            tv_code_phone_code.isEnabled = true
            tv_code_phone_code.isClickable = true
            tv_code_phone_code.isPressed = false
            tv_code_phone_code.text = "重新发送"
            vciv_code.reset()
            rela_title_login.visibility =   View.INVISIBLE
            rlCodeLogin.visibility =   View.INVISIBLE
            rela_title_login_phone.visibility =   View.VISIBLE
            rela_zidong_yanzhengma.visibility =   View.VISIBLE
            tv_title_number_phone.text =  DensityUtils.formatPhone((et_acount.text.toString().replace(" ","")))
        }


    }

    /**
     * On failure the code form is shown. On success the protocol URLs are stored, the system user
     * is saved to preferences when present, and then non-official channels try one-key login while
     * "official" goes straight to the code form.
     */
    override fun onSettingsResponse(success: Boolean, settingsResponse: SettingsResponse?, message: String) {
        if (!success) {
            showToast(message)
            switchToCodeLogin()
        } else {
            // The safe-call chain ends in toString, so a missing URL is stored as the text "null"
            // rather than an empty string.
            userUrl = settingsResponse?.prootocolUrl?.user.toString()
            policyUrl = settingsResponse?.prootocolUrl?.policy.toString()
            if (settingsResponse?.systemUser != null) {
                SPStaticUtils.put("system_user_id", settingsResponse?.systemUser?.id)
                SPStaticUtils.put("system_user_name", settingsResponse?.systemUser?.name)
                SPStaticUtils.put("system_user_avatar", settingsResponse?.systemUser?.avatar)
            }

            MobclickAgentUtils(this).handleOneClickLogin()

            if (channelType != "official"){
                initOneKeyLogin()
            }else{
                switchToCodeLogin()
            }
        }
        stopLoading()
    }

    /**
     * A null or empty rongyunToken is ignored. Otherwise the token is kept for later routes and
     * the IM service is started with it and the bundled user.
     */
    override fun onTemporaryToken(temporaryTokenBean: TemporaryTokenBean) {
        var rongCloudToken = temporaryTokenBean.rongyunToken
        if (rongCloudToken == null || rongCloudToken.isEmpty()) {
            return
        }
        temporaryToken = rongCloudToken
        imService.initIMService(rongCloudToken,temporaryTokenBean.user)
    }

    /**
     * Releases the presenter, removes any pending timeTask and cancels the countdown. Because
     * timer is lazy, this access creates it if it was never started.
     */
    override fun onDestroy() {
        super.onDestroy()
        loginCodePresenter.onDestroy(this)
        mHandler?.removeCallbacks(timeTask);
        timer?.cancel()
    }

    /**
     * Starts timeTask, which opens the main screen after about three seconds. The sex argument is
     * not used.
     */
    override fun updateInfoForRegister(sex: Int) {
        mHandler.post(timeTask)
    }

    override fun updateInfo(sex: Int) {
    }

    /**
     * Builds the one-key page's UI config with callbacks that forward that page's buttons to this
     * activity's actions: agreement viewing, consent, SMS login and wx login. It then applies the
     * theme and opens the page.
     */
    private fun startOneKeyLogin() {
        val mShanYanConfig: ShanYanUIConfig = ConfigUtils.getConfig(applicationContext,
                object : ConfigUtils.IShanYanListener {
                    //回调点击用户协议详情内容
                    override fun lookDialogUserAgreement(url: String) {

                        val activity = ActivityUtils.getTopActivity()
                        // The popup is attached to the top activity, because the one-key page may
                        // be covering this one.
                        if (activity != null) {
                            XPopup.Builder(activity).asCustom(WebviewPopup(activity, url){}).show()
                        }

                    }

                    override fun shanyanDoAgree(isSelected: Boolean) {
                        agreeAgreement(isSelected)
                    }

                    //点击隐私协议
                    override fun shanyanLookPrivacyAgreement() {
                        onXieYiPrivacy()
                    }
                    //点击用户协议
                    override fun shanyanLookUserAgreement() {
                        onXieYiUser()
                    }

                    //点击切换到短信登录
                    override fun shanyanSwitchPhoneLogin() {
                        switchToOtherPhoneLogin()
                    }
                    //点击微信登录
                    override fun shanyanWechatLogin() {
                        loginByWx()
                    }
                },
                userUrl,
                policyUrl)
        OneKeyLoginManager.getInstance().setAuthThemeConfig(mShanYanConfig)
        //一键登录调用
        openLoginActivity(null)
    }

    /**
     * Without network the code form is shown at once. Otherwise the SDK is initialised and then
     * asked for phone info. A result code of 1022 opens the one-key page, and any other code falls
     * back to the code form.
     */
    private fun initOneKeyLogin() {
        if (NetworkUtils.isConnected()) {
            OneKeyLoginManager.getInstance().init(applicationContext, "YOUR_SHANYAN_APP_ID") { i, s ->
                    AppLog.d("OneKey-->  $i   $s")
                    OneKeyLoginManager.getInstance().getPhoneInfo { i, s ->
                        AppLog.d("OneKey-->  $i   ${GsonUtils.toJson(s)}")
                        if (i == 1022) {
                            switchToFastLogin()
                        } else {
                            switchToCodeLogin()
                        }

                    }
                }

        } else {
            switchToCodeLogin()
        }
    }

    /**
     * The first callback reports whether the auth page opened, and the second reports the user's
     * action on it. Any unexpected result or exception in the second callback falls back to the
     * code form.
     */
    open fun openLoginActivity(activity: Activity?) {
        OneKeyLoginManager.getInstance().openLoginAuth(true, { i, s ->
            try {
                // Any open result other than 1000 closes the page, shows the code form and logs a
                // failure event.
                if (i != 1000) {
                    switchToCodeLogin()
                    OneKeyLoginManager.getInstance().finishAuthActivity()
                    MobclickAgentUtils(this).handleOneClickLoginFailed()
                } else {
                    if (isEnterFastLogin) {
                        isEnterFastLogin = false
                    } else {
                        ConfigUtils.setPrivacyLayoutVisible(1, this@LoginSwipeActivity)
                    }
                    //授权页面拉起成功
                    MobclickAgentUtils(this).handleOneClickLoginAuthorizationSuccessful()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, { i, s ->
            try {
                when (i) {
                    // Code 1000 carries a JSON body whose token is sent to the presenter with the
                    // stored invite code and channel id. The reply arrives through onLoginSuccess
                    // or loginResponse.
                    1000 -> {
                        val loginResponse = GsonUtils.fromJson(s, DefaultResponse::class.java)
                        //登录点击成功
                        startLoading("正在登录..", 5000)
                        val loginToken = loginResponse.token
                        val inviteCode = SPStaticUtils.getString("sharetrace_invite_code")
                        val inviteChannelId = SPStaticUtils.getString("sharetrace_invite_channel_id")//渠道
                        loginCodePresenter.login(loginToken, inviteCode, inviteChannelId)
                        //授权一键登录请求成功
                        MobclickAgentUtils(this).handleOneClickLoginSuccessful()
                    }
                    // Code 1011 closes this login activity entirely.
                    1011 -> {
                        LogUtils.dTag("openLoginActivity", "finish")
                        finish()
                    }
                    else -> {
                        // Every other code hides the SDK loading state, shows the code form and
                        // closes the auth page.
                        OneKeyLoginManager.getInstance().setLoadingVisibility(false)
                        switchToCodeLogin()
                        OneKeyLoginManager.getInstance().finishAuthActivity()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                switchToCodeLogin()
                OneKeyLoginManager.getInstance().finishAuthActivity()
            }

        })
    }
    /**
     * While the update dialog is showing, the storage permission check runs again on each resume.
     * The wx service is re-initialised if it is not ready.
     */
    override fun onResume() {
        super.onResume()
        if (appVersionService.isShow()) {
            onAppVersionPermission()
        }
        if (!wxService.isWechatInit()) {
            wxService.initService()
        }
    }

    override fun onAppVersionNumber(versionNumber: String) {
        // The "update" link appears only when ClickThrottle reports a newer version and the stored
        // channel type is one of the four store channels.
        if (ClickThrottle.isNewVersion(this, versionNumber)) {
            val channelType = SPStaticUtils.getString("toufang_channel_type")
            if (channelType != null && (channelType == "vivo" || channelType == "oppo" || channelType == "xiaomi" || channelType == "huawei")) {
                tv_up_data.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Only runs on API 23 and above; below that nothing happens. If storage access is already
     * granted the accredit view is hidden, if it was declined the request is repeated with code 4,
     * and if it was declined permanently the accredit view is shown.
     */
    override fun onAppVersionPermission() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            val permsRequestCode = 4
            val perms = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

            PermissionUtils.checkPermission(this, perms, object : PermissionUtils.PermissionCallback {
                override fun onHasPermission() {
                    appVersionService.hideAccredit()
                }

                override fun onUserHasAlreadyTurnedDown(vararg permission: String) {
                    PermissionUtils.requestPermission(this@LoginSwipeActivity, perms, permsRequestCode)
                }

                override fun onUserHasAlreadyTurnedDownAndDontAsk(vararg permission: String) {
                    appVersionService.showAccredit()
                }
            })
        }
    }


    /**
     * Maps the stored channel type to a channel id and reports both to the presenter for device
     * registration and a temporary token. The four store channels each get a fixed id, and the
     * three ad channels get an empty id plus an update check. Any other value, including none
     * stored, is saved as "official" and uses shareChannelId. Exceptions are caught and ignored.
     */
    private fun touFangChannel() {
        try {
            var channelType = SPStaticUtils.getString("toufang_channel_type")
            var channelId = ""
            val official = when (channelType) {
                "huawei" -> {
                    channelId = "1b3856c932894df6991113ca4e8a8056"
                    SPStaticUtils.put("toufang_channel_id", channelId)
                    // Clearing the stored ShareTrace channel id means nextLogin and the one-key
                    // login send an empty channel id for these channels.
                    SPStaticUtils.put("sharetrace_invite_channel_id", "")
                    false
                }
                "xiaomi" -> {
                    channelId = "f75eecc53ca145dd99979a1a10e07b50"
                    SPStaticUtils.put("toufang_channel_id", channelId)
                    SPStaticUtils.put("sharetrace_invite_channel_id", "")
                    false
                }
                "oppo" -> {
                    channelId = "17d0726d430e45c2a0ab8f5a301c2ea2"
                    SPStaticUtils.put("toufang_channel_id", channelId)
                    SPStaticUtils.put("sharetrace_invite_channel_id", "")
                    false
                }
                "vivo" -> {
                    channelId = "6ac8b881e1674be7a9ee595954a158b0"
                    SPStaticUtils.put("toufang_channel_id", channelId)
                    SPStaticUtils.put("sharetrace_invite_channel_id", "")
                    false
                }
                "toutiao" -> {
                    SPStaticUtils.put("toufang_channel_id", channelId)
                    SPStaticUtils.put("sharetrace_invite_channel_id", "")
                    appVersionService.getUpdateVersionLogin()
                    false
                }
                "baidu" -> {
                    SPStaticUtils.put("toufang_channel_id", channelId)
                    SPStaticUtils.put("sharetrace_invite_channel_id", "")
                    appVersionService.getUpdateVersionLogin()
                    false
                }
                "kuaishou" -> {
                    SPStaticUtils.put("toufang_channel_id", channelId)
                    SPStaticUtils.put("sharetrace_invite_channel_id", "")
                    appVersionService.getUpdateVersionLogin()
                    false
                }
                else -> {
                    true
                }
            }
            // onCreate calls this before initShareTrace has delivered anything, so on that first
            // pass shareChannelId is still empty and "official" is reported with an empty channel
            // id.
            if (official) {
                channelType = "official"
                SPStaticUtils.put("toufang_channel_type", "official")
                channelId = shareChannelId
                appVersionService.getUpdateVersionLogin()
            }
            loginCodePresenter.updateDevice(channelId, channelType ?: "official")
            loginCodePresenter.getTemporaryToken(channelId, channelType ?: "official")
        } catch (e: Exception) {
        }
    }


    /**
     * Parses the ShareTrace install parameters as key=value pairs joined by "&". It stores
     * invitationCode and channel in fields and preferences, re-registers the device as "official"
     * and logs a stat event. For example, "invitationCode=ABC&channel=7&x" gives code ABC and
     * channel 7, with "x" skipped.
     */
    private fun initShareTrace(){
        // Only a non-empty invitation code stops repeat queries. An install without one is queried
        // again on the next call.
        if (inviteCode.length > 0){
            return
        }

        ShareTrace.getInstallTrace(object : ShareTraceInstallListener {
            override fun onInstall(appData: AppData?) {
                AppLog.d("ShareTrace-->  $appData")
                val paramsData = appData?.paramsData ?: ""
                if (!paramsData.isNullOrBlank()) {
                    val split = paramsData.split("&")
                    var map = LinkedHashMap<String, String>()
                    for (item in split) {
                        val split = item.split("=")
                        // Items without "=" are skipped.
                        if (split.size < 2) continue
                        // Only the text between the first and second "=" is kept, so "k=a=b"
                        // stores "a" for k, and a repeated key keeps its last value.
                        map.put(split[0], split[1])
                    }
                    inviteCode = map.get("invitationCode") ?: ""
                    shareChannelId = map.get("channel") ?: ""

                    SPStaticUtils.put("sharetrace_invite_code", inviteCode)
                    SPStaticUtils.put("sharetrace_invite_channel_id", shareChannelId)
                    AppLog.d("ShareTrace-->  $inviteCode , $shareChannelId")
                    // The device is re-registered as "official" with the channel taken from the
                    // install data, replacing the empty id sent by touFangChannel.
                    loginCodePresenter.updateDevice(shareChannelId, "official")

                    val properties = HashMap<String, String>()
                    properties["invite_code"] = inviteCode
                    StatHelper.onEvent(this@LoginSwipeActivity, "share_trace", properties)
                }
            }

            // Failures are logged and sent as a "share_trace_error" event with the code and the
            // message when present. Nothing is stored.
            override fun onError(code: Int, errorMsg: String?) {
                AppLog.e("ShareTrace-->   $code      $errorMsg")
                val properties = HashMap<String, Any>()
                properties["error_code"] = code
                errorMsg?.let {
                    properties["error_msg"] = it
                }
                StatHelper.onEvent(this@LoginSwipeActivity, "share_trace_error", properties)
            }
        })
    }

    /**
     * Shows the same non-dismissable TipPopup as the inline gates and runs action only when the
     * user accepts.
     */
    private fun checkProtocol(action: () -> Unit){
        XPopup.Builder(this)
            .dismissOnBackPressed(false)
            .enableDrag(false)
            .asCustom(TipPopup(this, object : BoolCallback<Boolean> {
                override fun onCallback(done: Boolean) {
                    if (done) {
                        action()
                    }
                }
            }))
            .show()
    }

    companion object {
        /**
         * This log4j logger records submitInfo replies and errors.
         */
        private val logger = Logger.getLogger(LoginSwipeActivity::class.java)
    }

    /**
     * Sends the profile as a JSON body with an empty avatar, and heading goes out as inviter_code.
     * On a successful reply the client is refreshed for registration and loading is shown.
     */
    private fun submitInfo(sex: Int, nickname: String, birthday: String, maritalStatus: Int, heading: String) {
        var params = mapOf(
                "sex" to sex,
                "nickname" to nickname,
                "birthday" to (birthday),
                "marital_status" to (maritalStatus),
                "avatar" to "",
                "inviter_code" to heading
        )
        val requestBody = JsonUtils.paramsMap2Json(params).let {
            RequestBody.create(MediaType.parse("application/json; charset=utf-8"), it)
        }

        // subscribeOn applies to the upstream wherever it appears in the chain, so this call runs
        // on io and is handled on the main thread, just like getNickname.
        webApi.updateClient(loginService.getToken(), loginService.getUserId(), requestBody)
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

                    override fun onNext(t: ResponseBean<Any>) {
                        logger.info(t)

                        if (t.isSuccess()) {
                            loginService.refreshClientForRegister()
                            startLoading()
                        }
                    }
                })

    }

}
