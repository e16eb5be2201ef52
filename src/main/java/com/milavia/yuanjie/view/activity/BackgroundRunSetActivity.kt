/*
 * A settings screen that walks the user through the device options that let the app keep receiving
 * messages: battery optimization exemption, notifications, the floating-window permission and
 * vendor auto-start. AndroidAnnotations binds the views and click handlers, and initView runs once
 * they are bound. The presenter is attached in onCreate and detached in onDestroy, and it supplies
 * cover photos through onPhotoResponse. Each onResume re-reads the current permission states and
 * restyles the buttons to match, so a change made in system settings shows up when the user comes
 * back.
 */
package com.milavia.yuanjie.view.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.BarUtils
import com.milavia.yuanjie.adapter.PhotoListAdapter
import com.beltavik.base.mvp.CommonActivity
import com.beltavik.base.widget.MomentViewInfo
import com.beltavik.interfaces.beans.laixin.CoverBean
import com.beltavik.interfaces.presenter.IBackgroundRunSetPresenter
import com.beltavik.interfaces.service.ICheckService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.view.IBackgroundRunSetActivity
import com.previewlibrary.GPreviewBuilder

import io.rong.callkit.R

import utils.BackgroundRunSettings
import util.ClickThrottle
import popup.PopupHelper

import javax.inject.Inject

import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.Click
import org.androidannotations.annotations.EActivity
import org.androidannotations.annotations.ViewById

@EActivity(resName = "activity_background_run_set")
open class BackgroundRunSetActivity : CommonActivity(), IBackgroundRunSetActivity {

    /**
     * Receives this activity in onCreate and onDestroy, and delivers cover photos back through
     * onPhotoResponse.
     */
    @Inject
    lateinit var backgroundRunSetPresenter: IBackgroundRunSetPresenter
    @Inject
    lateinit var loginService: ILoginService
    /**
     * Opens the notification and floating-window settings and reports their state, which onResume
     * and the click handlers use.
     */
    @Inject
    lateinit var checkService: ICheckService

    @ViewById(resName = "btn_whitelist")
    lateinit var btn_whitelist: TextView

    @ViewById(resName = "btn_notice")
    lateinit var btn_notice: TextView

    @ViewById(resName = "btn_suspension")
    lateinit var btn_suspension: TextView

    @ViewById(resName = "btn_background_run_set")
    lateinit var btn_background_run_set: TextView

    @ViewById(resName = "tv_tishi")
    lateinit var tv_tishi: TextView

    @ViewById(resName = "tv_power_save")
    lateinit var tv_power_save: TextView

    @ViewById(resName = "tv_notice")
    lateinit var tv_notice: TextView

    @ViewById(resName = "tv_whitelist")
    lateinit var tv_whitelist: TextView

    @ViewById(resName = "iv_photo")
    lateinit var iv_photo: ImageView

    @ViewById(resName = "rv_photo")
    lateinit var rv_photo: RecyclerView

    /**
     * Rebuilt from photoBean on every preview click, so it always matches the adapter's current
     * covers.
     */
    internal val photoLists by lazy { mutableListOf<MomentViewInfo>() }

    /**
     * The adapter holds this same list instance, so onPhotoResponse must change it in place rather
     * than replace it.
     */
    internal val photoBean by lazy { mutableListOf<CoverBean>() }

    private val photoAdapter by lazy {
        PhotoListAdapter(this, photoBean).apply {
            setItemClickListener(object : PhotoListAdapter.OnItemClickListener {
                override fun onItemClick(pos: Int, cover: CoverBean) {
                    // The preview opens only when ClickThrottle.isValidUrl accepts the clicked
                    // cover's signUrl; otherwise the click does nothing.
                    if (ClickThrottle.isValidUrl(cover.signUrl)){
                        photoLists.clear()
                        // Every cover is added, not just the clicked one, so pos indexes the same
                        // position in the preview as in the list.
                        photoBean.forEach { photoLists.add(MomentViewInfo(it.signUrl)) }
                        // Open the image preview at the clicked position
                        GPreviewBuilder.from(this@BackgroundRunSetActivity)
                            .setData(photoLists)
                            .setCurrentIndex(pos)
                            .setSingleFling(true)
                            .setDrag(false)
                            .setType(GPreviewBuilder.IndicatorType.Number)
                            .start()
                    }
                }
            })
        }
    }

