/*
 * Lists users who are online, with pull-to-refresh for the first page and load-more for later
 * pages. The presenter answers through responseOnline, which replaces the list, and
 * responseMoreOnline, which adds to it. An avatar tap opens a detail route. Message and video taps
 * first store targetId. For a video tap, when loginService.getSex() is 1, the presenter first
 * checks the diamond cost and then calls onFemaleCost, which reads that stored targetId to either
 * show the pay popup or start the call.
 */
package com.milavia.yuanjie.view.activity

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.milavia.yuanjie.adapter.OnlineAdapter
import com.beltavik.base.mvp.PortalActivity
import com.beltavik.base.mvp.fragment.BaseMainFragment
import com.beltavik.base.widget.MyLinearLayoutManager
import com.beltavik.interfaces.beans.base.PortalMenuItem
import com.beltavik.interfaces.beans.laixin.ClientBean
import com.beltavik.interfaces.beans.laixin.FemaleCostBean
import com.beltavik.interfaces.presenter.IOnlinePresenter
import com.beltavik.interfaces.router.IRouterService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.view.IOnlineActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import util.ClickThrottle
import javax.inject.Inject
import eventbus.EventBus
import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.EActivity
import org.androidannotations.annotations.ViewById

@EActivity(resName = "activity_online")
open class OnlineActivity : PortalActivity(), IOnlineActivity {

    @ViewById(resName = "rv_online")
    lateinit var rv_online: RecyclerView

    @ViewById(resName = "srl_online")
    lateinit var srl_online: SmartRefreshLayout

    @ViewById(resName = "ll_nothing")
    lateinit var ll_nothing: LinearLayout

    @ViewById(resName = "tv_tishi")
    lateinit var tv_tishi: TextView

    @Inject
    lateinit var onlinePresenter: IOnlinePresenter

    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var routerService: IRouterService

    /**
     * The adapter gets this list when it is built. responseOnline clears it before new rows are
     * added.
     */
    internal val onlineList: MutableList<ClientBean> by lazy { mutableListOf() }

    private  val lookAdapter: OnlineAdapter by lazy {
        OnlineAdapter(this, onlineList).apply {
            itemClickListener = object : OnlineAdapter.OnItemClickListener {
                override fun onClickAvatar(position: Int) {
                    routerService.routeToPath(this@OnlineActivity, "ui/personal/detail"
                            , mapOf("targetId" to onlineList[position].id))
                }

                override fun onClickVideo(position: Int) {
                    // When isFastClick reports a quick repeat tap, the tap is dropped and no
                    // second request is sent.
                    if(ClickThrottle.isFastClick()) {
                        return
                    }

                    // The id is kept in a field because onFemaleCost comes back later from the
                    // presenter and carries no user id.
                    targetId = onlineList[position].id
                    // Only when getSex() returns 1 does the call go through a cost check first.
                    // For every other value the video contact starts at once.
                    if(loginService.getSex() == 1) {
                        onlinePresenter.checkConsumption(targetId, "videoCall")
                    } else {
                        onlinePresenter.videoContact(this@OnlineActivity, targetId)

                    }
                }

                override fun onClickMessage(position: Int) {
                    if(ClickThrottle.isFastClick()) {
                        return
                    }
                    targetId = onlineList[position].id
                    onlinePresenter.smsContact(this@OnlineActivity, targetId)
                }

            }
        }
    }

    /**
     * This stays empty until a video or message tap sets it, and each new tap overwrites it.
     */
    private var targetId = ""

    private fun showChangePopup() {
        // This posts true on the "key_show_pay_popup" channel. Whatever listens on that key shows
        // the popup.
        EventBus.get("key_show_pay_popup").post(true)
    }

    @AfterViews
    fun initView() {
        createCenterTitle("上线通知")
        val manager = MyLinearLayoutManager(this)
        rv_online.layoutManager = manager
        rv_online.adapter = lookAdapter
        srl_online.setOnRefreshListener {
            // A refresh fetches the first page again, and its result arrives in responseOnline.
            onlinePresenter.getOnlineList()
        }
        srl_online.setOnLoadMoreListener {
            // The next page arrives in responseMoreOnline.
            onlinePresenter.getMoreOnlineList()
        }
        onlinePresenter.getOnlineList()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onlinePresenter.onCreate(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        onlinePresenter.onDestroy(this)
    }

    override fun responseOnline(list: List<ClientBean>) {
        srl_online.finishRefresh()
        // ll_nothing is hidden once a non-empty page arrives. An empty page leaves its visibility
        // as it was.
        if(list.isNotEmpty()) {
            ll_nothing.visibility = View.GONE
        }
        onlineList.clear()
        lookAdapter.addData(list)
    }

    override fun responseMoreOnline(list: List<ClientBean>) {
        // This only ends the load-more footer. Nothing is cleared, so the new page follows the
        // existing rows.
        srl_online.finishLoadMore()
        lookAdapter.addData(list)
    }

    override fun createPortalMenu() {
    }

    override fun showTitle(name: String) {
    }

    override fun isShowNetWorkAppMsg(show: Boolean) {
    }

    override fun onPortletMenuItemClick(
        menuItem: MenuItem,
        portlet: String,
        portletMenuItem: PortalMenuItem
    ) {
    }

    override fun showUnreadMsgCount(fragment: BaseMainFragment, count: Int) {
    }

    /**
     * 钻石消费提醒
     */
    override fun onFemaleCost(cost: FemaleCostBean) {

        // With remainDiamonds 5 and minVideoCost 10, the pay popup is shown. With both at 10 the
        // check is not less-than, so the call starts for the stored targetId.
        if(cost.remainDiamonds < cost.minVideoCost) {
            showChangePopup()
        } else {
            onlinePresenter.videoContact(this, targetId)
        }
    }
}
