/*
 * Shows a pull-to-refresh, load-more list of marriage-seeking posts and lets the user apply to
 * one. The injected presenter fetches pages and reports back through the ISquareFragment
 * callbacks, which rewrite momentList and notify zhengHunAdapter. Tapping an item's apply button
 * first checks the logged-in client's age and height against the post's ranges. If they fit, the
 * check service is asked about consumption, and only then does the presenter send the application.
 * getposition carries the tapped row from that click to onMarriageSeekingInfo, which marks that
 * row as applied.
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
import com.blankj.utilcode.util.ToastUtils
import com.milavia.yuanjie.adapter.zhenghun.ZhengHunAdapter
import com.beltavik.base.mvp.fragment.BaseMainFragment
import com.beltavik.base.rest.WebApi
import com.beltavik.interfaces.beans.base.PortalMenuItem
import com.beltavik.interfaces.beans.laixin.zhenghun.ZhengHunBean
import com.beltavik.interfaces.presenter.zhenghun.ISquarePresenter
import com.beltavik.interfaces.router.IRouterService
import com.beltavik.interfaces.service.ICheckService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.service.IOssService
import com.beltavik.interfaces.service.OnGetConsumptionListener
import com.beltavik.interfaces.view.zhenghun.ISquareFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import util.DensityUtils
import io.rong.callkit.R
import javax.inject.Inject
import org.androidannotations.annotations.EFragment

@EFragment
open class SquareFragment : BaseMainFragment(), ISquareFragment {
    override fun getLayoutId(): Int {
        return 2131558662
    }

    /**
     * Nullable because it is built in initZhengHunAdapter, which initView calls after the view
     * fields are bound.
     */
    var zhengHunAdapter: ZhengHunAdapter? = null
    private lateinit var recycle_zhenghun: RecyclerView
    private lateinit var ll_nothing: LinearLayout
    private lateinit var srl_moment: SmartRefreshLayout
    var selectList: MutableList<String> = arrayListOf()

    @Inject
    lateinit var routerService: IRouterService

    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var ossService: IOssService

    @Inject
    lateinit var webApi: WebApi

    @Inject
    lateinit var checkService: ICheckService

    @Inject
    lateinit var squarePresenter: ISquarePresenter

    /**
     * The backing rows for the list: refresh callbacks clear and refill it, load-more callbacks
     * append to it, and its size is the offset sent for the next page.
     */
    private var momentList: MutableList<ZhengHunBean.DataBean.ListBean> = arrayListOf()

    override fun getLogTag(): String = SquareFragment::class.java.toString()

    /**
     * Sets up a vertical list, gives it momentList, and wires the apply button on each row.
     */
    private fun initZhengHunAdapter() {
        zhengHunAdapter = ZhengHunAdapter(null)
        val linearLayoutManager = LinearLayoutManager(activity)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        recycle_zhenghun.layoutManager = linearLayoutManager
        recycle_zhenghun.adapter = zhengHunAdapter
        zhengHunAdapter?.setNewData(momentList)
        // Only clicks on the tv_apply child act; any exception thrown while checking or applying
        // is caught and the click does nothing more.
        zhengHunAdapter!!.setOnItemChildClickListener { adapter, view, i ->
            if (view.id == R.id.tv_apply) {
                try {
                    var data = zhengHunAdapter!!.data
                    // Rows already marked as seeking are skipped, so an applied row does not
                    // trigger a second request.
                    if (!data[i].isIsSeeking) {
                        loginService.client.getAge()
                        // Both bounds are inclusive: with a range of 25–35, an age of 30 or 35
                        // passes, while 36 opens the age prompt.
                        if (loginService.client.getAge() >= data[i].getAge_begin() && loginService.client.getAge() <= data[i].getAge_end()) {
                            // The height is read from its first three characters, so "175cm" gives
                            // 175 and is then checked inclusively against the post's height range;
                            // a null height goes to the height prompt.
                            if (loginService.client.getHeight() != null && (loginService.client.getHeight()!!.substring(
                                    0,
                                    3
                                )).toInt() >= data[i].getHeight_begin() && (loginService.client.getHeight()!!.substring(
                                    0,
                                    3
                                )).toInt() <= data[i].getHeight_end()
                            ) {
                                // The application is sent only when this listener reports true;
                                // false shows a toast asking the user to retry.
                                checkService.getConsumptionFirst(
                                    data[i].getUser_id().toString(),
                                    "text",
                                    object : OnGetConsumptionListener {
                                        override fun onResult(result: Boolean) {
                                            if (result) {
                                                squarePresenter.MarriageSeekingInfo(
                                                    data[i].getUser_id().toString(),
                                                    data[i].getId().toString()
                                                )
                                                // The loading state started here is ended by
                                                // stopLoading in onMarriageSeekingInfo.
                                                startLoading()
                                                getposition = i
                                            } else {
                                                ToastUtils.showShort("请重试")
                                            }
                                        }
                                    })
                            } else {
                                getDoubledata("身高")
                            }
                        } else {
                            getDoubledata("年龄")
                        }
                    }
                } catch (e: Exception) {

                }
            }
        }
    }

    /**
     * Index of the row whose application is pending, read by onMarriageSeekingInfo to flag and
     * redraw that row.
     */
    var getposition: Int = 0

    /**
     * Opens a centred dialog telling the user that the named profile field (age or height) does
     * not meet the post's requirements. The cross closes it, and the other button routes to
     * profile editing and then closes it.
     */
    fun getDoubledata(content: String) {
        lateinit var dialog: Dialog
        dialog = context?.let { Dialog(it, io.rong.callkit.R.style.MyDialog) }!!
        var dialogView = LayoutInflater.from(context).inflate(R.layout.pop_zhenghun_sign, null);
        dialog.setContentView(dialogView);
        var tv_count = dialogView.findViewById<TextView>(io.rong.callkit.R.id.tv_count)
        tv_count.setText("您的" + content + "有待完善，不符合对方征婚要求，资料越完善，应征成功率越高");
        dialogView.findViewById<TextView>(R.id.iv_cross).setOnClickListener(android.view.View.OnClickListener {
            dialog.dismiss()
        })
        dialogView.findViewById<LinearLayout>(R.id.ll_matchmaker)
            .setOnClickListener(android.view.View.OnClickListener {
                routerService.routeToPath(context, "ui/info/edit")
                dialog.dismiss()
            })
        // Below API 19 the dialog window is made fullscreen; from 19 on, translucent status and
        // navigation bar flags are used instead.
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
        dialog.setCancelable(true) // 可以用“返回键”取消
        val window = dialog.window
        if (window != null) {
            window.setGravity(Gravity.CENTER) //可以设置显示的位置
            window.decorView.setPadding(0, 0, 0, 0)
            val lp = window.attributes
            // Fixes the dialog at 271 by 176 dp, turned into pixels for the current screen
            // density.
            lp.width = DensityUtils.dp2px(context, 271f) //宽高可设置具体大小
            lp.height = DensityUtils.dp2px(context, 176f)
            window.attributes = lp
        }
        dialog.show()
    }

    /**
     * The empty-state view starts visible and is hidden only once a refresh or load-more callback
     * returns at least one row.
     */
    override fun initView(view: View?) {
        recycle_zhenghun = view!!.findViewById(R.id.recycle_zhenghun)
        ll_nothing = view.findViewById(R.id.ll_nothing)
        srl_moment = view.findViewById(R.id.srl_moment)
        ll_nothing.visibility = View.VISIBLE
        initZhengHunAdapter()
        // Starts an automatic refresh as soon as the view is set up; the pull listeners after it
        // send later refreshes and pages to the presenter.
        srl_moment.autoRefresh()
        srl_moment.setOnRefreshListener({
            squarePresenter.refreshMoment()
        })
        srl_moment.setOnLoadMoreListener({
            // Passes the count already loaded as the offset: with 20 rows shown, the next request
            // asks from 20.
            squarePresenter.loadMoreMoment(momentList.size)
        })
    }

    override fun registerPortalMenu() {
    }

    override fun onPortletMenuItemClick(item: MenuItem?, portalMenuItem: PortalMenuItem?) {

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Attaches this view to the presenter before the base class builds the layout; onDestroy
        // detaches it.
        squarePresenter.onCreate(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        squarePresenter.onDestroy(this)
    }

    /**
     * Rows are appended only when hasNext is true and a list is present; otherwise only the
     * message is shown and the list stays as it was.
     */
    override fun onLoadMoreComplete(
        moments: List<ZhengHunBean.DataBean.ListBean>?,
        hasNext: Boolean,
        message: String
    ) {
        srl_moment.finishLoadMore()
        if (hasNext && moments != null) {
            if (!moments.isEmpty()) {
                ll_nothing.visibility = View.GONE
            }
            momentList.addAll(moments)
            zhengHunAdapter?.notifyDataSetChanged()
        } else { //加载下一页失败
            showToast(message)
        }
    }

    /**
     * Ends both the pull spinner and the loading state. On success it replaces all rows. Otherwise
     * it shows the message and the empty view but leaves the existing rows untouched.
     */
    override fun onRefreshComplete(
        moments: List<ZhengHunBean.DataBean.ListBean>?,
        hasNext: Boolean,
        message: String
    ) {
        srl_moment.finishRefresh()
        stopLoading()
        if (hasNext && moments != null) {
            momentList.clear()
            if (!moments.isEmpty()) {
                ll_nothing.visibility = View.GONE
            }
            momentList.addAll(moments)
            zhengHunAdapter?.notifyDataSetChanged()
        } else {
            showToast(message)
            ll_nothing.visibility = View.VISIBLE
        }
    }

    override fun onMyMarriageLoadMoreComplete(
        moments: List<ZhengHunBean.DataBean.ListBean>?,
        hasNext: Boolean,
        message: String
    ) {

    }

    override fun onMyMarriageRefreshComplete(
        moments: List<ZhengHunBean.DataBean.ListBean>?,
        hasNext: Boolean,
        message: String
    ) {

    }

    /**
     * On success the pending row is flagged as seeking and only that item is redrawn; either way
     * the message is shown as a toast.
     */
    override fun onMarriageSeekingInfo(result: Boolean, message: String) {
        stopLoading()
        if (result) {
            ToastUtils.make().show(message);
            var data = zhengHunAdapter!!.data;
            data[getposition].setIsSeeking(true);
            zhengHunAdapter!!.notifyItemChanged(getposition);
        } else {
            ToastUtils.make().show(message);
        }
    }

    /**
     * Every resume reloads the user info and the first page, and starts the loading state that
     * onRefreshComplete ends.
     */
    override fun onResume() {
        super.onResume()
        loginService.getUserInfo()
        squarePresenter.refreshMoment()
        startLoading()
    }
}
