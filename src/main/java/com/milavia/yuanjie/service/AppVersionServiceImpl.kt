/*
 * Asks the server whether a newer app build exists and, when the reply passes the version checks,
 * shows an update dialog. Each request runs on the io scheduler and receives its result on the
 * main thread. A successful reply that qualifies goes to updateVersion, which waits 2 seconds,
 * builds an AppUpdateUtils, shows its dialog, sets isShow and posts an event on LiveEventBus. That
 * AppUpdateUtils instance is kept so hideAccredit and showAccredit can reach it later.
 * Construction also listens for the "customer_service" bus event and opens a conversation with the
 * system user when it fires.
 */
package com.milavia.yuanjie.service

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.beltavik.base.mvp.ActivityCollector
import com.beltavik.base.mvp.ComponentUtils
import com.beltavik.base.rest.BaseObserver
import com.beltavik.base.rest.WebApi
import com.beltavik.base.utils.AppUpdateUtils
import com.beltavik.interfaces.Enums
import com.beltavik.interfaces.base.IConfigService
import com.beltavik.interfaces.beans.base.ResponseBean
import com.beltavik.interfaces.beans.laixin.ApkBean
import com.beltavik.interfaces.service.IAppVersionService
import com.beltavik.interfaces.service.IImService
import com.beltavik.interfaces.service.ILoginService
import utils.AdvertisingProtection
import javax.inject.Inject
import org.androidannotations.annotations.EBean
import org.apache.log4j.Logger
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import com.jeremyliao.liveeventbus.LiveEventBus

@EBean(scope = EBean.Scope.Singleton)
class AppVersionServiceImpl(val context: Context) : IAppVersionService {
    /**
     * Assigned only inside the delayed runnable in updateVersion, so it stays null until a dialog
     * has actually been shown; hideAccredit and showAccredit do nothing before that.
     */
    private var checkVersionUtils: AppUpdateUtils? = null

    @Inject lateinit var webApi: WebApi

    @Inject
    lateinit var configService: IConfigService

    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var imService: IImService

    /**
     * Set to true once a dialog has been shown; nothing in this class sets it back to false.
     */
    private var isShow = false

    init {
        // Injection must come before the bus subscription, because customerService uses imService
        // and reading a lateinit field before it is set throws. observeForever is never removed
        // here, so the observer lives as long as this singleton.
        ComponentUtils.inject(this, context)
        LiveEventBus.get("customer_service", Boolean::class.java).observeForever {
            customerService()
        }
    }

    private fun customerService() {
        // Returns quietly when there is no system user id or no current activity, so a bus event
        // in either state does nothing.
        val servicer = AdvertisingProtection.getSystemUserId()
        if (servicer.isNullOrBlank())
            return
        val activity = ActivityCollector.getLastActivity() ?: return
        // updateSystemUser is called before the conversation starts, and the id is read again from
        // AdvertisingProtection rather than reusing servicer.
        imService.updateSystemUser()
        imService.startConversation(activity, AdvertisingProtection.getSystemUserId())
    }

    override fun isShow(): Boolean {
        return isShow
    }

    private fun toast(message: String?) {
        ToastUtils.make().setDurationIsLong(true).show(message)

    }

