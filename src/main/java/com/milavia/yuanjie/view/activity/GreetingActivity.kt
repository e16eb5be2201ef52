/*
 * Shows the user's list of greeting voice clips and lets them play a clip, delete one, pick a
 * default or record a new one. Data comes from the injected greeting presenter, which answers in
 * onGreetingResponse; that refills the one list the adapter also holds and resets all playback
 * state. A play tap starts the audio and a timer task that adds one second at a time to the
 * playing row until it reaches the clip's duration. clearPlay stops both the timer and the player,
 * and runs on pause, before recording, on stop taps and on every reload.
 */
package com.milavia.yuanjie.view.activity

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SPStaticUtils
import com.milavia.yuanjie.adapter.GreetingNiceAdapter
import com.beltavik.base.mvp.PortalActivity
import com.beltavik.base.mvp.fragment.BaseMainFragment
import com.beltavik.base.widget.MyLinearLayoutManager
import com.beltavik.interfaces.beans.base.PortalMenuItem
import com.beltavik.interfaces.beans.laixin.GreetingBean
import com.beltavik.interfaces.presenter.IGreetingPresenter
import com.beltavik.interfaces.router.IRouterService
import com.beltavik.interfaces.view.IGreetingActivity

import permission.PermissionUtils
import eventbus.EventBus
import popup.PopupHelper
import audio.AudioPlayer

import java.util.ArrayList

import javax.inject.Inject

import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.Click
import org.androidannotations.annotations.EActivity
import org.androidannotations.annotations.ViewById
import org.apache.log4j.Logger

@EActivity(resName = "activity_greeting")
open class GreetingActivity : PortalActivity(),IGreetingActivity {

    companion object {
        private val logger = Logger.getLogger(GreetingActivity::class.java)
        /**
         * 最大时间
         */
        const val MAX_TIME: Int = 30
    }

    /**
     * 返回
     */
    @ViewById(resName = "ll_back")lateinit var ll_back : LinearLayout

    /**
     * 标题
     */
    @ViewById(resName = "tv_title_content")
    lateinit var mTvTitleContent: TextView

    /**
     * 暂无数据
     */
    @ViewById(resName = "ll_nothing")lateinit var ll_nothing : LinearLayout

    /**
     * 路由
     */
    @Inject lateinit var routerService : IRouterService

    /**
     * 打招呼
     */
    @Inject lateinit var greetingPresenter : IGreetingPresenter

    /**
     * 打招呼列表
     */
    @ViewById(resName = "rv_greeting")
    lateinit var rv_greeting : RecyclerView

    /**
     * Selected greeting id read by onSet; while it is empty, onSet falls back to the stored
     * default.
     */
    private var gId = ""

    /**
     * 当前线程的Handler
     */
    private val handler by lazy { Handler(Looper.myLooper()!!) }

    /**
     * 播放进度计时任务
     */
    val timeTask = object : Runnable {
        // Each run adds one second to the playing row's elapsed time and re-posts itself a second
        // later; at the clip's length it resets the row and stops playback. Example: a 3-second
        // clip is posted at once by onStartPlay, so runs count 1, 2, 3, and the fourth run, about
        // three seconds in, finds 3 not below 3 and resets.
        override fun run() {
            // A curPlayPosition of -1 means nothing is playing, so the task ends without
            // re-posting.
            if (greetingAdapter.curPlayPosition >= 0) {
                val msg = greetingAdapter.greetingList[greetingAdapter.curPlayPosition]

                if (msg.curPlayingDuration < msg.duration) {
                    // The "update" payload reaches the adapter's payload bind for just that row.
                    msg.curPlayingDuration++
                    greetingAdapter.notifyItemChanged(greetingAdapter.curPlayPosition, "update")
                    mHandler.postDelayed(this, 1000)
                }else {

                    // The flag and counter are cleared before notifying so the rebind shows the
                    // row idle; the position then goes to -1 so any later run exits early.
                    msg.isPlaying = false
                    msg.curPlayingDuration = 0

                    greetingAdapter.notifyItemChanged(greetingAdapter.curPlayPosition, "update")
                    greetingAdapter.curPlayPosition = -1
                    //移除Handler
                    clearPlay()


                }



            }
        }
    }

    /**
     * 招呼语列表
     */
    private val greetingList :MutableList<GreetingBean> by lazy { mutableListOf<GreetingBean>() }

    /**
     * 适配器
     */
    private val greetingAdapter : GreetingNiceAdapter by lazy {
        // The adapter gets greetingList itself, so onGreetingResponse refills that list in place
        // rather than replacing it.
        GreetingNiceAdapter(this,greetingList).apply {
            itemClickListener = object : GreetingNiceAdapter.OnItemClickListener{

                // Making a row the default goes to the presenter by id, with no confirmation.
                override fun onDefault(position: Int, data: GreetingBean) {
                    greetingPresenter.setGreeting(data.id)
                }

                override fun onDelete(position: Int, data: GreetingBean) {
                    // Deleting asks first; only the confirm action calls the presenter, and the
                    // cancel action does nothing.
                    val popupBuider = PopupHelper.PopupBuilder(this@GreetingActivity)
                    popupBuider.createConfirm("","确定要删除当前招呼语？","点错了","确定",{
                        greetingPresenter.deleteGreeting(data.id)
                    },{},false).show()
                }

                override fun onStartPlay(position: Int, data: GreetingBean) {
                    // 移除Handler
                    mHandler.removeCallbacks(timeTask)
                    // Removing any pending tick before posting keeps a single timer chain running,
                    // even when a new row starts while another plays; the first tick runs at once.
                    mHandler.post(timeTask)
                    // The clip's voice string is parsed as a URI and handed to the shared player.
                    val uri = Uri.parse(data.voice)

                    AudioPlayer.getInstance().play(this@GreetingActivity, uri, null)
                }

                override fun onStopPlay(position: Int, data: GreetingBean) {
                    //移除Handler
                    clearPlay()



                }
            }
        }
    }

