/*
 * Shows a task center screen with two task lists, a countdown and a clickable banner, and sends
 * task taps to other screens. The presenter is bound in onCreate. The countdown is requested once
 * views are bound, and the task list is requested again on every onResume. Results come back
 * through the ITaskCenterActivity callbacks: onNoviceTask fills dailyLists, which dailyAdapter
 * shows in rv_newbie_task, and onDailyTask fills noviceLists, which noviceAdapter shows in
 * rv_daily_task. The countdown timer is kept in a field so onDestroy can cancel it.
 */
package com.milavia.yuanjie.view.activity

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.milavia.yuanjie.adapter.TaskCenterAdapter
import com.beltavik.base.mvp.CommonActivity
import com.beltavik.base.widget.MyLinearLayoutManager
import com.beltavik.interfaces.beans.laixin.SettingsResponse
import com.beltavik.interfaces.beans.laixin.TaskCenterBean
import com.beltavik.interfaces.presenter.ITaskCenterPresenter
import com.beltavik.interfaces.router.IRouterService
import com.beltavik.interfaces.service.ICheckService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.view.ITaskCenterActivity

import i8.ImageAnimator

import javax.inject.Inject

import eventbus.EventBus

import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.Click
import org.androidannotations.annotations.EActivity
import org.androidannotations.annotations.ViewById
import org.apache.log4j.Logger

/**
 * AndroidAnnotations binds the layout and the views below by resource name.
 */
@EActivity(resName = "activity_task_center")
open class TaskCenterActivity : CommonActivity(), ITaskCenterActivity {

    @ViewById(resName = "iv_gold_coins")
    lateinit var iv_gold_coins: ImageView

    /**
     * Set by onNoviceTaskTime when it gets a nonzero time, and cancelled and reset to null in
     * onDestroy.
     */
    private var timer: CountDownTimer? = null

    @ViewById(resName = "rv_newbie_task")
    lateinit var rv_newbie_task: RecyclerView

    @ViewById(resName = "rv_daily_task")
    lateinit var rv_daily_task: RecyclerView

    @ViewById(resName = "ll_back")
    lateinit var ll_back: LinearLayout

    @ViewById(resName = "ll_newbie_Task")
    lateinit var ll_newbie_Task: LinearLayout

    @ViewById(resName = "ll_daily_task")
    lateinit var ll_daily_task: LinearLayout

    @ViewById(resName = "tv_remaining_time")
    lateinit var tv_remaining_time: TextView

    @ViewById(resName = "iv_banner")
    lateinit var iv_banner: ImageView

    @ViewById(resName = "tv_title_content")
    lateinit var mTvTitleContent: TextView

    /**
     * Must be injected before onCreate runs, because onCreate calls presenter.onCreate right after
     * super.
     */
    @Inject
    lateinit var taskCenterPresenter: ITaskCenterPresenter

    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var checkService: ICheckService

    @Inject
    lateinit var routerService: IRouterService

    /**
     * Filled by onNoviceTask and read by dailyAdapter's click listener by adapter position, so its
     * order must match the rows shown.
     */
    internal val dailyLists: MutableList<TaskCenterBean> by lazy { mutableListOf() }

    /**
     * Filled by onDailyTask and read by noviceAdapter's click listener by adapter position.
     */
    internal val noviceLists: MutableList<TaskCenterBean> by lazy { mutableListOf() }

