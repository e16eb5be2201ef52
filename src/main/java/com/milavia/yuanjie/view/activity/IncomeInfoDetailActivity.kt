/*
 * Loads and pages one of several income lists through IIncomeInfoDetailPresenter. The presenter is
 * attached in onCreate and detached in onDestroy; initView shows a loading state and calls
 * request(), which picks the presenter calls by mType. Each first-page callback replaces its
 * backing list, notifies the adapter and sets the empty view through showNothing; each load-more
 * callback ends the footer and appends through the adapter. Type 4 keeps two lists, and its tabs
 * swap the RecyclerView between adapter and totalAdapter.
 */
package com.milavia.yuanjie.view.activity

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.beltavik.base.mvp.PortalActivity
import com.beltavik.base.mvp.fragment.BaseMainFragment
import com.beltavik.base.widget.MyLinearLayoutManager
import com.beltavik.interfaces.beans.base.PortalMenuItem
import com.beltavik.interfaces.beans.laixin.BonusBean
import com.beltavik.interfaces.beans.laixin.ChargeBean
import com.beltavik.interfaces.beans.laixin.DeptBean
import com.beltavik.interfaces.beans.laixin.NotFrozenBean
import com.beltavik.interfaces.beans.laixin.TotalNotFrozenBean
import com.beltavik.interfaces.presenter.IIncomeInfoDetailPresenter
import com.beltavik.interfaces.router.IRouterService
import com.beltavik.interfaces.view.IIncomeInfoDetailActivity
import com.milavia.yuanjie.R
import com.milavia.yuanjie.adapter.ListBonusAdapter
import com.milavia.yuanjie.adapter.NewListBonusAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import javax.inject.Inject
import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.Click
import org.androidannotations.annotations.EActivity
import org.androidannotations.annotations.ViewById
import org.apache.log4j.Logger

/**
 * Income details (ui/income/list/detail, from the income overview, the withdrawal screen and the
 * per-day list). The "type" extra picks the list: 1 rewards, 2 chat income, 3 gift income,
 * 4 frozen income with the invite tab, 5 withdrawal and recharge history, 6 one day's unfrozen
 * income (the day is the "title" extra). Pull up loads the next page of the same list.
 */
@EActivity(resName = "activity_income_info_detail")
open class IncomeInfoDetailActivity : PortalActivity(), IIncomeInfoDetailActivity {

    @ViewById(resName = "rv_income_list")
    lateinit var rv_income_list: RecyclerView

    @ViewById(resName = "ll_nothing")
    lateinit var ll_nothing: LinearLayout

    @ViewById(resName = "srl_income_list")
    lateinit var srl_income_list: SmartRefreshLayout

    @ViewById(resName = "ll_tab")
    lateinit var ll_tab: LinearLayout

    @ViewById(resName = "tv_tab_income")
    lateinit var tv_tab_income: TextView

    @ViewById(resName = "tv_tab_invite")
    lateinit var tv_tab_invite: TextView

    @Inject
    lateinit var incomeDetailPresenter: IIncomeInfoDetailPresenter

    @Inject
    lateinit var routerService: IRouterService

    /**
     * A missing extra or one that isn't an Int gives 1: a "type" passed as the String "4" falls
     * back to the bonus list.
     */
    private val mType by lazy { (intent.extras?.get("type") as? Int) ?: 1 }

    /**
     * For type 6 this value is also the day sent to requestDayNotFreeze and
     * requestMoreDayNotFreeze, which is why a totalAdapter row click passes its day as "title".
     */
    private val mTitle by lazy { (intent.extras?.get("title") as? String) ?: "收益明细" }

    /**
     * The callbacks refill these lists in place with clear and addAll, then notify the adapter
     * built over them, instead of handing the adapter new lists.
     */
    private val bonusList by lazy { ArrayList<BonusBean>() }
    private val chatList by lazy { ArrayList<DeptBean>() }
    private val chargeList by lazy { ArrayList<ChargeBean>() }
    private val giftList by lazy { ArrayList<DeptBean>() }
    private val freezeList by lazy { ArrayList<DeptBean>() }
    private val notFreezeList by lazy { ArrayList<NotFrozenBean>() }
    private val totalNotFrozenList by lazy { ArrayList<TotalNotFrozenBean>() }

    /**
     * Built on first use in initView and given mType once; since mType is lazy and read from the
     * intent, the adapter's type stays fixed for the activity's life.
     */
    private val adapter by lazy {
        ListBonusAdapter(this, bonusList, chatList, giftList, freezeList, chargeList, notFreezeList, mType)
    }

