/*
 * An Android screen that lists one kind of settled income record, chosen by the integer "type"
 * extra (1 to 6, defaulting to 1), under a title taken from the "title" extra. After the views are
 * bound, initView asks the injected presenter for the first page of that type, and a load-more
 * gesture asks it for the next page. The presenter answers through the on*Response callbacks.
 * These replace the activity's backing lists and notify the adapter. The paired onMore* callbacks
 * end the load-more spinner and append through adapter methods. Type 4 shows a tab bar that
 * switches the RecyclerView between the main adapter and a per-day non-frozen adapter. Type 6
 * passes the title to its requests as the day key.
 */
package com.milavia.yuanjie.view.activity

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.milavia.yuanjie.adapter.ListBonusSettledAdapter
import com.milavia.yuanjie.adapter.NewListBonusAdapter
import com.beltavik.base.mvp.PortalActivity
import com.beltavik.base.mvp.fragment.BaseMainFragment
import com.beltavik.base.widget.MyLinearLayoutManager
import com.beltavik.interfaces.beans.base.PortalMenuItem
import com.beltavik.interfaces.beans.laixin.BonusBean
import com.beltavik.interfaces.beans.laixin.ChargeBean
import com.beltavik.interfaces.beans.laixin.DeptBean
import com.beltavik.interfaces.beans.laixin.NotFrozenBean
import com.beltavik.interfaces.beans.laixin.TotalNotFrozenBean
import com.beltavik.interfaces.presenter.IIncomeInfoDetailSettledPresenter
import com.beltavik.interfaces.router.IRouterService
import com.beltavik.interfaces.view.IIncomeInfoDetailSettledActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import io.rong.callkit.R

import javax.inject.Inject

import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.Click
import org.androidannotations.annotations.EActivity
import org.androidannotations.annotations.ViewById
import org.apache.log4j.Logger

/**
 * 类说明： 收益详情
 */
@EActivity(resName = "activity_income_info_detail")
open class IncomeInfoDetailSettledActivity: PortalActivity(), IIncomeInfoDetailSettledActivity {
    @ViewById(resName = "rv_income_list")
    lateinit var rv_income_list: RecyclerView
    @ViewById(resName = "ll_nothing")
    lateinit var ll_nothing: LinearLayout
    @ViewById(resName = "srl_income_list")
    lateinit var srl_income_list: SmartRefreshLayout
    /* 当前显示的收益详情 */
    private val mType by lazy { intent.getIntExtra("type", 1); }
    /* 当前显示的收益详情标题 */
    private val mTitle by lazy { intent.getStringExtra("title")!! }
    /* 收益、邀请栏目切换控件 */
    @ViewById(resName = "ll_tab")
    lateinit var ll_tab: LinearLayout
    @ViewById(resName = "tv_tab_income")
    lateinit var tv_tab_income: TextView
    @ViewById(resName = "tv_tab_invite")
    lateinit var tv_tab_invite: TextView
    /**
     * Bound to this activity in onCreate and released in onDestroy, so requests are only issued
     * between those two calls.
     */
    @Inject
    lateinit var incomeDetailSettledPresenter: IIncomeInfoDetailSettledPresenter
    @Inject
    lateinit var routerService: IRouterService
    /* 奖励收益 */
    private val bonusList by lazy { ArrayList<BonusBean>() }
    /* 聊天收益 */
    private val chatList by lazy { ArrayList<DeptBean>() }
    /* 充值收益 */
    private val chargeList by lazy { ArrayList<ChargeBean>() }
    /* 礼物收益 */
    private val giftList by lazy { ArrayList<DeptBean>() }
    /* 冻结-收益 */
    private val freezeList by lazy { ArrayList<DeptBean>() }
    /* 每日非冻结 */
    private val notFreezeList by lazy { ArrayList<NotFrozenBean>() }
    /* 非冻结-邀请 */
    private val totalNotFrozenList by lazy { ArrayList<TotalNotFrozenBean>() }
    /* 列表适配器 */
    private val adapter by lazy { ListBonusSettledAdapter(this, bonusList, chatList, giftList, freezeList, chargeList, notFreezeList, mType) }
    /* 非冻结每日邀请-列表适配器 */
    private val totalAdapter by lazy {
        // Built lazily, so it exists only once the invite tab or a non-frozen response touches it.
        // A click opens the list-detail route with type 6 and the clicked row's day as the title.
        NewListBonusAdapter(this, totalNotFrozenList).apply {
            itemClickListener = object : NewListBonusAdapter.OnItemClickListener{
                override fun onClickAvatar(position: Int) {
                    routerService.routeToPath(this, "ui/income/list/detail", mapOf("type" to 6, "title" to "${totalNotFrozenList[position].day}"))
                }
            }
        }
    }

    companion object {
        private val logger = Logger.getLogger(IncomeInfoDetailSettledActivity::class.java)
    }