    /**
     * Each tap is matched on the row's type string. Types not listed are ignored, and a completed
     * task does nothing.
     */
    private val dailyAdapter: TaskCenterAdapter by lazy {
        TaskCenterAdapter(this, dailyLists).apply {
            itemClickListener = object : TaskCenterAdapter.OnItemClickListener {
                override fun onItemClick(position: Int) {
                    when (dailyLists[position].type) {
                        "openTheFate" -> {
                            if (dailyLists[position].isCompleted) return
                            // Posts true on the "page_three" channel before routing to the main
                            // route; "closeVideo" and "video" in the novice list do the same.
                            EventBus.channel("page_three").post(true)
                            routerService.routeToPath(this@TaskCenterActivity, "/ui/laixin/main")
                        }

                        "introduceMyself" -> {
                            if (dailyLists[position].isCompleted) return
                            routerService.routeToPath(this@TaskCenterActivity, "ui/mine/autograph")
                        }

                        "perfectInformation" -> {
                            if (dailyLists[position].isCompleted) return
                            routerService.routeToPath(this@TaskCenterActivity, "ui/info/edit")
                        }
                        "friendCircle" -> {
                            // checkRealCertify runs before the completion check, so it is called
                            // on every tap of this row, even when the task is completed.
                            if (!checkService.checkRealCertify()) return
                            if (dailyLists[position].isCompleted) return
                            routerService.routeToPath(this@TaskCenterActivity, "ui/post/moment")
                        }
                        "uploadShortVideo" -> {
                            if (dailyLists[position].isCompleted) return
                            // Passes the current user id as targetId; the album route below also
                            // passes userType 1.
                            routerService.routeToPath(
                                this@TaskCenterActivity,
                                "ui/short_video",
                                mapOf<String, Any?>(
                                    "targetId" to loginService.getUserId())
                            )
                        }
                        "uploadPhoneAlbum" -> {
                            if (dailyLists[position].isCompleted) return
                            routerService.routeToPath(
                                this@TaskCenterActivity,
                                "ui/album",
                                mapOf<String, Any?>(
                                    "targetId" to loginService.getUserId(),
                                    "userType" to 1
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Follows the same pattern for noviceLists, with its own set of type strings.
     */
    private val noviceAdapter: TaskCenterAdapter by lazy {
        TaskCenterAdapter(this, noviceLists).apply {
            itemClickListener = object : TaskCenterAdapter.OnItemClickListener {
                override fun onItemClick(position: Int) {
                    when (noviceLists[position].type) {
                        "closeVideo" -> {
                            if (noviceLists[position].isCompleted) return
                            EventBus.channel("page_three").post(true)
                            routerService.routeToPath(this@TaskCenterActivity, "/ui/laixin/main")
                        }
                        "friendCircle" -> {
                            if (!checkService.checkRealCertify()) return
                            if (noviceLists[position].isCompleted) return
                            routerService.routeToPath(this@TaskCenterActivity, "ui/post/moment")
                        }
                        "uploadShortVideo" -> {
                            if (noviceLists[position].isCompleted) return
                            routerService.routeToPath(
                                this@TaskCenterActivity,
                                "ui/short_video",
                                mapOf<String, Any?>(
                                    "targetId" to loginService.getUserId())
                            )
                        }
                        "video" -> {
                            if (noviceLists[position].isCompleted) return
                            EventBus.channel("page_three").post(true)
                            routerService.routeToPath(this@TaskCenterActivity, "/ui/laixin/main")
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs once the views are bound. It sets the title, attaches the adapters, starts the coin
     * animation and asks for the countdown, whose result arrives in onNoviceTaskTime.
     */
    @AfterViews
    fun initView() {
        ll_back.setOnClickListener {
            finish()
        }
        mTvTitleContent.visibility = View.VISIBLE
        mTvTitleContent.text = "任务中心"


        rv_newbie_task.layoutManager = MyLinearLayoutManager(this)
        // The newbie RecyclerView is given dailyAdapter, and the daily RecyclerView below is given
        // noviceAdapter.
        rv_newbie_task.adapter = dailyAdapter

        rv_daily_task.layoutManager = MyLinearLayoutManager(this)
        rv_daily_task.adapter = noviceAdapter

        ImageAnimator.start(iv_gold_coins)
        taskCenterPresenter.getCountDown()
    }


    /**
     * Both the banner and the coin image call getSettings; the result is handled in
     * onSettingsResponse.
     */
    @Click(resName = ["iv_banner", "iv_gold_coins"])
    fun onBanner() {
        taskCenterPresenter.getSettings() // 获取分享跳转网页的地址
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        taskCenterPresenter.onCreate(this)
    }

    /**
     * Fills noviceLists, which is shown in rv_daily_task. An empty result hides ll_daily_task but
     * leaves the old rows in the list.
     */
    override fun onDailyTask(tasks: List<TaskCenterBean>) {
        if (tasks.isNotEmpty()) {
            ll_daily_task.visibility = View.VISIBLE
            noviceLists.clear()
            noviceLists.addAll(tasks)
            noviceAdapter.notifyDataSetChanged()
        } else ll_daily_task.visibility = View.GONE
    }

    override fun onDestroy() {
        // The timer is cancelled first so that onTick stops writing to tv_remaining_time once the
        // screen is gone.
        timer?.cancel()
        timer = null
        super<CommonActivity>.onDestroy()
        taskCenterPresenter.onDestroy(this)
    }

    /**
     * Fills dailyLists, which is shown in rv_newbie_task. An empty result changes nothing, so
     * earlier rows stay; the section's visibility is set only by onNoviceTaskTime.
     */
    override fun onNoviceTask(tasks: List<TaskCenterBean>) {
        if (tasks.isNotEmpty()) {
            dailyLists.clear()
            dailyLists.addAll(tasks)
            dailyAdapter.notifyDataSetChanged()
        }
    }

    /**
     * l is the remaining time in milliseconds. 0 hides both the section and the text; any other
     * value shows them and starts a countdown that ticks every second.
     */
    override fun onNoviceTaskTime(l: Long) {
        if (l != 0L) {
            ll_newbie_Task.visibility = View.VISIBLE
            tv_remaining_time.visibility = View.VISIBLE
            timer = object : CountDownTimer(l, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    var leftTime: Long = millisUntilFinished
                    // Example: 90061000 ms gives days 1, leftTime 3661000, hours 1, leftTime
                    // 61000, minutes 1 and seconds 1.
                    val days: Long = leftTime / (1000 * 60 * 60 * 24)
                    leftTime -= days * (1000 * 60 * 60 * 24)
                    var hours: Long = leftTime / (1000 * 60 * 60)
                    leftTime -= hours * (1000 * 60 * 60)
                    val minutes: Long = leftTime / (1000 * 60)
                    leftTime -= minutes * (1000 * 60)
                    val seconds: Long = leftTime / 1000
                    if (days != 0L) {
                        // Adding the days here lets the hours go past 24. In the example, hours
                        // becomes 25 and the text reads 倒计时：25时01分01秒.
                        hours += days * 24 // 天数转换成小时
                    }
                    // Each field gets one leading zero when it is below 10, so 5 becomes 05; hours
                    // of 100 or more are printed in full.
                    val hourStr: String = if (hours < 10L) {
                        "0"
                    } else {
                        ""
                    }
                    val minuteStr: String = if (minutes < 10L) {
                        "0"
                    } else {
                        ""
                    }
                    val secondStr: String = if (seconds < 10L) {
                        "0"
                    } else {
                        ""
                    }
                    tv_remaining_time.text = "倒计时：${hourStr}${hours}时${minuteStr}${minutes}分${secondStr}${seconds}秒"
                }

                // Only ll_newbie_Task is hidden here; tv_remaining_time keeps its last text and
                // its visibility.
                override fun onFinish() {
                    ll_newbie_Task.visibility = View.GONE
                }
            }.start()
        } else {
            ll_newbie_Task.visibility = View.GONE
            tv_remaining_time.visibility = View.GONE
        }

    }

    override fun onResume() {
        super.onResume()
        // Asks again on every resume, including the return from a screen opened by a task tap, so
        // completion states are refreshed through onDailyTask and onNoviceTask.
        taskCenterPresenter.getTaskList()
    }

    override fun onSettingsResponse(b: Boolean, settingsResponse: SettingsResponse?, errorMsg: String) {
        // When b is false the error message is shown. When it is true but invitationUrl is null,
        // nothing happens.
        if (!b) showToast(errorMsg)
        else {
            settingsResponse?.invitationUrl?.let {
                // Opens the web view with type 1, an empty title, and the invitation URL followed
                // by "?token=" and the login token.
                routerService.routeToPath(
                    this,
                    "/ui/webview",
                    mapOf<String, Any?>(
                        "type" to 1,
                        "title" to "",
                        "url" to "${settingsResponse?.invitationUrl}?token=${loginService.getToken()}"
                    )
                )
            }
        }
    }

    companion object {

        private val logger = Logger.getLogger(TaskCenterActivity::class.java)

    }
}
