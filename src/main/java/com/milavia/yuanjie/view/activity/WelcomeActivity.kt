/*
 * Runs the app's launch screen. It asks for privacy consent unless consent is already stored or
 * the channel is "official", sets up the push and install-tracking SDKs, and records device data
 * on a background thread. It then calls welcomePresenter.intoActivityDelay; intoActivity, the
 * IWelcomeActivity callback, refreshes the client, routes to the main path and finishes this
 * screen. init reads channelType, so it relies on onCreate having set it first. The presenter is
 * bound in onCreate and released in onDestroy.
 */
package com.milavia.yuanjie.view.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import cn.net.shoot.sharetracesdk.AppData
import cn.net.shoot.sharetracesdk.ShareTrace
import cn.net.shoot.sharetracesdk.ShareTraceInstallListener
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.PhoneUtils
import com.milavia.yuanjie.R
import com.milavia.yuanjie.helper.StatHelper
import com.milavia.yuanjie.utils.MobclickAgentUtils
import com.milavia.yuanjie.view.popup.PermissionCenterTipsPopup
import com.milavia.yuanjie.view.popup.TipPopup
import com.lxj.xpopup.core.BasePopupView
import com.beltavik.base.mvp.CommonActivity
import com.beltavik.interfaces.Enums
import com.beltavik.interfaces.presenter.IWelcomePresenter
import com.beltavik.interfaces.router.IRouterService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.view.IWelcomeActivity
import com.umeng.message.PushAgent
import com.umeng.message.api.UPushRegisterCallback
import startup.UMengInitializer
import logging.AppLog
import prefs.ClientPreference
import util.ClickThrottle
import permission.PermissionUtils
import utils.RandomKeyUtils
import eventbus.EventBus
import popup.PopupHelper
import java.text.SimpleDateFormat
import javax.inject.Inject
import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.EActivity
import org.androidannotations.annotations.sharedpreferences.Pref

@EActivity(resName = "activity_welcome")
open class WelcomeActivity : CommonActivity(), IWelcomeActivity {

    @Pref
    lateinit var clientPref     : ClientPreference

    @Inject
    lateinit var welcomePresenter   : IWelcomePresenter
    @Inject
    lateinit var loginService       : ILoginService
    @Inject
    lateinit var routerService      : IRouterService

    /**
     * Assigned in onCreate from stored prefs, falling back to "toutiao" when the stored value is
     * null. init compares it with "official".
     */
    private lateinit var channelType : String

    /** 正式提示权限*/
    private val tipsPopup: BasePopupView by lazy {
        // The popup is built on first use and then reused, so the instance shown in
        // checkPermission is the same one that onRequestPermissionsResult dismisses for request
        // code 5.
        PopupHelper.PopupBuilder(this)
            .asCustom(PermissionCenterTipsPopup(this, "设备信息申请说明", "用于安全保障及应用性能监控，我们需要读取手机设备标识等信息.不授权不影响你正常使用缘结伴的其他功能。"))
    }

