package com.milavia.yuanjie.view.activity

import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import com.beltavik.base.mvp.CommonActivity
import com.beltavik.base.utils.InputUtils
import com.beltavik.interfaces.presenter.ILoginPwdPresenter
import com.beltavik.interfaces.router.IRouterService
import com.beltavik.interfaces.view.ILoginPwdActivity
import javax.inject.Inject
import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.Click
import org.androidannotations.annotations.EActivity
import org.androidannotations.annotations.ViewById
import org.apache.log4j.Logger
import util.ClickThrottle

/**
 * Phone + password login (/ui/login/pwd). LoginPwdPresenter.login hands the pair to
 * LoginServiceImpl.loginWithPwd; the presenter calls onLoginSuccess once both the login and the
 * OSS set-up have been reported, and the screen then opens the main path, whose interceptor sends
 * an incomplete profile to the registration screen.
 */
@EActivity(resName = "activity_login_pwd")
open class LoginPwdActivity : CommonActivity(), ILoginPwdActivity {

    @Inject
    lateinit var loginPwdPresenter: ILoginPwdPresenter

    @Inject
    lateinit var routerService: IRouterService

    @ViewById(resName = "et_login_account")
    lateinit var et_login_account: EditText

    @ViewById(resName = "et_login_pwd")
    lateinit var et_login_pwd: EditText

    @ViewById(resName = "tv_login")
    lateinit var tv_login: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter is attached only after the base onCreate has run, and it is detached after
        // the base onDestroy.
        loginPwdPresenter.onCreate(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        loginPwdPresenter.onDestroy(this)
    }

    @AfterViews
    fun initView() {
        createCenterTitle("密码登录")
        val phone = intent.getStringExtra("phone")
        if (!phone.isNullOrBlank()) {
            et_login_account.setText(phone)
        }
    }

    @Click(resName = ["tv_login"])
    fun onLogin() {
        // A second tap inside ClickThrottle's window is dropped, so one press cannot start two
        // logins.
        if (ClickThrottle.isFastClick()) {
            return
        }
        // Spaces are removed before the check, so "138 0000 0000" is checked and sent as
        // 13800000000.
        val phone = et_login_account.text.toString().replace(" ", "")
        val pwd = et_login_pwd.text.toString()
        // Only a well-formed number and a non-empty password ever reach the presenter; every other
        // case stops at a toast.
        if (!InputUtils.isPhoneNum(phone)) {
            showToast("请输入正确的手机号码")
            return
        }
        // The password is sent exactly as typed, spaces included.
        if (pwd.isEmpty()) {
            showToast("请输入密码")
            return
        }
        // Failures are reported by the login service itself; the loading popup closes after 20 s
        // at the latest.
        startLoading("正在登录..", 20_000)
        loginPwdPresenter.login(phone, pwd)
    }

    @Click(resName = ["tv_code_login"])
    fun onCodeLogin() {
        // finish keeps this screen off the back stack, so back from code login does not return
        // here.
        routerService.routeToPath(this, "/ui/login/code")
        finish()
    }

    override fun onLoginSuccess() {
        // The loading popup opened in onLogin is closed before routing away.
        stopLoading()
        showToast("登录成功")
        routerService.routeToPath(this, "/ui/laixin/main")
        finish()
    }

    companion object {
        private val logger = Logger.getLogger(LoginPwdActivity::class.java)
    }
}
