/*
 * Shows marriage-seeking postings in a pull-to-refresh list backed by momentList. initView wires
 * the views, builds the adapter over momentList and starts a refresh. The refresh and load-more
 * gestures, and every onResume, go through squarePresenter, whose MyMarriage callbacks replace or
 * extend momentList and then redraw the adapter. The presenter is attached in onCreateView and
 * detached in onDestroy. Tapping a posting's message button compares the client's age and height
 * with the posting's ranges. When they don't fit, a dialog offers to open the profile editor.
 */
package com.milavia.yuanjie.view.activity.zhenghun.fragment

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.milavia.yuanjie.adapter.zhenghun.ZhengHunAdapter
import com.beltavik.base.mvp.fragment.BaseMainFragment
import com.beltavik.base.rest.WebApi
import com.beltavik.interfaces.beans.base.PortalMenuItem
import com.beltavik.interfaces.beans.laixin.zhenghun.ZhengHunBean
import com.beltavik.interfaces.presenter.zhenghun.ISquarePresenter
import com.beltavik.interfaces.router.IRouterService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.service.IOssService
import com.beltavik.interfaces.view.zhenghun.ISquareFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import util.DensityUtils

import io.rong.callkit.R

import javax.inject.Inject

import org.androidannotations.annotations.EFragment

@EFragment
open class MyMarriageFragment : BaseMainFragment(), ISquareFragment {

    override fun getLayoutId(): Int = R.layout.fragment_square

    var zhengHunAdapter: ZhengHunAdapter? = null
    private lateinit var recycle_zhenghun: RecyclerView
    private lateinit var ll_nothing: LinearLayout
    private var pageIndex = 1

    private var pageSize = 10

    var selectList: MutableList<String> = ArrayList()
    /**
     * The refresh and load-more callbacks change this list in place and then call
     * notifyDataSetChanged, rather than handing the adapter a new list.
     */
    private val momentList: MutableList<ZhengHunBean.DataBean.ListBean> by lazy { mutableListOf() }
    private lateinit var srl_moment: SmartRefreshLayout

    /**
     * These injected fields must be set before onCreateView runs, because it calls
     * squarePresenter.onCreate.
     */
    @Inject
    lateinit var squarePresenter: ISquarePresenter

    @Inject
    lateinit var webApi: WebApi

    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var routerService: IRouterService

    @Inject
    lateinit var ossService: IOssService

