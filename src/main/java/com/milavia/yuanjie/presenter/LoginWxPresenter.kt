/*
 * Presenter for WeChat login. login starts the flow through wxService, and completion is detected
 * from the event bus rather than from a return value. The view's onLoginSuccess runs once both a
 * non-blank login-success event and a true oss-initialised event have arrived, in either order. A
 * false oss event shows a toast and leaves routing blocked. The observers are registered in
 * onCreate and tied to the view's lifecycle.
 */
package com.milavia.yuanjie.presenter

import androidx.lifecycle.LifecycleOwner
import com.beltavik.base.mvp.BasePresenter
import com.beltavik.interfaces.presenter.ILoginWxPresenter
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.service.IWxService
import com.beltavik.interfaces.view.ILoginWxActivity
import eventbus.EventBus
import org.apache.log4j.Logger
import java.util.Objects
import javax.inject.Inject

class LoginWxPresenter : BasePresenter<ILoginWxActivity>(), ILoginWxPresenter {

    @Inject
    lateinit var wxService: IWxService

    @Inject
    lateinit var loginService: ILoginService

    private var isLogin = false
    private var isOssInit = false

    companion object {
        private val logger = Logger.getLogger(LoginWxPresenter::class.java)
    }

    override fun onCreate(savedInstanceState: Any?) {
        super.onCreate(savedInstanceState)
        initObservers()
    }

    private  fun initObservers(){
        // requireNonNull and the LifecycleOwner cast both throw if the view is cleared or of
        // another type.
        val lifecycleOwner =
            Objects.requireNonNull(view.get()) as LifecycleOwner
        //登录成功
        EventBus.with("key_login_success", String::class.java).observe(lifecycleOwner) {
            // Null or blank payloads are ignored, so isLogin changes only for a real value.
            if (!it.isNullOrBlank()) {
                isLogin = true
                checkInitBeforeRoute()
            }
        }
        //oss服务初始化
        EventBus.with("key_oss_inited", Boolean::class.java).observe(lifecycleOwner) {
            // A false event shows the toast without setting isOssInit, so the success callback
            // cannot fire until a true event arrives.
            if (it == false) {
                view.get()?.showToast("oss服务初始化失败")
            }else{
                isOssInit = true
                checkInitBeforeRoute()
            }
        }
    }
    /**
     * 登录成功且oss初始化完成后才回调登录成功
     */
    private fun checkInitBeforeRoute(){
        // The flags are never reset here, so after both are set each further qualifying event
        // repeats the callback.
        if (isLogin && isOssInit){
            view.get()?.onLoginSuccess()
        }
    }


    /**
     * Only starts the WeChat flow; the result arrives later through the key_login_success
     * observer.
     */
    override fun login() {
        wxService.login()
    }
}
