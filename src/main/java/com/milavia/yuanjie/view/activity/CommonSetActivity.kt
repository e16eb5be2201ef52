/*
 * Settings screen with a blacklist entry and two switches that control whether voice calls and
 * video calls are received. After the views are bound, it sets the title and asks the presenter
 * for the current values. onSkinSwitchResponse then sets the switches from the server's Setting.
 * Each switch's first change callback is swallowed through its isVoiceFirst or isVideoFirst flag,
 * so the state loaded from the server is not sent straight back. Later toggles send a one-key map
 * to updateSetting.
 */
package com.milavia.yuanjie.view.activity

import android.os.Bundle
import com.beltavik.base.mvp.CommonActivity
import com.beltavik.interfaces.beans.laixin.CertifyStatusBean
import com.beltavik.interfaces.beans.laixin.Setting
import com.beltavik.interfaces.beans.laixin.SettingsResponse
import com.beltavik.interfaces.presenter.ISettingPresenter
import com.beltavik.interfaces.router.IRouterService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.view.ISettingActivity
import com.suke.widget.SwitchButton
import javax.inject.Inject
import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.Click
import org.androidannotations.annotations.EActivity
import org.androidannotations.annotations.ViewById
import org.apache.log4j.Logger

@EActivity(resName = "activity_common_set")
open class CommonSetActivity : CommonActivity(), ISettingActivity {
    /**
     * 首次开关回调不提交设置
     */

    private var isVideoFirst = true
    /**
     * Same role as isVideoFirst, but for sw_voice_value.
     */
    private var isVoiceFirst = true

    @Inject
    lateinit var routerService: IRouterService
    @Inject
    lateinit var settingPresenter: ISettingPresenter
    @Inject
    lateinit var loginService: ILoginService
    @ViewById(resName = "sw_video_value")
    lateinit var sw_video_value: SwitchButton
    @ViewById(resName = "sw_voice_value")
    lateinit var sw_voice_value: SwitchButton


    /**
     * Bound to the rl_blacklist view's click and opens the blacklist screen through the router
     * path.
     */
    @Click(resName = ["rl_blacklist"])
    fun onBlackList() {
        routerService.routeToPath(this, "/ui/black/list")
    }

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
        createCenterTitle("通用设置")
        // The answer arrives in onSkinSwitchResponse, which sets both switches.
        settingPresenter.requestSkinSwitch()

        // The first callback only clears the flag. Every later one submits the switch's current
        // state, for example {"is_receive_voice_call": false} after turning it off.
        sw_voice_value.setOnCheckedChangeListener { _, isChecked ->
            if (isVoiceFirst) {
                isVoiceFirst = false
            } else {
                settingPresenter.updateSetting(
                    mapOf(
                        "is_receive_voice_call" to sw_voice_value.isChecked
                    )
                )
            }
        }

        // Same first-callback rule as the voice switch, using the "is_receive_video_call" key.
        sw_video_value.setOnCheckedChangeListener { _, isChecked ->
            if (isVideoFirst) {
                isVideoFirst = false
            } else {
                settingPresenter.updateSetting(
                    mapOf(
                        "is_receive_video_call" to sw_video_value.isChecked
                    )
                )
            }
        }
    }

    override fun onStatusChanged(data: CertifyStatusBean) {
    }

    override fun onGetCitySwitch(isSuccess: Boolean, citySwitch: Int, message: String) {
    }

    override fun onSetCitySwitch(isSuccess: Boolean, citySwitch: Int, message: String) {
    }

    override fun onCancellationResponse(isSuccess: Boolean, message: String) {
    }

    override fun onSkinSettingsResponse(
        isSuccess: Boolean,
        response: SettingsResponse?,
        message: String,
    ) {
    }

    override fun onSettingsResponse(
        isSuccess: Boolean,
        response: SettingsResponse?,
        message: String,
    ) {

    }

    /**
     * Only a successful response changes the switches. With success false, nothing is touched and
     * both flags stay as they were.
     */
    override fun onSkinSwitchResponse(success: Boolean, setting: Setting?, message: String) {
        if(success){
            setting!!.let {
                // A null value and false both take the else branch, so the switch is shown off.
                if(it.is_receive_voice_call == true){
                    sw_voice_value.isChecked = true
                }else{
                    // The flag is cleared before the assignment. The next callback for this switch
                    // is then submitted to the presenter instead of being swallowed.
                    isVoiceFirst = false
                    sw_voice_value.isChecked = false
                }

                if(it.is_receive_video_call == true){
                    sw_video_value.isChecked = true
                }else{
                    // Mirrors the voice branch: the flag is cleared before the switch is set off.
                    isVideoFirst = false
                    sw_video_value.isChecked = false
                }
            }
        }
    }


    companion object {
        private val logger = Logger.getLogger(CommonSetActivity::class.java)
    }

}
