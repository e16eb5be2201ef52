/*
 * Shows a ranked list of guard entries for the user whose id arrives in the "targetId" intent
 * extra. The injected presenter is attached in onCreate and detached in onDestroy. It is asked for
 * data on every resume and on pull-to-refresh, and answers through onGuardResponse and
 * onMessageResponse. The rows share one mutable list with the adapter, which is filled in place,
 * and an avatar tap routes to that giver's detail page.
 */
package com.milavia.yuanjie.view.activity

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.milavia.yuanjie.adapter.ListGuardAdapter
import com.milavia.yuanjie.view.popup.GiftPopup
import com.beltavik.base.mvp.PortalActivity
import com.beltavik.base.mvp.fragment.BaseMainFragment
import com.beltavik.base.widget.MyLinearLayoutManager
import com.beltavik.interfaces.beans.base.PortalMenuItem
import com.beltavik.interfaces.beans.laixin.GuardBean
import com.beltavik.interfaces.presenter.IGuardListPresenter
import com.beltavik.interfaces.router.IRouterService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.view.IGuardListActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import javax.inject.Inject
import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.Click
import org.androidannotations.annotations.EActivity
import org.androidannotations.annotations.ViewById
import popup.PopupHelper

@EActivity(resName = "activity_guard_list")
open class GuardListActivity : PortalActivity(), IGuardListActivity {
    @Inject
    lateinit var routerService: IRouterService

    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var guardPresenter: IGuardListPresenter

    @ViewById(resName = "ll_back")
    lateinit var ll_back: LinearLayout

    @ViewById(resName = "tv_title_content")
    lateinit var mTvTitleContent: TextView

    @ViewById(resName = "tv_rank")
    lateinit var tv_rank: TextView

    @ViewById(resName = "rv_guard_list")
    lateinit var rv_guard_list: RecyclerView

    @ViewById(resName = "srl_guard")
    lateinit var srl_guard: SmartRefreshLayout

    @ViewById(resName = "iv_send_gift")
    lateinit var iv_send_gift: ImageView

    @ViewById(resName = "ll_nothing")
    lateinit var ll_nothing: LinearLayout

    @ViewById(resName = "ll_rank")
    lateinit var ll_rank: CardView

    /**
     * The "targetId" extra is read on first access, and the !! throws if the extra is absent, so
     * the activity needs it at launch.
     */
    private val targetId: String by lazy {
        intent.getStringExtra("targetId")!!
    }

    /**
     * The popup is built on the first gift click with the mode argument 1 and the current target.
     */
    private val giftPopup: GiftPopup by lazy {
        GiftPopup(this, 1, targetId)
    }

    private val builder: PopupHelper.PopupBuilder by lazy {
        PopupHelper.PopupBuilder(this)
    }

    /**
     * The adapter holds this same list instance, so responses must mutate it rather than replace
     * the reference.
     */
    private val guardList: MutableList<GuardBean> by lazy {
        ArrayList()
    }

    private val adapter by lazy {
        ListGuardAdapter(this, guardList).apply {
            itemClickListener = object : ListGuardAdapter.OnItemClickListener {
                // The position indexes guardList directly, which relies on the adapter showing
                // guardList in the same order.
                override fun onClickAvatar(position: Int) {
                    routerService.routeToPath(
                        this@GuardListActivity,
                        "ui/personal/detail",
                        mapOf("targetId" to guardList[position].giver_id)
                    )
                }

            }
        }
    }

    @AfterViews
    fun initView() {
        ll_back.setOnClickListener {
            finish()
        }
        mTvTitleContent.visibility = View.VISIBLE
        mTvTitleContent.text = "守护天使榜"

        val linearLayoutManager = MyLinearLayoutManager(this)
        rv_guard_list.layoutManager = linearLayoutManager
        rv_guard_list.adapter = adapter

        // The gift button and rank card are shown only for someone else's list, and only when the
        // login service's sex value is not 2.
        if (targetId != loginService.userId && loginService.sex != 2) {
            iv_send_gift.visibility = View.VISIBLE
            ll_rank.visibility = View.VISIBLE
        } else {
            iv_send_gift.visibility = View.GONE
            ll_rank.visibility = View.GONE
        }
        // A pull re-requests the same target, and the spinner stops in onGuardResponse through
        // finishRefresh.
        srl_guard.setOnRefreshListener {
            guardPresenter.requestGuard(targetId)
        }
    }


    @Click(resName = ["tv_charge"])
    fun onCharge() {
        routerService.routeToPath(
            this@GuardListActivity,
            "ui/charge/main"
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter is attached after super.onCreate and detached in onDestroy.
        guardPresenter.onCreate(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        guardPresenter.onDestroy(this)
    }

    /**
     * The rows are replaced wholesale with the latest list, and the empty placeholder is hidden
     * when the list has items.
     */
    override fun onGuardResponse(list: List<GuardBean>) {
        if (!list.isEmpty() && list.size > 0) {
            ll_nothing.visibility = View.GONE
        }
        guardList.clear()
        guardList.addAll(list)
        adapter.notifyDataSetChanged()
        srl_guard.finishRefresh()
    }

    /**
     * The presenter's message text goes into the rank card's label.
     */
    override fun onMessageResponse(message: String) {
        tv_rank.text = message
    }


    /**
     * These portal callbacks from IGuardListActivity have no effect on this screen.
     */
    override fun showTitle(name: String) {

    }

    override fun showUnreadMsgCount(fragment: BaseMainFragment, count: Int) {
    }

    override fun createPortalMenu() {

    }

    override fun isShowNetWorkAppMsg(show: Boolean) {

    }

    override fun onPortletMenuItemClick(menuItem: MenuItem, portlet: String, portletMenuItem: PortalMenuItem) {

    }

    override fun onResume() {
        super.onResume()
        // The list is requested on every resume, so it reloads after returning from the charge or
        // profile screens.
        guardPresenter.requestGuard(targetId)
    }

    @Click(resName = ["iv_send_gift"])
    fun onSendGift() {
        // The builder and popup are lazily created once and reused on each click.
        builder.withPopup(giftPopup).show()
    }

}