    /**
     * Builds a fresh adapter with a vertical LinearLayoutManager, gives it momentList and installs
     * the child-click check. It runs from initView, before any presenter callback uses
     * zhengHunAdapter with !!.
     */
    private fun getSeekingList(page: Int, count: Int, flag: Int) {
        zhengHunAdapter = ZhengHunAdapter(null)
        val layoutManager = LinearLayoutManager(getActivity())
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recycle_zhenghun.layoutManager = layoutManager
        recycle_zhenghun.adapter = zhengHunAdapter
        zhengHunAdapter?.setNewData(momentList)
        zhengHunAdapter!!.setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.tv_seeking_mesage -> {
                        var adapterdata = zhengHunAdapter!!.data

                        // Warn the user when their profile does not match the posting's age or height range
                        if (adapterdata.get(position).isIsSeeking) {
                            // Bounds are inclusive, and age is checked before height, so a tap
                            // opens at most one dialog. Example: for a posting with age 25–35 and
                            // height 160–175, a client aged 40 gets the age dialog and height is
                            // never read. A client aged 30 with height "180" gets the height
                            // dialog.
                            if (loginService.client.age >= adapterdata.get(position).age_begin
                                && loginService.client.age <= adapterdata.get(position).age_end
                            ) {
                                // A missing or non-numeric height is treated as out of range.
                                val clientHeight = loginService.client.height?.toIntOrNull()
                                if (clientHeight != null && clientHeight >= adapterdata.get(position).height_begin
                                    && clientHeight <= adapterdata.get(
                                        position
                                    ).height_end
                                ) {
                                } else {
                                    // When both values fit, the tap does nothing.
                                    getDoubledata("身高")
                                }
                            } else {
                                getDoubledata("年龄")
                            }
                        }
                    }
                }
            }

    }

    /**
     * Builds a fixed-size centred dialog whose message inserts content as the field that failed.
     * The cancel button only dismisses it. The confirm area routes to "ui/info/edit" and then
     * dismisses it.
     */
    fun getDoubledata(content: String) {

        var dialog = Dialog(context!!, R.style.MyDialog)
        var view = LayoutInflater.from(context).inflate(R.layout.pop_zhenghun_sign, null)
        dialog.setContentView(view)
        view.findViewById<TextView>(R.id.tv_count).setText(
            "您的" + content + "有待完善，不符合对方征婚要求，" +
                    "资料越完善，应征成功率越高"
        )
        view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dialog.dismiss() }
        view.findViewById<LinearLayout>(R.id.ll_sure).setOnClickListener {
            routerService.routeToPath(context, "ui/info/edit")
            dialog.dismiss()
        }
        // FLAG_TRANSLUCENT_STATUS and FLAG_TRANSLUCENT_NAVIGATION exist only from API 19, so older
        // devices fall back to FLAG_FULLSCREEN.
        if (Build.VERSION.SDK_INT < 19) {

            dialog.window!!.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        } else {
            dialog.window!!.setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            )
            dialog.window!!.setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
            )
        }
        dialog.setCancelable(true)
        val window = dialog.window
        if (window != null) {
            window.setGravity(Gravity.CENTER)
            // Zero decor padding keeps the content filling the width and height set below.
            window.decorView.setPadding(0, 0, 0, 0)
            val params = window.attributes
            // The fixed 271×176 dp size is converted to pixels for the current screen.
            params.width = DensityUtils.dip2px(context, 271f)
            params.height = DensityUtils.dip2px(context, 176f)
            window.attributes = params
        }
        dialog.show()
    }

    override fun getLogTag(): String = MyMarriageFragment::class.java.toString()


    override fun initView(view: View?) {
        recycle_zhenghun = view!!.findViewById(R.id.recycle_zhenghun)

        ll_nothing = view!!.findViewById(R.id.ll_nothing)
        srl_moment = view!!.findViewById(R.id.srl_moment)
        // The empty-state view starts visible and is hidden only when a refresh or load-more
        // returns a non-empty list.
        ll_nothing.visibility = View.VISIBLE
        pageIndex = 1
        getSeekingList(1, pageSize, 0)
        srl_moment.autoRefresh()
        srl_moment.setOnRefreshListener { squarePresenter.MyMarriagerefreshMoment() }
        srl_moment.setOnLoadMoreListener { squarePresenter.MyMarriageloadMoreMoment(momentList.size) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Attaches this fragment to the presenter before the base class creates the view.
        // onDestroy detaches it.
        squarePresenter.onCreate(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        squarePresenter.onDestroy(this)
    }

    /**
     * Left empty. This screen takes its results through the MyMarriage callbacks.
     */
    override fun onRefreshComplete(
        list: MutableList<ZhengHunBean.DataBean.ListBean>?,
        success: Boolean,
        message: String
    ) {
    }

    override fun onMyMarriageLoadMoreComplete(
        list: MutableList<ZhengHunBean.DataBean.ListBean>?,
        success: Boolean,
        message: String
    ) {
        // The footer is stopped first, so it ends on both success and failure.
        srl_moment.finishLoadMore()
        // On success the page is appended to momentList. On failure only a toast appears, and the
        // list already shown stays.
        if (success && list != null) {
            if (list.isNotEmpty()) {
                ll_nothing.visibility = View.GONE
            }
            momentList.addAll(list)
            zhengHunAdapter!!.setChatStatus(1)
            zhengHunAdapter?.notifyDataSetChanged()
        } else {
            showToast(message)
        }
    }

    override fun onMyMarriageRefreshComplete(
        list: MutableList<ZhengHunBean.DataBean.ListBean>?,
        success: Boolean,
        message: String
    ) {

        // The header is stopped first, whatever the outcome.
        srl_moment.finishRefresh()

        // Only the nullness of list decides the branch, and success is not read. A non-null empty
        // list clears momentList but leaves the empty-state view as it was.
        if (list != null) {
            if (list.isNotEmpty()) {
                ll_nothing.visibility = View.GONE
            }

            momentList.clear()
            momentList.addAll(list)
            zhengHunAdapter!!.setChatStatus(1)
            zhengHunAdapter?.notifyDataSetChanged()
        } else {
            showToast(message)
            ll_nothing.visibility = View.VISIBLE
        }
    }


    override fun onResume() {
        super.onResume()
        // Every resume, including the return from the edit screen opened by the dialog, asks the
        // presenter for a refresh, whose callback replaces momentList.
        squarePresenter.MyMarriagerefreshMoment()
    }

    override fun onLoadMoreComplete(
        list: MutableList<ZhengHunBean.DataBean.ListBean>?,
        success: Boolean,
        message: String
    ) {
    }

    override fun onMarriageSeekingInfo(success: Boolean, marriage_user_id: String) {
        // The toast shows marriage_user_id whether or not success is true.
        showToast(marriage_user_id)
    }

    override fun registerPortalMenu() {
    }

    override fun onPortletMenuItemClick(
        menuItem: MenuItem?,
        portalMenuItem: PortalMenuItem?
    ) {
    }


}
