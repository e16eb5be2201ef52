/*
 * Records a one-time funnel of analytics events for a fresh install, from activation through
 * privacy consent and login to reaching the home screen. Each public handler reads a marker string
 * from SPStaticUtils storage, sends a StatHelper event with a label and the stored channel, then
 * writes the marker so that event never fires again. Activation stamps the install date, and every
 * later handler fires only while that stamp equals today's date. Login-step handlers stop once
 * login_successful holds its success marker, while the home-screen handler requires it. A shared
 * companion flag can switch off every handler at once.
 */
package com.milavia.yuanjie.utils

import android.app.Application
import android.content.Context
import android.util.Log
import startup.UMengInitializer
import cn.net.shoot.sharetracesdk.ShareTrace
import com.blankj.utilcode.util.SPStaticUtils
import com.milavia.yuanjie.helper.StatHelper
import com.beltavik.interfaces.Enums
import com.umeng.message.PushAgent
import com.umeng.message.api.UPushRegisterCallback
import logging.AppLog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap

/**
 * Holds only the context; all progress lives in SPStaticUtils keys, so separate instances share
 * and see the same markers.
 */
class MobclickAgentUtils(private val context: Context) {
    /**
     * Lazy yyyy-MM-dd formatter, giving the day-level granularity that the install-day checks
     * compare on.
     */
    private val sdfDate by lazy { SimpleDateFormat("yyyy-MM-dd") }

    companion object {
        /**
         * Process-wide switch read first by every handler; volatile so a change made on one thread
         * is seen by handlers running on another.
         */
        @Volatile
        private var enableMethods = true

            /**
             * Affects all instances; while false every handler returns before touching storage, so
             * skipped events are not marked and can still fire after re-enabling if the date check
             * still passes.
             */
            fun setEnableMethods(enable: Boolean) {
                enableMethods = enable
            }
    }

    /**
     * Channel value copied into every event's map under the channel key.
     */
    private fun channel(): String = SPStaticUtils.getString("toufang_channel_type")
    /**
     * Today's date as yyyy-MM-dd, compared by string equality with the stamp from currentTime(),
     * so a stamp written at 23:59 stops matching one minute later and the funnel closes.
     */
    private fun format(): String = sdfDate.format(curDate())
    private fun curDate(): Date = Date(System.currentTimeMillis())
    /**
     * Install-day stamp, written only by handleEventActivation.
     */
    private fun currentTime(): String =
        SPStaticUtils.getString("current_time_first_installation")

    private fun eventApp(): String = SPStaticUtils.getString("event_App_activation")
    private fun mOneClickPhoneLogin(): String =
        SPStaticUtils.getString("one_click_phone_login")

    private fun mLoginSuccessful(): String =
        SPStaticUtils.getString("login_successful")

    /**
     * Started only from the first privacy agreement on install day. ShareTrace always initialises;
     * the UMeng initializer and push registration run only when the CLEANWATER constant or the
     * stored is_toufang_check_open flag is true.
     */
    private fun uMinit() {
        ShareTrace.init(context.applicationContext as Application?)
        if (Enums.CleanWater.CLEANWATER
            || SPStaticUtils.getBoolean("is_toufang_check_open", false)
        ) {
            UMengInitializer.initialize(context.applicationContext as Application)
            val mPushAgent = PushAgent.getInstance(context.applicationContext as Application)
            // The registration result is only logged; a failure neither retries nor changes any
            // stored state.
            mPushAgent.register(object : UPushRegisterCallback {
                override fun onSuccess(deviceToken: String) {
                    AppLog.info("PushAgent-->  deviceToken:$deviceToken")
                }

                override fun onFailure(code: String, msg: String) {
                    AppLog.error("PushAgent-->  code:$code  msg:$msg")
                }
            })
        }
        // Runs on both branches, so onAppStart is called even when PushAgent was not registered
        // above.
        PushAgent.getInstance(context).onAppStart()
    }

    //首次安装进去激活
    fun handleEventActivation() {
        // Checked before any storage read, so a disabled call leaves no trace.
        if (!enableMethods) return

        val mEventApp = eventApp()
        // Unlike the other handlers there is no date check here: it fires on any call until the
        // activation marker is stored, and every other handler requires that marker.
        if (mEventApp != "激活") {
            Log.d("logintype", "激活")
            // The stamp is written before the event and the marker; this date fixes the single day
            // on which the remaining handlers may fire.
            SPStaticUtils.put("current_time_first_installation", format())
            val map: HashMap<String, String> = HashMap()
            map["activation"] = "首次安装进入激活"
            map["channel"] = channel().toString()
            StatHelper.onEvent(context, "Event_App_activation", map)
            // The marker is written after the event is sent, so if onEvent throws, the marker
            // stays unset and the next call retries, restamping the date.
            SPStaticUtils.put("event_App_activation", "激活")
        }
    }

