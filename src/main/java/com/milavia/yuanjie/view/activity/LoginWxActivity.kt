/*
 * Screen with one button that asks the presenter to log in and one that moves to code login. The
 * presenter is attached in onCreate and detached in onDestroy. It answers through onLoginSuccess,
 * which closes the loading popup, routes to the main path and closes this screen.
 */
package com.milavia.yuanjie.view.activity

import android.os.Bundle
import android.widget.TextView
import com.beltavik.base.mvp.CommonActivity
import com.beltavik.interfaces.presenter.ILoginWxPresenter
import com.beltavik.interfaces.router.IRouterService
import com.beltavik.interfaces.view.ILoginWxActivity
import javax.inject.Inject
import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.Click
import org.androidannotations.annotations.EActivity
import org.androidannotations.annotations.ViewById
import org.apache.log4j.Logger
import util.ClickThrottle

/**
 * WeChat login (/ui/login/wx). LoginWxPresenter.login asks WxServiceImpl to send the WeChat auth
 * request; the answer comes back through WXEntryActivity, LoginServiceImpl logs in with the code,
 * and the presenter calls onLoginSuccess once the login and the OSS set-up are both done.
 */
@EActivity(resName = "activity_login_wx")
open class LoginWxActivity : CommonActivity(), ILoginWxActivity {

    @Inject
    lateinit var routerService: IRouterService

    @Inject
    lateinit var loginWxPresenter: ILoginWxPresenter

    @ViewById(resName = "tv_wx_login")
    lateinit var tv_wx_login: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loginWxPresenter.onCreate(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        loginWxPresenter.onDestroy(this)
    }

    @AfterViews
    fun initView() {
        createCenterTitle("微信登录")
    }

    @Click(resName = ["tv_wx_login"])
    fun onWxLogin() {
        // A tap that ClickThrottle reports as too fast is dropped, so rapid repeat taps do not
        // send repeated login requests.
        if (ClickThrottle.isFastClick()) {
            return
        }
        // The 10_000 ms limit lets the popup close even if onLoginSuccess never comes.
        startLoading("正在打开微信..", 10_000)
        loginWxPresenter.login()
    }

    @Click(resName = ["tv_phone_login"])
    fun onPhoneLogin() {
        routerService.routeToPath(this, "/ui/login/code")
        // Finishing after routing leaves this screen out of the back stack.
        finish()
    }

    override fun onLoginSuccess() {
        // The loading popup started in onWxLogin is closed before routing and finishing.
        stopLoading()
        showToast("登录成功")
        routerService.routeToPath(this, "/ui/laixin/main")
        finish()
    }

    companion object {
        private val logger = Logger.getLogger(LoginWxActivity::class.java)
    }
}