    @AfterViews
    fun initView() {
        // First access to mTitle happens here, and its !! makes a missing "title" extra throw at
        // this point.
        createCenterTitle(mTitle)
        setTitleBarColor(ContextCompat.getColor(this, R.color.transparent))
        // The first read of adapter constructs it with the current mType, so the adapter's type is
        // fixed for the life of the screen.
        val layoutManager = MyLinearLayoutManager(this)
        rv_income_list.layoutManager = layoutManager
        rv_income_list.adapter = adapter
        // Only type 4 loads two data sets at once, so only it needs the income/invite switch.
        if (mType == 4) {
            ll_tab.visibility = View.VISIBLE
        } else {
            ll_tab.visibility = View.GONE
        }
        // Pull-to-refresh is off. New pages arrive only through load-more, and a full reload goes
        // through the menu's refresh item.
        srl_income_list.setEnableRefresh(false)
        // 滑动底部加载下一页
        srl_income_list.setOnLoadMoreListener {
            // Each type maps to its "more" request. Type 4 fires two requests, so two onMore
            // callbacks follow, and each calls finishLoadMore. A type outside 1 to 6 sends no
            // request.
            when(mType){
                1 -> incomeDetailSettledPresenter.requestMoreBonus()
                2 -> incomeDetailSettledPresenter.requestMoreChat()
                3 -> incomeDetailSettledPresenter.requestMoreGift()
                4 -> {
                    incomeDetailSettledPresenter.requestMoreFreeze()
                    incomeDetailSettledPresenter.requestMoreNotFreeze()
                }
                5 -> incomeDetailSettledPresenter.requestMoreHistory()
                6 -> incomeDetailSettledPresenter.requestMoreDayNotFreeze(mTitle)
            }
        }
        // Of the first-page callbacks, only onGiftResponse and onDayNotFreezeResponse call
        // stopLoading.
        startLoading()
        when(mType){
            1 -> incomeDetailSettledPresenter.requestBonus()
            2 -> incomeDetailSettledPresenter.requestChat()
            3 -> incomeDetailSettledPresenter.requestGift()
            4 -> {
                incomeDetailSettledPresenter.requestFreeze()
                incomeDetailSettledPresenter.requestNotFreeze()
            }
            5 -> incomeDetailSettledPresenter.requestHistory()
            6 -> incomeDetailSettledPresenter.requestDayNotFreeze(mTitle)
        }
        // The empty view starts hidden, and the response callbacks only ever hide it again. Only
        // the tab handlers can make it visible.
        ll_nothing.visibility = View.GONE
    }

    /**
     * The view interface requires this method, and this screen leaves it empty, like the two other
     * empty overrides.
     */
    override fun showTitle(name: String) {}

    override fun isShowNetWorkAppMsg(show: Boolean) {}

    override fun createPortalMenu() {
        val menuItemArrayList = ArrayList<PortalMenuItem>()
        val item = PortalMenuItem()
        // The id 6 here is the value onPortletMenuItemClick matches to run a refresh.
        item.menuId = 6
        item.alwaysShow = true
        item.autoHide = false
        item.checkable = false
        item.checked = false
        item.title = "刷新"
        item.showAsAction = MenuItem.SHOW_AS_ACTION_ALWAYS
        item.visible = true
        menuItemArrayList.add(item)

        // Registered under the class name, which acts as the portlet key for the click callback.
        registerPortletMenus(javaClass.name, menuItemArrayList,false)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Detaches the presenter so it stops calling back into a destroyed activity.
        incomeDetailSettledPresenter.onDestroy(this)
    }