    //首次同意隐私政策
    fun handleAgreeToPrivacyPolicy() {
        if (!enableMethods) return

        val mEventApp = eventApp()
        val mAgreeToPrivacyPolicy =
            SPStaticUtils.getString("agree_to_privacy_policy")

        // Both conditions hold only after activation and on the install day; outside them the call
        // does nothing and writes nothing.
        if (mEventApp == "激活" && currentTime() == format()) {
            if (mAgreeToPrivacyPolicy != "同意") {
                Log.d("logintype", "同意")
                val map: HashMap<String, String> = HashMap()
                map["activation"] = "首次同意隐私政策"
                map["channel"] = channel().toString()
                StatHelper.onEvent(context, "Agree_to_privacy_policy", map)
                SPStaticUtils.put("agree_to_privacy_policy", "同意")
                // This is the only path in this class that starts the SDKs, and it runs once
                // because the marker was just stored.
                uMinit()
            }
        }
    }

    //首次不同意隐私政策
    fun handleDisagreeToPrivacyPolicy() {
        if (!enableMethods) return

        val mEventApp = eventApp()
        val mDisagreeWithPrivacyPolicy =
            SPStaticUtils.getString("disagree_with_privacy_policy")
        if (mEventApp == "激活" && currentTime() == format()) {
            // Uses a marker separate from the agreement one, so a user who first declines and
            // later agrees on the same day is counted in both events.
            if (mDisagreeWithPrivacyPolicy != "不同意") {
                Log.d("logintype", "不同意")
                val map: HashMap<String, String> = HashMap()
                map["activation"] = "首次不同意隐私政策"
                map["channel"] = channel().toString()
                StatHelper.onEvent(context, "Disagree_with_privacy_policy", map)
                SPStaticUtils.put("disagree_with_privacy_policy", "不同意")
            }
        }
    }

    //一键登录点击
    fun handleOneClickLogin() {
        if (!enableMethods) return

        val mEventApp = eventApp()
        val mOneClickLogin =
            SPStaticUtils.getString("one_click_login")
        // Login-step guard: besides activation and the install day, it stops once login_successful
        // holds its success marker. The handlers below share this guard and differ only in marker
        // key, event id and label.
        if (mEventApp == "激活" && mLoginSuccessful() != "登录成功" && currentTime() == format()) {
            if (!mOneClickLogin.equals("一键登录点击")) {
                Log.d("logintype", "一键登录点击")
                val map: HashMap<String, String> = HashMap()
                map["activation"] = "首次一键登录点击"
                map["channel"] = channel().toString()
                StatHelper.onEvent(context, "One_click_login", map)
                SPStaticUtils.put("one_click_login", "一键登录点击")
            }
        }
    }

    //一键登录失败
    fun handleOneClickLoginFailed() {
        if (!enableMethods) return

        val mEventApp = eventApp()
        val mOneClickLoginFailed =
            SPStaticUtils.getString("one_click_login_failed")
        if (mEventApp == "激活" && mLoginSuccessful() != "登录成功" && currentTime() == format()) {
            if (!mOneClickLoginFailed.equals("一键登录失败")) {
                Log.d("logintype", "一键登录失败")
                val map: HashMap<String, String> = HashMap()
                map["activation"] = "首次一键登录失败"
                map["channel"] = channel().toString()
                StatHelper.onEvent(context, "one_click_login_failed", map)
                SPStaticUtils.put("one_click_login_failed", "一键登录失败")
            }
        }
    }

    //一键登录授权成功
    fun handleOneClickLoginAuthorizationSuccessful() {
        if (!enableMethods) return

        val mEventApp = eventApp()
        val mOneClickLogin =
            SPStaticUtils.getString("one_click_login_authorization_successful")
        if (mEventApp == "激活" && mLoginSuccessful() != "登录成功" && currentTime() == format()) {
            if (!mOneClickLogin.equals("一键登录授权成功")) {
                Log.d("logintype", "一键登录授权成功")
                val map: HashMap<String, String> = HashMap()
                map["activation"] = "一键登录授权成功"
                map["channel"] = channel().toString()
                StatHelper.onEvent(context, "one_click_login_authorization_successful", map)
                SPStaticUtils.put("one_click_login_authorization_successful", "一键登录授权成功")
            }
        }
    }

    //一键登录成功
    fun handleOneClickLoginSuccessful() {
        if (!enableMethods) return

        val mEventApp = eventApp()
        val mOneClickLoginSuccessful =
            SPStaticUtils.getString("one_click_login_successful")
        if (mEventApp == "激活" && mLoginSuccessful() != "登录成功" && currentTime() == format()) {
            // The marker written here is the first thing handleLoginSuccessfulMainHome checks when
            // choosing the login type.
            if (!mOneClickLoginSuccessful.equals("一键登录成功")) {
                Log.d("logintype", "一键登录成功")
                val map: HashMap<String, String> = HashMap()
                map["activation"] = "首次一键登录成功"
                map["channel"] = channel().toString()
                StatHelper.onEvent(context, "One_click_login_successful", map)
                SPStaticUtils.put("one_click_login_successful", "一键登录成功")
            }
        }
    }

