/*
 * Shows an account-and-security screen whose one working action is account cancellation. Tapping
 * the cancel row, unless throttled, opens a confirmation popup, and its confirm callback asks the
 * settings presenter to cancel the account. The presenter reports back through
 * onCancellationResponse, which shows the message as a toast. The presenter is bound in onCreate
 * and released in onDestroy. The other ISettingActivity callbacks are left empty, so status,
 * settings, skin and city-switch results have no effect on this screen.
 */
package com.milavia.yuanjie.view.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.beltavik.base.mvp.CommonActivity
import com.beltavik.interfaces.beans.laixin.CertifyStatusBean
import com.beltavik.interfaces.beans.laixin.Setting
import com.beltavik.interfaces.beans.laixin.SettingsResponse
import com.beltavik.interfaces.presenter.ISettingPresenter
import com.beltavik.interfaces.router.IRouterService
import com.beltavik.interfaces.service.ICheckService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.service.INotificationService
import com.beltavik.interfaces.view.ISettingActivity
import util.ClickThrottle
import javax.inject.Inject
import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.Click
import org.androidannotations.annotations.EActivity
import org.androidannotations.annotations.ViewById
import popup.PopupHelper

@EActivity(resName = "activity_account_security")
open class AccountSecurityActicity:CommonActivity(),ISettingActivity {
    @Inject
    lateinit var settingPresenter: ISettingPresenter
    @ViewById(resName = "ll_back")
    lateinit var ll_back: LinearLayout
    @ViewById(resName = "tv_title_content")
    lateinit var mTvTitleContent: TextView
    @Inject
    lateinit var checkService: ICheckService

    @Inject
    lateinit var loginService:ILoginService

    @Inject
    lateinit var routerService:IRouterService

    @Inject
    lateinit var notificationService:INotificationService
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers this activity as the presenter's view so it can receive callbacks such as
        // onCancellationResponse; onDestroy undoes this.
        settingPresenter.onCreate(this)

    }

    @AfterViews
    fun initView(){
        // The back row only closes the screen and sends nothing to the presenter.
        ll_back.setOnClickListener {
            finish()
        }
        mTvTitleContent.visibility = View.VISIBLE
        mTvTitleContent.text = "账号与安全"
    }

    @Click(resName = ["rl_cancel_account"])
    fun onCancelAccount(){
        // Taps arriving within the throttle window return early, so a double tap opens only one
        // confirmation popup.
        if (ClickThrottle.isFastClick()){
            return
        }
        // Cancellation runs only from the confirm callback, so dismissing the popup leaves the
        // account untouched.
        PopupHelper.PopupBuilder(this)
            .confirm("","注销账号后数据将不能恢复喔~"){
                settingPresenter.cancellation()
            }
            .show()
    }
    override fun onStatusChanged(data: CertifyStatusBean) {

    }

    override fun onSettingsResponse(success: Boolean, response: SettingsResponse?, message: String) {

    }

    override fun onSkinSettingsResponse(
        success: Boolean,
        response: SettingsResponse?,
        message: String
    ) {
    }

    override fun onSkinSwitchResponse(success: Boolean, setting: Setting?, message: String) {

    }

    override fun onCancellationResponse(success: Boolean, message: String) {
        // Success and failure are handled alike: only the message is shown, and the screen stays
        // open.
        showToast(message)
    }

    override fun onGetCitySwitch(success: Boolean, code: Int, message: String) {

    }

    override fun onSetCitySwitch(success: Boolean, code: Int, message: String) {

    }
    override fun onDestroy() {
        super.onDestroy()
        // Detaches the presenter after the activity's own teardown, mirroring the attach in
        // onCreate.
        settingPresenter.onDestroy(this)
    }
}
