/*
 * Shows a pull-to-refresh, paged list of ExchangeBean rows that an injected presenter fetches.
 * initView binds the RecyclerView to an adapter over one shared mutable list and asks for the
 * first page. Pulling down asks for that page again, and pulling up asks for more. The presenter
 * answers through onExchangeList, which replaces the rows, and through onMoreExchangeList, which
 * appends to them; each first ends its matching refresh or load-more animation. The activity is
 * passed to the presenter in onCreate and again in onDestroy.
 */
package com.milavia.yuanjie.view.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.milavia.yuanjie.adapter.ExchangeAdapter
import com.beltavik.base.mvp.CommonActivity
import com.beltavik.base.widget.MyLinearLayoutManager
import com.beltavik.interfaces.beans.laixin.ExchangeBean
import com.beltavik.interfaces.beans.laixin.ExchangeResponse
import com.beltavik.interfaces.presenter.IExchangeCrystalListPresenter
import com.beltavik.interfaces.router.IRouterService
import com.beltavik.interfaces.service.ICheckService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.view.IExchangeCrystalListActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import util.ClickThrottle

import javax.inject.Inject

import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.Click
import org.androidannotations.annotations.EActivity
import org.androidannotations.annotations.ViewById
import org.apache.log4j.Logger

/**
 * 兑换明细Activity:
 */
@EActivity(resName = "activity_exchange_crystal_list")
open class ExchangeCrystalListActivity : CommonActivity(), IExchangeCrystalListActivity {

    companion object {
        private val logger = Logger.getLogger(ExchangeCrystalListActivity::class.java)
    }

    @Inject
    lateinit var routerService: IRouterService

    @Inject
    lateinit var checkService: ICheckService

    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var exchangeCrystalListPresenter: IExchangeCrystalListPresenter

    @ViewById(resName = "srl_exchange")
    lateinit var srl_exchange: SmartRefreshLayout


    @ViewById(resName = "rv_exchange")
    lateinit var rv_exchange: RecyclerView

    /**
     * 暂无数据:
     */
    @ViewById(resName = "tv_nothing")
    lateinit var tv_nothing: TextView

    /**
     * One list instance serves the whole screen, and the adapter holds this same list, so both
     * callbacks change it in place instead of replacing it.
     */
    private val exchange by lazy {
        mutableListOf<ExchangeBean>()
    }

    private val adapter by lazy {
        ExchangeAdapter(this, exchange)
    }

    @AfterViews
    fun initView() {
        createCenterTitle("兑换明细")

        rv_exchange.layoutManager = MyLinearLayoutManager(this)
        // Reading adapter here creates it lazily, wrapping the exchange list.
        rv_exchange.adapter = adapter

        exchangeCrystalListPresenter.getExchangeCrystalList()

        // Pull-down and the first load use the same presenter call, so both answers arrive in
        // onExchangeList.
        srl_exchange.setOnRefreshListener {
            exchangeCrystalListPresenter.getExchangeCrystalList()
        }

        srl_exchange.setOnLoadMoreListener {
            exchangeCrystalListPresenter.getMoreExchangeCrystalList()
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        exchangeCrystalListPresenter.onCreate(this)
    }

    override fun onDestroy() {
        super.onDestroy()

        exchangeCrystalListPresenter.onDestroy(this)
    }

    /**
     * 跳转兑换水晶列表
     */
    @Click(resName = ["tv_exchange_list"])
    fun onExchangeList() {
        // Taps that the throttle reports as too fast are dropped, so repeated taps do not open
        // several screens.
        if (ClickThrottle.isFastClick()) {
            return
        }
        routerService.routeToPath(this, "ui/income/exchange_crystal_list")
    }

    /**
     * 获取更多兑换水晶列表信息
     */
    override fun onMoreExchangeList(response: ExchangeResponse?) {

        // This runs before the response is checked, so the load-more footer stops even when the
        // response is null or its list is empty.
        srl_exchange.finishLoadMore()

        response?.let {
            if (!it.list.isNullOrEmpty()) {
                exchange.addAll(it.list)

                // The adapter shares the backing list, so it only needs to be told that the list
                // changed.
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * 获取兑换水晶列表信息
     */
    override fun onExchangeList(response: ExchangeResponse?) {

        // The pull-down animation is ended first for the same reason, including on null or empty
        // responses.
        srl_exchange.finishRefresh()

        response?.let {

            if (!it.list.isNullOrEmpty()) {
                tv_nothing.visibility = View.GONE

                // The list is cleared before adding, so a refresh replaces earlier pages instead
                // of appending to them; with a null or empty list this step is skipped and the old
                // rows stay.
                exchange.clear()

                adapter.addData(it.list)
            }
        }
    }
}