    @AfterViews
    fun initView() {
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white))
        createCenterTitle("及时收消息设置")
        // Covers scroll sideways in one row.
        rv_photo.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rv_photo.adapter = photoAdapter

        // The match is an exact, case-sensitive comparison with Build.MANUFACTURER, and the first
        // matching branch wins; any other value gets the default guide image.
        when{
            Build.MANUFACTURER == "Huawei" -> iv_photo.setImageResource(R.mipmap.img_huawei_set)
            Build.MANUFACTURER == "Xiaomi" -> iv_photo.setImageResource(R.mipmap.img_xiao_set)
            Build.MANUFACTURER == "OPPO" -> iv_photo.setImageResource(R.mipmap.img_oppo_set)
            Build.MANUFACTURER == "vivo" -> iv_photo.setImageResource(R.mipmap.img_vivo_set)
            Build.MANUFACTURER == "HONOR" -> iv_photo.setImageResource(R.mipmap.img_honor_set)
            Build.MANUFACTURER == "HUAWEI" -> iv_photo.setImageResource(R.mipmap.img_honor_set)
            else -> iv_photo.setImageResource(R.mipmap.img_default_set)
        }

    }

    /**
     * The PowerManager check only exists from API 23, which is why onResume carries the same
     * requirement.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    private fun isIgnoringBatteryOptimizations(): Boolean {
        val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
        return powerManager.isIgnoringBatteryOptimizations(packageName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate, so the injected presenter is available before it is told
        // about this view.
        backgroundRunSetPresenter.onCreate(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        backgroundRunSetPresenter.onDestroy(this)
    }

    override fun onPhotoResponse(lists: MutableList<CoverBean>) {
        // An empty response is ignored, so covers that are already shown stay in place.
        if (lists.isEmpty()){
            return
        }
        photoBean.clear()
        photoBean.addAll(lists)
        // A full refresh is used because the whole list content is replaced.
        photoAdapter.notifyDataSetChanged()
    }

    @RequiresApi(23)
    @Click(resName = ["btn_whitelist"])
    fun onWhitelist() {
        requestIgnoreBatteryOptimizations()
    }

    @RequiresApi(Build.VERSION_CODES.M)
    fun requestIgnoreBatteryOptimizations() {
        // Any exception from building or starting the request intent is only printed, so the
        // button fails silently instead of crashing the screen.
        try {
            val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
            // The package: URI scopes the exemption request to this app.
            intent.data = Uri.parse("package:$packageName")
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Click(resName = ["btn_notice"])
    fun onNotice() {
        // Repeated taps that ClickThrottle reports as too fast are dropped.
        if (ClickThrottle.isFastClick()) {
            return
        }
        // The button's text doubles as its state: once onResume has set the enabled label, taps do
        // nothing.
        if (btn_notice.text.toString() == "已开启") {
            return
        }
        checkService.startNotificationSetting()
    }

    @Click(resName = ["btn_suspension"])
    fun onSuspension() {
        if (ClickThrottle.isFastClick()) {
            return
        }
        // This label is set only by onShowMsgNotifyPermission, so this button never opens settings
        // after that callback has marked it enabled.
        if (btn_suspension.text.toString() == "已开启") {
            return
        }
        checkService.requestFloatWindowNeedPermission()
    }

    @Click(resName = ["btn_background_run_set"])
    fun onBackgroundRunSet() {
        if (ClickThrottle.isFastClick()) {
            return
        }
        // The confirm dialog inserts the app name twice into the prompt; cancel runs an empty
        // action, and the last argument is passed as false.
        PopupHelper.PopupBuilder(this)
        .confirm("","请勾选「${getString(org.litepal.R.string.app_name)}」，允许${getString(org.litepal.R.string.app_name)}自启动，" +
                "否则错过聊天消息喔~","取消","确定", {
                    // Runs only when the user confirms the dialog.
                    BackgroundRunSettings.open(this)
                }, {}, false)
        .show()
    }


    @RequiresApi(23)
    override fun onResume() {
        super.onResume()
        // Both branches set the text, background and color, so the button always reflects the
        // current exemption state after returning from settings.
        if (isIgnoringBatteryOptimizations()) {
            btn_whitelist.text = "已开启"
            btn_whitelist.background = null
            btn_whitelist.setTextColor(ContextCompat.getColor(this, R.color.txt_default_gray))
        }else{
            btn_whitelist.text = "快速设置"
            btn_whitelist.background = ContextCompat.getDrawable(this, R.drawable.bg_red_info_round_big)
            btn_whitelist.setTextColor(ContextCompat.getColor(this, R.color.white))
        }

        // There is no else branch: once marked enabled, the notice button keeps that look even if
        // notifications are turned off later, until the activity is recreated.
        if (checkService.isStartNotificationSetting(this)) {
            btn_notice.text = "已开启"
            btn_notice.background = null
            btn_notice.setTextColor(ContextCompat.getColor(this, R.color.txt_default_gray))
        }

        // The result is expected to arrive through onShowMsgNotifyPermission, which updates the
        // suspension button.
        checkService.checkDrawOverlaysPermission()
    }

    /**
     * The suspension button is marked enabled only when canShow is false; on true its current look
     * is left unchanged.
     */
    override fun onShowMsgNotifyPermission(canShow: Boolean) {
        if (!canShow) {
            btn_suspension.text = "已开启"
            btn_suspension.background = null
            btn_suspension.setTextColor(ContextCompat.getColor(this, R.color.txt_default_gray))
        }
    }
}