    /**
     * Uses the login endpoint, which takes no token or user id. A successful reply goes to
     * updateVersion with check=true, so the stored not-remind value can suppress the dialog; a
     * failure reply's message is shown as a toast.
     */
    override fun getUpdateVersionLogin() {
        // The flag is sent to the API as the int 1 or 0.
        val cleanwater = if (Enums.CleanWater.CLEANWATER) 1 else 0
        webApi.getAppVersionLogin(
                SPStaticUtils.getString("toufang_channel_type"),
                cleanwater,
                AppUtils.getAppVersionName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ResponseBean<ApkBean>> {
                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                    }

                    override fun onNext(response: ResponseBean<ApkBean>) {
                        super.onNext(response)
                        if (response.isSuccess) {
                            val apk = response.data
                            updateVersion(apk)
                        } else {
                            toast(response.message)
                        }
                    }

                })

    }

    /**
     * Sends the token, the user id and "N". updateVersion is reached only when both isNewVersion
     * and AppUpdateUtils.shouldShowUpdate accept the version, and updateVersion then applies
     * isNewVersion and the not-remind check again.
     */
    override fun getUpdateVersionHome() {
        val cleanwater = if (Enums.CleanWater.CLEANWATER) 1 else 0
        webApi.getAppVersion(loginService.getToken(),
                loginService.getUserId(),
                SPStaticUtils.getString("toufang_channel_type"),
                cleanwater,
                AppUtils.getAppVersionName(),
                "N")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ResponseBean<ApkBean>> {
                    override fun onComplete() {
                        super.onComplete()
                    }


                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                    }

                    override fun onNext(response: ResponseBean<ApkBean>) {
                        super.onNext(response)
                        if (response.isSuccess) {
                            val apk = response.data
                            if (AdvertisingProtection.isNewVersion(context, apk.version) && AppUpdateUtils.shouldShowUpdate(apk.version, apk.forcedToUpdate)) {
                                updateVersion(apk)
                            }
                        } else {
                            toast(response.message)
                        }
                    }

                })
    }

    /**
     * Sends "Y" and calls updateVersion with check=false, so the not-remind value is ignored. When
     * the version is not new, a toast reports that the app is up to date. The "off_loading" event
     * is also posted on transport errors.
     */
    override fun getUpdateVersionWebView() {
        val cleanwater = if (Enums.CleanWater.CLEANWATER) 1 else 0
        webApi.getAppVersion(loginService.getToken(),
                loginService.getUserId(),
                SPStaticUtils.getString("toufang_channel_type"),
                cleanwater,
                AppUtils.getAppVersionName(),
                "Y")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ResponseBean<ApkBean>> {
                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        LiveEventBus.get<Any?>("off_loading").post(true)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                    }

                    override fun onNext(response: ResponseBean<ApkBean>) {
                        super.onNext(response)
                        if (response.isSuccess) {
                            val apk = response.data
                            if (AdvertisingProtection.isNewVersion(context, apk.version)) {
                                updateVersion(apk, false)
                            } else {
                                toast("当前已是最新版本")
                            }
                        } else {
                            LiveEventBus.get<Any?>("off_loading").post(true)
                            toast(response.message)
                        }
                        // Runs after either branch, so every onNext outcome posts "off_loading" at
                        // least once.
                        LiveEventBus.get<Any?>("off_loading").post(true)
                    }
                })
    }

    /**
     * Uses the same login endpoint as getUpdateVersionLogin but shows no dialog. It only posts the
     * returned version string on "version_number".
     */
    override fun getVersionCode() {
        val cleanwater = if (Enums.CleanWater.CLEANWATER) 1 else 0
        webApi.getAppVersionLogin(
                SPStaticUtils.getString("toufang_channel_type"),
                cleanwater,
                AppUtils.getAppVersionName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ResponseBean<ApkBean>> {
                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                    }

                    override fun onNext(response: ResponseBean<ApkBean>) {
                        super.onNext(response)
                        if (response.isSuccess) {
                            val bean = response.data
                            LiveEventBus.get<Any?>("version_number").post(bean.version)
                        } else {
                            toast(response.message)
                        }
                    }

                })
    }

    private fun updateVersion(bean: ApkBean) {
        updateVersion(bean, true)
    }

    /**
     * With check=true, both isNewVersion and shouldRemind(stored "update_version_not_remind"
     * value, version) must pass; with check=false, only isNewVersion matters.
     * "is_show_update_popup" is written right away, so it already reads true during the 2-second
     * wait before the dialog appears.
     */
    private fun updateVersion(apkBean: ApkBean, check: Boolean) {
        if (AdvertisingProtection.isNewVersion(context, apkBean.version) && (!check || AdvertisingProtection.shouldRemind(SPStaticUtils.getString("update_version_not_remind"), apkBean.version))) {
            // Each qualifying call posts its own runnable to the main looper. Two calls within 2
            // seconds therefore create two AppUpdateUtils dialogs, and checkVersionUtils keeps the
            // later one.
            Handler(Looper.getMainLooper()).postDelayed({
                checkVersionUtils = AppUpdateUtils(context, apkBean.link, apkBean.downloadPageUrl, apkBean.remark, apkBean.version, apkBean.forcedToUpdate, configService.dynamicCachePath())
                checkVersionUtils!!.showUpdateDialog()
                isShow = true
                // Posted only after showUpdateDialog has been called and isShow has been set.
                LiveEventBus.get<Any?>("key_app_version_permission").post(true)
            },2000)
            SPStaticUtils.put("is_show_update_popup", true)
        } else {
            SPStaticUtils.put("is_show_update_popup", false)
        }
    }

    /**
     * Delegates through a safe call, so it has no effect while checkVersionUtils is null.
     */
    override fun hideAccredit() {
        checkVersionUtils?.hideAccredit()
    }

    override fun showAccredit() {
        checkVersionUtils?.showAccredit()
    }

    companion object {
        private val logger = Logger.getLogger(AppVersionServiceImpl::class.java)
    }
}
