/*
 * Holds a welcome screen until it may move on, and meanwhile fetches settings and caches parts of
 * them with SPStaticUtils. onCreate initializes the wx service and subscribes to LiveEventBus keys
 * for login, OSS and user info, and each event sets a flag and calls checkInitBeforeRoute.
 * intoActivityDelay starts both settings requests and the user info check, then posts IntoRunnable
 * for 2000 ms later, which marks the delay as done. Routing waits for the delay: if no login is
 * known by then it routes at once, otherwise it waits until OSS is also ready, and isRouted stops
 * it from happening twice.
 */
package com.milavia.yuanjie.presenter

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.SPStaticUtils
import com.beltavik.base.mvp.BasePresenter
import com.beltavik.base.rest.BaseObserver
import com.beltavik.base.rest.WebApi
import com.beltavik.interfaces.beans.base.ResponseBean
import com.beltavik.interfaces.beans.laixin.SettingsResponse
import com.beltavik.interfaces.presenter.IWelcomePresenter
import com.beltavik.interfaces.router.IRouterService
import com.beltavik.interfaces.service.IImService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.service.IWxService
import com.beltavik.interfaces.view.IWelcomeActivity
import java.lang.ref.WeakReference
import javax.inject.Inject
import org.apache.log4j.Logger
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import com.jeremyliao.liveeventbus.LiveEventBus
import io.reactivex.disposables.Disposable

class WelcomePresenter :
    BasePresenter<IWelcomeActivity>(), IWelcomePresenter {
    /**
     * The Handler runs posted work on the main looper, so IntoRunnable changes the flags on the
     * main thread, as the LiveEventBus observers and main-thread Rx callbacks do.
     */
    private val handle by lazy {
        Handler(Looper.getMainLooper())
    }
    companion object {
        private val logger = Logger.getLogger(WelcomePresenter::class.java)
        /**
         * The minimum time, in milliseconds, before routing can happen.
         */
        const val delayTime: Long = 2000L
    }

    /**
     * Set by a non-blank login success event or a true user info event, never cleared.
     */
    private var isLogin = false
    /**
     * Set only by IntoRunnable when the posted delay runs.
     */
    private var isDelayComplete = false
    private var isWxInit = false
    private var isOssInit = false
    /**
     * Once true, checkInitBeforeRoute returns at once, so intoActivity is called at most once per
     * presenter.
     */
    private var isRouted = false
    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var wxService: IWxService

    @Inject
    lateinit var routerService: IRouterService

    @Inject
    lateinit var imService: IImService
    @Inject
    lateinit var webApi: WebApi

    private fun initObservers() {
        // Observers are tied to the view's lifecycle, so events stop arriving once the view is
        // destroyed.
        val owner = view.get() as LifecycleOwner
        LiveEventBus.get("key_login_success", String::class.java)
            .observe(owner) {
                // A null or blank payload only shows a toast and leaves isLogin unchanged.
                if (it.isNullOrBlank()) {
                    val baseView = view.get()
                    baseView?.showToast(
                        "验证码已失效，请重新登录"
                    )
                } else {
                    isLogin = true
                    checkInitBeforeRoute()
                }
            }
        LiveEventBus.get("key_oss_inited", Boolean::class.java).observe(owner) {
            // On false, isOssInit stays false, so a logged-in user is not routed unless a later
            // true event arrives.
            if (it) {

                isOssInit = true
                checkInitBeforeRoute()
            } else {
                val baseView = view.get()
                baseView?.showToast("oss服务初始化失败")
            }
        }

        LiveEventBus.get("key_wx_inited", Boolean::class.java)
            .observe(owner) {
                if (it) {
                    isWxInit = true
                    checkInitBeforeRoute()
                }
            }

        LiveEventBus.get("key_get_user_info", Boolean::class.java)
            .observeSticky(owner) {
                if (it) {
                    isLogin = true
                    checkInitBeforeRoute()
                }

            }
    }

    override fun onCreate(bundle: Any?) {
        super.onCreate(bundle)
        wxService.initService()
        initObservers()
    }

    override fun onDestroy(bundle: Any?) {
        super.onDestroy(bundle)
        // Removing all callbacks cancels a pending IntoRunnable, so no routing is attempted after
        // the view is destroyed.
        if (handle != null) {
            handle.removeCallbacksAndMessages(null)
        }
    }

    /**
     * Each state change calls this, but routing happens only once. For example, if the delay
     * passes first and routes as not logged in, a later login with OSS ready does not route again.
     */
    private fun checkInitBeforeRoute() {
        if (isRouted) return
        // Example: at 2000 ms with no login event yet, this branch routes, and a login event
        // arriving later returns early at the isRouted check.
        if (isDelayComplete && !isLogin) {
            isRouted = true
            val baseView = view.get()
            baseView?.intoActivity()
        } else if (isDelayComplete
            &&isOssInit && isLogin ) {
            isRouted = true
            val baseView = view.get()
            baseView?.intoActivity()

        }
    }

    override fun checkToken() {
        // The result comes back through the key_get_user_info event handled in initObservers, not
        // as a return value.
        loginService.getUserInfo()
    }

    /**
     * 获取全局配置
     */
    override fun getSettings() {
        webApi.getSettings(loginService.getToken())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<SettingsResponse>> {
                override fun onComplete() {
                    super.onComplete()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onNext(t: ResponseBean<SettingsResponse>) {
                    super.onNext(t)
                    if (t.isSuccess) {
                        // A success without data returns without storing anything.
                        val data = t.data ?: return
                        val systemUser = data.systemUser
                        // When systemUser is null, the QR code flags are not stored either.
                        if (systemUser != null) {
                            // 存一些用户相关的信息
                            SPStaticUtils.put("system_user_id", systemUser.id)
                            SPStaticUtils.put("qr_code_only", data.corpQRCodeOnly)
                            SPStaticUtils.put("qr_code_complement", data.corpQRCodeComplement)
                            SPStaticUtils.put("system_user_name", systemUser.name)
                            SPStaticUtils.put("system_user_avatar", systemUser.avatar)
                        }

                    }

                }

            })
    }

    override fun requestSettings() {
        webApi.requestSettings(loginService.getToken())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<SettingsResponse>> {
                override fun onComplete() {
                    super.onComplete()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onNext(t: ResponseBean<SettingsResponse>) {
                    super.onNext(t)
                    if (t.isSuccess) {
                        val data = t.data ?: return
                        // Only the exact string "Y" stores true; any other value, including null,
                        // stores false.
                        if (data.isEnableBeautyForMale == "Y") {
                            SPStaticUtils.put("is_enable_beauty_for_male", true)
                        } else {
                            SPStaticUtils.put("is_enable_beauty_for_male", false)
                        }

                    }

                }

            })
    }

    /**
     * run reads the presenter through the weak reference and does nothing if it is gone.
     */
    class IntoRunnable(val presenter: WelcomePresenter): Runnable {
        private val reference = WeakReference(presenter)
        override fun run() {
            val presenter = reference.get()
            presenter?.isDelayComplete = true
            presenter?.checkInitBeforeRoute()
        }

    }
    /**
     * Lazy, so every call to intoActivityDelay posts the same runnable instance.
     */
    private val intoRunnable by lazy {
        WelcomePresenter.IntoRunnable(this)
    }
    override fun intoActivityDelay() {
        // Both settings requests and the user info check start at once and run alongside the
        // delay, so their results can arrive before or after it ends.
        getSettings()
        requestSettings()
        checkToken()
        // Calling this twice posts the runnable twice, but isRouted still limits routing to once.
        handle.postDelayed(intoRunnable, delayTime)


    }
}
