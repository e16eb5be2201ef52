/*
 * Shows the calls in a pull-to-refresh RecyclerView and sends row taps to the presenter or router.
 * The presenter is attached in onCreateView and detached in onDestroy. It answers through
 * responseCallLog, which replaces callLogList, and responseMoreCallLog, which appends to it.
 * callLogList is the one list that the adapter and every click handler index. targetId carries the
 * user of a video click across the asynchronous consumption check into onFemaleCost.
 */
package com.milavia.yuanjie.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.milavia.yuanjie.adapter.CallLogAdapter
import com.beltavik.base.mvp.fragment.BaseMainFragment
import com.beltavik.base.widget.MyLinearLayoutManager
import com.beltavik.interfaces.beans.base.PortalMenuItem
import com.beltavik.interfaces.beans.laixin.CallLogResponse
import com.beltavik.interfaces.beans.laixin.FemaleCostBean
import com.beltavik.interfaces.presenter.ICallLogPresenter
import com.beltavik.interfaces.router.IRouterService
import com.beltavik.interfaces.service.ICheckService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.view.ICallLogFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import javax.inject.Inject

import util.ClickThrottle

import io.rong.callkit.R

import eventbus.EventBus

import org.androidannotations.annotations.EFragment
import org.apache.log4j.Logger

/**
 * The call log tab: every call with the other user, newest first, reloaded each time it is shown;
 * a row opens the profile, its avatar a chat, its video button a call.
 */
@EFragment
open class CallLogFragment : BaseMainFragment(),
    ICallLogFragment {

    /**
     * Every load, contact and consumption request goes through this presenter, and it answers
     * through the ICallLogFragment callbacks below.
     */
    @Inject
    lateinit var callLogPresenter: ICallLogPresenter

    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var checkService: ICheckService

    @Inject
    lateinit var routerService: IRouterService

    /**
     * Empty-state view, hidden by responseCallLog when a non-empty list arrives.
     */
    lateinit var ll_nothing:LinearLayout
    private lateinit var rv_call_log: RecyclerView
    private lateinit var srl_call_log: SmartRefreshLayout

    /**
     * User of the last video click, kept because onFemaleCost receives only the cost; a later
     * video click before that reply replaces it.
     */
    private var targetId = ""

    /**
     * The single list behind the adapter and every click handler; positions from the adapter index
     * it directly.
     */
    private val callLogList: MutableList<CallLogResponse.CallLog> by lazy {
        ArrayList()
    }

    /**
     * Built lazily on first use in initView, since requireContext throws before the fragment is
     * attached.
     */
    private val adapter: CallLogAdapter by lazy {
        CallLogAdapter(requireContext(), callLogList).apply {
            itemClickListener = object : CallLogAdapter.OnItemClickListener {
                override fun onClickAvatar(position: Int) {
                    // ClickThrottle.isFastClick drops a tap that follows another too quickly; each
                    // handler checks it first.
                    if (ClickThrottle.isFastClick()) {
                        return
                    }

                    // Guards a position past the end: with three rows and position 3, 3 > 2, so
                    // the tap is ignored.
                    if (position > callLogList.size - 1) {
                        return
                    }

                    callLogPresenter.smsContact(requireContext() , callLogList[position].userId)
                }

                override fun onClickVideo(position: Int) {
                    if (ClickThrottle.isFastClick()) {
                        return
                    }

                    // An uncertified user gets no call from this handler.
                    if (!checkService.checkRealCertify()) {
                        return
                    }

                    if (position > callLogList.size - 1) {
                        return
                    }

                    targetId = callLogList[position].userId
                    if (targetId.isEmpty()) {
                        return
                    }

                    // Male users must pass a consumption check before a video call
                    if (loginService.sex == 1) {
                        callLogPresenter.checkConsumption(callLogList[position].userId, "videoCall")
                    } else {
                        callLogPresenter.videoContact(requireContext() , callLogList[position].userId)
                    }
                }

                override fun onClickItem(position: Int) {
                    if (ClickThrottle.isFastClick()) {
                        return
                    }

                    if (position > callLogList.size - 1) {
                        return
                    }

                    routerService.routeToPath(requireContext(),"ui/personal/detail", mapOf(
                        "targetId" to callLogList[position].userId
                    ))
                }
            }
        }
    }

    override fun getLogTag(): String {
        // Class.toString gives "class " plus the full name, so the tag carries that prefix.
        return CallLogFragment::class.java.toString()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_call_log_list
    }

    override fun initView(view: View?) {
        srl_call_log = view!!.findViewById<SmartRefreshLayout>(R.id.srl_call_log)
        rv_call_log = view.findViewById<RecyclerView>(R.id.rv_call_log)

        ll_nothing = view.findViewById<LinearLayout>(io.rong.callkit.R.id.ll_nothing)

        val manager = MyLinearLayoutManager(requireContext())
        rv_call_log.layoutManager = manager

        rv_call_log.adapter = adapter

        // Pull-to-refresh and load-more both ask for the "all" list; replies come back through
        // responseCallLog and responseMoreCallLog.
        srl_call_log.setOnRefreshListener {
            callLogPresenter.getCallLog("all")
        }

        srl_call_log.setOnLoadMoreListener {
            callLogPresenter.getMoreCallLog("all")
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Attaches before super builds the layout, so the presenter is ready before initView
        // installs the listeners that call it.
        callLogPresenter.onCreate(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        callLogPresenter.onDestroy(this)
    }

    override fun onFemaleCost(cost: FemaleCostBean) {
        // Posts the "key_show_pay_popup" event when the balance is short, otherwise calls
        // targetId; 20 remaining against a 30 minimum posts the popup, while 30 against 30 starts
        // the call.
        if (cost.remainDiamonds < cost.minVideoCost) {
            EventBus.get<Boolean>("key_show_pay_popup").post(true)
        } else {
            callLogPresenter.videoContact(requireContext() , targetId)
        }
    }

    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()

    }

    override fun onFragmentResume() {
        super.onFragmentResume()
        // Reloads the call log every time the fragment becomes visible, not just the first time.
        callLogPresenter.getCallLog("all")
    }

    override fun onFragmentPause() {
        super.onFragmentPause()

    }

    override fun responseCallLog(code:Boolean , msg:String , list:MutableList<CallLogResponse.CallLog>?) {
        // The spinner stops before the null check, so a null reply still ends the refresh and
        // leaves the rows unchanged.
        srl_call_log.finishRefresh()
        if (list == null) {
            return
        }

        if (!list.isNullOrEmpty() && list.size > 0) {
            ll_nothing.visibility = View.GONE
        }

        // Clearing before addData makes a refresh replace the rows instead of appending to them.
        callLogList.clear()
        adapter.addData(list)
        adapter.notifyDataSetChanged()
    }

    override fun onRefreshCallLog() {
        callLogPresenter.getCallLog("all")
    }

    override fun responseMoreCallLog(code:Boolean , msg:String , list:MutableList<CallLogResponse.CallLog>?) {
        // A null page stops the load-more spinner and adds nothing; otherwise the rows are
        // appended to the current ones.
        srl_call_log.finishLoadMore()
        if (list == null) {
            return
        }
        adapter.addData(list)
    }

    override fun registerPortalMenu() {

    }

    override fun onPortletMenuItemClick(item: MenuItem?, portalMenuItem: PortalMenuItem?) {

    }

    companion object {
        private val logger = Logger.getLogger(CallLogFragment::class.java)
    }
}
