/*
 * Shows an earnings record list that is filtered by a type value and a date value, with an
 * injected presenter doing the requests and calling back into the response methods here. After
 * views are bound, initView starts a loader and asks for the available types and dates. The type
 * response picks initial filters and requests the list; the date and type tab popups and the
 * refresh menu item then re-request it with the current selectType and selectDate. Each batch of
 * records is stamped with the summary of the latest total row before it, and a scroll listener
 * copies that summary into the sticky header. Load-more appends further pages through the adapter.
 */
package com.milavia.yuanjie.view.activity

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.milavia.yuanjie.adapter.EarningListAdapter
import com.milavia.yuanjie.view.popup.EarningDatePopup
import com.milavia.yuanjie.view.popup.EarningTypePopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopupext.popup.TimePickerPopup
import com.beltavik.base.mvp.PortalActivity
import com.beltavik.base.mvp.fragment.BaseMainFragment
import com.beltavik.base.widget.MyLinearLayoutManager
import com.beltavik.interfaces.beans.base.PortalMenuItem
import com.beltavik.interfaces.beans.laixin.EarningBean
import com.beltavik.interfaces.beans.laixin.EarningTypeBean
import com.beltavik.interfaces.presenter.IEarningDetailPresenter
import com.beltavik.interfaces.router.IRouterService
import com.beltavik.interfaces.view.IEarningDetailActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import io.rong.callkit.R
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import listener.PopupStateListener
import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.Click
import org.androidannotations.annotations.EActivity
import org.androidannotations.annotations.ViewById
import org.apache.log4j.Logger
import popup.PopupHelper
import util.ClickThrottle
import com.lxj.xpopupext.listener.TimePickerListener

@EActivity(resName = "activity_earning_detail")
open class EarningDetailActivity : PortalActivity(), IEarningDetailActivity {

    /**
     * Bound to this activity in onCreate and released in onDestroy; every list request passes the
     * current selectType and selectDate.
     */
    @Inject
    lateinit var earningDetailPresenter: IEarningDetailPresenter

    @Inject
    lateinit var routerService: IRouterService

    @ViewById(resName = "ll_back")
    lateinit var ll_back: LinearLayout

    @ViewById(resName = "tv_title_content")
    lateinit var tv_title_content: TextView

    @ViewById(resName = "dtv_refresh")
    lateinit var dtv_refresh: TextView

    @ViewById(resName = "rv_earning_list")
    lateinit var rv_earning_list: RecyclerView

    @ViewById(resName = "srl_earning_list")
    lateinit var srl_earning_list: SmartRefreshLayout

    @ViewById(resName = "ll_tab")
    lateinit var ll_tab: LinearLayout

    @ViewById(resName = "ll_tab_date")
    lateinit var ll_tab_date: LinearLayout

    @ViewById(resName = "iv_tab_date")
    lateinit var iv_tab_date: ImageView

    @ViewById(resName = "tv_tab_date")
    lateinit var tv_tab_date: TextView

    @ViewById(resName = "ll_tab_type")
    lateinit var ll_tab_type: LinearLayout

    @ViewById(resName = "iv_tab_type")
    lateinit var iv_tab_type: ImageView

    @ViewById(resName = "tv_tab_type")
    lateinit var tv_tab_type: TextView

    @ViewById(resName = "ll_nothing")
    lateinit var ll_nothing: LinearLayout

    @ViewById(resName = "tv_date")
    lateinit var tv_date: TextView

    @ViewById(resName = "tv_total_crystals")
    lateinit var tv_total_crystals: TextView

    @ViewById(resName = "tv_done_crystals")
    lateinit var tv_done_crystals: TextView

    @ViewById(resName = "tv_freeze_crystals")
    lateinit var tv_freeze_crystals: TextView

    /**
     * Backing list handed to the adapter at construction; a fresh response clears and refills it,
     * and the scroll listener indexes into it to fill the header.
     */
    private val list: MutableList<EarningBean> by lazy { mutableListOf() }

