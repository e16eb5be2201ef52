/*
 * Presenter for password login. login only hands the phone and password to loginService, and the
 * outcome comes back through the event bus. The view's onLoginSuccess is called once both a
 * non-blank login-success event and a true oss-initialised event have arrived, in either order. A
 * false oss event shows a toast instead. The observers are registered in onCreate and bound to the
 * view's lifecycle.
 */
package com.milavia.yuanjie.presenter

import androidx.lifecycle.LifecycleOwner
import com.beltavik.base.mvp.BasePresenter
import com.beltavik.interfaces.presenter.ILoginPwdPresenter
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.view.ILoginPwdActivity
import eventbus.EventBus
import org.apache.log4j.Logger
import java.util.Objects
import javax.inject.Inject

class LoginPwdPresenter : BasePresenter<ILoginPwdActivity>(), ILoginPwdPresenter {

    @Inject
    lateinit var loginService:ILoginService

    private var isLogin = false
    private var isOssInit = false

    companion object {
        private val logger = Logger.getLogger(LoginPwdPresenter::class.java)
    }

    override fun onCreate(savedInstanceState: Any?) {
        super.onCreate(savedInstanceState)
        initObservers()
    }

    private  fun initObservers(){
        // Throws if the view is gone or is not a LifecycleOwner, so this must run while the view
        // is attached.
        val lifecycleOwner =
            Objects.requireNonNull(view.get()) as LifecycleOwner
        //登录成功
        EventBus.with("key_login_success", String::class.java).observe(lifecycleOwner) {
            if (!it.isNullOrBlank()) {
                isLogin = true
                checkInitBeforeRoute()
            }
        }
        //oss服务初始化
        EventBus.with("key_oss_inited", Boolean::class.java).observe(lifecycleOwner) {
            // A false payload only shows the toast and leaves isOssInit false, so the success
            // callback waits for a later true event.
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
        // Both flags stay true once set, so a repeated qualifying event calls onLoginSuccess
        // again.
        if (isLogin && isOssInit){
            view.get()?.onLoginSuccess()
        }
    }

    /**
     * Returns nothing; success is observed only through the key_login_success event handled above.
     */
    override fun login(phone:String,pwd: String) {
        loginService.loginWithPwd(phone,pwd)
    }

}
