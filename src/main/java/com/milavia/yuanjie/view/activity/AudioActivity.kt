/*
 * Lets the user add or replace a recording. On create, the activity attaches the presenter and
 * requests the existing recording; onAudioResponse then swaps the add button for an update button,
 * shows the player row and keeps the URL. Both buttons run checkPermission, which opens the
 * recording popup once storage and microphone access are held and otherwise requests them first.
 * The shared AudioPlayer stops in onPause, and all pending handler work is cleared in onDestroy.
 */
package com.milavia.yuanjie.view.activity

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.daimajia.androidanimations.library.YoYo
import com.milavia.yuanjie.view.popup.AudioPopup
import com.beltavik.base.mvp.PortalActivity
import com.beltavik.base.mvp.fragment.BaseMainFragment
import com.beltavik.interfaces.beans.base.PortalMenuItem
import com.beltavik.interfaces.presenter.IAudioPresenter
import com.beltavik.interfaces.view.IAudioActivity

import permission.PermissionUtils

import javax.inject.Inject

import popup.PopupHelper

import audio.AudioPlayer

import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.Click
import org.androidannotations.annotations.EActivity
import org.androidannotations.annotations.ViewById
import org.apache.log4j.Logger

@EActivity(resName = "activity_audio")
open class AudioActivity : PortalActivity(), IAudioActivity {

    @ViewById(resName = "tv_update")lateinit var tv_update: TextView
    @ViewById(resName = "tv_add")lateinit var tv_add: TextView
    @ViewById(resName = "ll_view")lateinit var ll_view: LinearLayout
    @ViewById(resName = "iv_play")lateinit var iv_play: ImageView
    @ViewById(resName = "pb")lateinit var pb: ProgressBar
    @Inject
    lateinit var audioPresenter: IAudioPresenter

    /**
     * Stays blank until onAudioResponse supplies a URL, and onPlay ignores taps while it is blank.
     */
    private var audioUrl: String = ""
    private var gid: String = ""
    private var isPlaying = false
    private var rope: YoYo.YoYoString? = null

    var time = 0
    /**
     * Built on first use from the calling thread's looper. Both callers, onPlay and onDestroy, run
     * on the main thread. The !! throws on a thread without a looper.
     */
    private val handler by lazy { Handler(Looper.myLooper()!!) }
    private var mDuration = 0
    /**
     * Each run adds one to time, and onPlay posts it once per tap.
     */
    private var timeTask: Runnable = object : Runnable {
        override fun run() {
            time++
        }
    }
    /**
     * 检查权限
     */
    private fun checkPermission() {
        // Below API 23, permissions are granted at install time, so the popup opens without
        // asking.
        if (Build.VERSION.SDK_INT >= 23) {
            val needPermissions = arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO)

            val mPermissionList: MutableList<String> = ArrayList()
            for (permission in needPermissions) {
                val result = checkSelfPermission(permission)
                if (result != PackageManager.PERMISSION_GRANTED) {
                    mPermissionList.add(permission)
                }
            }
            // Any missing permission triggers a request with code 0; onRequestPermissionsResult
            // then calls this method again, so the popup opens only once all three are granted. If
            // the user denies, nothing is asked again until the next tap.
            if (!mPermissionList.isEmpty()) {//有未授予的权限，先请求权限
                PermissionUtils.requestPermissions(this@AudioActivity,mPermissionList.toTypedArray(),0)
            } else {
                PopupHelper.PopupBuilder(this@AudioActivity).setPopup(AudioPopup(this@AudioActivity, 1)).show()

            }
        }else{
            PopupHelper.PopupBuilder(this@AudioActivity).setPopup(AudioPopup(this@AudioActivity, 1)).show()
        }
    }

    @AfterViews
    fun initView() {
        createCenterTitle("设置录音")
    }

    @Click(resName = ["tv_add"])
    fun onAdd(){
        checkPermission()
    }

    /**
     * Called by the presenter with the stored recording's URL. From then on the screen offers
     * update instead of add.
     */
    override fun onAudioResponse(audioUrl: String) {
        tv_add.visibility = View.GONE
        tv_update.visibility = View.VISIBLE
        ll_view.visibility = View.VISIBLE
        this.audioUrl = audioUrl
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        audioPresenter.onCreate(this)
        audioPresenter.requestAudio()
    }

    override fun onDestroy() {
        super.onDestroy()
        audioPresenter.onDestroy(this)
        // A null token removes every pending callback and message, so a posted timeTask cannot run
        // after the screen is destroyed.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onPause() {
        super.onPause()
        // Stops the shared player whenever the screen leaves the foreground, so audio does not
        // keep playing behind another screen.
        AudioPlayer.getInstance().stop()
    }
    @Click(resName = ["iv_play"])
    fun onPlay() {
        if(audioUrl.isBlank()){
            return
        }
        handler.post(timeTask)
    }

    @Click(resName = ["tv_update"])
    fun onUpdate() {
        checkPermission()
    }

    /**
     * The portal callbacks are no-ops: this screen builds no menu, title, unread count or network
     * notice through them.
     */
    override fun createPortalMenu() {
    }

    override fun isShowNetWorkAppMsg(show: Boolean) {
    }

    override fun showUnreadMsgCount(fragment: BaseMainFragment, unloadMsgCount: Int) {
    }

    override fun showTitle(name: String) {
    }

    override fun onPortletMenuItemClick(menuItem: MenuItem, portlet: String, portletMenuItem: PortalMenuItem) {
    }
    companion object {
        private val logger = Logger.getLogger(AudioActivity::class.java!!)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The request code matches the 0 used in checkPermission. An empty result array, as when
        // the request is interrupted, or any single denial opens nothing.
        if(requestCode == 0 && grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }){
            checkPermission()
        }
    }
}
