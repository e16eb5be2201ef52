/*
 * Shows spending records from IExpendListPresenter in a list with pull-to-refresh and load-more.
 * The fragment registers with the presenter in onCreateView, asks for the first page when first
 * shown, and unregisters in onDestroy. A refresh result replaces expendList in onListResponse, and
 * a load-more result is appended in onMoreListResponse. The adapter holds that same list, so every
 * change is followed by notifyDataSetChanged.
 */
package com.milavia.yuanjie.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.milavia.yuanjie.R
import com.milavia.yuanjie.adapter.ListExpendAdapter
import com.beltavik.base.mvp.fragment.BaseMainFragment
import com.beltavik.base.widget.MyLinearLayoutManager
import com.beltavik.interfaces.beans.base.PortalMenuItem
import com.beltavik.interfaces.beans.laixin.ExpendBean
import com.beltavik.interfaces.presenter.IExpendListPresenter
import com.beltavik.interfaces.router.IRouterService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.view.IExpendListActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import javax.inject.Inject
import org.androidannotations.annotations.EFragment
import util.ClickThrottle

/**
 * The spending records page as a fragment (the list ExpendListActivity shows), 20 a page; a row
 * opens its detail.
 */
@EFragment
open class ExpendListFragment : BaseMainFragment(), IExpendListActivity {

    /**
     * Loads and pages the records and answers through onListResponse and onMoreListResponse.
     */
    @Inject
    lateinit var expendPresenter: IExpendListPresenter

    @Inject
    lateinit var routerService: IRouterService

    @Inject
    lateinit var loginService: ILoginService

    private lateinit var srl_list: SmartRefreshLayout
    private lateinit var rv_list: RecyclerView
    private lateinit var ll_nothing: LinearLayout

    /**
     * Shared with the adapter by reference; the callbacks change it in place.
     */
    private val expendList by lazy { mutableListOf<ExpendBean>() }
    private val adapter by lazy {
        // loginService.sex is read once, when the adapter is first built in initView.
        ListExpendAdapter(requireContext(), loginService.sex, expendList).apply {
            itemClickListener = object : ListExpendAdapter.OnItemClickListener {
                override fun onItemClick(position: Int, expend: ExpendBean) {
                    // A throttled second tap returns before routing, so the detail opens only
                    // once.
                    if (ClickThrottle.isFastClick()) return
                    // ExpendDetailActivity reads the record back from this JSON extra.
                    routerService.routeToPath(requireContext(), "ui/expend/detail",
                            mapOf("expend" to GsonUtils.toJson(expend)))
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_refresh_list

    override fun getLogTag(): String = ExpendListFragment::class.java.simpleName

    override fun initView(root: View) {
        srl_list = root.findViewById(R.id.srl_list)
        rv_list = root.findViewById(R.id.rv_list)
        ll_nothing = root.findViewById(R.id.ll_nothing)
        // Text for the empty state that onListResponse shows when no records come back.
        root.findViewById<TextView>(R.id.tv_nothing).text = "暂无消费记录"
        rv_list.layoutManager = MyLinearLayoutManager(requireContext())
        rv_list.adapter = adapter
        // A pull reloads from the start through the same call as the first visit, so its result
        // replaces the list.
        srl_list.setOnRefreshListener { expendPresenter.requestExpendList() }
        // Load-more results come back through onMoreListResponse and are appended.
        srl_list.setOnLoadMoreListener { expendPresenter.loadMoreExpendList() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Registered before the base onCreateView so the presenter can call back from the start.
        expendPresenter.onCreate(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        expendPresenter.onDestroy(this)
    }

    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        // The first page is requested only once the page is first shown.
        expendPresenter.requestExpendList()
    }

    override fun onListResponse(list: MutableList<ExpendBean>) {
        // Results that arrive when no view is attached are dropped.
        if (view == null) return
        srl_list.finishRefresh()
        expendList.clear()
        expendList.addAll(list)
        adapter.notifyDataSetChanged()
        // Empty state follows only the refreshed list; for example an empty first page shows it.
        ll_nothing.visibility = if (expendList.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onMoreListResponse(list: MutableList<ExpendBean>) {
        if (view == null) return
        // Ends the load-more spinner; the empty state is not touched, so an empty extra page
        // leaves the list as it was.
        srl_list.finishLoadMore()
        expendList.addAll(list)
        // The whole list is rebound even though only the tail changed.
        adapter.notifyDataSetChanged()
    }

    override fun registerPortalMenu() {
    }

    override fun onPortletMenuItemClick(item: MenuItem?, portalMenuItem: PortalMenuItem?) {
    }
}
