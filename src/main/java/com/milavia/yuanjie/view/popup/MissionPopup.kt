/*
 * Lists today's tasks in a centered popup, with a subtitle of counts. The constructor's counts and
 * list fill it first, and onMissionResponse from the presenter later replaces both. The same
 * missionList object backs the adapter, so updates are made in place and announced with
 * notifyDataSetChanged. The presenter is bound in onCreate and released in onDestroy.
 */
package com.milavia.yuanjie.view.popup

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.beltavik.base.mvp.ComponentUtils
import com.beltavik.base.widget.MyLinearLayoutManager
import com.beltavik.interfaces.beans.laixin.MissionBean
import com.beltavik.interfaces.presenter.IMissionPresenter
import com.beltavik.interfaces.view.IMissionPopup
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.milavia.yuanjie.R
import com.milavia.yuanjie.adapter.MissionAdapter
import com.milavia.yuanjie.view.activity.TaskCenterActivity_
import javax.inject.Inject

/**
 * Today's tasks: how many there are and how many are still open, then each task with its reward;
 * "去完成" closes the popup and opens the task center (TaskCenterActivity_).
 */
class MissionPopup(
    context: Context,
    private var total: Int,
    private var incompleted: Int,
    missions: List<MissionBean>
) : CenterPopupView(context), IMissionPopup {

    @Inject
    lateinit var missionPresenter: IMissionPresenter

    /**
     * A copy of the caller's list, owned here and shared with the adapter, so later updates leave
     * the caller's list as it was.
     */
    private val missionList: MutableList<MissionBean> = missions.toMutableList()
    private lateinit var tvSubTitle: TextView

    /**
     * Built on first use, which is in onCreate, so the context and missionList are ready by then.
     */
    private val adapter by lazy {
        MissionAdapter(context, missionList).apply {
            itemClickListener = object : MissionAdapter.OnItemClickListener {
                override fun onStartMission(position: Int, mission: MissionBean) {
                    dismiss()
                    // The popup has no router of its own; the task center is opened directly.
                    context.startActivity(Intent(context, TaskCenterActivity_::class.java))
                }
            }
        }
    }

    override fun getImplLayoutId(): Int = R.layout.popup_list

    /**
     * At most 90% of the screen width, e.g. 1080 px gives 972 px; the height below is capped at
     * 70% in the same way.
     */
    override fun getMaxWidth(): Int = (XPopupUtils.getScreenWidth(context) * 0.9f).toInt()

    override fun getMaxHeight(): Int = (XPopupUtils.getScreenHeight(context) * 0.7f).toInt()

    override fun onCreate() {
        super.onCreate()
        // Must come before the next line reads the presenter, since the field is lateinit.
        ComponentUtils.inject(this, context)
        missionPresenter.onCreate(this)
        findViewById<TextView>(R.id.tv_title).text = "每日任务"
        tvSubTitle = findViewById(R.id.tv_sub_title)
        tvSubTitle.visibility = View.VISIBLE
        // tvSubTitle must be assigned before this call and before any onMissionResponse, which
        // also calls showCounts.
        showCounts()
        findViewById<View>(R.id.iv_close).setOnClickListener { dismiss() }
        val rv = findViewById<RecyclerView>(R.id.rv_list)
        rv.layoutManager = MyLinearLayoutManager(context)
        rv.adapter = adapter
    }

    private fun showCounts() {
        // E.g. total 5 and incompleted 2 give "今日共5个任务，还有2个未完成".
        tvSubTitle.text = "今日共${total}个任务，还有${incompleted}个未完成"
    }

    override fun onDestroy() {
        super.onDestroy()
        missionPresenter.onDestroy(this)
    }

    override fun onMissionResponse(userTaskStatus: Int, earnings: Int, missionData: MutableList<MissionBean>) {
        // The first two numbers become the counts shown: userTaskStatus as the total, earnings as
        // the number still open.
        total = userTaskStatus
        incompleted = earnings
        missionList.clear()
        missionList.addAll(missionData)
        showCounts()
        adapter.notifyDataSetChanged()
    }

    override fun toast(error: String) {
        if (error.isNotEmpty()) ToastUtils.showShort(error)
    }
}