    /** 权限弹出框*/
    private fun checkPermission(status:Int) {
        // Runtime permission requests only exist from API 23 (M) onward, so older devices skip
        // straight to initLogin.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //检查权限
            val needPermissionList: MutableList<String> = notYetPermissionList(status)
            // Status 0 requests the permissions silently with request code 0. Any other status
            // uses request code 5 and shows the explanatory popup at the same time.
            if (status == 0) {
                if (needPermissionList.isNotEmpty()) {
                    PermissionUtils.requestPermissions(this, needPermissionList.toTypedArray(), 0)
                } else {
                    initLogin()
                }
            } else {
                if (needPermissionList.isNotEmpty()) {
                    PermissionUtils.requestPermissions(this, needPermissionList.toTypedArray(), 5)
                    tipsPopup.show()
                } else {
                    initLogin()
                }
            }
        }else {
            initLogin()
        }
    }

    @SuppressLint("MissingPermission")
    private fun initLogin() {
        Log.d("appVersion: v", AppUtils.getAppVersionName().toString())

        ShareTrace.init(application)
        // Push registration always runs when this build flag is set. Otherwise it runs only when
        // the stored "is_toufang_check_open" flag is true, and it defaults to off.
        if (Enums.CleanWater.CLEANWATER) {
            UMengInitializer.init(applicationContext)
            PushAgent.getInstance(applicationContext).register(object : UPushRegisterCallback {
                override fun onSuccess(deviceToken: String) {
                    AppLog.d("PushAgent-->  deviceToken:$deviceToken")
                }

                override fun onFailure(code: String, msg: String) {
                    AppLog.e("PushAgent-->  code:$code  msg:$msg")
                }
            })
        } else {
           if (SPStaticUtils.getBoolean("is_toufang_check_open", false) ) {
               UMengInitializer.init(applicationContext)
               PushAgent.getInstance(applicationContext).register(object : UPushRegisterCallback {
                   override fun onSuccess(deviceToken: String) {
                       AppLog.d("PushAgent-->  deviceToken:$deviceToken")
                   }

                   override fun onFailure(code: String, msg: String) {
                       AppLog.e("PushAgent-->  code:$code  msg:$msg")
                   }
               })
           }
        }

        // onAppStart is called whether or not registration happened above.
        PushAgent.getInstance(this).onAppStart()

        // These writes go to static preferences on a separate thread that nobody waits on, so
        // navigation below is not held up by them.
        Thread {
            SPStaticUtils.put("out_net_ip", RandomKeyUtils.randomKey(this, 0))

            // The MAC address is stored once and kept on later launches. It is read again only
            // while the stored value is blank.
            if (SPStaticUtils.getString("phone_mac").isNullOrBlank()) {
                SPStaticUtils.put("phone_mac", DeviceUtils.getMacAddress())
            }

            // 每24小时检查一次root状态
            if (ClickThrottle.isIntervalTime("is_root", 60 * 60 * 24 * 1000L)) {
                SPStaticUtils.put("phone_is_root", AppUtils.isAppRoot())
            }

        }.start()

        //进入欢迎页
        welcomePresenter.intoActivityDelay()
    }

    private fun initShareTrace() {
        ShareTrace.getInstallTrace(object : ShareTraceInstallListener {
            // A null appData or blank paramsData stores nothing and sends no event.
            override fun onInstall(appData: AppData?) {
                var paramsData = appData?.paramsData ?: ""
                if (paramsData.isNotBlank()) {
                    AppLog.d("ShareTrace-->  $appData")
                    // A &-separated piece without '=' is skipped. For example
                    // "invitationCode=AB12&channel=7" gives invite code "AB12" and channel "7"; a
                    // repeated key keeps its last value, and a missing key is stored as "".
                    val listParms = paramsData.split("&")
                    val params = linkedMapOf<String, String>()
                    listParms.forEach {
                        val eachParms = it.split("=")
                        if (eachParms.size > 1) {
                            // Only the text between the first and second '=' is kept, so
                            // "channel=a=b" stores "a".
                            params[eachParms[0]] = eachParms[1]
                        }
                    }
                    val inviteCode = params["invitationCode"] ?: ""
                    val inviteChannelId = params["channel"] ?: ""

                    SPStaticUtils.put("sharetrace_invite_code", inviteCode)
                    SPStaticUtils.put("sharetrace_invite_channel_id", inviteChannelId)

                    // The stat event carries only the invite code; the channel id is kept in
                    // preferences alone.
                    val maps = hashMapOf<String, String>()
                    maps["invite_code"] = inviteCode

                    StatHelper.onEvent(this@WelcomeActivity, "share_trace_welcome", maps)
                }
            }

            override fun onError(code: Int, message: String?) {
                AppLog.e("ShareTrace-->   $code      $message")
            }
        })

    }

    /** 获取尚未授予的权限*/
    private fun notYetPermissionList(status:Int): MutableList<String> {
        // Below API 23 every install-time permission is already granted, so nothing needs asking.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return mutableListOf()
        }
        //所有需要申请的权限
        val permissions = if (Enums.CleanWater.CLEANWATER) {
            arrayOf(
                "android.permission.READ_PHONE_STATE")
        }else {
            if (status == 0) {
                arrayOf(
                    "android.permission.READ_PHONE_STATE"
                )
            }else {
                arrayOf(
                    "android.permission.READ_PHONE_STATE")
            }
        }

        //判断是否未被允许
        val needPermissionList: MutableList<String> = ArrayList()
        for (permission in permissions) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                needPermissionList.add(permission)
            }
        }

        return needPermissionList
    }

    /**
     * Repeats initLogin's SDK setup, but without the device-data thread or navigation.
     */
    private fun uMinit() {
        ShareTrace.init(application)
        if (Enums.CleanWater.CLEANWATER) {
            UMengInitializer.init(applicationContext)
            PushAgent.getInstance(applicationContext).register(object : UPushRegisterCallback {
                override fun onSuccess(deviceToken: String) {
                    AppLog.d("PushAgent-->  deviceToken:$deviceToken")
                }

                override fun onFailure(code: String, msg: String) {
                    AppLog.e("PushAgent-->  code:$code  msg:$msg")
                }
            })
        } else {
           if (SPStaticUtils.getBoolean("is_toufang_check_open", false) ) {
               UMengInitializer.init(applicationContext)
               PushAgent.getInstance(applicationContext).register(object : UPushRegisterCallback {
                   override fun onSuccess(deviceToken: String) {
                       AppLog.d("PushAgent-->  deviceToken:$deviceToken")
                   }

                   override fun onFailure(code: String, msg: String) {
                       AppLog.e("PushAgent-->  code:$code  msg:$msg")
                   }
               })
           }
        }

        PushAgent.getInstance(this).onAppStart()
    }

    @delegate:SuppressLint("SimpleDateFormat")
    private val sdfDate by lazy { SimpleDateFormat("yyyy-MM-dd") }

    @AfterViews
    fun init() {

        MobclickAgentUtils.setEnableMethods(true)
        // Checked before the official-channel branch below, so an official install that has not
        // yet agreed still reports activation once.
        if (!clientPref.privacyAgreed().get()) {
            MobclickAgentUtils(this@WelcomeActivity).handleEventActivation()
        }

        // An official channel marks consent as given. The check below therefore skips the privacy
        // popup and goes to initLogin.
        if (channelType == "official") {
            clientPref.privacyAgreed().put(true)
            Thread {
                SPStaticUtils.put("out_net_ip", RandomKeyUtils.randomKey(this, 0))
            }.start()
            ShareTrace.init(application)
            initShareTrace()
        }
        if (!clientPref.privacyAgreed().get()) {
            // Outside touches and back presses cannot close the popup, so the user has to choose
            // agree or disagree.
            PopupHelper.PopupBuilder(this@WelcomeActivity)
                .setDismissOnTouchOutside(false)
                .setDismissOnBackPressed(false)
                .asCustom(TipPopup(this@WelcomeActivity) {
                    // On agreement this path goes straight to the presenter. It does not call
                    // initLogin, so the SDK setup and the MAC and root checks are not done on this
                    // first launch.
                    if (it) {
                        clientPref.privacyAgreed().put(true)
                        Thread {
                            SPStaticUtils.put("out_net_ip", RandomKeyUtils.randomKey(this, 0))
                        }.start()
                        welcomePresenter.intoActivityDelay()
                        EventBus.with<Boolean>("key_oss_initedSSS").value = true
                        MobclickAgentUtils(this@WelcomeActivity).handleAgreeToPrivacyPolicy()
                    } else {
                        // Declining closes the launch screen without storing consent, so the popup
                        // appears again on the next launch.
                        finish()
                        // 未同意
                        MobclickAgentUtils(this@WelcomeActivity).handleDisagreeToPrivacyPolicy()
                    }
                })
                .show()
        }else {
            // 已经同意
            initLogin()
        }

        ClickThrottle.reset()
    }

    override fun intoActivity() {
        // The client is refreshed before routing, and the screen finishes last so that Back from
        // the main screen does not return here.
        loginService.refreshClient()
        routerService.routeToPath(this, "/ui/laixin/main")
        overridePendingTransition(R.anim.pop_push_in, R.anim.pop_push_out)
        EventBus.with<Boolean>("key_oss_initedSSS").value = true
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the early-finish check below, so the presenter is bound even when this
        // instance closes at once. onDestroy releases it.
        welcomePresenter.onCreate(this)
        channelType = SPStaticUtils.getString("toufang_channel_type") ?: "toutiao"
        // 应用已在运行时，从桌面再次启动不重复打开欢迎页
        if (!isTaskRoot) {
            val mainIntent: Intent = intent
            val action: String? = mainIntent.action
            // Only a launcher MAIN intent is dropped. Any other intent that reaches a non-root
            // instance keeps going.
            if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && action == Intent.ACTION_MAIN) {
                finish()
                return
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        welcomePresenter.onDestroy(this)
    }

    @SuppressLint("MissingPermission")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Request code 5 matches the prompt from checkPermission that shows the tips popup. Code 6
        // only resumes startup.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            5 -> {
                for (index in grantResults.indices) {
                    // Results are matched by name because the permission's position in the array
                    // is not fixed. The IMEI is stored only when it was granted and the device is
                    // below API 29 (Q).
                    if (permissions[index] == "android.permission.READ_PHONE_STATE") {
                        if (grantResults[index] == PackageManager.PERMISSION_GRANTED &&
                            Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                            SPStaticUtils.put("phone_imei", PhoneUtils.getIMEI())
                        }
                    }
                }
                tipsPopup.dismiss()
                // initLogin is delayed by 500 ms after the tips popup is dismissed.
                mHandler.postDelayed({
                    initLogin()
                }, 500L)
            }

            6 -> {
                initLogin()
            }
        }
    }

    companion object
}
