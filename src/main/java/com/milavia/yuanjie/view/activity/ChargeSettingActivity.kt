/*
 * Shows three charge values (chat, voice and video) and lets each be edited within bounds sent by
 * the server. onCreate registers the activity with the presenter, and initView, which runs once
 * the views are bound, starts both loads. The two callbacks fill the shared fields setting,
 * canModifyCost and costRange. Each click handler reads those fields before opening an input
 * popup, and a valid entry goes back through updateSetting as a one-key map. onDestroy unregisters
 * the activity from the presenter.
 */
package com.milavia.yuanjie.view.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.beltavik.base.mvp.CommonActivity
import com.beltavik.interfaces.beans.laixin.Setting
import com.beltavik.interfaces.beans.laixin.SettingsResponse
import com.beltavik.interfaces.presenter.IChargeSettingPresenter
import com.beltavik.interfaces.router.IRouterService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.view.IChargeSettingActivity
import javax.inject.Inject
import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.Click
import org.androidannotations.annotations.EActivity
import org.androidannotations.annotations.ViewById
import org.apache.log4j.Logger
import popup.PopupHelper

@EActivity(resName = "activity_charge_set")
open class ChargeSettingActivity : CommonActivity(), IChargeSettingActivity {

    /**
     * Holds the last successful setting, which the popups use as the current price; until then the
     * interpolated price reads as null.
     */
    private var setting : Setting?=null
    /**
     * Stays false until a successful settings response sets it, so any tap before that does
     * nothing.
     */
    private  var canModifyCost = false
    /**
     * Holds the allowed bounds for each kind, where the first two list items are the inclusive
     * minimum and maximum.
     */
    private  var costRange : SettingsResponse.CostRange? = null

    @ViewById(resName = "ll_back")
    lateinit var ll_back: LinearLayout

    @ViewById(resName = "tv_title_content")
    lateinit var mTvTitleContent: TextView

    @ViewById(resName = "tv_message_tips")
    lateinit var tv_message_tips: TextView

    @ViewById(resName = "tv_video_tips")
    lateinit var tv_video_tips: TextView

    @ViewById(resName = "tv_message_charge")
    lateinit var tv_message_charge: TextView

    @ViewById(resName = "tv_voice_charge")
    lateinit var tv_voice_charge: TextView

    @ViewById(resName = "tv_video_charge")
    lateinit var tv_video_charge: TextView

    @Inject
    lateinit var settingPresenter: IChargeSettingPresenter

    @Inject
    lateinit var routerService: IRouterService

    @Inject
    lateinit var loginService: ILoginService

    /**
     * Created on first use only, then reused by all three handlers.
     */
    private val popupBuilder: PopupHelper.PopupBuilder by lazy { PopupHelper.PopupBuilder(this) }

    @AfterViews
    fun initView() {
        ll_back.setOnClickListener {
            finish()
        }

        mTvTitleContent.setVisibility(View.VISIBLE)
        mTvTitleContent.setText("收费设置")

        // Runs after view injection so the callbacks can write into the bound TextViews.
        settingPresenter.requestSetting()
        settingPresenter.getSettings()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration comes after super.onCreate, so the presenter is attached before initView
        // issues its requests.
        settingPresenter.onCreate(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        settingPresenter.onDestroy(this)
    }

    @Click(resName = ["tv_message", "tv_message_charge"])
    fun onMessage(){
        // Without permission from the settings response, the tap is silently ignored.
        if (!canModifyCost) return

        costRange?.common?.let { range ->
            if (range.size >= 2) {
                val currentPrice = setting?.cost_of_chat
                popupBuilder.showInput(
                    "文本/图片/录音 价格设置",
                    "$currentPrice" + "钻石",
                    "${range[0]} - ${range[1]}",
                    { input ->
                        val inputValue = input.toIntOrNull()
                        // toIntOrNull turns non-numeric text into null, and the bounds are
                        // inclusive. For example, with a range of [10, 100], inputs 10 and 100 are
                        // sent, while 9 or "abc" show the toast.
                        if (inputValue != null && inputValue in range[0]..range[1]) {
                            // 输入有效，可以更新价格
                            settingPresenter.updateSetting(mapOf("cost_of_chat" to inputValue))
                        } else {
                            // 输入无效，需要提示
                            showToast("请输入${range[0]}-${range[1]}的数字")
                        }
                    }
                ).show()
            }
        }
    }

    /**
     * On success, the setting is stored for the popups and its three costs fill the labels. On
     * failure, all labels show "0" and the message is toasted.
     */
    override fun onSettingResponse(success: Boolean, setting: Setting?, message: String) {
        if(success){
            this.setting = setting!!
            tv_message_charge.text = setting.cost_of_chat.toString()
            tv_voice_charge.text = setting.cost_of_voice.toString()
            tv_video_charge.text = setting.cost_of_video.toString()
        }else{
            tv_message_charge.text = "0"
            tv_voice_charge.text = "0"
            tv_video_charge.text = "0"
            showToast(message)
        }
        // Both tips read back the labels just written, so they show either the fetched prices or
        // "0".
        tv_message_tips.text = "累计视频60分钟后可设置为${tv_message_charge.text}金币"
        tv_video_tips.text = "累计视频60分钟后可设置为${tv_video_charge.text}金币"
    }

    override fun onSettingsResponse(success: Boolean, response: SettingsResponse?, message: String) {
        if (success) {
            // Only a successful response changes the gate and the bounds, so a failed one keeps
            // earlier values.
            canModifyCost = response?.canModifyCost!!
            costRange = response?.costRange
        }
    }

    @Click(resName = ["tv_video", "tv_video_charge"])
    fun onVideo(){
        if (!canModifyCost) return

        // Follows the same flow as onMessage, but uses the video bounds and sends the
        // cost_of_video key.
        costRange?.video?.let { range ->
            if (range.size >= 2) {
                val currentPrice = setting?.cost_of_video
                popupBuilder.showInput(
                    "视频 价格设置",
                    "$currentPrice" + "钻石",
                    "${range[0]} - ${range[1]}",
                    { input ->
                        val inputValue = input.toIntOrNull()
                        if (inputValue != null && inputValue in range[0]..range[1]) {
                            // 输入有效，可以更新价格
                            settingPresenter.updateSetting(mapOf("cost_of_video" to inputValue))
                        } else {
                            // 输入无效，需要提示
                            showToast("请输入${range[0]}-${range[1]}的数字")
                        }
                    }
                ).show()
            }
        }
    }

    @Click(resName = ["tv_voice", "tv_voice_charge"])
    fun onVoice(){
        if (!canModifyCost) return

        // Follows the same flow as onMessage, but uses the voice bounds and sends the
        // cost_of_voice key.
        costRange?.voice?.let { range ->
            if (range.size >= 2) {
                val currentPrice = setting?.cost_of_voice
                popupBuilder.showInput(
                    "语音 价格设置",
                    "$currentPrice" + "钻石",
                    "${range[0]} - ${range[1]}",
                    { input ->
                        val inputValue = input.toIntOrNull()
                        if (inputValue != null && inputValue in range[0]..range[1]) {
                            // 输入有效，可以更新价格
                            settingPresenter.updateSetting(mapOf("cost_of_voice" to inputValue))
                        } else {
                            // 输入无效，需要提示
                            showToast("请输入${range[0]}-${range[1]}的数字")
                        }
                    }
                ).show()
            }
        }
    }

    companion object {
        /**
         * This logger is named after this class and shared by all instances.
         */
        private val logger = Logger.getLogger(ChargeSettingActivity::class.java)
    }
}