    /**
     * Whether each tab's popup counts as open; setDateStatus/setTypeStatus keep these and the
     * arrow icons in step, and the popup listeners update them on show and dismiss.
     */
    private var dateClick: Boolean = false
    private var typeClick: Boolean = false
    private var typeList: List<EarningTypeBean.Data> = emptyList()
    private var dateList: List<EarningTypeBean.Data> = emptyList()
    /**
     * Filter values sent with every request. They start as "ALL" and are replaced by the first
     * type and last date from the type response; whether they contain "ALL" decides if the
     * header's crystal lines are shown.
     */
    private var selectType = "ALL"
    private var selectDate = "ALL"

    /**
     * Last position and title reported by the adapter's onItemPosition callback.
     */
    private var mPosition = 0
    private var mTitle = ""

    /**
     * Set by the refresh menu item and cleared only when a non-empty list arrives, so the success
     * toast waits for the first non-empty response.
     */
    private var isClickRefresh: Boolean = false

    /**
     * Running summary of the latest total row. These are fields, so the load-more loop continues
     * with a total row seen on an earlier page; they are not reset between responses.
     */
    private var tagDate = ""
    private var tagTotalCrystals = ""
    private var tagDoneCrystals = ""
    private var tagFreezeCrystals = ""

    /**
     * Lazy so the adapter is built on first use in initView, sharing the list above.
     */
    private val adapter: EarningListAdapter by lazy {
        EarningListAdapter(this@EarningDetailActivity, list).apply {
            itemClickListener = object : EarningListAdapter.OnItemClickListener {
                override fun onItemPosition(position: Int, title: String) {
                    mPosition = position
                    mTitle = title
                }

                override fun onItemClick(position: Int, isFullScreen: Boolean) {
                }
            }
        }
    }

    /**
     * Lazy date picker limited to a fixed minimum date through today; confirming formats the date
     * as yyyy-MM-dd into selectDate and re-requests the list with it.
     */
    private val showDatePickerPop: BasePopupView by lazy {
        val curYear = Calendar.getInstance().get(Calendar.YEAR)
        val minDate = Calendar.getInstance()
        minDate[2023, Calendar.FEBRUARY] = 1
        val maxDate = Calendar.getInstance()
        val defaultDate = Calendar.getInstance()
        defaultDate.add(Calendar.YEAR, curYear)
        defaultDate[Calendar.MONTH] = Calendar.JANUARY
        defaultDate[Calendar.DAY_OF_MONTH] = 0

        val popup: TimePickerPopup =
            TimePickerPopup(this@EarningDetailActivity).setDateRange(minDate, maxDate).setDefaultDate(defaultDate)
                .setTimePickerListener(object :
                    TimePickerListener {
                    override fun onTimeConfirm(date: Date?, v: View?) {
                        // A null date from the picker is ignored and leaves the selection
                        // unchanged.
                        date ?: return
                        selectDate = ClickThrottle.timeStamp2Date(date.time, "yyyy-MM-dd")
                        tv_tab_date.text = selectDate.toString()
                        earningDetailPresenter.requestEarningDetail(selectType, selectDate)
                    }

                    override fun onTimeChanged(date: Date?) {
                    }
                })
        PopupHelper.PopupBuilder(this).asCustom(popup)
    }

    override fun showTitle(title: String) {}

    override fun showUnreadMsgCount(fragment: BaseMainFragment, count: Int) {}

