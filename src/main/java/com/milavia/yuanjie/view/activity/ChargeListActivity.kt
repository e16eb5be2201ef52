/*
 * The presenter is attached to this view on create and detached on destroy. Once the views are
 * bound, the list is wired to a lazily built adapter over a shared mutable list, and both the
 * order list and the balance are requested. Pull-to-refresh repeats both requests, while load-more
 * asks only for the next page. The presenter answers through three callbacks, which replace the
 * rows, append rows, or show the balance.
 */
package com.milavia.yuanjie.view.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.beltavik.base.mvp.CommonActivity
import com.beltavik.base.widget.MyLinearLayoutManager
import com.beltavik.interfaces.beans.laixin.ChargeBean
import com.beltavik.interfaces.beans.laixin.Withdraw
import com.beltavik.interfaces.presenter.IChargeListPresenter
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.view.IChargeListActivity
import com.milavia.yuanjie.adapter.ListChargeAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import javax.inject.Inject
import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.EActivity
import org.androidannotations.annotations.ViewById
import org.apache.log4j.Logger

/**
 * Recharge records (ui/charge/list): the current diamond balance (ChargeListPresenter
 * .requestWithdraw) above the paged order list (requestChargeList / loadMoreChargeList, 20 a
 * page). The record type comes from the "type" extra and defaults to "recharge".
 */
@EActivity(resName = "activity_charge_list")
open class ChargeListActivity : CommonActivity(), IChargeListActivity {

    @Inject
    lateinit var chargeListPresenter: IChargeListPresenter

    @Inject
    lateinit var loginService: ILoginService

    @ViewById(resName = "tv_balance")
    lateinit var tv_balance: TextView

    @ViewById(resName = "ll_nothing")
    lateinit var ll_nothing: LinearLayout

    @ViewById(resName = "srl_charge_list")
    lateinit var srl_charge_list: SmartRefreshLayout

    @ViewById(resName = "rv_charge_list")
    lateinit var rv_charge_list: RecyclerView

    /**
     * The adapter receives this same list instance, so clearing and refilling it in onListResponse
     * changes what the adapter shows.
     */
    private val chargeList by lazy { mutableListOf<ChargeBean>() }

    /** Built on first use, after injection, because the rows depend on the user's sex. */
    private val adapter by lazy { ListChargeAdapter(this, loginService.sex, chargeList) }

    /**
     * Unlike a plain cast, takeIf also turns a blank extra into "recharge", for example "" becomes
     * "recharge".
     */
    private val type: String by lazy {
        (intent.extras?.get("type") as? String)?.takeIf { it.isNotBlank() } ?: "recharge"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter is attached here, before the subclass inflates the layout and initView
        // sends the first requests.
        chargeListPresenter.onCreate(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching after super.onDestroy stops later presenter callbacks from reaching this view
        // through it.
        chargeListPresenter.onDestroy(this)
    }

    @AfterViews
    fun initView() {
        // Only a missing "title" extra gives the default heading. An empty string is used as it
        // is.
        createCenterTitle(intent.getStringExtra("title") ?: "充值记录")
        rv_charge_list.layoutManager = MyLinearLayoutManager(this)
        // First use of adapter builds it here, so loginService.sex is read at this point and not
        // again.
        rv_charge_list.adapter = adapter
        srl_charge_list.setOnRefreshListener {
            chargeListPresenter.requestChargeList(type)
            chargeListPresenter.requestWithdraw()
        }
        srl_charge_list.setOnLoadMoreListener {
            chargeListPresenter.loadMoreChargeList(type)
        }
        chargeListPresenter.requestChargeList(type)
        chargeListPresenter.requestWithdraw()
    }

    override fun onListResponse(list: List<ChargeBean>) {
        srl_charge_list.finishRefresh()
        chargeList.clear()
        chargeList.addAll(list)
        adapter.notifyDataSetChanged()
        // The empty-state view is decided only after a full refresh; load-more responses never
        // change it.
        ll_nothing.visibility = if (chargeList.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onMoreListResponse(list: List<ChargeBean>) {
        srl_charge_list.finishLoadMore()
        // An empty page marks the end of the data, so the layout stops offering load-more, and
        // nothing is appended.
        if (list.isEmpty()) {
            srl_charge_list.setNoMoreData(true)
            return
        }
        adapter.addData(list)
    }

    override fun onResponseWithdraw(result: Boolean, data: Withdraw?, msg: String) {
        if (result && data != null) {
            tv_balance.text = "金币余额：${data.diamondCount.toInt()}"
        } else if (msg.isNotBlank()) {
            showToast(msg)
        }
    }

    companion object {
        private val logger = Logger.getLogger(ChargeListActivity::class.java)
    }
}