    /** The per-day invite income of type 4; a row opens that day's list (type 6). */
    private val totalAdapter by lazy {
        NewListBonusAdapter(this, totalNotFrozenList).apply {
            itemClickListener = (object : NewListBonusAdapter.OnItemClickListener {
                override fun onClickAvatar(position: Int) {
                    // Opens this same route again with type 6; the row's day, turned into a string
                    // by the template, becomes the new screen's title and its request argument.
                    routerService.routeToPath(this@IncomeInfoDetailActivity, "ui/income/list/detail",
                        mapOf("type" to 6, "title" to "${totalNotFrozenList[position].day}"))
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate because incomeDetailPresenter is lateinit and throws if read
        // before it is set; in IncomeInfoDetailActivity_ the layout, and so initView and the first
        // request, come only after this call.
        incomeDetailPresenter.onCreate(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with incomeDetailPresenter.onCreate(this) in onCreate.
        incomeDetailPresenter.onDestroy(this)
    }

    @AfterViews
    fun initView() {
        createCenterTitle(mTitle)
        rv_income_list.layoutManager = MyLinearLayoutManager(this)
        rv_income_list.adapter = adapter
        ll_tab.visibility = if (mType == 4) View.VISIBLE else View.GONE
        // Pull-down refresh is off; the first page is reloaded through the refresh menu item
        // instead, and only pull-up paging stays on.
        srl_income_list.setEnableRefresh(false)
        srl_income_list.setOnLoadMoreListener { requestMore() }
        // showNothing clears this state; every first-page callback reaches it, except the freeze
        // and not-freeze ones while their list is not the one on screen.
        startLoading("数据加载中，请稍后", 10_000)
        request()
    }

    private fun request() {
        // A type outside 1 to 6 sends no request, so no callback follows to call showNothing.
        when (mType) {
            1 -> incomeDetailPresenter.requestBonus()
            2 -> incomeDetailPresenter.requestChat()
            3 -> incomeDetailPresenter.requestGift()
            // Type 4 loads both tabs at once, so switching tabs later needs no request.
            4 -> {
                incomeDetailPresenter.requestFreeze()
                incomeDetailPresenter.requestNotFreeze()
            }
            5 -> incomeDetailPresenter.requestHistory()
            6 -> incomeDetailPresenter.requestDayNotFreeze(mTitle)
        }
    }

    private fun requestMore() {
        // The else branch ends the load-more footer at once, since for types outside 1 to 6 no
        // callback would end it.
        when (mType) {
            1 -> incomeDetailPresenter.requestMoreBonus()
            2 -> incomeDetailPresenter.requestMoreChat()
            3 -> incomeDetailPresenter.requestMoreGift()
            // Both tabs page together: one pull-up fetches the next page of each list, and each
            // response calls finishLoadMore.
            4 -> {
                incomeDetailPresenter.requestMoreFreeze()
                incomeDetailPresenter.requestMoreNotFreeze()
            }
            5 -> incomeDetailPresenter.requestMoreHistory()
            6 -> incomeDetailPresenter.requestMoreDayNotFreeze(mTitle)
            else -> srl_income_list.finishLoadMore()
        }
    }

    private fun showNothing(empty: Boolean) {
        // Only first-page callbacks call this; load-more responses leave ll_nothing as it was.
        stopLoading()
        ll_nothing.visibility = if (empty) View.VISIBLE else View.GONE
    }

    override fun onBonusResponse(bonusList: List<BonusBean>) {
        this.bonusList.clear()
        this.bonusList.addAll(bonusList)
        adapter.notifyDataSetChanged()
        showNothing(this.bonusList.isEmpty())
    }

    override fun onMoreBonusResponse(bonusList: List<BonusBean>) {
        // The footer is ended before appending, so an empty page ends it too.
        srl_income_list.finishLoadMore()
        adapter.addBounsData(bonusList)
    }

    override fun onChatResponse(deptList: List<DeptBean>) {
        chatList.clear()
        chatList.addAll(deptList)
        adapter.notifyDataSetChanged()
        showNothing(chatList.isEmpty())
    }

    override fun onMoreChatResponse(deptList: List<DeptBean>) {
        srl_income_list.finishLoadMore()
        adapter.addData(deptList)
    }

    /** "done" rows are gift income, "freeze" rows the frozen income of type 4. */
    override fun onGiftResponse(type: String, deptList: List<DeptBean>) {
        if (type == "freeze") {
            freezeList.clear()
            freezeList.addAll(deptList)
            adapter.notifyDataSetChanged()
            // The empty view is updated only while the income tab is on screen; otherwise
            // onTabIncome sets it from freezeList when the user switches back.
            if (rv_income_list.adapter == adapter) {
                showNothing(freezeList.isEmpty())
            }
        } else {
            // Any type other than "freeze" lands here, not only "done".
            giftList.clear()
            giftList.addAll(deptList)
            adapter.notifyDataSetChanged()
            showNothing(giftList.isEmpty())
        }
    }

    override fun onMoreGiftResponse(type: String, deptList: List<DeptBean>) {
        srl_income_list.finishLoadMore()
        // Appends through addData whatever type the presenter reports.
        adapter.addData(deptList)
    }

    override fun onHistoryResponse(chargeList: List<ChargeBean>) {
        this.chargeList.clear()
        this.chargeList.addAll(chargeList)
        adapter.notifyDataSetChanged()
        showNothing(this.chargeList.isEmpty())
    }

    override fun onMoreHistoryResponse(chargeList: List<ChargeBean>) {
        srl_income_list.finishLoadMore()
        adapter.addHistoryData(chargeList)
    }

    override fun onNotFreezeResponse(totalNotFrozenList: List<TotalNotFrozenBean>) {
        this.totalNotFrozenList.clear()
        this.totalNotFrozenList.addAll(totalNotFrozenList)
        totalAdapter.notifyDataSetChanged()
        // Same rule as the freeze branch: the empty view follows this list only while the invite
        // tab is on screen.
        if (rv_income_list.adapter == totalAdapter) {
            showNothing(this.totalNotFrozenList.isEmpty())
        }
    }

    override fun onMoreNotFreezeResponse(totalNotFrozenList: List<TotalNotFrozenBean>) {
        srl_income_list.finishLoadMore()
        totalAdapter.addData(totalNotFrozenList)
    }

    override fun onDayNotFreezeResponse(notFrozenList: List<NotFrozenBean>) {
        notFreezeList.clear()
        notFreezeList.addAll(notFrozenList)
        adapter.notifyDataSetChanged()
        showNothing(notFreezeList.isEmpty())
    }

    override fun onMoreDayNotFreezeResponse(notFrozenList: List<NotFrozenBean>) {
        srl_income_list.finishLoadMore()
        adapter.addDayData(notFrozenList)
    }

    @Click(resName = ["tv_tab_income"])
    fun onTabIncome() {
        // The tabs swap adapters instead of reloading; both lists are kept, so a switch costs no
        // request.
        rv_income_list.adapter = adapter
        adapter.notifyDataSetChanged()
        // The empty view follows freezeList because the tabs only show for type 4, where this
        // adapter holds the frozen income.
        ll_nothing.visibility = if (freezeList.isEmpty()) View.VISIBLE else View.GONE
        // The selected tab gets the yellow color resource as background and the other the gray
        // one; onTabInvite mirrors this.
        tv_tab_income.background = ContextCompat.getDrawable(this, R.color.charge_detail_tab_yellow)
        tv_tab_invite.background = ContextCompat.getDrawable(this, R.color.charge_detail_tab_gray)
    }

    @Click(resName = ["tv_tab_invite"])
    fun onTabInvite() {
        rv_income_list.adapter = totalAdapter
        totalAdapter.notifyDataSetChanged()
        ll_nothing.visibility = if (totalNotFrozenList.isEmpty()) View.VISIBLE else View.GONE
        tv_tab_income.background = ContextCompat.getDrawable(this, R.color.charge_detail_tab_gray)
        tv_tab_invite.background = ContextCompat.getDrawable(this, R.color.charge_detail_tab_yellow)
    }

    override fun createPortalMenu() {
        val item = PortalMenuItem()
        item.setMenuId(MENU_REFRESH)
        item.setAlwaysShow(true)
        item.setAutoHide(false)
        item.setCheckable(false)
        item.setChecked(false)
        item.setTitle("刷新")
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        item.setVisible(true)
        // Registers one item under the class name; its id MENU_REFRESH is what
        // onPortletMenuItemClick matches.
        registerPortletMenus(javaClass.name, arrayListOf(item), false)
    }

    override fun onPortletMenuItemClick(menuItem: MenuItem, portletId: String, portalMenuItem: PortalMenuItem) {
        if (portalMenuItem.getMenuId() == MENU_REFRESH) {
            startLoading("数据加载中，请稍后", 10_000)
            // Reloads only the first page; the callbacks then clear and refill the backing lists.
            request()
        }
    }

    /**
     * Left empty: the view interfaces require these, and the title is set once in initView.
     */
    override fun showTitle(title: String) {
    }

    override fun isShowNetWorkAppMsg(isShow: Boolean) {
    }

    override fun showUnreadMsgCount(baseMainFragment: BaseMainFragment, count: Int) {
    }

    companion object {
        private val logger = Logger.getLogger(IncomeInfoDetailActivity::class.java)
        /**
         * Menu id compared with getMenuId() in onPortletMenuItemClick.
         */
        private const val MENU_REFRESH = 6
    }
}
