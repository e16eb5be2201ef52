/*
 * Fills a pull-to-refresh list with wallet records of the type read from the fragment arguments.
 * The first page is requested once, on first visibility; a pull requests it again and load-more
 * asks for the next page. The presenter answers through onListResponse, which replaces chargeList,
 * and onMoreListResponse, which appends to it; the adapter draws from that same list.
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
import com.milavia.yuanjie.R
import com.milavia.yuanjie.adapter.ListChargeAdapter
import com.beltavik.base.mvp.fragment.BaseMainFragment
import com.beltavik.base.widget.MyLinearLayoutManager
import com.beltavik.interfaces.beans.base.PortalMenuItem
import com.beltavik.interfaces.beans.laixin.ChargeBean
import com.beltavik.interfaces.beans.laixin.Withdraw
import com.beltavik.interfaces.presenter.IChargeListPresenter
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.view.IChargeListActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import javax.inject.Inject
import org.androidannotations.annotations.EFragment

/**
 * One page of the wallet records (recharges, withdrawals, rewards...): the records of the type
 * given in the "type" argument, all of them when it is absent, 20 a page.
 */
@EFragment
open class ChargeListFragment : BaseMainFragment(), IChargeListActivity {

    @Inject
    lateinit var chargePresenter: IChargeListPresenter

    @Inject
    lateinit var loginService: ILoginService

    private lateinit var srl_list: SmartRefreshLayout
    private lateinit var rv_list: RecyclerView
    private lateinit var ll_nothing: LinearLayout

    private val chargeList by lazy { mutableListOf<ChargeBean>() }
    /**
     * Lazy, so requireContext and loginService.sex are read on first use in initView, after attach
     * and injection.
     */
    private val adapter by lazy { ListChargeAdapter(requireContext(), loginService.sex, chargeList) }

    /**
     * Read from the arguments on each call; a missing bundle or key gives an empty string.
     */
    private val type: String
        get() = arguments?.get("type")?.toString() ?: ""

    override fun getLayoutId(): Int = R.layout.fragment_refresh_list

    override fun getLogTag(): String = ChargeListFragment::class.java.simpleName

    override fun initView(root: View) {
        srl_list = root.findViewById(R.id.srl_list)
        rv_list = root.findViewById(R.id.rv_list)
        ll_nothing = root.findViewById(R.id.ll_nothing)
        // The shared layout's empty-state text is set here for this list.
        root.findViewById<TextView>(R.id.tv_nothing).text = "暂无记录"
        rv_list.layoutManager = MyLinearLayoutManager(requireContext())
        rv_list.adapter = adapter
        srl_list.setOnRefreshListener { chargePresenter.requestChargeList(type) }
        srl_list.setOnLoadMoreListener { chargePresenter.loadMoreChargeList(type) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        chargePresenter.onCreate(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        chargePresenter.onDestroy(this)
    }

    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        chargePresenter.requestChargeList(type)
    }

    override fun onListResponse(list: MutableList<ChargeBean>) {
        // A reply that arrives after the view is gone is dropped, so the bound views are not
        // touched.
        if (view == null) return
        srl_list.finishRefresh()
        chargeList.clear()
        chargeList.addAll(list)
        adapter.notifyDataSetChanged()
        // Only a full reload decides the empty state; an empty first page shows ll_nothing.
        ll_nothing.visibility = if (chargeList.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onMoreListResponse(list: MutableList<ChargeBean>) {
        if (view == null) return
        srl_list.finishLoadMore()
        // Appends without touching the empty state, so an empty extra page changes nothing on
        // screen.
        chargeList.addAll(list)
        adapter.notifyDataSetChanged()
    }

    override fun onResponseWithdraw(result: Boolean, data: Withdraw?, msg: String) {
        // Only failures reach the user, as a toast of the message.
        if (!result) showToast(msg)
    }

    override fun registerPortalMenu() {
    }

    override fun onPortletMenuItemClick(item: MenuItem?, portalMenuItem: PortalMenuItem?) {
    }
}
