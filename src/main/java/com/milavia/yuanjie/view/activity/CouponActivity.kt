/*
 * Shows a paged list of coupons through an injected ICouponPresenter that calls back into this
 * activity. The presenter gets onCreate and onDestroy calls with this activity; once views are
 * bound, initView sets up the list and requests the first page, which arrives in responseCoupon.
 * Load-more at the list's end requests further pages, which arrive in responseMoreCoupon and are
 * appended. Rule buttons in coupon rows open a popup whose text depends on the coupon type.
 */
package com.milavia.yuanjie.view.activity

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.milavia.yuanjie.adapter.CouponAdapter
import com.milavia.yuanjie.view.popup.CouponRulePopup
import com.beltavik.base.mvp.PortalActivity
import com.beltavik.base.mvp.fragment.BaseMainFragment
import com.beltavik.base.widget.MyLinearLayoutManager
import com.beltavik.interfaces.beans.base.PortalMenuItem
import com.beltavik.interfaces.beans.laixin.CouponBean
import com.beltavik.interfaces.presenter.ICouponPresenter
import com.beltavik.interfaces.view.ICouponActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import util.ClickThrottle
import javax.inject.Inject
import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.EActivity
import org.androidannotations.annotations.ViewById
import popup.PopupHelper

@EActivity(resName = "activity_coupon")
open class CouponActivity : PortalActivity(), ICouponActivity {

    @Inject
    lateinit var couponPresenter: ICouponPresenter

    @ViewById(resName = "ll_back")
    lateinit var ll_back: LinearLayout

    @ViewById(resName = "tv_title_content")
    lateinit var mTvTitleContent: TextView

    @ViewById(resName = "rv_coupon")
    lateinit var rv_coupon: RecyclerView

    @ViewById(resName = "srl_coupon")
    lateinit var srl_coupon: SmartRefreshLayout

    @ViewById(resName = "ll_nothing")
    lateinit var ll_nothing: LinearLayout

    /**
     * List handed to the adapter at construction; created lazily so it already exists when the
     * adapter is first built.
     */
    private val couponList: MutableList<CouponBean> by lazy {
        mutableListOf<CouponBean>()
    }

    /**
     * Built on first access, which happens in initView after the views are bound. Rule taps are
     * routed by the type string: "video" opens the video rule popup, "msg" opens the message rule
     * popup, and any other type does nothing.
     */
    private val adapter by lazy {
        CouponAdapter(this, couponList).apply {
            itemClickListener = object : CouponAdapter.OnItemClickListener {
                override fun onItemClick(position: Int) {
                }

                override fun onRule(position: Int, type: String) {
                    if (type == "video") {
                        showVideoRulePopup()
                    } else if (type == "msg") {
                        showMsgRulePopup()
                    }
                }

                override fun onDetail(position: Int) {

                }
            }
        }
    }

    /**
     * Returns early when ClickThrottle flags the tap as too fast, so quick repeated taps open no
     * extra popups; the trailing lambda given to the popup is empty.
     */
    fun showMsgRulePopup() {
        if (ClickThrottle.isFastClick()) {
            return
        }
        PopupHelper.PopupBuilder(this)
                .asCustom(CouponRulePopup(this, "使用规则", "1、发送消息时，优先使用免费消息卡。\n2、每日可使用的免费消息数无上限，每日只可以对单个女用户使用5条。\n") {

                })
                .show()
    }

    /**
     * Same throttle guard and popup as showMsgRulePopup, with the video card rules as its text.
     */
    fun showVideoRulePopup() {
        if (ClickThrottle.isFastClick()) {
            return
        }
        PopupHelper.PopupBuilder(this)
                .asCustom(CouponRulePopup(this, "使用规则", "1、发起视频或接听视频时优先使用免费视频卡。\n2、视频卡单次1分钟免费，后续正常扣费。\n3、免费视频卡每日可以使用的张数无上限，每日只可对同一位女用户使用1张。\n") {

                })
                .show()
    }

    @AfterViews
    fun initView() {
        ll_back.setOnClickListener { finish() }
        mTvTitleContent.visibility = View.VISIBLE
        mTvTitleContent.text = "我的卡券"
        val manager = MyLinearLayoutManager(this)
        rv_coupon.layoutManager = manager
        rv_coupon.adapter = adapter
        // Pull-to-refresh is off, so load-more is the only paging trigger; it asks the presenter
        // for the next page.
        srl_coupon.setEnableRefresh(false)
        srl_coupon.setOnLoadMoreListener {
            couponPresenter.getMoreCouponList()
        }

        // First-page request; its result comes back through responseCoupon.
        couponPresenter.getCouponList()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hands this activity to the presenter; paired with the presenter's onDestroy call below.
        couponPresenter.onCreate(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        couponPresenter.onDestroy(this)
    }

    override fun responseCoupon(list: List<CouponBean>) {
        // The empty-state view is only ever hidden here; an empty first page leaves it as it was.
        if (list.isNotEmpty()) {
            ll_nothing.visibility = View.GONE
        }

        // Clears the list handed to the adapter before adding, so a repeated first-page response
        // starts from an empty list instead of following earlier items.
        couponList.clear()
        adapter.addData(list)
    }

    override fun responseMoreCoupon(list: List<CouponBean>) {
        // Ends the load-more footer state, then the page is appended after the existing items.
        srl_coupon.finishLoadMore()
        adapter.addData(list)
    }

    override fun showTitle(name: String) {
    }

    override fun showUnreadMsgCount(fragment: BaseMainFragment, count: Int) {
    }

    override fun createPortalMenu() {
    }

    override fun onPortletMenuItemClick(
            menuItem: MenuItem,
            portlet: String,
            portletMenuItem: PortalMenuItem
    ) {
    }

    override fun isShowNetWorkAppMsg(show: Boolean) {
    }

}