    override fun showUnreadMsgCount(fragment: BaseMainFragment, mUnreadMsgCount: Int) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        incomeDetailSettledPresenter.onCreate(this)
    }

    /**
     * The list is replaced wholesale, so repeated first-page responses, such as a later reload, do
     * not duplicate rows.
     */
    override fun onBonusResponse(bonusList: List<BonusBean>) {
        if (! bonusList.isEmpty()) {
            ll_nothing.visibility = View.GONE
        }
        this@IncomeInfoDetailSettledActivity.bonusList.clear()
        this@IncomeInfoDetailSettledActivity.bonusList.addAll(bonusList)
        adapter.notifyDataSetChanged()
    }

    override fun onMoreBonusResponse(bonusList: List<BonusBean>) {
        // The spinner is ended before appending, so it clears even when the next page comes back
        // empty.
        srl_income_list.finishLoadMore()
        adapter.addBounsData(bonusList)
    }

    override fun onChatResponse(chatList: List<DeptBean>) {
        if (! chatList.isEmpty()) {
            ll_nothing.visibility = View.GONE
        }
        this@IncomeInfoDetailSettledActivity.chatList.clear()
        this@IncomeInfoDetailSettledActivity.chatList.addAll(chatList)
        adapter.notifyDataSetChanged()
    }

    override fun onMoreChatResponse(chatList: List<DeptBean>) {
        srl_income_list.finishLoadMore()
        adapter.addData(chatList)
    }

    /**
     * status picks the target list. "done" fills giftList, "freeze" fills freezeList, and any
     * other value changes nothing but still stops loading. For example, status "freeze" with 3
     * records leaves giftList untouched and puts those 3 into freezeList.
     */
    override fun onGiftResponse(status: String, giftList: List<DeptBean>) {
        stopLoading()
        if (! giftList.isEmpty()) {
            ll_nothing.visibility = View.GONE
        }
        if (status == "done") {
            this@IncomeInfoDetailSettledActivity.giftList.clear()
            this@IncomeInfoDetailSettledActivity.giftList.addAll(giftList)
            adapter.notifyDataSetChanged()
        } else if (status == "freeze") {
            this@IncomeInfoDetailSettledActivity.freezeList.clear()
            this@IncomeInfoDetailSettledActivity.freezeList.addAll(giftList)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * status is ignored here, and every extra page goes through addData whatever its status.
     */
    override fun onMoreGiftResponse(status: String, giftList: List<DeptBean>) {
        srl_income_list.finishLoadMore()
        adapter.addData(giftList)
    }

    override fun onHistoryResponse(chatList: List<ChargeBean>) {
        if (! chatList.isEmpty()) {
            ll_nothing.visibility = View.GONE
        }
        this@IncomeInfoDetailSettledActivity.chargeList.clear()
        this@IncomeInfoDetailSettledActivity.chargeList.addAll(chatList)
        adapter.notifyDataSetChanged()
    }

    override fun onMoreHistoryResponse(chatList: List<ChargeBean>) {
        srl_income_list.finishLoadMore()
        adapter.addHistoryData(chatList)
    }

    /* 收益冻结-开始 */

    override fun onNotFreezeResponse(giftList: List<TotalNotFrozenBean>) {
        // These rows feed totalAdapter, which is displayed only after the invite tab is chosen.
        if (! giftList.isEmpty()) {
            ll_nothing.visibility = View.GONE
        }
        this.totalNotFrozenList.clear()
        this.totalNotFrozenList.addAll(giftList)
        totalAdapter.notifyDataSetChanged()
    }

    override fun onMoreNotFreezeResponse(giftList: List<TotalNotFrozenBean>) {
        srl_income_list.finishLoadMore()
        totalAdapter.addData(giftList)
    }

    override fun onDayNotFreezeResponse(giftList: List<NotFrozenBean>) {
        stopLoading()
        if (! notFreezeList.isEmpty()) {
            ll_nothing.visibility = View.GONE
        }
        // The day list is replaced wholesale on each first-page response for type 6.
        notFreezeList.clear()
        notFreezeList.addAll(giftList)
        adapter.notifyDataSetChanged()
    }

    override fun onMoreDayNotFreezeResponse(giftList: List<NotFrozenBean>) {
        srl_income_list.finishLoadMore()
        adapter.addDayData(giftList)
    }

    @Click(resName = ["tv_tab_income"])
    fun onTabIncome() {
        // The main adapter is re-attached because the invite tab may have swapped it out. The
        // empty view follows freezeList, the data this tab shows for type 4.
        rv_income_list.adapter = adapter
        adapter.notifyDataSetChanged()
        if (freezeList.isEmpty()) {
            ll_nothing.visibility = View.VISIBLE
        } else {
            ll_nothing.visibility = View.GONE
        }

        // The yellow background marks the selected tab, and the other tab is set to gray.
        tv_tab_income.background = ContextCompat.getDrawable(this, R.color.charge_detail_tab_yellow)
        tv_tab_invite.background = ContextCompat.getDrawable(this, R.color.charge_detail_tab_gray)
    }

    @Click(resName = ["tv_tab_invite"])
    fun onTabInvite() {
        if (totalNotFrozenList.isEmpty()) {
            ll_nothing.visibility = View.VISIBLE
        } else {
            ll_nothing.visibility = View.GONE
        }
        // The RecyclerView is pointed at the per-day non-frozen adapter. Its empty state is judged
        // by totalNotFrozenList.
        rv_income_list.adapter = totalAdapter
        totalAdapter.notifyDataSetChanged()

        tv_tab_income.background = ContextCompat.getDrawable(this, R.color.charge_detail_tab_gray)
        tv_tab_invite.background = ContextCompat.getDrawable(this, R.color.charge_detail_tab_yellow)
    }

    override fun onPortletMenuItemClick(menuItem: MenuItem, portlet: String, portletMenuItem: PortalMenuItem) {
        when(portletMenuItem.menuId) {
            6 -> {
                // 刷新
               startLoading("数据加载中，请稍后")
               // Only types 4 and 6 re-issue first-page requests here. Their responses replace the
               // lists rather than append to them.
               when(mType) {
                   4 -> {
                       incomeDetailSettledPresenter.requestFreeze()
                       incomeDetailSettledPresenter.requestNotFreeze()
                   }
                   6 -> {
                       incomeDetailSettledPresenter.requestDayNotFreeze(mTitle)
                   }
               }
            }
        }
    }
    /* 收益冻结-结束 */
}
