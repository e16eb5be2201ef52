/*
 * Checks what the user may do before calls, chat and payment flows. It covers runtime permissions
 * with a popup that leads to settings, opens the system notification and overlay settings screens,
 * checks the diamond balance, reads real-person and ID-card state from the login service, and
 * scans installed accessibility services on a timer. Balance checks read the cached cost field.
 * Three request methods overwrite that field from the same checkConsumption endpoint on the main
 * thread, so a check decides on the previous response while a refresh is still running. Several
 * results are posted to EventBus keys instead of being returned.
 */
package com.milavia.yuanjie.service

import android.Manifest
import android.accessibilityservice.AccessibilityServiceInfo
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.accessibility.AccessibilityManager

import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.milavia.yuanjie.helper.WhiteNameHelper
import com.milavia.yuanjie.view.popup.PermissionDisabledPopup
import com.beltavik.base.mvp.ActivityCollector
import com.beltavik.base.mvp.ComponentUtils
import com.beltavik.base.rest.BaseObserver
import com.beltavik.base.rest.WebApi
import com.beltavik.base.utils.JsonUtils
import com.beltavik.base.utils.PermissionManagerUtil
import com.beltavik.interfaces.beans.base.ResponseBean
import com.beltavik.interfaces.beans.laixin.FemaleCostBean
import com.beltavik.interfaces.service.ICheckService
import com.beltavik.interfaces.service.IDataReportService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.service.OnGetConsumptionListener

import permission.PermissionUtils

import io.rong.callkit.R
import io.rong.callkit.util.RongCallPermissionUtil

import javax.inject.Inject

import eventbus.EventBus

import schedulers.IoSchedulers

import mainthread.MainSchedulers

import popup.PopupHelper

import okhttp3.MediaType
import okhttp3.RequestBody

import org.androidannotations.annotations.EBean
import org.apache.log4j.Logger

/**
 * Singleton scope means one instance holds the cost cache and the accessibility timer for every
 * caller.
 */
@EBean(scope = EBean.Scope.Singleton)
class CheckServiceImpl(val context: Context) : ICheckService {
    /**
     * Last successful checkConsumption response, or null until one arrives; checkConsumption
     * treats null as "not yet known" and refuses.
     */
    private var cost: FemaleCostBean? = null


    companion object {
        private val logger = Logger.getLogger(CheckServiceImpl::class.java)
        /**
         * Rescan interval in milliseconds: 5 * 60 * 1000 = 300000, five minutes.
         */
        const val DELAY: Long = 5 * 60 * 1000
    }

    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var webApi: WebApi

    @Inject
    lateinit var dataReportService: IDataReportService

    /**
     * Bound to the looper of whichever thread first touches this property; the !! throws if that
     * thread has no looper, and every task runs on that thread.
     */
    private val handler: Handler by lazy {
        Handler(Looper.myLooper()!!)
    }


    /**
     * Each run scans and reports whether the list came back non-empty; the scan itself re-posts
     * this task with DELAY, so it repeats until removed.
     */
    private val accessibilityTask: Runnable by lazy {
        Runnable {
            getInstalledAccessibilityServiceList().let {
                dataReportService.plugin(it.isNotEmpty())
            }
        }
    }

    /**
     * The lateinit fields are annotated for injection and this instance is handed to
     * ComponentUtils.inject here; reading one before it is set throws
     * UninitializedPropertyAccessException.
     */
    init {
        ComponentUtils.inject(this, context)
    }