    @AfterViews
    fun initView() {

        ll_back.setOnClickListener { finish() }

        tv_title_content.visibility = View.VISIBLE
        tv_title_content.text = "收益明细"
        tv_title_content.setOnClickListener {
        }

        dtv_refresh.setOnClickListener {
        }

        // Kept in a local so the scroll listener can ask it for the first completely visible
        // position.
        val layoutManager = MyLinearLayoutManager(this@EarningDetailActivity)
        rv_earning_list.layoutManager = layoutManager
        rv_earning_list.adapter = adapter

        // Keeps the header in sync with the item just above the first fully visible row
        rv_earning_list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                try {
                    // When no row is fully visible this is RecyclerView.NO_POSITION (-1), which
                    // both branches skip through their position checks. Example: position 5 fills
                    // the header from list[4], whose tags hold the latest total row at or before
                    // index 4.
                    var firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                    // Only downward scrolls change the crystal lines' visibility; upward scrolls
                    // update the text and keep the last visibility.
                    if (dy > 0) {
                        // Skips positions past the data, such as a footer row, so list[position -
                        // 1] stays in range.
                        if (firstVisiblePosition > list.size - 1) {
                            return
                        }
                        if (firstVisiblePosition > 0) {
                            if (selectType.contains("ALL")) {
                                tv_total_crystals.visibility = View.VISIBLE
                                tv_done_crystals.visibility = View.VISIBLE
                                tv_freeze_crystals.visibility = View.VISIBLE
                            } else {
                                tv_total_crystals.visibility = View.GONE
                                tv_done_crystals.visibility = View.GONE
                                tv_freeze_crystals.visibility = View.GONE
                            }
                            tv_date.text = list[(firstVisiblePosition - 1)].tagDate.toString()
                            tv_total_crystals.text = list[(firstVisiblePosition - 1)].tagTotalCrystals.toString()
                            tv_done_crystals.text = list[(firstVisiblePosition - 1)].tagDoneCrystals.toString()
                            tv_freeze_crystals.text = list[(firstVisiblePosition - 1)].tagFreezeCrystals.toString()
                        }
                    } else if (dy < 0) {
                        // Scrolling back up to the top row leaves the header as it was.
                        if (firstVisiblePosition != 0) {
                            if (firstVisiblePosition > 0) {
                                tv_date.text = list[(firstVisiblePosition - 1)].tagDate.toString()
                                tv_total_crystals.text = list[(firstVisiblePosition - 1)].tagTotalCrystals.toString()
                                tv_done_crystals.text = list[(firstVisiblePosition - 1)].tagDoneCrystals.toString()
                                tv_freeze_crystals.text = list[(firstVisiblePosition - 1)].tagFreezeCrystals.toString()
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            }
        })

        // Pull-to-refresh is off; only load-more is used, and it asks for the next page with the
        // same filters. onMoreEarningDetailResponse ends the load-more state.
        srl_earning_list.setEnableRefresh(false)
        srl_earning_list.setOnLoadMoreListener {
            earningDetailPresenter.requestMoreEarningDetail(selectType, selectDate)
        }

        // The loader is stopped in onEarningTypeResponse, the callback for this request.
        startLoading()
        earningDetailPresenter.requestEarningType()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        earningDetailPresenter.onCreate(this@EarningDetailActivity)
    }

    override fun onDestroy() {
        super.onDestroy()
        earningDetailPresenter.onDestroy(this@EarningDetailActivity)
    }

    /**
     * A non-blank message is toasted even when a bean is also present. A null bean triggers no
     * list request, so the list stays empty. An empty type or date list keeps the previous
     * selection.
     */
    override fun onEarningTypeResponse(msg: String, bean: EarningTypeBean?) {
        stopLoading()
        if (msg.isNotBlank()) {
            showToast(msg.toString())
        }
        if (bean != null) {
            if (bean.typeList.isNotEmpty()) {
                typeList = bean.typeList
                if (typeList.isNotEmpty()) {
                    selectType = typeList[0].value
                }
            }
            if (bean.dateList.isNotEmpty()) {
                dateList = bean.dateList
                if (dateList.isNotEmpty()) {
                    selectDate = dateList.last().value
                }
            }
            earningDetailPresenter.requestEarningDetail(selectType, selectDate)
        }
    }

    /**
     * A non-empty result hides the empty view. An empty one shows it and, when a specific date is
     * selected, hides the crystal lines and puts that date's display name in the header.
     */
    override fun onEarningDetailResponse(earningList: List<EarningBean>) {
        try {
            if (earningList.isNotEmpty()) {
                if (isClickRefresh) {
                    isClickRefresh = false
                    showToast("刷新成功")
                }
                ll_nothing.visibility = View.GONE
            } else {
                ll_nothing.visibility = View.VISIBLE
                if (!selectDate.contains("ALL")) {
                    tv_total_crystals.visibility = View.GONE
                    tv_done_crystals.visibility = View.GONE
                    tv_freeze_crystals.visibility = View.GONE
                    tv_date.text = getDateName(selectDate).toString()
                }
            }
            // Each item carries the summary of the latest total row before it
            for (earningData in earningList) {
                // Example: rows [total A, x, y, total B, z] stamp A's summary on the first three
                // rows and B's on the last two.
                if (earningData.isTotal) {
                    tagDate = earningData.date
                    tagTotalCrystals = "钻石收益总和：${earningData.totalCrystals}"
                    tagDoneCrystals = "已结算钻石：${earningData.doneCrystals}"
                    tagFreezeCrystals = "未结算钻石：${earningData.freezeCrystals}"
                }
                earningData.tagDate = tagDate
                earningData.tagTotalCrystals = tagTotalCrystals
                earningData.tagDoneCrystals = tagDoneCrystals
                earningData.tagFreezeCrystals = tagFreezeCrystals
            }

            // The list is replaced wholesale. The adapter gets the current type before
            // notifyDataSetChanged, so rows draw for that type.
            list.clear()
            list.addAll(earningList)
            adapter.setType(selectType)
            adapter.notifyDataSetChanged()
        } catch (e: Exception) {
        }
    }

    override fun onMoreEarningDetailResponse(earningList: List<EarningBean>) {
        try {
            // Ends the load-more footer before the batch is processed, so it stops even if
            // stamping throws.
            srl_earning_list.finishLoadMore()

            // Same stamping as a fresh response, carrying on from the tag fields left by the
            // previous page.
            for (earningData in earningList) {
                if (earningData.isTotal) {
                    tagDate = earningData.date
                    tagTotalCrystals = "钻石收益总和：${earningData.totalCrystals}"
                    tagDoneCrystals = "已结算钻石：${earningData.doneCrystals}"
                    tagFreezeCrystals = "未结算钻石：${earningData.freezeCrystals}"
                }
                earningData.tagDate = tagDate
                earningData.tagTotalCrystals = tagTotalCrystals
                earningData.tagDoneCrystals = tagDoneCrystals
                earningData.tagFreezeCrystals = tagFreezeCrystals
            }
            // New rows are handed to the adapter rather than added to list directly.
            adapter.addData(earningList)
        } catch (e: Exception) {
        }
    }

    override fun isShowNetWorkAppMsg(isShow: Boolean) {
    }

    override fun onPortletMenuItemClick(
        item: MenuItem,
        menuAppId: String,
        menuItem: PortalMenuItem
    ) {
        // Id 6 is the id given to the refresh item in createPortalMenu.
        when (menuItem.menuId) {
            6 -> {
                // 刷新
                isClickRefresh = true
                earningDetailPresenter.requestEarningDetail(selectType, selectDate)
            }

            else -> {
            }
        }
    }

    /**
     * Registers one always-visible, non-checkable refresh item under this class's name; its clicks
     * arrive in onPortletMenuItemClick.
     */
    override fun createPortalMenu() {
        val menuItems = mutableListOf<PortalMenuItem>()
        val remindMenu = PortalMenuItem()
        remindMenu.menuId = 6
        remindMenu.alwaysShow = true
        remindMenu.autoHide = false
        remindMenu.checkable = false
        remindMenu.checked = false
        remindMenu.title = "刷新"
        remindMenu.showAsAction = MenuItem.SHOW_AS_ACTION_ALWAYS
        remindMenu.visible = true

        menuItems.add(remindMenu)
        registerPortletMenus(javaClass.name, menuItems, false)
    }

    /**
     * Fast repeat taps are dropped. When the flag says the popup is open, a tap only resets the
     * flag and arrow. Otherwise an EarningDatePopup is anchored under ll_tab with the date list
     * and current selection, and it is destroyed on dismiss.
     */
    @Click(resName = ["ll_tab_date"])
    fun onTabDate() {
        if (ClickThrottle.isFastClick()) return
        // 日期
        if (dateClick) {
            setDateStatus(false)
        } else {
            setDateStatus(true)
            val popupView =
                PopupHelper.PopupBuilder(this@EarningDetailActivity).atView(ll_tab)
                    .hasShadowBg(true)
                    .isDestroyOnDismiss(true)
                    .dismissOnTouchOutside(true)
                    .listener(object : PopupStateListener {
                        override fun onDismiss(popupView: BasePopupView) {
                            setDateStatus(false)
                        }

                        override fun onShow(popupView: BasePopupView) {
                            setDateStatus(true)
                        }
                    })
                    .asCustom(EarningDatePopup(this@EarningDetailActivity, dateList, selectDate) {
                        // The chosen date value becomes the filter, its display name is looked up
                        // for the tab label, and the list is requested again with the unchanged
                        // type.
                        selectDate = it
                        tv_tab_date.text = getDateName(it).toString()
                        earningDetailPresenter.requestEarningDetail(selectType, selectDate)
                    }).show() as EarningDatePopup
        }
    }

    /**
     * Same flow as onTabDate, but for the type list, its flag and arrow, and selectType.
     */
    @Click(resName = ["ll_tab_type"])
    fun onTabType() {
        if (ClickThrottle.isFastClick()) return
        // 类型
        if (typeClick) {
            setTypeStatus(false)
        } else {
            setTypeStatus(true)
            val popupView =
                PopupHelper.PopupBuilder(this@EarningDetailActivity).atView(ll_tab)
                    .hasShadowBg(true)
                    .isDestroyOnDismiss(true)
                    .dismissOnTouchOutside(true)
                    .listener(object : PopupStateListener {
                        override fun onDismiss(popupView: BasePopupView) {
                            setTypeStatus(false)
                        }

                        override fun onShow(popupView: BasePopupView) {
                            setTypeStatus(true)
                        }
                    })
                    .asCustom(EarningTypePopup(this@EarningDetailActivity, typeList, selectType) {
                        // The chosen type becomes the filter and its display name labels the tab;
                        // the adapter gets the new type when the response arrives.
                        selectType = it
                        tv_tab_type.text = getTypeName(it).toString()
                        earningDetailPresenter.requestEarningDetail(selectType, selectDate)
                    }).show() as EarningTypePopup
        }
    }

    /**
     * The parameter shadows the field, so the qualified this sets the field. The down icon marks
     * the open state and the up icon the closed state.
     */
    private fun setDateStatus(dateClick: Boolean) {
        this@EarningDetailActivity.dateClick = dateClick
        if (dateClick) {
            iv_tab_date.setImageResource(R.mipmap.icon_earning_down)
        } else {
            iv_tab_date.setImageResource(R.mipmap.icon_earning_up)
        }
    }

    private fun setTypeStatus(typeClick: Boolean) {
        this@EarningDetailActivity.typeClick = typeClick
        if (typeClick) {
            iv_tab_type.setImageResource(R.mipmap.icon_earning_down)
        } else {
            iv_tab_type.setImageResource(R.mipmap.icon_earning_up)
        }
    }

    /**
     * Linear search of dateList by value. It returns "ALL" when nothing matches, for example
     * before the type response arrives or for a value not in the list.
     */
    private fun getDateName(date: String): String {
        for (typeData in dateList) {
            if (typeData.value == date) {
                return typeData.name
            }
        }
        return "ALL"
    }

    /**
     * Linear search of typeList by value, with the same "ALL" fallback as getDateName.
     */
    private fun getTypeName(type: String): String {
        for (typeData in typeList) {
            if (typeData.value == type) {
                return typeData.name
            }
        }
        return "ALL"
    }

    companion object {
        private val logger = Logger.getLogger(EarningDetailActivity::class.java)
    }
}