    //切换手机号
    fun handleOneClickPhone() {
        if (!enableMethods) return

        val mEventApp = eventApp()
        val mOneClickPhone =
            SPStaticUtils.getString("one_click_phone")

        if (mEventApp == "激活" && mLoginSuccessful() != "登录成功" && currentTime() == format()) {
            if (!mOneClickPhone.equals("切换手机号")) {
                Log.d("logintype", "切换手机号")
                val map: HashMap<String, String> = HashMap()
                map["activation"] = "切换手机号"
                map["channel"] = channel().toString()
                StatHelper.onEvent(context, "one_click_phone", map)
                SPStaticUtils.put("one_click_phone", "切换手机号")
            }
        }
    }

    //微信登录
    fun handleOneClickWechatLogin() {
        if (!enableMethods) return

        val mEventApp = eventApp()
        val mOneClickWechatLogin =
            SPStaticUtils.getString("one_click_wechat_login")

        if (mEventApp == "激活" && mLoginSuccessful() != "登录成功" && currentTime() == format()) {
            if (!mOneClickWechatLogin.equals("微信登录")) {
                Log.d("logintype", "微信登录")
                val map: HashMap<String, String> = HashMap()
                map["activation"] = "微信登录"
                map["channel"] = channel().toString()
                StatHelper.onEvent(context, "one_click_wechat_login", map)
                SPStaticUtils.put("one_click_wechat_login", "微信登录")
            }
        }
    }

    //微信登录成功
    fun handleOneClickWechatLoginSuccessful() {
        if (!enableMethods) return

        val mEventApp = eventApp()
        val mOneClickWechatLoginSuccessful =
            SPStaticUtils.getString("one_click_wechat_login_successful")

        if (mEventApp == "激活" && mLoginSuccessful() != "登录成功" && currentTime() == format()) {
            if (!mOneClickWechatLoginSuccessful.equals("微信登录成功")) {
                Log.d("logintype", "微信登录成功")
                val map: HashMap<String, String> = HashMap()
                map["activation"] = "微信登录成功"
                map["channel"] = channel().toString()
                StatHelper.onEvent(context, "one_click_wechat_login_successful", map)
                SPStaticUtils.put("one_click_wechat_login_successful", "微信登录成功")
            }
        }
    }

    //验证码登录成功
    fun handleOneClickPhoneLogin() {
        if (!enableMethods) return

        val mEventApp = eventApp()
        val mLoginSuccessful = mLoginSuccessful()

        if (mEventApp == "激活" && mLoginSuccessful != "登录成功" && currentTime() == format()) {
            // The marker is read through mOneClickPhoneLogin() from the one_click_phone_login key,
            // which handleLoginSuccessfulMainHome checks as its last fallback.
            if (mOneClickPhoneLogin() != "验证码登录成功") {
                Log.d("logintype", "验证码页面登录成功")
                val map: HashMap<String, String> = HashMap()
                map["activation"] = "验证码登录成功"
                map["channel"] = channel().toString()
                StatHelper.onEvent(context, "one_click_phone_login", map)
                SPStaticUtils.put("one_click_phone_login", "验证码登录成功")
            }
        }
    }

    //登录进入首页
    fun handleLoginSuccessfulMainHome() {
        if (!enableMethods) return

        val mEventApp = eventApp()
        val mLoginSuccessfulMainHome =
            SPStaticUtils.getString("login_successful_main_home")
        val mHandleOneClickLoginSuccessful =
            SPStaticUtils.getString("one_click_login_successful")
        val mOneClickWechatLoginSuccessful =
            SPStaticUtils.getString("one_click_wechat_login_successful")

        // Inverse of the login-step guard: this runs only after login_successful holds its marker,
        // and still only on the install day.
        if (mEventApp == "激活" && mLoginSuccessful().equals("登录成功") && currentTime().equals(
                format()
            )
        ) {
            // The map is built before the login type is known, but it is sent only inside one of
            // the branches below.
            if (!mLoginSuccessfulMainHome.equals("登录进入首页")) {
                val map: HashMap<String, String> = HashMap()
                map["activation"] = "登录成功进入首页"
                map["channel"] = channel().toString()
                // The login type is chosen by priority: one-click first, then WeChat, then
                // verification code. A user with both one-click and WeChat markers is reported as
                // one-click.
                if (mHandleOneClickLoginSuccessful.equals("一键登录成功")) {
                    Log.d("logintype", "一键登录进入首页成功")
                    map["logintype"] = "一键登录"
                    StatHelper.onEvent(context, "login_successful_main_home", map)
                    SPStaticUtils.put("login_successful_main_home", "登录进入首页")
                } else if (mOneClickWechatLoginSuccessful.equals("微信登录成功")) {
                    Log.d("logintype", "微信登录进入首页成功")
                    map["logintype"] = "微信登录"
                    StatHelper.onEvent(context, "login_successful_main_home", map)
                    SPStaticUtils.put("login_successful_main_home", "登录进入首页")
                } else if (mOneClickPhoneLogin() == "验证码登录成功") {
                    Log.d("logintype", "验证码登录进入首页成功")
                    map["logintype"] = "验证码登录"
                    StatHelper.onEvent(context, "login_successful_main_home", map)
                    SPStaticUtils.put("login_successful_main_home", "登录进入首页")
                }
            }
        }
    }
}
