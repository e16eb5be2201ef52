/*
 * Runs the new-message settings screen, which shows whether system notifications are enabled and
 * holds three switches. The receive-news switch is stored on the server: initView asks the
 * presenter for the current value, and onSkinSwitchResponse applies it. Later user toggles are
 * sent back through updateSetting. isNoticeFrist lets the first programmatic change pass without
 * being echoed to the server. The sound and vibration switches are stored locally per user id. Two
 * rows open the system notification settings or route to a background-run page.
 */
package com.milavia.yuanjie.view.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.SPStaticUtils
import com.beltavik.base.mvp.CommonActivity
import com.beltavik.interfaces.beans.laixin.Setting
import com.beltavik.interfaces.presenter.ISettingNewMessagePresenter
import com.beltavik.interfaces.router.IRouterService
import com.beltavik.interfaces.service.ICheckService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.service.INotificationService
import com.beltavik.interfaces.view.ISettingNewMessageActivity
import com.suke.widget.SwitchButton
import util.ClickThrottle
import javax.inject.Inject
import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.Click
import org.androidannotations.annotations.EActivity
import org.androidannotations.annotations.ViewById
import org.apache.log4j.Logger

@EActivity(resName = "activity_new_message_setting")
open class SettingNewMessageActivity : CommonActivity(), ISettingNewMessageActivity {
    companion object {
        private val logger: Logger = Logger.getLogger(SettingNewMessageActivity::class.java)

        private const val REQUEST_PERMISSION_CODE = 100
    }

    @Inject
    lateinit var settingNewMessagePresenter: ISettingNewMessagePresenter
    @Inject
    lateinit var loginService: ILoginService
    @Inject
    lateinit var routerService: IRouterService
    @Inject
    lateinit var checkService: ICheckService
    @Inject
    lateinit var notificationService: INotificationService

    @ViewById(resName = "iv_message_state")
    lateinit var iv_message_state: ImageView
    @ViewById(resName = "tv_message_state")
    lateinit var tv_message_state: TextView
    @ViewById(resName = "sw_notice_value")
    lateinit var sw_notice_value: SwitchButton
    @ViewById(resName = "sw_notification_sound")
    lateinit var sw_notification_sound: SwitchButton
    @ViewById(resName = "sw_notification_vibration")
    lateinit var sw_notification_vibration: SwitchButton

    /**
     * Starts true. It is cleared by the first notice-switch callback, by a failed response, or by
     * any response path that will not fire a callback. While it is true, one change of
     * sw_notice_value is not sent to the server.
     */
    private var isNoticeFrist = true

    @ViewById(resName = "tv_brand")
    lateinit var tv_brand: TextView

    @AfterViews
    fun initView() {
        // When notifications are enabled, the state text is set to the enabled wording and the
        // arrow icon is hidden. Otherwise the icon stays visible. onNotifySet later compares
        // against this same text.
        if(checkService.isStartNotificationSetting(this@SettingNewMessageActivity)){
            tv_message_state.text = "已开启"
            iv_message_state.visibility = View.GONE
        } else {
            tv_message_state.text = "未开启"
        }

        checkService.checkDrawOverlaysPermission()

        // The answer arrives through onSkinSwitchResponse, which sets sw_notice_value and the
        // local is_receive_news_open flag.
        settingNewMessagePresenter.requestSkinSwitch()

        createCenterTitle("新消息通知")

        // A callback while isNoticeFrist is true comes from restoring the saved state, so it is not
        // sent to the server
        sw_notice_value.setOnCheckedChangeListener { _, isChecked ->
            if(isNoticeFrist){
                isNoticeFrist = false
            } else {
                // The map carries the switch's current state under the server field
                // is_receive_news.
                val params = mapOf(
                        "is_receive_news" to sw_notice_value.isChecked
                )
                settingNewMessagePresenter.updateSetting(params)
            }
        }

        // The key joins the setting name with the user id, so each account keeps its own value. A
        // stored 1 means on, and any other value, including an absent one, reads as off. The state
        // is set before the listener is attached, so restoring it does not write back.
        sw_notification_sound.isChecked = SPStaticUtils.getInt("notification_sound" + loginService.getUserId()) == 1
        sw_notification_sound.setOnCheckedChangeListener { _, _ ->
            val showNotification = sw_notification_sound.isChecked
            // Every toggle overwrites the per-user value with 1 or 0.
            SPStaticUtils.put("notification_sound" + loginService.getUserId(), if (showNotification) 1 else 0)
        }

        sw_notification_vibration.isChecked = SPStaticUtils.getInt("notification_vibration" + loginService.getUserId()) == 1
        sw_notification_vibration.setOnCheckedChangeListener { _, _ ->
            val showNotification = sw_notification_vibration.isChecked
            SPStaticUtils.put("notification_vibration" + loginService.getUserId(), if (showNotification) 1 else 0)
        }
        // When a brand name is available, it prefixes the heading. Otherwise a generic Android
        // heading is used.
        if(ClickThrottle.getBrandName() != null){
            tv_brand.text = ClickThrottle.getBrandName() + "手机及时收消息设置"
        } else {
            tv_brand.text = "安卓及时收消息设置"
        }
    }

    @Click(resName = ["rl_notify_set"])
    fun onNotifySet(){
        // Taps arriving too soon after a previous one are dropped.
        if(ClickThrottle.isFastClick()) return

        // The check reads the text set in initView. onResume does not refresh that text, so after
        // returning from system settings it still reflects the state at view setup.
        if(tv_message_state.text.toString() != "已开启"){
            checkService.startNotificationSetting()
        }
    }

    @Click(resName = ["rl_background_run_set"])
    fun onBackgroundRunSet(){
        // Navigation goes through the router by path rather than by an activity class.
        routerService.routeToPath(this@SettingNewMessageActivity!!, "ui/set/background_run")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        settingNewMessagePresenter.onCreate(this)
    }

    override fun onDestroy() {
        super.onDestroy()

        settingNewMessagePresenter.onDestroy(this)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onShowMsgNotifyPermission(show: Boolean) {}

    /**
     * On success the switch is set from the server value; on failure the switch is left as is, the
     * next toggle counts as a user choice and the local flag is not written.
     */
    override fun onSkinSwitchResponse(success: Boolean, setting: Setting?, message: String) {
        if(!success) isNoticeFrist = false
        if(success){
            // Setting the switch to true from its unchecked default fires the listener once when
            // the change animates, which needs the switch laid out; that callback is swallowed
            // while isNoticeFrist is still true. Before the first layout there is none to swallow.
            if(setting!!.is_receive_news){
                if(!sw_notice_value.isLaidOut) isNoticeFrist = false
                sw_notice_value.isChecked = true
            } else {
                isNoticeFrist = false
                sw_notice_value.isChecked = false
            }
            // The server value is cached locally only on success, so a failed request leaves the
            // previous cached flag in place.
            SPStaticUtils.put("is_receive_news_open", setting.is_receive_news)
        }
    }
}
