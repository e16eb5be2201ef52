/*
 * Runs the settings screen. initView fills in the version, the cache size and the beauty switch,
 * then asks the presenter for the system settings and both beauty settings, whose answers arrive
 * in the response callbacks. onResume refreshes the certification and notification rows each time
 * the screen returns. Rows route to other screens through routerService, and the web links come
 * from the stored settings. The beauty flags are kept in SPStaticUtils so they can be shown before
 * the server answers.
 */
package com.milavia.yuanjie.view.activity

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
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
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.suke.widget.SwitchButton
import java.io.File
import javax.inject.Inject
import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.Click
import org.androidannotations.annotations.EActivity
import org.androidannotations.annotations.ViewById
import org.apache.log4j.Logger
import util.ClickThrottle

/**
 * The settings hub (/ui/laixin/setting, opened from the mine tab): the rows lead to the other
 * setting screens, the beauty switch is saved through SettingPresenter.updateSetting, the
 * certification and notification rows show their current state, and log out goes through
 * SettingPresenter.logout (LoginServiceImpl then closes every screen and routes to the login).
 */
@EActivity(resName = "activity_setting")
open class SettingActivity : CommonActivity(), ISettingActivity {

    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var routerService: IRouterService

    @Inject
    lateinit var settingPresenter: ISettingPresenter

    @Inject
    lateinit var notificationService: INotificationService

    @Inject
    lateinit var checkService: ICheckService

    @ViewById(resName = "tv_certify_status")
    lateinit var tv_certify_status: TextView

    @ViewById(resName = "tv_notify_status")
    lateinit var tv_notify_status: TextView

    @ViewById(resName = "rl_skin_switch")
    lateinit var rl_skin_switch: RelativeLayout

    @ViewById(resName = "rl_skin_care")
    lateinit var rl_skin_care: RelativeLayout

    @ViewById(resName = "sw_skin_value")
    lateinit var sw_skin_value: SwitchButton

    @ViewById(resName = "tv_cache_size")
    lateinit var tv_cache_size: TextView

    @ViewById(resName = "tv_version")
    lateinit var tv_version: TextView

    @ViewById(resName = "tv_logout")
    lateinit var tv_logout: TextView

    /** The system settings (agreement and about-us links), once getSettings has answered. */
    private var settings: SettingsResponse? = null