    /**
     * 添加录音
     */
    @Click(resName = ["tv_add"])
    fun onAddAudio() {
        // 移除Handler
        clearPlay()
        // Playback is already stopped here, so recording does not overlap a playing clip.
        checkPermission()

    }

    /**
     * 权限
     */
    private fun checkPermission() {

        // From Android 6.0 (API 23) RECORD_AUDIO is a runtime permission; below that it is granted
        // at install, so the recorder page opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val needPermissions = arrayOf(
                Manifest.permission.RECORD_AUDIO
            )

            // Only permissions not yet granted are collected; an empty list means all are held.
            val mPermissionList = ArrayList<String>()
            for (i in needPermissions.indices) {
                if (checkSelfPermission(needPermissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    mPermissionList.add(needPermissions[i])
                }
            }

            /**
             * 在这进行权限判断 如果有了 就跳转录音设置 如果没有 就进行申请
             */
            if (mPermissionList.isNotEmpty()) {
                //有权限没有通过，需要申请
                val permissions = mPermissionList.toTypedArray()
                // Request code 0 is the value onRequestPermissionsResult matches on.
                PermissionUtils.requestPermissions(this, permissions, 0) //请求权限

            } else {
                //说明权限都已经通过，可以做你想做的事情去
                routerService.routeToPath(this, "ui/mine/set_audio", mapOf("type" to 0))
            }


        } else {
            //这个说明系统版本在6.0之下，不需要动态申请权限。
            routerService.routeToPath(this, "ui/mine/set_audio", mapOf("type" to 0))
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter is attached after super.onCreate and detached in onDestroy.
        greetingPresenter.onCreate(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        greetingPresenter.onDestroy(this)
        // Drops every callback and message still queued on the lazy handler.
        handler?.removeCallbacksAndMessages(null)
    }

    /**
     * Runs once the annotated views are bound, so the views used below are ready.
     */
    @AfterViews
    fun initView() {
        //打招呼
        EventBus.get("key_greeting_update", Boolean::class.java).observe(this@GreetingActivity) {
            // Any post on key_greeting_update reloads the list; the observer is tied to this
            // activity's lifecycle.
            greetingPresenter.getGreetings()
        }
        ll_back.setOnClickListener(View.OnClickListener { finish() })

        mTvTitleContent.visibility = View.VISIBLE
        mTvTitleContent.text = "打招呼"

        rv_greeting.apply {
            val  linearLayoutManager = MyLinearLayoutManager(this@GreetingActivity)
            linearLayoutManager.orientation = RecyclerView.VERTICAL
            layoutManager = linearLayoutManager
            // First access builds the lazy adapter and its click listener.
            adapter = greetingAdapter
        }

        // Initial load; the result arrives in onGreetingResponse.
        greetingPresenter.getGreetings()
    }

    override fun onGreetingResponse(greetingBean: MutableList<GreetingBean>) {
        stopLoading()
        // An empty result leaves the no-data view as it was.
        if (greetingBean.isNotEmpty()) {
            ll_nothing.visibility = View.GONE
        }
        greetingList.run {
            clear()
            addAll(greetingBean)
            // Selection and play positions both go to -1 and audio stops, since old indexes may
            // point at other rows after the refill.
            greetingAdapter.curPosition = -1
            clearPlay()
            greetingAdapter.curPlayPosition = -1
            greetingAdapter.notifyDataSetChanged()
        }

    }

    override fun onUpdateGreeting() {
        // Reload the list after the presenter reports a change.
        greetingPresenter.getGreetings()
    }


    /**
     * The portal menu, title, unread and network hooks from the base activity are left empty on
     * this screen.
     */
    override fun createPortalMenu() {

    }

    override fun showTitle(name: String) {

    }

    override fun showUnreadMsgCount(fragment: BaseMainFragment, count: Int) {

    }

    override fun isShowNetWorkAppMsg(isShow: Boolean) {

    }

    override fun onPortletMenuItemClick(menuItem: MenuItem, portlet: String, portletMenuItem: PortalMenuItem) {

    }

    /**
     * 权限
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only the request from checkPermission (code 0) is handled here.
        if(requestCode == 0) {
            // The check runs again only on a grant, so it goes on to the recorder.
            if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                checkPermission()
            }
        }
    }

    /**
     * 设置招呼语
     */
    @Click(resName = ["tv_set"])
    fun onSet() {

        // Use this screen's selection when set, otherwise the id stored under greeting_default;
        // with gId "" and a stored "42", "42" is sent.
        val gId = gId.takeIf {
            it.isNotEmpty()
        } ?:let {
            SPStaticUtils.getString("greeting_default")
        }
        // A missing or blank id shows a prompt and sends nothing.
        if (gId.isNullOrBlank()) {
            showToast("请选择招呼语")
            return
        }

        greetingPresenter.setGreeting(gId)

    }



    /**
     * 关闭播放
     */
    fun clearPlay() {
        mHandler?.removeCallbacks(timeTask)
        // Besides the timer, this clears anything else queued on that handler.
        mHandler?.removeCallbacksAndMessages(null)

        // Then the shared player itself is stopped.
        AudioPlayer.getInstance().stop()
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen stops the clip and its timer.
        clearPlay()
    }
}
