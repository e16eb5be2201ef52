/*
 * Shows one switch for the IP-city setting and links to the policy pages and the block list. The
 * generated subclass binds the views and calls initView only after this onCreate has attached the
 * presenter, so the first requests reach an attached presenter. The presenter answers through the
 * ISettingActivity callbacks. City switch results move the switch through showCitySwitch, whose
 * isFromServer flag keeps that move from being sent back. A successful getSettings answer is
 * cached in settings for the link handlers.
 */
package com.milavia.yuanjie.view.activity

import android.os.Bundle
import com.beltavik.base.mvp.CommonActivity
import com.beltavik.interfaces.beans.laixin.CertifyStatusBean
import com.beltavik.interfaces.beans.laixin.Setting
import com.beltavik.interfaces.beans.laixin.SettingsResponse
import com.beltavik.interfaces.presenter.ISettingPresenter
import com.beltavik.interfaces.view.ISettingActivity
import com.milavia.yuanjie.AppContext
import com.suke.widget.SwitchButton
import javax.inject.Inject
import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.Click
import org.androidannotations.annotations.EActivity
import org.androidannotations.annotations.ViewById
import org.apache.log4j.Logger

/**
 * Privacy settings (ui/privacy/set): whether other users see the city of this user's IP
 * (SettingPresenter.getCitySwitch / setCitySwitch, 1 = shown, 0 = hidden), the privacy policy and
 * user agreement pages, and the block list.
 */
@EActivity(resName = "activity_privacy_set")
open class PrivacySetActivity : CommonActivity(), ISettingActivity {

    @Inject
    lateinit var settingPresenter: ISettingPresenter

    @ViewById(resName = "sw_city_value")
    lateinit var sw_city_value: SwitchButton

    /** Set while the switch is moved from code, so that move is not sent back to the server. */
    private var isFromServer = false

    /**
     * Null until a successful onSettingsResponse; a failed response keeps the previous value.
     */
    private var settings: SettingsResponse? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        settingPresenter.onCreate(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        settingPresenter.onDestroy(this)
    }

    @AfterViews
    fun initView() {
        createCenterTitle("隐私设置")
        // Set before the first getCitySwitch call, so the server's value passes through the
        // isFromServer check.
        sw_city_value.setOnCheckedChangeListener { _, isChecked ->
            if (isFromServer) {
                return@setOnCheckedChangeListener
            }
            // Checked sends 1, unchecked sends 0.
            settingPresenter.setCitySwitch(if (isChecked) 1 else 0)
        }
        settingPresenter.getCitySwitch()
        settingPresenter.getSettings()
    }

    private fun showCitySwitch(status: Int) {
        isFromServer = true
        // Status 1 turns the switch on; any other value turns it off.
        sw_city_value.isChecked = status == 1
        isFromServer = false
    }

    @Click(resName = ["rl_privacy_policy"])
    fun onPrivacyPolicy() {
        // Null settings or a missing URL makes openWeb fetch the settings again.
        openWeb("隐私政策", settings?.prootocolUrl?.policy)
    }

    @Click(resName = ["rl_user_agreement"])
    fun onUserAgreement() {
        openWeb("用户协议", settings?.prootocolUrl?.user)
    }

    @Click(resName = ["rl_black_list"])
    fun onBlackList() {
        // Opens the block list through the app-wide router in AppContext, not an injected one.
        AppContext.instance.routerService.routeToPath(this, "/ui/black/list")
    }

    private fun openWeb(title: String, url: String?) {
        // No page opens yet: the toast asks the user to retry and the settings are requested
        // again, so a later tap can succeed.
        if (url.isNullOrBlank()) {
            showToast("正在获取链接，请稍后再试")
            settingPresenter.getSettings()
            return
        }
        AppContext.instance.routerService.routeToPath(this, "/ui/webview",
            mapOf("type" to 0, "title" to title, "url" to url))
    }

    override fun onGetCitySwitch(isSubmit: Boolean, requestCode: Int, message: String) {
        if (isSubmit) {
            // Here requestCode carries the switch status that is passed to showCitySwitch.
            showCitySwitch(requestCode)
        } else {
            showToast(message)
        }
    }

    /** A refused change puts the switch back to the value the server still holds. */
    override fun onSetCitySwitch(isSubmit: Boolean, requestCode: Int, message: String) {
        if (isSubmit) {
            showCitySwitch(requestCode)
            showToast("设置成功")
        } else {
            showToast(message)
            settingPresenter.getCitySwitch()
        }
    }

    override fun onSettingsResponse(isSubmit: Boolean, settingsResponse: SettingsResponse?, message: String) {
        if (isSubmit) {
            settings = settingsResponse
        }
    }

    /**
     * The interface's other callbacks do nothing on this screen.
     */
    override fun onStatusChanged(status: CertifyStatusBean) {
    }

    override fun onCancellationResponse(isSubmit: Boolean, message: String) {
    }

    override fun onSkinSettingsResponse(isSubmit: Boolean, settingsResponse: SettingsResponse?, message: String) {
    }

    override fun onSkinSwitchResponse(isSubmit: Boolean, setting: Setting?, message: String) {
    }

    companion object {
        private val logger = Logger.getLogger(PrivacySetActivity::class.java)
    }
}