    /** Set while the beauty switch is moved from code, so only a user toggle is saved. */
    private var isSkinFromServer = false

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
        createCenterTitle("设置")
        // A null version name shows as just "v".
        tv_version.text = "v" + (AppUtils.getAppVersionName() ?: "")
        // The size is measured by walking both cache directories on the calling thread; see
        // sizeOf.
        tv_cache_size.text = formatSize(cacheSize())
        // The beauty rows are offered to women and, when the server allows it, to men.
        showSkinRows(loginService.sex == 2 || SPStaticUtils.getBoolean("is_enable_beauty_for_male", false))
        // The switch starts from the last stored choice, or on when none was saved.
        isSkinFromServer = true
        sw_skin_value.isChecked = SPStaticUtils.getBoolean("is_enable_beauty", true)
        isSkinFromServer = false
        sw_skin_value.setOnCheckedChangeListener { _, isChecked ->
            if (isSkinFromServer) {
                return@setOnCheckedChangeListener
            }
            // The choice is stored locally before the server call, so the switch shows it on the
            // next visit whatever updateSetting returns.
            SPStaticUtils.put("is_enable_beauty", isChecked)
            settingPresenter.updateSetting(mapOf("is_enable_beauty" to isChecked))
        }
        // These three requests answer in onSettingsResponse, onSkinSettingsResponse and
        // onSkinSwitchResponse. The web links stay unavailable until the first has answered.
        settingPresenter.getSettings()
        settingPresenter.requestSkinSetting()
        settingPresenter.requestSkinSwitch()
    }

    override fun onResume() {
        super.onResume()
        // Certification and notification state can change on the screens opened from here.
        settingPresenter.getCertifyStatus()
        // Notification state is read from the system on each resume, while certification state
        // arrives later through onStatusChanged.
        tv_notify_status.text = if (checkService.isStartNotificationSetting(this)) "已开启" else "未开启"
    }

    /**
     * The two beauty rows are always shown or hidden together.
     */
    private fun showSkinRows(show: Boolean) {
        val visibility = if (show) View.VISIBLE else View.GONE
        rl_skin_switch.visibility = visibility
        rl_skin_care.visibility = visibility
    }

    @Click(resName = ["rl_account_security"])
    fun onAccountSecurity() {
        routerService.routeToPath(this, "/ui/laixin/account_security")
    }

    @Click(resName = ["rl_certify"])
    fun onCertify() {
        routerService.routeToPath(this, "ui/info/certify", mapOf("hideLogout" to true))
    }

    @Click(resName = ["rl_common_set"])
    fun onCommonSet() {
        routerService.routeToPath(this, "ui/common/set")
    }

    @Click(resName = ["rl_privacy_set"])
    fun onPrivacySet() {
        routerService.routeToPath(this, "ui/privacy/set")
    }

    /**
     * With notifications turned off for the app the system page is opened first; otherwise the
     * in-app new-message settings.
     */
    @Click(resName = ["rl_new_message"])
    fun onNewMessage() {
        if (!checkService.isStartNotificationSetting(this)) {
            checkService.startNotificationSetting()
            return
        }
        // Even with app notifications on, a disabled "msg" channel sends the user to that
        // channel's system settings instead.
        if (!notificationService.checkNotificationsChannelEnabled("msg")) {
            notificationService.openNotificationsChannelSettings(this, "msg", 0)
            return
        }
        routerService.routeToPath(this, "ui/set/new_message")
    }

    @Click(resName = ["rl_background_run"])
    fun onBackgroundRun() {
        routerService.routeToPath(this, "ui/set/background_run")
    }

    @Click(resName = ["rl_black_list"])
    fun onBlackList() {
        routerService.routeToPath(this, "/ui/black/list")
    }

    @Click(resName = ["rl_skin_care"])
    fun onSkinCare() {
        routerService.routeToPath(this, "ui/skin_care/set")
    }

    @Click(resName = ["rl_contact_us"])
    fun onContactUs() {
        // A click that ClickThrottle reports as too soon is dropped, so the contact screen opens
        // once.
        if (ClickThrottle.isFastClick()) {
            return
        }
        routerService.routeToPath(this, "ui/common/contact")
    }

    @Click(resName = ["rl_user_agreement"])
    fun onUserAgreement() {
        openWeb("用户协议", settings?.prootocolUrl?.user)
    }

    @Click(resName = ["rl_privacy_policy"])
    fun onPrivacyPolicy() {
        openWeb("隐私政策", settings?.prootocolUrl?.policy)
    }

    @Click(resName = ["rl_about_us"])
    fun onAboutUs() {
        openWeb("关于我们", settings?.aboutUsUrl)
    }

    private fun openWeb(title: String, url: String?) {
        if (url.isNullOrBlank()) {
            // The links arrive with the system settings; ask again when they are not there yet.
            showToast("正在获取链接，请稍后再试")
            settingPresenter.getSettings()
            return
        }
        routerService.routeToPath(this, "/ui/webview", mapOf("type" to 0, "title" to title, "url" to url))
    }

    @Click(resName = ["rl_clear_cache"])
    fun onClearCache() {
        AlertDialog.Builder(this)
            .setMessage("确定清除缓存吗？")
            .setNegativeButton("取消", null)
            .setPositiveButton("确定") { _, _ ->
                cacheDirs().forEach { deleteChildren(it) }
                // Only the contents of each cache directory are removed, and the directories stay.
                // The size is measured again afterwards, so files that could not be deleted still
                // count.
                tv_cache_size.text = formatSize(cacheSize())
                showToast("清除成功")
            }
            .show()
    }

    @Click(resName = ["tv_logout"])
    fun onLogout() {
        AlertDialog.Builder(this)
            .setMessage("确定退出登录吗？")
            .setNegativeButton("取消", null)
            .setPositiveButton("退出") { _, _ ->
                startLoading("正在退出..", 5000)
                settingPresenter.logout()
            }
            .show()
    }

    /**
     * externalCacheDir can be null when external storage is unavailable; listOfNotNull drops it,
     * so sizing and clearing then cover only the internal cache.
     */
    private fun cacheDirs(): List<File> = listOfNotNull(cacheDir, externalCacheDir)

    private fun cacheSize(): Long = cacheDirs().sumOf { sizeOf(it) }

    /**
     * Directories are summed recursively. listFiles returns null for an unreadable directory,
     * which counts as 0. For example, a directory holding a 100-byte file and a subdirectory with
     * a 50-byte file sizes to 150.
     */
    private fun sizeOf(file: File): Long {
        if (file.isFile) {
            return file.length()
        }
        return file.listFiles()?.sumOf { sizeOf(it) } ?: 0L
    }

    private fun deleteChildren(dir: File) {
        // Children are emptied before they are deleted, because File.delete fails on a non-empty
        // directory. A delete that fails leaves its file in place without any error.
        dir.listFiles()?.forEach {
            if (it.isDirectory) {
                deleteChildren(it)
            }
            it.delete()
        }
    }

    private fun formatSize(size: Long): String {
        return when {
            // Sizes from 1 MiB up show one decimal in M, and from 1 KiB up in K. For example, 1536
            // gives "1.5K", 3145728 gives "3.0M" and 1023 gives "1023B". String.format uses the
            // default locale, so the decimal mark may be a comma.
            size >= 1024L * 1024L -> String.format("%.1fM", size / 1024f / 1024f)
            size >= 1024L -> String.format("%.1fK", size / 1024f)
            else -> "${size}B"
        }
    }

    override fun onStatusChanged(status: CertifyStatusBean) {
        // Any value other than 0, 1 or 2 shows as not certified.
        tv_certify_status.text = when (status.real_people) {
            1 -> "已认证"
            0 -> "审核中"
            2 -> "未通过"
            else -> "未认证"
        }
    }

    /**
     * The message is shown whether or not the request succeeded.
     */
    override fun onCancellationResponse(isSubmit: Boolean, message: String) {
        showToast(message)
    }

    /**
     * The city-switch callbacks do nothing on this screen.
     */
    override fun onGetCitySwitch(isSubmit: Boolean, requestCode: Int, message: String) {
    }

    override fun onSetCitySwitch(isSubmit: Boolean, requestCode: Int, message: String) {
    }

    override fun onSettingsResponse(isSubmit: Boolean, settingsResponse: SettingsResponse?, message: String) {
        // A success replaces the stored settings, even with a null body. A failure keeps the
        // previous settings and only logs a non-blank message.
        if (isSubmit) {
            settings = settingsResponse
        } else if (message.isNotBlank()) {
            logger.info(message)
        }
    }

    /** The user system settings: whether men may use the beauty camera. */
    override fun onSkinSettingsResponse(isSubmit: Boolean, settingsResponse: SettingsResponse?, message: String) {
        if (!isSubmit || settingsResponse == null) {
            return
        }
        // Only the exact string "Y" allows it. The result is stored so the next initView starts
        // from it, and the rows are updated at once.
        val maleAllowed = settingsResponse.isEnableBeautyForMale == "Y"
        SPStaticUtils.put("is_enable_beauty_for_male", maleAllowed)
        showSkinRows(loginService.sex == 2 || maleAllowed)
    }

    override fun onSkinSwitchResponse(isSubmit: Boolean, setting: Setting?, message: String) {
        // Failures are only logged, and the switch keeps whatever it shows.
        if (!isSubmit && message.isNotBlank()) {
            logger.info(message)
        }
    }

    companion object {
        private val logger = Logger.getLogger(SettingActivity::class.java)
    }
}