    /**
     * Below Android M, runtime permissions do not apply and the result is true. On M and later,
     * the value returned is whatever result holds when the method reaches return, after the direct
     * grant check and the checkPermissions callbacks have run.
     */
    override fun checkCallPermission(): Boolean {
        var result = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val permissions = arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO
            )
            // With no last activity the run block is skipped, notYetPermission stays null, result
            // stays false, and checkPermissions receives null.
            val lastActivity = ActivityCollector.getLastActivity()
            var notYetPermission: ArrayList<String>? = null
            lastActivity?.run {
                notYetPermission = ArrayList<String>()
                for (permission in permissions) {
                    val isHave = ContextCompat.checkSelfPermission(
                        this,
                        permission
                    ) == PackageManager.PERMISSION_GRANTED
                    if (!isHave) {
                        notYetPermission?.add(permission)
                    }
                }
                if (notYetPermission?.isNotEmpty() == true) {
                    // Request code 3 is passed through for the activity's permission result
                    // handling; result stays false while the request is pending.
                    PermissionUtils.requestPermissions(
                        this, notYetPermission?.toTypedArray(), 3
                    )
                } else {
                    result = true
                }
            }
            PermissionUtils.checkPermissions(
                lastActivity,
                permissions,
                object : PermissionUtils.PermissionCallback {
                    // May set result after the grant check above, overwriting it either way.
                    override fun onHasPermission() {
                        result = true
                    }

                    override fun onUserHasAlreadyTurnedDown(vararg permission: String?) {
                        ToastUtils.make().setDurationIsLong(true).show("请允许读取相机权限")
                        // This flag is shared with the don't-ask callback, where it decides
                        // whether the explanatory popup appears.
                        SPStaticUtils.put("has_already_turned_down", true)
                        result = false
                    }

                    // The first denial with "don't ask again" only records the flag and shows
                    // nothing; later ones build a message from the missing permissions and show a
                    // popup offering the settings screen.
                    override fun onUserHasAlreadyTurnedDownAndDontAsk(vararg permission: String?) {
                        var isFirstCheck =
                            SPStaticUtils.getBoolean("has_already_turned_down", false)


                        if (!isFirstCheck) {
                            SPStaticUtils.put("has_already_turned_down", true)
                        } else {
                            notYetPermission?.let {
                                // Three cases each get a dedicated sentence: storage alone (read
                                // or write) missing, camera alone missing, or audio alone missing.
                                // Any other mix falls to the else branch.
                                val msg =
                                    if ((it.contains(Manifest.permission.READ_EXTERNAL_STORAGE)
                                            || it.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                                        && (!it.contains(Manifest.permission.CAMERA)
                                                && !it.contains(Manifest.permission.RECORD_AUDIO))
                                    ) {
                                        "为了保持你跟TA的通话记录等，需要授权允许读写手机存储权限。"
                                    } else if ((!it.contains(Manifest.permission.READ_EXTERNAL_STORAGE)
                                            && !it.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                                        && it.contains(Manifest.permission.CAMERA)
                                        && !it.contains(Manifest.permission.RECORD_AUDIO)
                                    ) {
                                        "为了保证你跟TA的正常通话，需要授权允许相机权限。"
                                    } else if ((!it.contains(Manifest.permission.READ_EXTERNAL_STORAGE)
                                            && !it.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                                        && !it.contains(Manifest.permission.CAMERA)
                                        && it.contains(Manifest.permission.RECORD_AUDIO)
                                    ) {
                                        "为了保证你跟TA的正常通话，需要授权允许录音权限。"

                                    } else {
                                        // Joins the missing groups with the enumeration comma. For
                                        // example, camera and audio missing gives camera label,
                                        // comma, audio label; storage counts once even if both
                                        // read and write are missing.
                                        val stringBuffer = StringBuffer()
                                        if (it.contains(Manifest.permission.READ_EXTERNAL_STORAGE) || it.contains(
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                                            )
                                        ) {
                                            stringBuffer.append("读写手机存储")
                                        }
                                        if (it.contains(Manifest.permission.CAMERA)) {
                                            if (stringBuffer.isNotEmpty()) {
                                                stringBuffer.append("、相机权限")
                                            } else {
                                                stringBuffer.append("相机权限")
                                            }
                                        }
                                        if (it.contains(Manifest.permission.RECORD_AUDIO)) {
                                            if (stringBuffer.isNotEmpty()) {
                                                stringBuffer.append("、录音权限")
                                            } else {
                                                stringBuffer.append("录音权限")
                                            }
                                        }
                                        "为了保证你跟TA的正常通话，需要授权允许 ${stringBuffer}。"
                                    }

                                lastActivity?.run {
                                    PopupHelper.PopupBuilder(this)
                                        .asCustom(
                                            PermissionDisabledPopup(
                                                this,
                                                msg
                                            ) { b->
                                                if (b) {
                                                    // Runs only when the popup reports true, which is
                                                    // the user choosing to go to settings.
                                                    PermissionManagerUtil.GoToEditSetting(this as Activity)
                                                }
                                            }
                                        )
                                        .show()
                                }
                            }
                        }
                        result = false
                    }
                })
        } else {
            result = true
        }
        return result
    }

    /**
     * Sends the answer as a Boolean on "key_msg_notify_permission" and returns nothing, so callers
     * must observe that key.
     */
    override fun checkDrawOverlaysPermission() {
        if (RongCallPermissionUtil.checkFloatWindowPermission(context)) {
            EventBus.get<Boolean>("key_msg_notify_permission").post(true)

        } else {
            EventBus.get<Boolean>("key_msg_notify_permission").post(false)
        }
    }


    override fun startNotificationSetting() {
        try {
            ActivityCollector.getLastActivity()?.let {
                val intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                // From O on, the package goes in the platform extra and the uid goes in the
                // channel-id extra. Below O the second branch puts the legacy app_package and
                // app_uid extras instead.
                when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                        intent.putExtra("android.provider.extra.APP_PACKAGE", it.packageName)
                        intent.putExtra("android.intent.extra.CHANNEL_ID", it.applicationInfo.uid)
                    }
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP || Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1 -> {
                        intent.putExtra("app_package", it.packageName)
                        intent.putExtra("app_uid", it.applicationInfo.uid)
                    }
                }
                it.startActivity(intent)
            }
        } catch (e: Exception) {
            // If launching the extras-based intent throws, it retries with the same action,
            // carrying the package as a package: Uri.
            e.printStackTrace()
            //普通情况下的打开
            try {
                ActivityCollector.getLastActivity()?.let {
                    val intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                    val uri = Uri.fromParts("package", it.packageName, null)
                    intent.data = uri
                    it.startActivity(intent)
                }
            } catch (e1: Exception) {
                // Any failure of the fallback is caught so this method does not throw.
                e.printStackTrace()
            }

        }
    }

    override fun requestFloatWindowNeedPermission() {
        ActivityCollector.getLastActivity()?.let {
            // M and later have a direct overlay-permission screen for this package. Earlier
            // releases have no such screen, so it opens the app's details page.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val intent = Intent(
                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:${it.packageName}")
                )
                it.startActivity(intent)
            } else {
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                val uri: Uri = Uri.fromParts("package", it.packageName, null)
                intent.data = uri
                it.startActivity(intent)
            }
        }
    }

    private fun toast(mag: String) {
        ToastUtils.make().setDurationIsLong(true).show(mag)
    }

    private fun showChangePopup() {
        // The pay popup is shown by whatever observes "key_show_pay_popup"; here it is only
        // requested.
        EventBus.get<Boolean>("key_show_pay_popup").post(true)
    }


    /**
     * Whitelisted app codes always pass. With no cached cost it starts a fetch and returns false,
     * so the first check after start fails until the response lands. Only sex 1 is checked against
     * balance; any other sex returns true without refreshing.
     */
    override fun checkConsumption(targetId: String, type: String): Boolean {
        if (WhiteNameHelper.check(loginService.client.appcode)) return true
        if (cost == null) {
            getConsumption(targetId, type)
            return false
        }
        if (loginService.sex == 1) {
            when (type) {

                "text" -> {
                    // Compares the cached remaining diamonds with the minimum for the action. For
                    // example, 5 remaining with a minimum of 10 shows the pay popup, refreshes the
                    // cache and returns false; 10 with a minimum of 10 passes. The !! throws if
                    // either field of the response is null.
                    if (cost?.remainDiamonds!! < cost?.minChatCost!!) {
                        showChangePopup()
                        getConsumption(targetId, type)
                        return false
                    }
                }
                "voiceCall" -> {
                    if (cost?.remainDiamonds!! < cost?.minVoiceCost!!) {
                        showChangePopup()
                        getConsumption(targetId, type)
                        return false
                    }
                }
                "videoCall" -> {
                    if (cost?.remainDiamonds!! < cost?.minVideoCost!!) {
                        showChangePopup()
                        getConsumption(targetId, type)
                        return false
                    }
                }
            }
            // 钻石余额满足去检验参数
            getConsumption(targetId, type)
        }
        return true
    }

    /**
     * Removing first keeps one chain of scans; without it each call would add another
     * self-repeating chain.
     */
    override  fun checkInstalledAccessibilityService() {
        handler.removeCallbacks(accessibilityTask)
        handler.post(accessibilityTask)
    }
    /**
     * Stops only the pending run; a scan already executing still posts its next run.
     */
    override fun stopCheckInstalledAccessibilityService() {
        handler.removeCallbacks(accessibilityTask)
    }

    override fun checkIncomeInfoRealCertify(): Boolean {
        try {
            // Returns false only for sex 2 whose real-person flag equals false. A null flag, if
            // the property allows one, is not equal to false and passes, and any exception also
            // passes.
            if(loginService.sex == 2 && loginService.isRealPeople==false){
                return false
            }else{
                return true
            }
        }catch (e:Exception){
            return true
        }
    }
    /**
     * Sends receiverId and type as JSON with the login token. On success it replaces the cost
     * cache and asks the login service to refresh the client; on failure it toasts the server
     * message. The caller gets no result.
     */
    override fun getConsumption(targetId: String, type: String) {
        val map = mapOf(
            "receiverId" to targetId,
            "type" to type
        )
        webApi.checkConsumption(
            loginService.token,
            RequestBody.create(
                MediaType.parse("application/json; charset=UTF-8"),
                JsonUtils.paramsMap2Json(map)
            )
        )
            .subscribeOn(IoSchedulers.io())
            .observeOn(MainSchedulers.mainThread())
            .subscribe(
                object : BaseObserver<ResponseBean<FemaleCostBean>> {
                    override fun onNext(response: ResponseBean<FemaleCostBean>) {
                        super.onNext(response)
                        if (response.isSuccess()) {
                            cost = response.data
                            loginService.refreshClient()
                        } else {
                            ToastUtils.make().setBgResource(R.drawable.bg_yellow_round_big).show(response.message)
                        }
                    }
                })
    }

    /**
     * Keeps only services whose package list includes this app's package name.
     */
    override fun getInstalledAccessibilityServiceList(): MutableList<AccessibilityServiceInfo> {
        val installedAccessibilityServiceList = mutableListOf<AccessibilityServiceInfo>()
        val accessibilityManager = context.applicationContext.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager

        val accessibilityServiceList =
            accessibilityManager?.installedAccessibilityServiceList

        // An empty list returns here before the re-post below, which ends the periodic chain until
        // checkInstalledAccessibilityService is called again.
        if (accessibilityServiceList?.isEmpty() == true) return installedAccessibilityServiceList
        accessibilityServiceList?.forEach {
            it.packageNames?.forEach { packageName ->
                if ("com.milavia.yuanjie".equals(packageName)) {
                    installedAccessibilityServiceList.add(it)
                }
            }
        }
        // Re-arms the timer on every non-empty or null-list call, including direct calls, so each
        // call adds one more pending run five minutes out.
        handler.postDelayed(accessibilityTask, DELAY)
        return installedAccessibilityServiceList
    }

    /**
     * Same request as getConsumption. On success it updates the cache but does not refresh the
     * client, and it posts true on the "voiceCall" or "videoCall" key so the call can proceed;
     * "text" and other types post nothing.
     */
    override fun getChatConsumption(targetId: String, type: String) {
        val map = mapOf(
            "receiverId" to targetId,
            "type" to type
        )
        webApi.checkConsumption(
            loginService.token,
            RequestBody.create(
                MediaType.parse("application/json; charset=UTF-8"),
                JsonUtils.paramsMap2Json(map)
            )
        )
            .subscribeOn(IoSchedulers.io())
            .observeOn(MainSchedulers.mainThread())
            .subscribe(
                object : BaseObserver<ResponseBean<FemaleCostBean>> {
                    override fun onNext(response: ResponseBean<FemaleCostBean>) {
                        super.onNext(response)
                        if (response.isSuccess()) {
                            cost = response.data
                            when (type) {
                                "voiceCall" -> {
                                    EventBus.get<Boolean>("voiceCall").post(true)
                                }
                                "videoCall" -> {
                                    EventBus.get<Boolean>("videoCall").post(true)
                                }
                            }
                        } else {
                            ToastUtils.make().setBgResource(R.drawable.bg_yellow_round_big).show(response.message)
                        }
                    }
                })
    }

    /**
     * Same request again, but the outcome goes to the listener: true after caching and refreshing
     * the client, false on a server failure with no toast.
     */
    override fun getConsumptionFirst(targetId: String, type: String,onGetConsumptionListener: OnGetConsumptionListener) {
        val map = mapOf(
            "receiverId" to targetId,
            "type" to type
        )
        webApi.checkConsumption(
            loginService.token,
            RequestBody.create(
                MediaType.parse("application/json; charset=UTF-8"),
                JsonUtils.paramsMap2Json(map)
            )
        )
            .subscribeOn(IoSchedulers.io())
            .observeOn(MainSchedulers.mainThread())
            .subscribe(
                object : BaseObserver<ResponseBean<FemaleCostBean>> {
                    override fun onNext(response: ResponseBean<FemaleCostBean>) {
                        super.onNext(response)
                        if (response.isSuccess()) {
                            cost = response.data
                            loginService.refreshClient()
                            onGetConsumptionListener?.onResult(true)
                        } else {
                            onGetConsumptionListener?.onResult(false)
                        }
                    }
                })
    }

    override fun checkIsIdCardAuth(): Boolean {
        return loginService.isIdCardAuth
    }

    /**
     * Uses the passed context, not the injected one, to ask whether notifications are enabled for
     * the app.
     */
    override fun isStartNotificationSetting(context: Context):Boolean {
        var notificationManagerCompat = NotificationManagerCompat.from(context)
        return notificationManagerCompat.areNotificationsEnabled()
    }

    /**
     * Sex 1 always passes. Otherwise a real-person flag equal to false posts false on
     * "key_is_real_certify" and fails; an exception is printed and the check passes.
     */
    override fun checkRealCertify(): Boolean {
        if (loginService.sex == 1) return true
        var result = true
        try {
            if(loginService.isRealPeople==false){
                EventBus.get<Boolean>("key_is_real_certify").post(false)
                result = false
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
        return result
    }
}
